/*
 * Handles the two-item photo dialog of the comment fragment. The first item opens a gallery picker
 * for images, the second asks the fragment to start the camera, and callBack only closes the
 * dialog. Each path cancels the dialog before doing anything else.
 */
package cn.tormerio.base.lynx.product;

import android.content.Intent;
import android.provider.MediaStore;

import cn.tormerio.base.views.ItemsDialog;
import cn.tormerio.base.views.ItemsDialogListener;

final class CommentPhotoDialogListener implements ItemsDialogListener {
	final LynxProductListLayout1FragmentDetailComment commentFragment;
	final ItemsDialog dialog;
	CommentPhotoDialogListener(LynxProductListLayout1FragmentDetailComment commentFragment, ItemsDialog dialog) {
		this.commentFragment = commentFragment;
		this.dialog = dialog;
	}

	@Override
	public final void DialogItems1OnClick() {
		dialog.cancel();
		// The picker uses ACTION_GET_CONTENT limited to image types. In the request code below, a
		// page tag of "7" gives 72, and a tag that is not numeric makes parseInt throw
		// NumberFormatException.
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT, null);

		intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				"image/*");
		// 请求码：页面标签 * 10 + 2
		int requestCode = Integer.parseInt(commentFragment.getUniqueTag()) * 10 + 2;
		// When the activity sits inside a parent activity, the parent starts the picker, so the
		// result comes back to the parent's onActivityResult.
		if (commentFragment.getActivity().getParent() == null) {
			commentFragment. getActivity().startActivityForResult(intent, requestCode);
		} else {
			commentFragment. getActivity().getParent()
					.startActivityForResult(intent, requestCode);
		}
	}

	@Override
	public final void DialogItems2OnClick() {
		dialog.cancel();
		commentFragment. startCarema();
	}

	@Override
	public final void callBack() {
		dialog.cancel();
	}
}
