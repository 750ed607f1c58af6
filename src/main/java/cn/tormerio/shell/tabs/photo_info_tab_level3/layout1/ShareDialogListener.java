package cn.tormerio.shell.tabs.photo_info_tab_level3.layout1;

import cn.tormerio.base.utilities.GridDialogListener;

final class ShareDialogListener implements GridDialogListener {
	final String appName;
	final String title;
	final String shareLink;
	final String description;
	final Photo_Info_Tab_Level3Layout1DetailBaseFragment fragment;
	
	ShareDialogListener(Photo_Info_Tab_Level3Layout1DetailBaseFragment fragment, String appName, String title, String shareLink, String description) {
		this.fragment = fragment;
		this.appName = appName;
		this.title = title;
		this.shareLink = shareLink;
		this.description = description;
	}

	@Override
	public final void Back(int index) {
		// index is the position of the tapped cell in the share grid; 0 and 1 are the two WeChat
		// share modes passed to shareToWX, and unknown ids only close the dialog.
		switch (index) {
		case 0:
			fragment.shareHelper.shareToWX(0, fragment.activity, appName, title, shareLink, null);
			break;
		case 1:
			fragment.shareHelper.shareToWX(1, fragment.activity, appName, title, shareLink, null);
			break;
		case 2:
			fragment.shareHelper.sharConSina(appName, fragment.activity, title,
					shareLink, description);
			break;
		case 3:
			fragment.shareHelper.sendSMS(fragment.activity, title);
			break;
		case 4:
			fragment.shareHelper.shareTencentContext(appName, fragment.activity,
					title, shareLink, description);
			break;
		case 5:
			fragment.shareHelper.ShareEmail(appName, fragment.activity, title,
					shareLink, description);
			break;
		}
		// The dialog is closed after every choice, including ids that match no case.
		fragment.shareDialog.dismiss();
	}

}
