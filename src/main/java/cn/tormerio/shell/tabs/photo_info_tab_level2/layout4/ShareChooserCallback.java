/*
 * Handles the pick in the share dialog. The item index selects one share channel on the owner's
 * shareUtil, using the owner's activity, and the owner's shareDialog is dismissed afterwards in
 * every case.
 */
package cn.tormerio.shell.tabs.photo_info_tab_level2.layout4;

import cn.tormerio.base.utilities.GridDialogListener;

/**
 * 分享框点击事件回调
 * 
 */
final class ShareChooserCallback implements GridDialogListener
{
	Photo_Info_Tab_Level2Layout4DetailFragment owner;
	
    /**
     * The detail fragment passes the app name as title and the item title as content.
     */
    String title,content,link,imagePath;
    
    ShareChooserCallback(
            Photo_Info_Tab_Level2Layout4DetailFragment owner,
            String title, String content, String link, String imagePath)
    {
        this.owner=owner;
        this.title=title;
        this.content=content;
        this.link=link;
        this.imagePath=imagePath;
    }

    @Override
    public final void Back(int selectedItem)
    {
        // Indexes 0 to 5 are handled. Any other index shares nothing but still closes the dialog.
        switch(selectedItem)
        {
        case 0://微信
            // The first argument, 0 here and 1 below, picks between the two shareToWX targets.
            owner.shareUtil.shareToWX(0, owner.activity, title, content, link, null);
            break;
        case 1://朋友圈
			owner.shareUtil.shareToWX(1, owner.activity, title, content, link, null);
            break;
        case 2://微博
        	owner.shareUtil.sharConSina(title, owner.activity, content, link, imagePath);
            break;
        case 3://短信
        	owner.shareUtil.sendSMS(owner.activity, content);
            break;
        case 4://腾讯微博
        	owner.shareUtil.shareTencentContext(title, owner.activity, content, link, imagePath);
            break;
        case 5://邮件
        	owner.shareUtil.ShareEmail(title, owner.activity, content, link, imagePath);
            break;
        }
        owner.shareDialog.dismiss();
    }
}
