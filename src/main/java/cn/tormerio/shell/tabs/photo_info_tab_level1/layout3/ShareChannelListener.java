/*
 * Handles the chosen cell of the share grid dialog. Indexes 0 to 5 send the title and link through
 * the fragment's ShareHelper to WeChat friends, WeChat moments, Sina Weibo, SMS, Tencent Weibo or
 * email, and any other index does nothing. The dialog is dismissed after every choice, so
 * showShareDialog must have set fragment.shareDialog first.
 */
package cn.tormerio.shell.tabs.photo_info_tab_level1.layout3;

import cn.tormerio.base.utilities.GridDialogListener;

 final class ShareChannelListener implements GridDialogListener {
  final Photo_Info_Tab_Level1Layout3DetailFragment fragment;
  final String appName;
  final String title;
  final String shareLink;
  final String picUrl;
  ShareChannelListener(Photo_Info_Tab_Level1Layout3DetailFragment fragment, final String appName, final String title, final String shareLink, final String picUrl)
  {
   this.fragment = fragment;
   this.appName = appName;
   this.title = title;
   this.shareLink = shareLink;
   this.picUrl = picUrl;
  }

  @Override
  public final void Back(int which)
  {
    // The case numbers must match the cell order of the grid built by AppsUtils.showGridDialog1.
    switch (which)
    {
      // 微信朋友
      case 0:
      {
        // The first argument picks friends (0) or moments (1), and both WeChat cases pass a null
        // picture.
        fragment.shareHelper.shareToWX(0, fragment.activity, appName, title, shareLink, null);
        break;
      }
      // 微信朋友圈
      case 1:
      {
        fragment.shareHelper.shareToWX(1, fragment.activity, appName, title, shareLink, null);
        break;
      }
      // 新浪微博
      case 2:
      {
        fragment.shareHelper.sharConSina(appName, fragment.activity, title, shareLink,picUrl);
        break;
      }
      // 短信
      case 3:
      {
        // SMS carries only the title, not the link.
        fragment.shareHelper.sendSMS(fragment.activity, title);
        break;
      }
      // 腾讯微博
      case 4:
      {
        fragment.shareHelper.shareTencentContext(appName, fragment.activity, title, shareLink,picUrl);
        break;

      }
      // 邮件
      case 5:
      {
        fragment.shareHelper.ShareEmail(appName, fragment.activity, title, shareLink, picUrl);
        break;
         
      }
      default:
        break;
    }
    // Runs for every index, including unknown ones.
    fragment.shareDialog.dismiss();
  }
}
