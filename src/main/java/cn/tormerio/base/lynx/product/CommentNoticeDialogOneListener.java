/*
 * Listener for a one-button notice dialog of the comment fragment. Pressing the single button
 * cancels the dialog passed in at construction. The left, right and callBack events are accepted
 * but change nothing.
 */
package cn.tormerio.base.lynx.product;

import cn.tormerio.base.views.AppsDialog;
import cn.tormerio.base.views.AppsDialogListener;

final class CommentNoticeDialogOneListener implements AppsDialogListener {

	final LynxProductListLayout1FragmentDetailComment commentFragment;
	final AppsDialog dialog;
	CommentNoticeDialogOneListener(LynxProductListLayout1FragmentDetailComment commentFragment, AppsDialog dialog) {
		this.commentFragment = commentFragment;
		this.dialog = dialog;
	}

	@Override
	public final void DialogLeftBTOnClick() {

	}

	@Override
	public final void DialogRigtBTOnClick() {

	}

	@Override
	public final void DialogOneButton() {
		dialog.DialgCancel();
	}

	@Override
	public final void callBack() {

	}

}
