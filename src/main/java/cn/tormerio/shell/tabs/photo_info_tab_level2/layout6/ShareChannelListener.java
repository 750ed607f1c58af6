/*
 * Handles taps in the share grid dialog by position, calling the matching share method on the
 * detail fragment's shareHelper with its activity. After any tap it dismisses the fragment's
 * shareDialog. showShareDialog creates it and passes a description, which is stored as sharePic;
 * on the ShareCompleteCallback path that value is null.
 */
package cn.tormerio.shell.tabs.photo_info_tab_level2.layout6;

import cn.tormerio.base.utilities.GridDialogListener;

/**
 * 分享渠道监听器
 * 
 */
 final class ShareChannelListener implements GridDialogListener {

	Photo_Info_Tab_Level2Layout6DetailFragment fragment;
	/**
	 * sharePic is filled from the constructor's description argument.
	 */
	String appName,title,shareLink,sharePic;
	/**
	 * 创建一个新的实例 ShareChannelListener.
	 *
	 * @param detailFragment
	 * @param appName
	 * @param title
	 * @param shareLink
	 * @param description
	 */
	 ShareChannelListener(
			Photo_Info_Tab_Level2Layout6DetailFragment detailFragment, String appName, final String title, 
			 final String shareLink, String description) {
		
		fragment = detailFragment;
		this.appName = appName;
		this.title = title;
		this.shareLink = shareLink;
		this.sharePic=description;
	}

	/**
	 * 实现点击图标回调
	 * 
	 * @param position
	 *            图标位置
	 */
	@Override
	public final void Back(int position) {
		// Positions 0 and 1 both call shareToWX, passing 0 or 1 as the first argument. Position 3
		// sends only the title by SMS. Positions 2, 4 and 5 also pass sharePic.
		switch (position) {
		case 0:
			fragment.shareHelper.shareToWX(0,fragment.activity,
					appName, title, shareLink, null);
			break;
		case 1:
			fragment.shareHelper.shareToWX(1,
					fragment.activity, appName, title, shareLink, null);
			break;
		case 2:
			fragment.shareHelper.sharConSina(appName,
					fragment.activity, title, shareLink, sharePic);
			break;
		case 3:
			fragment.shareHelper.sendSMS(fragment.activity, title);
			break;
		case 4:
			fragment.shareHelper. shareTencentContext(
					appName, fragment.activity, title, shareLink,
					sharePic);
			break;
		case 5:

			fragment.shareHelper.ShareEmail(appName, fragment.activity,
					title, shareLink, sharePic);
			break;
		}

		// Runs for every position, including ones outside 0 to 5 that share nothing.
		fragment.shareDialog.dismiss();
	}

}
