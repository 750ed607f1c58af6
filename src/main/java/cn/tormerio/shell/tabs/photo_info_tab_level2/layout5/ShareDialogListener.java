/*
 * Maps the index chosen in the share grid dialog to a ShareHelper call, using the item text
 * captured when the listener was created, and then closes the dialog.
 */
package cn.tormerio.shell.tabs.photo_info_tab_level2.layout5;

import cn.tormerio.base.utilities.GridDialogListener;

final class ShareDialogListener implements GridDialogListener
{

	Photo_Info_Tab_Level2Layout5DetailFragment detailFragment;
	String appName, title, shareLink, shareImage;

	ShareDialogListener(Photo_Info_Tab_Level2Layout5DetailFragment detailFragment, String appName, String title, String shareLink,
			String shareImage)
	{
		this.detailFragment = detailFragment;
		this.appName = appName;
		this.title = title;
		this.shareLink = shareLink;
		this.shareImage = shareImage;
	}

	@Override
	public void Back(int where)
	{
		// Indexes 0 and 1 both go to shareToWX, differing only in the first argument, and no image
		// is passed for them. Any other index outside 0 to 5 shares nothing.
		switch (where)
		{
			case 0:
				detailFragment.shareHelperUtil.shareToWX(0, detailFragment.activity, appName, title, shareLink, null);
				break;
			case 1:
				detailFragment.shareHelperUtil.shareToWX(1, detailFragment.activity, appName, title, shareLink, null);
				break;
			// 新浪微博
			case 2:
				detailFragment.shareHelperUtil.sharConSina(appName, detailFragment.activity, title, shareLink, shareImage);
				break;
			// 短信
			case 3:
				detailFragment.shareHelperUtil.sendSMS(detailFragment.activity, title);
				break;
			// 腾讯微博
			case 4:
				detailFragment.shareHelperUtil.shareTencentContext(appName, detailFragment.activity, title, shareLink, shareImage);
				break;
			// 邮箱
			case 5:
				detailFragment.shareHelperUtil.ShareEmail(appName, detailFragment.activity, title, shareLink, shareImage);
				break;
			default:
				break;
		}
		// Runs for every index, including unknown ones. shareDialog was set by showShareDialog
		// before this dialog could be shown.
		detailFragment.shareDialog.dismiss();
	}
}
