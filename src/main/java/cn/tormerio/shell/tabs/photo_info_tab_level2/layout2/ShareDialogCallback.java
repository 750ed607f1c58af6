/*
 * Handles a choice in the share grid dialog. It forwards the stored title, content, link and image
 * URL to the detail fragment's ShareHelper, then dismisses that fragment's share dialog.
 */
package cn.tormerio.shell.tabs.photo_info_tab_level2.layout2;

import cn.tormerio.base.utilities.GridDialogListener;

final class ShareDialogCallback implements GridDialogListener {
	final Photo_Info_Tab_Level2Layout2DetailFragment fragment;
	final String title;
	final String content;
	final String link;
	final String imageUrl;

	ShareDialogCallback(Photo_Info_Tab_Level2Layout2DetailFragment fragment, String title, String content,
			String link, String imageUrl) {
		this.fragment = fragment;
		this.title = title;
		this.content = content;
		this.link = link;
		this.imageUrl = imageUrl;
	}

	@Override
	public final void Back(int position) {
		// 分享

		switch (position) {
		case 0:
			// 分享给微信朋友
			fragment.shareHelper.shareToWX(0,
					fragment.activity, title, content, link, null);
			break;
		case 1:
			// 分享给微信朋友圈
			fragment.shareHelper.shareToWX(1,
					fragment.activity, title, content, link, null);
			break;
		case 2:
			// 分享给新浪微博
			fragment.shareHelper.sharConSina(title,
					fragment.activity, content, link, imageUrl);
			break;
		case 3:
			// 分享短信
			fragment.shareHelper.sendSMS(fragment.activity, content);
			break;
		case 4:
			// 分享给腾讯微博
			fragment.shareHelper.shareTencentContext(title,
					fragment.activity, content, link, imageUrl);

			break;
		case 5:
			// 分享给Email
			fragment.shareHelper.ShareEmail(title, fragment.activity,
					content, link, imageUrl);
			break;
		}

		fragment.shareDialog.dismiss();

	}
}
