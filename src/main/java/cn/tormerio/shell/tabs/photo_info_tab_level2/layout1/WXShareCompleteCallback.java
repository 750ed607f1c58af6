/*
 * Keeps the share texts captured when the share button was pressed. Once WXShareBean reports
 * completion, it opens the fragment's share dialog with them.
 */
package cn.tormerio.shell.tabs.photo_info_tab_level2.layout1;

import cn.tormerio.base.vo.WXShareBean;

/**
 * WX share complete
 */
final class WXShareCompleteCallback implements WXShareBean.WXShareComplete {
	final Photo_Info_Tab_Level2Layout1DetailFragment fragment;
    final String appName;
    final String title;
    final String shareLink;
    final String imageUrl;

    WXShareCompleteCallback(Photo_Info_Tab_Level2Layout1DetailFragment fragment, final String appName, final String title, final String shareLink) {
        this.fragment = fragment;
        this.appName = appName;
        this.title = title;
        this.shareLink = shareLink;
        // This constructor takes no image URL, so showShareDialog always receives null for it from
        // this callback.
        this.imageUrl = null;
    }

    @Override
    public void onWXShareComplete() {
        fragment.showShareDialog(appName,title,shareLink,imageUrl,true);
    }
}
