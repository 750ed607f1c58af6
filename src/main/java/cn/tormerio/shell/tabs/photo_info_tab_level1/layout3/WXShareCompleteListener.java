/*
 * Waits for WXShareBean to finish preparing, then opens the fragment's share dialog with the
 * captured app name, title and link. The picture URL is always null, because the constructor sets
 * it that way.
 */
package cn.tormerio.shell.tabs.photo_info_tab_level1.layout3;

import cn.tormerio.base.vo.WXShareBean;

 final class WXShareCompleteListener implements
 WXShareBean.WXShareComplete {
  final Photo_Info_Tab_Level1Layout3DetailFragment fragment;
  final String appName;
  final String title;
  final String shareLink;
  final String picUrl;
  WXShareCompleteListener(Photo_Info_Tab_Level1Layout3DetailFragment fragment, final String appName, final String title, final String shareLink)
  {
   this.fragment = fragment;
   this.appName = appName;
   this.title = title;
   this.shareLink = shareLink;
   // 不带分享图片
   this.picUrl = null;
  }
  @Override
  public final void onWXShareComplete()
  {
    // Runs after appsShareBtClickt showed the loading dialog, which showShareDialog then
    // dismisses.
    fragment.showShareDialog(appName,title,shareLink,picUrl,true);
  }
 
}
