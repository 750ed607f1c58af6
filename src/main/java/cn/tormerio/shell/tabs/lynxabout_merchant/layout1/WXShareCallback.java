/*
 * Once a share to WX completes, reopens the detail fragment's share dialog with the same title,
 * text and image URL. shareUrl is always null here, and the last argument is true.
 */
package cn.tormerio.shell.tabs.lynxabout_merchant.layout1;

import cn.tormerio.base.vo.WXShareBean;

final class WXShareCallback implements WXShareBean.WXShareComplete {

	final LynxAbout_MerchantLayout1DetailFragment fragment;
	final String shareTitle;
	final String shareContent;
	final String shareImageUrl;
	final String shareUrl;

	WXShareCallback(LynxAbout_MerchantLayout1DetailFragment fragment,
			final String shareTitle, final String shareContent,
			final String shareImageUrl) {
		this.fragment = fragment;
		this.shareTitle = shareTitle;
		this.shareContent = shareContent;
		this.shareImageUrl = shareImageUrl;
		this.shareUrl = null;
	}
	@Override
	public void onWXShareComplete() {
		this.fragment.showShareDialog(shareTitle, shareContent, shareImageUrl,
				shareUrl, true);
	}

}
