/*
 * Callbacks for the two item buttons and the cancel button of ItemsDialog.
 */
package cn.tormerio.base.views;

/**
 * 两项选择框的回调：第一项、第二项和取消
 */
public interface ItemsDialogListener {

	public void DialogItems1OnClick();

	public void DialogItems2OnClick();

	public void callBack();
}
