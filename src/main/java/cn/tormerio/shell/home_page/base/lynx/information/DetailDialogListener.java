/*
 * Dialog callbacks for the detail fragment: the single button closes the dialog passed in, and the
 * left, right and generic callbacks do nothing.
 */
package cn.tormerio.shell.home_page.base.lynx.information;

import cn.tormerio.base.views.AppsDialog;
import cn.tormerio.base.views.AppsDialogListener;

/**
 * Dialog listener实现类。
 */
final class DetailDialogListener implements AppsDialogListener {
	final Home_PageLayaoutBaseLynxFragmentDetailIormation fragment;
	final AppsDialog dialog;
	
	DetailDialogListener(Home_PageLayaoutBaseLynxFragmentDetailIormation fragment, AppsDialog dialog) {
		this.fragment = fragment;
		this.dialog = dialog;
	}

	@Override
	public void DialogOneButton() {
		dialog.DialgCancel();
	}

	@Override
	public void DialogRigtBTOnClick() {
	}

	@Override
	public void DialogLeftBTOnClick() {
	}

	@Override
	public void callBack() {
	}

}
