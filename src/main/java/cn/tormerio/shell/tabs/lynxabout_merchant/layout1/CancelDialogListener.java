/*
 * Dialog listener whose single button only closes the given dialog; the left, right and callBack
 * hooks do nothing, so the fragment stays where it is.
 */
package cn.tormerio.shell.tabs.lynxabout_merchant.layout1;

import cn.tormerio.base.views.AppsDialog;
import cn.tormerio.base.views.AppsDialogListener;

final class CancelDialogListener implements AppsDialogListener {

	final LynxAbout_MerchantLayout1DetailFragment fragment;
	final AppsDialog dialog;
	
	CancelDialogListener(LynxAbout_MerchantLayout1DetailFragment fragment, AppsDialog dialog) {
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
