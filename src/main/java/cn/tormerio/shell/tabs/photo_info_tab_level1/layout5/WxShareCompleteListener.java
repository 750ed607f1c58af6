/*
 * Carries the share text from appsShareBtClickt until WXShareBean reports completion, then opens
 * the detail fragment's share grid with isWxShared true. picture is always null, so grid choices
 * that take a picture receive null.
 */
package cn.tormerio.shell.tabs.photo_info_tab_level1.layout5;

import cn.tormerio.base.vo.WXShareBean.WXShareComplete;

final class WxShareCompleteListener implements WXShareComplete {
    final Photo_Info_Tab_Level1Layout5DetailFragment detailFragment;
    final String appName;
    final String title;
    final String shareLink;
    final String picture;

    WxShareCompleteListener(Photo_Info_Tab_Level1Layout5DetailFragment detailFragment, String appName, String title, String shareLink) {
            this.detailFragment = detailFragment;
            this.appName = appName;
            this.title = title;
            this.shareLink = shareLink;
        picture=null;
    }

    @Override
    public final void onWXShareComplete() {
        detailFragment.showShareDialog(this.appName, this.title, this.shareLink, this.picture, true);
    }
}
