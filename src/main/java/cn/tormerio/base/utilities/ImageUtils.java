package cn.tormerio.base.utilities;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * 按 URL 加载图片，交给 universal-image-loader 完成下载、缓存和解码
 */
public class ImageUtils {

	/** 应用启动第一个界面时调用一次 */
	public static void init(Context context) {
		if (!ImageLoader.getInstance().isInited()) {
			ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(context.getApplicationContext()).build());
		}
	}

	private static DisplayImageOptions options(boolean cache) {
		return new DisplayImageOptions.Builder().cacheInMemory(cache).cacheOnDisk(cache).build();
	}

	/** 加载图片；imageView 不为空时加载完成后显示在其上 */
	public void loadBitmap(Context context, String url, ImageView imageView, ImageLoadCallback callback,
			boolean cache) {
		load(url, null, imageView, null, cache, callback);
	}

	/** 加载图片并显示在 imageView 上，若该视图的 tag 仍为 position */
	public void synImage(Context context, String url, int position, ImageView imageView, boolean cache,
			ImageLoadCallback callback) {
		load(url, null, imageView, position, cache, callback);
	}

	/** 按限定尺寸加载图片并显示在 imageView 上，若该视图的 tag 仍为 position */
	public void synLimitedSizeImage(Context context, String url, int width, int height, int position,
			ImageView imageView, boolean cache, ImageLoadCallback callback) {
		load(url, new ImageSize(width, height), imageView, position, cache, callback);
	}

	/** 按限定尺寸加载图片并显示在 imageView 上 */
	public static void setBitmapWithURL(ImageView imageView, String url, int width, int height) {
		new ImageUtils().load(url, new ImageSize(width, height), imageView, null, true, null);
	}

	void load(final String url, ImageSize size, final ImageView imageView, final Integer position, boolean cache,
			final ImageLoadCallback callback) {
		if (ResourceUtils.stringIsEmpty(url)) {
			return;
		}
		ImageLoader.getInstance().loadImage(url, size, options(cache), new SimpleImageLoadingListener() {
			@Override
			public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
				if (imageView != null && (position == null || position.equals(imageView.getTag()))) {
					imageView.setImageBitmap(bitmap);
				}
				if (callback != null) {
					callback.imageLoaded(bitmap, url);
				}
			}

			@Override
			public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
				if (callback != null) {
					callback.imageLoaded(null, url);
				}
			}
		});
	}
}
