/*
 * Runs the share action picked in the share grid dialog, using the title, content and URLs held by
 * the image loading listener plus the loaded bitmap, then dismisses the dialog.
 */
package cn.tormerio.shell.home_page.base.lynx.information;

import android.graphics.Bitmap;

import cn.tormerio.base.utilities.GridDialogListener;

/**
 * 分享的不同channel对应的操作
 */
final class ShareChannelListener implements GridDialogListener {
	final ShareImageLoadingListener loader;
	final Bitmap bitmap;
	
	ShareChannelListener(ShareImageLoadingListener loader, Bitmap bitmap) {
		this.loader = loader;
		this.bitmap = bitmap;
	}

	@Override
	public void Back(int option) {
		// Options 0 and 1 both go to WeChat with 0 or 1 as the first argument and the bitmap.
		// Options 2, 4 and 5 pass the image URL instead, and 3 sends only the content by SMS. Any
		// other value shares nothing, but the dialog is still dismissed.
		switch (option) {
		case 0:
			loader.fragment.shareHelper.shareToWX(0, loader.fragment.context, loader.shareTitle, loader.shareContent, loader.shareUrl, bitmap);
			break;
		case 1:
			loader.fragment.shareHelper.shareToWX(1, loader.fragment.context, loader.shareTitle, loader.shareContent, loader.shareUrl, bitmap);
			break;
		case 2:
			loader.fragment.shareHelper.sharConSina(loader.shareTitle, loader.fragment.context, loader.shareContent, loader.shareUrl, loader.shareImageUrl);
			break;
		case 3:
			loader.fragment.shareHelper.sendSMS(loader.fragment.context, loader.shareContent);
			break;
		case 4:
			loader.fragment.shareHelper.shareTencentContext(loader.shareTitle, loader.fragment.context, loader.shareContent, loader.shareUrl, loader.shareImageUrl);
			break;
		case 5:
			loader.fragment.shareHelper.ShareEmail(loader.shareTitle, loader.fragment.context, loader.shareContent, loader.shareUrl, loader.shareImageUrl);
			break;
		}
		loader.fragment.shareDialog.dismiss();
	}
}
