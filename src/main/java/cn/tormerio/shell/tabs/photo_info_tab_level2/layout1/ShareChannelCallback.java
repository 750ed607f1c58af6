/*
 * Carries the share texts from showShareDialog. When the grid dialog reports a choice, Back sends
 * the content through the matching method on the fragment's shareUtil, one call for each index
 * from 0 to 5, and then dismisses the fragment's shareDialog.
 */
package cn.tormerio.shell.tabs.photo_info_tab_level2.layout1;

import cn.tormerio.base.utilities.GridDialogListener;

/**
 * share channel callback
 */
final class ShareChannelCallback implements GridDialogListener {
	
	final Photo_Info_Tab_Level2Layout1DetailFragment fragment;
    final String appName;
    final String title;
    final String shareLink;
    final String imageUrl;

    ShareChannelCallback(Photo_Info_Tab_Level2Layout1DetailFragment fragment, final String appName, final String title, final String shareLink, final String imageUrl) {
        this.fragment = fragment;
        this.appName = appName;
        this.title = title;
        this.shareLink = shareLink;
        this.imageUrl = imageUrl;
    }

    @Override
    public void Back(int i) {
        // Indexes 0 and 1 both go to shareToWX, differing only in its first argument, and neither
        // passes the image URL. An index outside 0 to 5 shares nothing but still closes the
        // dialog.
        switch (i) {
            case 0:
                //分享到好友
                fragment.shareUtil.shareToWX(0, fragment.hostActivity, appName, title, shareLink, null);
                break;
            case 1:
                //分享到朋友圈
                fragment.shareUtil.shareToWX(1, fragment.hostActivity, appName, title, shareLink, null);
                break;
            case 2:
                //新浪微博
            	fragment.shareUtil.sharConSina(appName, fragment.hostActivity, title, shareLink, imageUrl);
                break;
            case 3:
                //发送短信
            	fragment.shareUtil.sendSMS(fragment.hostActivity, title);
                break;
            case 4:
                //腾讯微博
            	fragment.shareUtil.shareTencentContext(appName, fragment.hostActivity, title, shareLink, imageUrl);
                break;
            case 5:
                //电子邮件
            	fragment.shareUtil.ShareEmail(appName, fragment.hostActivity, title, shareLink, imageUrl);
                break;
        }
        fragment.shareDialog.dismiss();
    }
}
