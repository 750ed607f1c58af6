/*
 * Handles a tap on a size option. The entry at that position in the list given at construction
 * becomes the fragment's sizes value and is shown in the size label, for example "尺寸-XL" with no
 * trailing space.
 */
package cn.tormerio.base.lynx.product;

import android.view.View;

import java.util.List;

final class SizeSelectListener implements SelectItemCallback {
	final LynxProductListLayout1FragmentDetail detailFragment;
	final List sizeList;
	SizeSelectListener(LynxProductListLayout1FragmentDetail detailFragment, List sizeList) {
		this.detailFragment = detailFragment;
		this.sizeList = sizeList;
	}

	@Override
	public final void itemclik(
			View view, int position) {
		detailFragment.sizes = (String) sizeList.get(position);
		detailFragment.detail_tv_size.setText("尺寸" + "-"
				+ sizeList.get(position));

	}
}
