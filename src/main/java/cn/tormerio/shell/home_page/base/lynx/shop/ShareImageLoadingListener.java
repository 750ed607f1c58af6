/*
 * Loads the share image with Universal Image Loader before sharing. When loading ends,
 * successfully or not, it closes the fragment's loading dialog and opens the share dialog through
 * showShareDialogNow, passing the stored share values and the bitmap when there is one.
 */
package cn.tormerio.shell.home_page.base.lynx.shop;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * 分享前使用imageLoader加载图片
 */
final class ShareImageLoadingListener implements ImageLoadingListener {
	final Home_PageLayaoutBaseLynxFragmentShopDetail fragment;
	final String shareTitle;
	final String shareText;
	final String shareUrl;
	final String shareImageUrl;
	/**
	 * This value is passed unchanged to showShareDialogNow.
	 */
	final boolean shareFlag;

	public ShareImageLoadingListener(Home_PageLayaoutBaseLynxFragmentShopDetail fragment,
			String shareTitle, String shareText, String shareUrl,
			String shareImageUrl, boolean shareFlag) {
		this.fragment = fragment;
		this.shareTitle = shareTitle;
		this.shareText = shareText;
		this.shareUrl = shareUrl;
		this.shareImageUrl = shareImageUrl;
		this.shareFlag = shareFlag;
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {

	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		// On failure the dialog still opens, with no bitmap but the image URL, so sharing goes on
		// without a picture. The loading dialog is closed first, as on success.
		fragment.onCancelLoadingDialog();
		fragment.showShareDialogNow(shareTitle, shareText, shareUrl, null,
				shareImageUrl, shareFlag);
	}

	@Override
	public void onLoadingComplete(String imageUri, View view,
			Bitmap loadedImage) {
		fragment.onCancelLoadingDialog();

		// Both the decoded bitmap and its URL are passed on, so each share channel can use
		// whichever it needs.
		fragment.showShareDialogNow(shareTitle, shareText, shareUrl, loadedImage,
				shareImageUrl, shareFlag);
	}

	/**
	 * On cancellation nothing happens: the loading dialog is not closed and no share dialog opens.
	 */
	@Override
	public void onLoadingCancelled(String imageUri, View view) {

	}
};
