/*
 * Callback handed to WXShareBean.createWXShareBean; on completion it opens the fragment's share
 * dialog with the captured app name, title and link, and a null picture.
 */
package cn.tormerio.shell.tabs.photo_info_tab_level1.layout4;

import cn.tormerio.base.vo.WXShareBean;

final class ShareCompleteCallback implements WXShareBean.WXShareComplete {
    final Photo_Info_Tab_Level1Layout4DetailFragment fragment;
    final String appName;
    final String title;
    final String shareLink;
    final String picture;

    ShareCompleteCallback(Photo_Info_Tab_Level1Layout4DetailFragment fragment, String appName, String title, String shareLink) {
        this.fragment = fragment;
        this.appName = appName;
        this.title = title;
        this.shareLink = shareLink;
        // picture is always null, so the sharConSina, Tencent and email choices get no picture
        // from this path.
        this.picture=null;
    }

    @Override
    public final void onWXShareComplete() {
        fragment.showShareDialog(appName, title, shareLink,
                picture, true);
    }
}
