/*
 * Holds the share content taken from the detail fragment and routes the grid dialog's choice to a
 * ShareHelper method, then dismisses the dialog.
 */
package cn.tormerio.shell.tabs.photo_info_tab_level2.layout3;

import cn.tormerio.base.utilities.GridDialogListener;

final class ShareChannelListener implements GridDialogListener {
	final String appName;
	final String title;
	final String link;
	final String imageUrl;
	final Photo_Info_Tab_Level2Layout3DetailFragment fragment;
	
	ShareChannelListener(Photo_Info_Tab_Level2Layout3DetailFragment fragment, String appName, String title, String link, String imageUrl) {
		this.fragment = fragment;
		this.appName = appName;
		this.title = title;
		this.link = link;
		this.imageUrl = imageUrl;
	}

	@Override
	public final void Back(int id) {
		switch (id) {
		case 0:
			fragment.shareHelper.shareToWX(0, fragment.activity, appName, title, link, null);
			break;
		case 1:
			fragment.shareHelper.shareToWX(1, fragment.activity, appName, title, link, null);
			break;
		case 2:
			fragment.shareHelper.sharConSina(appName, fragment.activity,title, link, imageUrl);
			break;
		case 3:
			fragment.shareHelper.sendSMS(fragment.activity, title);
			break;
		case 4:
			fragment.shareHelper.shareTencentContext(appName, fragment.activity,title, link, imageUrl);
			break;
		case 5:
			fragment.shareHelper.ShareEmail(appName, fragment.activity, title, link, imageUrl);
			break;
		default:
			break;
		}
		fragment.shareDialog.dismiss();
	}
}
