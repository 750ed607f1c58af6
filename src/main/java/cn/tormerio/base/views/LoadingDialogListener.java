/*
 * Callback run when a LoadingDialog is cancelled.
 */
package cn.tormerio.base.views;

public interface LoadingDialogListener {

	public void onCancelLoadingDialog();
}
