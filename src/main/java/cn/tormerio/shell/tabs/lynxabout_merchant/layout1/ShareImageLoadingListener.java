/*
 * Waits for the share image to load, then shares through the detail fragment's shareWithImage:
 * with the loaded bitmap on success, or with no bitmap on failure.
 */
package cn.tormerio.shell.tabs.lynxabout_merchant.layout1;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

final class ShareImageLoadingListener implements ImageLoadingListener{
	
	final LynxAbout_MerchantLayout1DetailFragment fragment;
	final String shareTitle;
	final String shareContent;
	final String shareImageUrl;
	final String shareUrl;
	final boolean imageShare;

	ShareImageLoadingListener(LynxAbout_MerchantLayout1DetailFragment fragment,
			final String shareTitle, final String shareContent, final String shareImageUrl, final String shareUrl, final boolean imageShare){
		this.fragment = fragment;
		this.shareTitle = shareTitle;
		this.shareContent = shareContent;
		this.shareImageUrl = shareImageUrl;
		this.shareUrl = shareUrl;
		this.imageShare = imageShare;
	}
	
	@Override
	public void onLoadingStarted(String imageUri, View view) {
		
	}
	
	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		// 图片加载失败时不带图片分享
		LynxAbout_MerchantLayout1DetailFragment.shareWithImage(fragment, shareTitle, shareContent, shareImageUrl, null, shareUrl);
	}
	
	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		//关闭进度条
		this.fragment.onCancelLoadingDialog();
		
		//执行分享功能
		LynxAbout_MerchantLayout1DetailFragment.shareWithImage(fragment, shareTitle, shareContent, shareImageUrl, loadedImage, shareUrl);
	}
	
	/**
	 * A cancelled load triggers no share at all.
	 */
	@Override
	public void onLoadingCancelled(String imageUri, View view) {
		
	}
}
