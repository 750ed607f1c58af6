/*
 * Waits until the WX share bean has been created and then opens the fragment's share dialog with
 * the stored title and link. imageUrl is always null here, so channels that take an image get
 * null.
 */
package cn.tormerio.shell.tabs.photo_info_tab_level2.layout3;

import cn.tormerio.base.vo.WXShareBean;

final class ShareCompleteListener implements WXShareBean.WXShareComplete {
	final String appName;
	final String title;
	final String link;
	final String imageUrl;
	final Photo_Info_Tab_Level2Layout3DetailFragment fragment;
	
	ShareCompleteListener(Photo_Info_Tab_Level2Layout3DetailFragment fragment, String appName, String title, String link) {
		this.fragment = fragment;
		this.appName = appName;
		this.title = title;
		this.link = link;
		this.imageUrl = null;
	}

	@Override
	public final void onWXShareComplete() {
		fragment.showShareDialog(appName, title, link, imageUrl, true);
	}
}
