/*
 * Callback from WXShareBean.createWXShareBean that opens the detail fragment's share dialog with
 * the app name, title and link captured at tap time, passing null as the description.
 */
package cn.tormerio.shell.tabs.photo_info_tab_level2.layout6;

import cn.tormerio.base.vo.WXShareBean;

/**
 * @ClassName: ShareCompleteCallback 
 */
 final class ShareCompleteCallback implements WXShareBean.WXShareComplete {
	 Photo_Info_Tab_Level2Layout6DetailFragment fragment;
	 String appName,title,shareLink,sharePic;

	/**
	 * 创建一个新的实例 ShareCompleteCallback.
	 *
	 * @param detailFragment
	 * @param appName
	 * @param title
	 * @param shareLink
	 */
	 ShareCompleteCallback(
			Photo_Info_Tab_Level2Layout6DetailFragment detailFragment, String appName, 
			final String title, final String shareLink) {
		fragment = detailFragment;
		this.appName = appName;
		this.title = title;
		this.shareLink = shareLink;
		// No description is supplied on this path, so the share dialog receives null.
		this.sharePic=null;
	}

	@Override
	public final void onWXShareComplete() {
		
			// showShareDialog also dismisses the loading dialog that appsShareBtClickt opened.
			fragment.showShareDialog(appName, title, shareLink, sharePic,true);
	}

}
