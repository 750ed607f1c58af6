/*
 * Handles a tap in the share grid dialog by sending the product's title, text, URL, bitmap or
 * image URL to the fragment's shareUtils channel for that grid position. Afterwards it always
 * closes the fragment's share_dialog.
 */
package cn.tormerio.shell.home_page.base.lynx.shop;

import android.graphics.Bitmap;

import cn.tormerio.base.utilities.GridDialogListener;

final class ShareBackListener implements GridDialogListener {

	final Home_PageLayaoutBaseLynxFragmentShopDetail fragment;
	final String shareTitle;
	final String shareText;
	final String shareUrl;
	final String shareImageUrl;
	final Bitmap shareBitmap;

	public ShareBackListener(Home_PageLayaoutBaseLynxFragmentShopDetail fragment,
			String shareTitle, String shareText, String shareUrl,
			Bitmap shareBitmap, String shareImageUrl) {
		this.fragment = fragment;
		this.shareTitle = shareTitle;
		this.shareText = shareText;
		this.shareUrl = shareUrl;
		this.shareBitmap = shareBitmap;
		this.shareImageUrl = shareImageUrl;
	}

	@Override
	public void Back(int position) {
		// Positions 0 to 5 map to share channels, so the order of this switch must match the order
		// of the grid items.
		switch (position) {
		case 0:
			// Positions 0 and 1 make the same WeChat call and differ only in its first argument.
			// Both pass the preloaded bitmap rather than the image URL.
			fragment.shareUtils.shareToWX(0,
					fragment.mContext, shareTitle, shareText, shareUrl,
					shareBitmap);
			break;
		case 1:
			fragment.shareUtils.shareToWX(1,
					fragment.mContext, shareTitle, shareText, shareUrl,
					shareBitmap);
			break;
		case 2:
			fragment.shareUtils.sharConSina(shareTitle, fragment.mContext, shareText,
					shareUrl, shareImageUrl); // 跳转至新浪微博
			break;
		case 3:
			fragment.shareUtils.sendSMS(fragment.mContext, shareText);
			break;
		case 4:
			fragment.shareUtils.shareTencentContext(shareTitle, fragment.mContext,
					shareText, shareUrl, shareImageUrl);
			break;
		case 5:
			fragment.shareUtils.ShareEmail(shareTitle, fragment.mContext, shareText,
					shareUrl, shareImageUrl);
			break;
		// An unknown position shares nothing, but it still reaches the dismiss below.
		default:
			break;
		}
		// This runs after every branch, so the dialog closes even when sharing is handed to
		// another app.
		fragment.share_dialog.dismiss();
	}
};
