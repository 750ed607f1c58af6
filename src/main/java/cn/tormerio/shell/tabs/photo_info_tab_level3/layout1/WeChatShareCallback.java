/*
 * Holds the share details until the WeChat share bean finishes, then opens the fragment's share
 * grid dialog with them. imagePath is fixed at null and is passed as the description argument.
 */
package cn.tormerio.shell.tabs.photo_info_tab_level3.layout1;

import cn.tormerio.base.vo.WXShareBean.WXShareComplete;

final class WeChatShareCallback implements WXShareComplete {
	final String appName;
	final String title;
	final String shareLink;
	final String imagePath;
	final Photo_Info_Tab_Level3Layout1DetailBaseFragment fragment;
	
	WeChatShareCallback(Photo_Info_Tab_Level3Layout1DetailBaseFragment fragment, String appName, String title, String shareLink) {
		this.fragment = fragment;
		this.appName = appName;
		this.title = title;
		this.shareLink = shareLink;
		imagePath = null;
	}

	@Override
	public final void onWXShareComplete() {
		fragment.showShareDialog(appName, title, shareLink,
				imagePath, true);
	}
}
