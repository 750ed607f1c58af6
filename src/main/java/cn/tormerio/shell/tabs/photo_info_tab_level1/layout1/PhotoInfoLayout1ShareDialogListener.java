/*
 * Turns a tap in the share grid dialog into one ShareHelper call made through the fragment's
 * shareUtil and activity, then closes that fragment's shareDialog.
 */
package cn.tormerio.shell.tabs.photo_info_tab_level1.layout1;

import cn.tormerio.base.utilities.GridDialogListener;

final class PhotoInfoLayout1ShareDialogListener implements GridDialogListener {
	final Photo_Info_Tab_Level1Layout1DetailFragment fragment;
	final String appName;
	final String title;
	final String shareLink;
	final String imageUrl;
	PhotoInfoLayout1ShareDialogListener(Photo_Info_Tab_Level1Layout1DetailFragment fragment,String appName,String title,String shareLink,String imageUrl){
		
		this.fragment=fragment;
		this.appName=appName;
		this.title=title;
		this.shareLink=shareLink;
		this.imageUrl=imageUrl;
	} 
	@Override
	public final void Back(int index) {
		// Indices 0 and 1 both call shareToWX and differ only in its first argument; 2 to 5 go to
		// Sina, SMS (title only), Tencent and email, and any other index shares nothing.
		switch (index) {
		case 0:
			fragment.   shareUtil.shareToWX(0, fragment.activity, appName, title, shareLink, null);
			break;
		case 1:
			fragment.	   shareUtil.shareToWX(1, fragment.activity, appName, title, shareLink, null);	
			break;
		case 2:
			fragment.	   shareUtil.sharConSina(appName, fragment.activity, title, shareLink, imageUrl);
			break;
		case 3:
			fragment.	   shareUtil.sendSMS(fragment.activity, title);		
			break;
		case 4:
			fragment.	   shareUtil.shareTencentContext( appName,fragment.activity, title, shareLink, imageUrl);		
			break;
		case 5:
			fragment.  shareUtil.ShareEmail( appName,fragment.activity, title, shareLink, imageUrl);
			break;
		default:
			break;
		}
		// Runs for every index, unmatched ones included.
		fragment.shareDialog.dismiss();
		
	}
}
