/*
 * When the WX share completes, starts the share dialog again through the detail fragment's
 * startShowShareDialog. It passes the title, content, link and image URL stored at construction,
 * and always passes true as the last flag.
 */
package cn.tormerio.base.lynx.product;

import cn.tormerio.base.vo.WXShareBean;

final class WXShareCompleteListener implements
		WXShareBean.WXShareComplete {
	final LynxProductListLayout1FragmentDetail detailFragment;
	final String shareTitle;
	final String shareContent;
	final String shareUrl;
	final String shareImageUrl;
	WXShareCompleteListener(LynxProductListLayout1FragmentDetail detailFragment, String shareTitle,
			String shareContent, String shareUrl, String shareImageUrl) {
		this.detailFragment = detailFragment;
		this.shareTitle = shareTitle;
		this.shareContent = shareContent;
		this.shareUrl = shareUrl;
		this.shareImageUrl = shareImageUrl;
	}

	@Override
	public final void onWXShareComplete() {
		detailFragment. startShowShareDialog(shareTitle, shareContent, shareUrl, shareImageUrl,
				true);
	}

}
