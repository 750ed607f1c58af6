/*
 * Opens the share grid dialog once the share image has loaded or failed to load, after closing the
 * fragment's loading dialog. The channel listener gets this listener's texts and URLs plus the
 * bitmap. Cancel and start events are ignored.
 */
package cn.tormerio.shell.home_page.base.lynx.information;

import android.graphics.Bitmap;
import android.view.View;

import cn.tormerio.base.utilities.AppsUtils;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * 分享图片加载完成后，显示分享渠道dialog
 */
final class ShareImageLoadingListener implements ImageLoadingListener {
	 final Home_PageLayaoutBaseLynxFragmentDetailIormation fragment;
	 final String shareTitle;
	 final String shareContent;
	 final String shareImageUrl;
	 final String shareUrl;
	
		
	ShareImageLoadingListener(Home_PageLayaoutBaseLynxFragmentDetailIormation fragment, String shareTitle, String shareContent, String shareUrl, String shareImageUrl) {
		this.fragment = fragment;
		this.shareTitle = shareTitle;
		this.shareContent = shareContent;
		this.shareUrl = shareUrl;
		this.shareImageUrl = shareImageUrl;
	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {

	}

	@Override
	public void onLoadingComplete(String imageUri, View view, final Bitmap bitmap) {
		fragment.onCancelLoadingDialog();
		// The loaded bitmap goes to the channel listener for WeChat use; the dialog is created
		// only after the image has loaded, or failed to (then with no bitmap).
		fragment.shareDialog = AppsUtils.showGridDialog1(fragment.context, new ShareChannelListener(this, bitmap));
		// show is called only when the dialog is not already showing, so a dialog that
		// showGridDialog1 has shown is not shown twice.
		if (!fragment.shareDialog.isShowing()) {
			fragment.shareDialog.show();
		}

	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		// A failed load takes the completion path with a null bitmap, so the share dialog still
		// opens.
		onLoadingComplete(imageUri, view, null);
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {

	}
	
}
