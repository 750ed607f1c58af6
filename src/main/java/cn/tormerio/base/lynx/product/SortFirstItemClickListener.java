/*
 * On a tap in the first-level category list, builds a second-level sort fragment for the tapped
 * category and pushes it onto the sort fragment's navigation stack. Its bundle carries the
 * category's tab id, code and name, the fromPage value and a fromMore marker.
 */
package cn.tormerio.base.lynx.product;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

/**
 * 分类一级选择条目的监听
 * 
 * 
 */
final class SortFirstItemClickListener implements AdapterView.OnItemClickListener {
	final LynxProductListLayoutSortFragment sortFragment;
	SortFirstItemClickListener(LynxProductListLayoutSortFragment sortFragment) {
		this.sortFragment = sortFragment;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Taps at positions past the end of categoryList are ignored.
		if (position < sortFragment.categoryList.size()) {
			LynxProductListLayoutSortSecondFragment sortSecondFragment = new LynxProductListLayoutSortSecondFragment();
			Bundle bundle = new Bundle();
			// The key is spelled customizetabId with a lowercase t, and whoever reads it must use
			// the same spelling.
			bundle.putString("customizetabId", sortFragment.categoryList.get(position)
					.getCustomizeTabId());
			bundle.putString("categoryCode", sortFragment.categoryList.get(position).getCode());
			bundle.putString("categoryName", sortFragment.categoryList.get(position)
					.getItemName());
			bundle.putString("fromPage", sortFragment.fromPage);
			// fromMore is set to its own key name, and SortSecondItemClickListener reads it back
			// and passes it on.
			bundle.putString("fromMore", "fromMore");
			sortSecondFragment.setArguments(bundle);
			sortFragment.navigationFragment.push(sortSecondFragment, true);
		}

	}
}
