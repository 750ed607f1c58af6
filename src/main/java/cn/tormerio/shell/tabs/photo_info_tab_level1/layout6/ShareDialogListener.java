/*
 * Maps a tap in the share grid to a ShareHelper call, using the text captured when the grid was
 * built and the detail fragment's activity and helper. Indexes 0 and 1 both call shareToWX, which
 * differ only in its first argument; 2 to 5 call sharConSina, sendSMS (title only),
 * shareTencentContext and ShareEmail. Any other index shares nothing, and the fragment's
 * shareDialog is dismissed in every case.
 */
package cn.tormerio.shell.tabs.photo_info_tab_level1.layout6;

import cn.tormerio.base.utilities.GridDialogListener;

final class ShareDialogListener implements GridDialogListener {
    final Photo_Info_Tab_Level1Layout6DetailFragment detailFragment;
    final String appName;
    final String title;
    final String shareLink;
    final String picture;

    ShareDialogListener(Photo_Info_Tab_Level1Layout6DetailFragment detailFragment, String appName, String title, String shareLink, String picture) {
        this.detailFragment = detailFragment;
        this.appName = appName;
        this.title = title;
        this.shareLink = shareLink;
        this.picture = picture;
    }

    @Override
    public final void Back(int which) {
        switch (which) {
            case 0:
                detailFragment.shareHelper.shareToWX(0, detailFragment.activity, appName, title, shareLink, null);
                break;
            case 1:
                detailFragment.shareHelper.shareToWX(1, detailFragment.activity, appName, title, shareLink, null);
                break;
            case 2:
                detailFragment.shareHelper.sharConSina(appName, detailFragment.activity, title, shareLink, picture);
                break;
            case 3:
                detailFragment.shareHelper.sendSMS(detailFragment.activity, title);
                break;
            case 4:
                detailFragment.shareHelper.shareTencentContext(appName, detailFragment.activity
                        , title, shareLink, picture);
                break;
            case 5:
                detailFragment.shareHelper.ShareEmail(appName, detailFragment.activity, title, shareLink, picture);
                break;
            default:
                break;
        }
        // Relies on showShareDialog having assigned shareDialog before the grid can be tapped.
        detailFragment.shareDialog.dismiss();
    }
}
