/*
 * Holds the share text for one item. When WXShareBean reports completion, it hands that text to
 * the detail fragment's showShareDialog, with no share image and isWX set to true.
 */
package cn.tormerio.shell.tabs.photo_info_tab_level2.layout5;

import cn.tormerio.base.vo.WXShareBean;

final class ShareCompleteCallback implements WXShareBean.WXShareComplete
{

	Photo_Info_Tab_Level2Layout5DetailFragment detailFragment;
	String appName, title, shareLink, shareImage;

	ShareCompleteCallback(Photo_Info_Tab_Level2Layout5DetailFragment detailFragment, String appName, String title, String shareLink)
	{
		this.detailFragment = detailFragment;
		this.appName = appName;
		this.title = title;
		this.shareLink = shareLink;
		this.shareImage = null;
	}

	@Override
	public void onWXShareComplete()
	{
		detailFragment.showShareDialog(appName, title, shareLink, shareImage, true);
	}

}
