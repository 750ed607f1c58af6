/*
 * Dialog listener that closes the dialog and pops the detail fragment's navigation stack, both
 * from the single button and from callBack; the left and right buttons do nothing.
 */
package cn.tormerio.shell.tabs.lynxabout_merchant.layout1;

import cn.tormerio.base.views.AppsDialog;
import cn.tormerio.base.views.AppsDialogListener;

final class PopDialogListener implements AppsDialogListener {

	final LynxAbout_MerchantLayout1DetailFragment fragment;
	final AppsDialog dialog;

	PopDialogListener(final LynxAbout_MerchantLayout1DetailFragment fragment,
			final AppsDialog dialog) {
		this.fragment = fragment;
		this.dialog = dialog;
	}

	@Override
	public void DialogRigtBTOnClick() {

	}

	@Override
	public void DialogOneButton() {
		dialog.DialgCancel();
		fragment.navigationFragment.pop();
	}

	@Override
	public void DialogLeftBTOnClick() {

	}

	@Override
	public void callBack() {
		dialog.DialgCancel();
		fragment.navigationFragment.pop();
	}

}
