/*
 * Click listener that hands every click on its view to the detail fragment's toCommentList, so it
 * keeps no state beyond that fragment.
 */
package cn.tormerio.base.lynx.product;

import android.view.View;

final class CommentClickListener implements View.OnClickListener {
	final LynxProductListLayout1FragmentDetail detailFragment;
	CommentClickListener(LynxProductListLayout1FragmentDetail detailFragment) {
		this.detailFragment = detailFragment;
	}

	@Override
	public final void onClick(View v) {
		detailFragment.toCommentList();
	}
}
