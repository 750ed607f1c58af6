/*
 * Button and cancel callbacks for app dialogs. AppsDialog here calls only DialogOneButton and
 * callBack.
 */
package cn.tormerio.base.views;

/**
 * 提示框按钮的回调
 */
public interface AppsDialogListener {

	/** 单按钮提示框的按钮 */
	public void DialogOneButton();

	public void DialogLeftBTOnClick();

	public void DialogRigtBTOnClick();

	/** 提示框被取消（返回键） */
	public void callBack();
}
