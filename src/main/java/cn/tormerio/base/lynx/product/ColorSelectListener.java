/*
 * Handles a tap on a color option: the entry at that position in the list given at construction
 * becomes the detail fragment's colors value and is shown in its color label.
 */
package cn.tormerio.base.lynx.product;

import android.view.View;

import java.util.List;

final class ColorSelectListener implements SelectItemCallback {
	final LynxProductListLayout1FragmentDetail detailFragment;
	final List colorList;
	ColorSelectListener(LynxProductListLayout1FragmentDetail detailFragment, List colorList) {
		this.detailFragment = detailFragment;
		this.colorList = colorList;
	}

	@Override
	public final void itemclik(View view, int position) {
		// The entry must be a String or the cast fails. For example, position 1 of [红, 白] gives
		// the label "颜色-白 " with a trailing space.
		detailFragment.colors = (String) colorList.get(position);
		detailFragment.detail_tv_color.setText("颜色" + "-"
				+ colorList.get(position) + " ");
	}

}
