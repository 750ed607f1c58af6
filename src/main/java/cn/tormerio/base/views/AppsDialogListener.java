package cn.tormerio.base.views;

/**
 * 提示框按钮的回调
 */
public interface AppsDialogListener {

	void DialogOneButton();

	void DialogLeftBTOnClick();

	void DialogRigtBTOnClick();

	void callBack();
}
