/*
 * Runs the share target picked in the fragment's grid dialog. It uses the title, text, image URL,
 * bitmap and page URL fixed when the listener was built, then closes the share popup.
 */
package cn.tormerio.shell.tabs.lynxabout_merchant.layout1;

import android.graphics.Bitmap;

import cn.tormerio.base.utilities.GridDialogListener;

final class ShareChooserListener implements GridDialogListener {
	
	final LynxAbout_MerchantLayout1DetailFragment fragment;
	final String shareTitle;
	final String shareContent;
	final String shareImageUrl;
	final Bitmap shareBitmap;
	final String shareUrl;

	ShareChooserListener (final LynxAbout_MerchantLayout1DetailFragment fragment,
			final String shareTitle, final String shareContent, final String shareImageUrl, final Bitmap shareBitmap, final String shareUrl) {
		this.fragment = fragment;
		this.shareTitle = shareTitle;
		this.shareContent = shareContent;
		this.shareImageUrl = shareImageUrl;
		this.shareBitmap = shareBitmap;
		this.shareUrl = shareUrl;
	}
	
	@Override
	public void Back(int index) {
		// Indexes 0 and 1 both call shareToWX, told apart by its first argument; only these two
		// receive the bitmap. Indexes 2, 4 and 5 pass the page URL, and 3 sends only the text. Any
		// other index shares nothing but still closes the popup.
		switch (index) {
		case 0: {
			// 微信
			fragment.shareUtil.shareToWX(0, fragment.context, shareTitle,
					shareContent, shareImageUrl, shareBitmap);
			break;
		}
		case 1: {
			//朋友圈
			fragment.shareUtil.shareToWX(1, fragment.context, shareTitle,
					shareContent, shareImageUrl, shareBitmap);
			break;
		}
		case 2: {
			// 新浪微博
			fragment.shareUtil.sharConSina(shareTitle,
					fragment.context, shareContent, shareImageUrl, shareUrl);
			break;
		}
		case 3: {
			//短信
			fragment.shareUtil.sendSMS(fragment.context, shareContent);
			break;
		}
		case 4: {
			// 腾讯微博
			fragment.shareUtil.shareTencentContext(shareTitle,
					fragment.context, shareContent, shareImageUrl, shareUrl);
			break;
		}
		case 5: {
			//邮箱
			fragment.shareUtil.ShareEmail(shareTitle,
					fragment.context, shareContent, shareImageUrl, shareUrl);
			break;
		}
		default:
			break;
		}

		fragment.sharePopup.dismiss();
	}
}
