/*
 * Gives ShopDetailAdapter its images. The loader hands each finished image to this callback, which
 * rounds its corners and stores it in the adapter's imageCache under its URL, and getView draws it
 * from there on a later pass.
 */
package cn.tormerio.shell.home_page.base.lynx.shop;

import android.graphics.Bitmap;

import cn.tormerio.base.utilities.AppsUtils;
import cn.tormerio.base.utilities.ImageLoadCallback;

/**
 * 商品详情图片回调函数
 */
final class AdapterImageCallback  implements ImageLoadCallback{

	final ShopDetailAdapter  adapter;
	AdapterImageCallback(ShopDetailAdapter  adapter) {
     this.adapter =adapter;
   }
	// 图片加载完成后做圆角处理并放入缓存
	public void imageLoaded(Object image, String imageUrl) {

		if(image!=null){
					
			Bitmap roundedBitmap = AppsUtils.getRoundedCornerBitmap((Bitmap) image);
			// A null image or a null rounding result leaves the cache unchanged, so that row stays
			// blank.
			if(roundedBitmap!=null){
			    	adapter.imageCache.put(imageUrl, roundedBitmap);
	        }


		}
		
	}
	
};
