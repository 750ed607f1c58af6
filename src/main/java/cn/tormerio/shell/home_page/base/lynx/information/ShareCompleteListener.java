/*
 * When a WeChat share completes, reopens the fragment's share dialog with the stored title,
 * content and URL.
 */
package cn.tormerio.shell.home_page.base.lynx.information;

import cn.tormerio.base.vo.WXShareBean.WXShareComplete;

/**
 * 微信分享完成回调，显示分享dialog
 */
final class ShareCompleteListener implements WXShareComplete {
	final Home_PageLayaoutBaseLynxFragmentDetailIormation fragment;
	final String shareTitle;
	final String shareContent;
	final String shareImageUrl;
	final String shareUrl;

	ShareCompleteListener(Home_PageLayaoutBaseLynxFragmentDetailIormation fragment, String shareTitle, String shareContent, String shareUrl) {
		this.fragment = fragment;
		this.shareTitle = shareTitle;
		this.shareContent = shareContent;
		this.shareUrl = shareUrl;
		// The image URL is always null here, so the reopened dialog gets no image URL.
		this.shareImageUrl = null;
	}

	@Override
	public void onWXShareComplete() {
		fragment.showShareDialog(shareTitle, shareContent, shareUrl, shareImageUrl, true);
	}
}
