/*
 * Waits for WXShareBean to finish, then opens the share dialog on the detail fragment with the
 * stored strings and a null image URL, so the later share targets get no picture.
 */
package cn.tormerio.shell.tabs.photo_info_tab_level2.layout2;

import cn.tormerio.base.vo.WXShareBean;

final class WeChatShareCallback implements WXShareBean.WXShareComplete {
	final Photo_Info_Tab_Level2Layout2DetailFragment fragment;
	final String title;
	final String content;
	final String link;
	final String imageUrl;

	WeChatShareCallback(Photo_Info_Tab_Level2Layout2DetailFragment fragment, String title,
			String content, String link) {
		this.fragment = fragment;
		this.title = title;
		this.content = content;
		this.link = link;
		this.imageUrl = null;
	}

	@Override
	public final void onWXShareComplete() {
		fragment.showShareDialog(title, content, link, imageUrl, true);
	}
	
}
