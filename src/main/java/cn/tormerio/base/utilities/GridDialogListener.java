/*
 * Receives the position picked in a grid dialog, such as the share dialog.
 */
package cn.tormerio.base.utilities;

/**
 * 宫格对话框选项回调，index 为所选项的位置
 */
public interface GridDialogListener {

	public void Back(int index);
}
