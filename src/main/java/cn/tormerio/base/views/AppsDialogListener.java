package cn.tormerio.base.views;

/**
 * 提示框按钮的回调：单按钮、左右按钮和取消
 */
public interface AppsDialogListener {

	public void DialogOneButton();

	public void DialogLeftBTOnClick();

	public void DialogRigtBTOnClick();

	public void callBack();
}
