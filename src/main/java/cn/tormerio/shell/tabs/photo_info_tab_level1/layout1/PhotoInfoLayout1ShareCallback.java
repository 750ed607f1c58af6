/*
 * Waits for onWXShareComplete, then asks the detail fragment to open its share dialog with the app
 * name, title and link captured here.
 */
package cn.tormerio.shell.tabs.photo_info_tab_level1.layout1;

import cn.tormerio.base.vo.WXShareBean.WXShareComplete;

final class PhotoInfoLayout1ShareCallback implements WXShareComplete{
	final Photo_Info_Tab_Level1Layout1DetailFragment fragment;
	final String appName;
	final String title;
	final String shareLink;
	final String sharePic;
	PhotoInfoLayout1ShareCallback(Photo_Info_Tab_Level1Layout1DetailFragment fragment,String appName,String title,String shareLink){
		this.fragment=fragment;
		this.appName=appName;
		this.title=title;
		this.shareLink=shareLink;
		// Always null, so this path hands no image URL to the dialog.
		sharePic=null;
	}
	@Override
	public final void onWXShareComplete() {
		fragment.  showShareDialog(appName,title,shareLink,sharePic,true);
	}

}
