/*
 * Listens for events from a shop detail dialog and closes the dialog only when its single button
 * is pressed.
 */
package cn.tormerio.shell.home_page.base.lynx.shop;

import cn.tormerio.base.views.AppsDialog;
import cn.tormerio.base.views.AppsDialogListener;

/**
 * 商品详情弹出框的取消监听
 */
final class ShopDialogCancelListener implements  AppsDialogListener {
	
	final Home_PageLayaoutBaseLynxFragmentShopDetail fragment;
	final AppsDialog dialog;

	public ShopDialogCancelListener(final Home_PageLayaoutBaseLynxFragmentShopDetail fragment,
			final AppsDialog dialog) {
		this.fragment = fragment;
		this.dialog = dialog;
	}

	/**
	 * The left button, the right button and callBack are ignored, so the dialog stays open for
	 * those events.
	 */
	@Override
	public void DialogLeftBTOnClick() {
		
	}

	@Override
	public void DialogRigtBTOnClick() {
		
	}

	@Override
	public void callBack() {
		
	}

	@Override
	public void DialogOneButton() {
		dialog.DialgCancel();// 取消弹出框
	}

};
