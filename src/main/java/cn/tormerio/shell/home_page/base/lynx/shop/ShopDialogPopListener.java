/*
 * Listens for events from a shop detail dialog. callBack or its single button closes the dialog
 * and pops the fragment's navigation stack, which leaves the page.
 */
package cn.tormerio.shell.home_page.base.lynx.shop;

import cn.tormerio.base.views.AppsDialog;
import cn.tormerio.base.views.AppsDialogListener;

/**
 * 商品详情弹出框的关闭页面监听
 */
final class ShopDialogPopListener implements  AppsDialogListener {
	
	final Home_PageLayaoutBaseLynxFragmentShopDetail fragment;
	final AppsDialog dialog;

	public ShopDialogPopListener(final Home_PageLayaoutBaseLynxFragmentShopDetail fragment,
			final AppsDialog dialog) {
		this.fragment = fragment;
		this.dialog = dialog;
	}

	@Override
	public void DialogLeftBTOnClick() {
		
	}
	

	@Override
	public void DialogRigtBTOnClick() {

	}

	@Override
	public void callBack() {
		// The dialog is cancelled before the pop. The left and right buttons do nothing.
		dialog.DialgCancel();

		fragment.navigationFragment.pop();
	}

	@Override
	public void DialogOneButton() {
		dialog.DialgCancel();

		fragment.navigationFragment.pop();
	}

}
