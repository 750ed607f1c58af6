/*
 * Called when a WeChat share finishes. It reopens the fragment's share dialog through
 * showShareDialog with the same title, text, URL and image URL it was built with, passing true as
 * the last argument.
 */
package cn.tormerio.shell.home_page.base.lynx.shop;

import cn.tormerio.base.vo.WXShareBean;

final class ShareCompleteListener implements WXShareBean.WXShareComplete {
	final Home_PageLayaoutBaseLynxFragmentShopDetail fragment;
	final String shareTitle;
	final String shareText;
	final String shareUrl;
	final String shareImageUrl;

	public ShareCompleteListener(Home_PageLayaoutBaseLynxFragmentShopDetail fragment,
			String shareTitle, String shareText, String shareUrl,
			String shareImageUrl) {
		this.fragment = fragment;
		this.shareTitle = shareTitle;
		this.shareText = shareText;
		this.shareUrl = shareUrl;
		this.shareImageUrl = shareImageUrl;
	}

	@Override
	public void onWXShareComplete() {
		// The stored values are handed back unchanged, so the reopened dialog shares the same
		// content.
		fragment.showShareDialog(shareTitle, shareText, shareUrl,
				shareImageUrl, true);
	}
};
