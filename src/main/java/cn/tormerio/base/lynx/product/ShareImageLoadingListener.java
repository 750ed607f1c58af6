/*
 * Waits for the share image to load and then opens the detail fragment's share dialog through
 * showShareDialogNow, using the texts and flag given at construction. Success passes the loaded
 * bitmap. Failure passes null, so sharing still goes on without a picture. Both of these paths
 * dismiss the fragment's loginDialog, while cancel and start do nothing.
 */
package cn.tormerio.base.lynx.product;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

final class ShareImageLoadingListener implements ImageLoadingListener {
	final LynxProductListLayout1FragmentDetail detailFragment;
	final String shareTitle;
	final String shareContent;
	final String shareUrl;
	final String shareImageUrl;
	final boolean shareFlag;
	ShareImageLoadingListener(LynxProductListLayout1FragmentDetail detailFragment, String title,
			String content, String url, String imageUrl, boolean flag) {
		this.detailFragment = detailFragment;
		shareTitle = title;
		shareContent = content;
		shareUrl = url;
		shareImageUrl = imageUrl;
		shareFlag = flag;
	}

	@Override
	public final void onLoadingCancelled(String imageUri, View view) {

	}

	@Override
	public final void onLoadingComplete(String imageUri, View view,
			Bitmap loadedImage) {
		// The loading dialog closes before the share dialog opens, so the two are not shown
		// together.
		detailFragment.onCancelLoadingDialog();
		detailFragment. showShareDialogNow(shareTitle, shareContent, shareUrl, loadedImage, shareImageUrl,
				shareFlag);
		detailFragment.loginDialog.dismiss();
	}

	@Override
	public final void onLoadingFailed(String imageUri, View view,
			FailReason failReason) {

		// A null bitmap here means the share dialog gets no picture but keeps the image URL.
		detailFragment.showShareDialogNow(shareTitle, shareContent, shareUrl, null, shareImageUrl,
				shareFlag);
		detailFragment.loginDialog.dismiss();
	}

	@Override
	public final void onLoadingStarted(String imageUri, View view) {

	}
}
