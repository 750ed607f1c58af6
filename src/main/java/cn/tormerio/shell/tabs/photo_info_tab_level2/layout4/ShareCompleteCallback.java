/*
 * Hands control back to the detail fragment once the share bean is ready, opening its share dialog
 * with the stored app name, title and link.
 */
package cn.tormerio.shell.tabs.photo_info_tab_level2.layout4;

import cn.tormerio.base.vo.WXShareBean.WXShareComplete;

/**
 * 
 * 分享完成回调
 *
 */
final class ShareCompleteCallback implements WXShareComplete{
	
	Photo_Info_Tab_Level2Layout4DetailFragment owner;

    String appName,title,link;
    String imagePath;
    
    ShareCompleteCallback(
            Photo_Info_Tab_Level2Layout4DetailFragment owner,
            String appName, String title, String link)
    {
        this.owner=owner;
        this.appName=appName;
        this.title=title;
        this.link=link;
        // Always null here, so the dialog is opened without an image path.
        this.imagePath=null;
    }

	@Override
	public void onWXShareComplete() {
		owner.showShareDialog(appName, title, link, imagePath, true);
	}
}
