/*
 * Handles a tap in the share grid dialog: the index picks a share channel on the fragment's
 * ShareHelper, and the dialog is closed afterwards.
 */
package cn.tormerio.shell.tabs.photo_info_tab_level1.layout4;

import cn.tormerio.base.utilities.GridDialogListener;

final class ShareDialogListener implements GridDialogListener {
    private final String appName;
    private final String text;
    private final String link;
    private final String picture;
    final Photo_Info_Tab_Level1Layout4DetailFragment fragment;

    ShareDialogListener(Photo_Info_Tab_Level1Layout4DetailFragment fragment, String appName, String text, String link,
                               String picture) {
        this.fragment = fragment;
        this.appName = appName;
        this.text = text;
        this.link = link;
        this.picture = picture;
    }

    @Override
    public final void Back(int which) {
        // Indexes 0 and 1 both go to shareToWX, which receives the index as its first argument; 2
        // is sharConSina, 3 is SMS with the text only, 4 is Tencent and 5 is email.
        switch (which) {
            case 0:
                // The shareToWX calls pass null for the picture, unlike the channels from index 2
                // on.
                fragment.shareUtil
                        .shareToWX(0, fragment.activity, appName, text, link, null);
                break;
            case 1:
                fragment.shareUtil
                        .shareToWX(1, fragment.activity, appName, text, link, null);
                break;
            case 2:
                fragment.shareUtil
                        .sharConSina(appName, fragment.activity, text, link, picture);
                break;
            case 3:
                fragment.shareUtil.sendSMS(fragment.activity, text);
                break;
            case 4:
                fragment.shareUtil.shareTencentContext(appName, fragment.activity, text,
                        link, picture);
                break;
            case 5:
                fragment.shareUtil.ShareEmail(appName, fragment.activity, text, link,
                        picture);
                break;
        }
        // Runs for every index, including values outside 0 to 5, and depends on showShareDialog
        // having set shareDialog first.
        fragment.shareDialog.dismiss();
    }
}
