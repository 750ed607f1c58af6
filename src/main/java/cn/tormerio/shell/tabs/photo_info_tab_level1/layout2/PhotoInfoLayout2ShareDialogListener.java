/*
 * Turns a tap in the layout-2 share grid dialog into one ShareHelper call made through the
 * fragment's shareUtil and activity, then closes the fragment's shareDialog.
 */
package cn.tormerio.shell.tabs.photo_info_tab_level1.layout2;

import cn.tormerio.base.utilities.GridDialogListener;

final class PhotoInfoLayout2ShareDialogListener implements GridDialogListener{
	final Photo_Info_Tab_Level1Layout2DetailFragment fragment;
	final String appName;
	final String title;  
	final String shareLink;
	final String imageUrl;
	PhotoInfoLayout2ShareDialogListener(Photo_Info_Tab_Level1Layout2DetailFragment fragment,String appName,String title,String shareLink,String imageUrl){
		
		this.fragment=fragment;
		this.appName=appName;
		this.title=title;
		this.shareLink=shareLink;
		this.imageUrl=imageUrl;
	}
	@Override
	public final void Back(int index) {
	// Cases 0 and 1 share one shareToWX call and differ only in its first argument; SMS gets only
	// the title, and any index outside 0 to 5 shares nothing.
	switch (index) {  
	case 0://分享到微信好友  
		fragment.shareUtil.  shareToWX(0, fragment.activity, appName, title, shareLink, null);
		break;  
	case 1://分享到微信朋友圈  
		fragment.  shareUtil.shareToWX(1, fragment.activity, appName, title, shareLink, null);    
		break;  
	case 2://分享到新浪微博  
		fragment.  shareUtil.sharConSina(appName, fragment.activity, title, shareLink, imageUrl); 
		break;  
	case 3://短信分享  
		fragment.  shareUtil.sendSMS(fragment.activity, title);    
		break;  
	case 4://分享到腾讯微博  
		fragment.  shareUtil.shareTencentContext( appName,fragment.activity, title, shareLink, imageUrl);   
		break;  
	case 5:// 分享到邮箱  
		fragment. shareUtil.ShareEmail( appName, fragment.activity, title, shareLink, imageUrl);  
		break;  
	default:  
		break;  
	}  
	
	// Runs for every index; shareDialog is the dialog that showShareDialog stored before showing
	// it.
	fragment.shareDialog.dismiss();  
	}
}
