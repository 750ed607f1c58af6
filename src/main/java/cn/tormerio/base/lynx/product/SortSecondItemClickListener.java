/*
 * On a tap in the second-level category list, opens a condition fragment for the tapped
 * subcategory. Its bundle carries the big category, the subcategory's tab id, name, code and id,
 * and the fromPage and fromMore values passed down from the first level. The static enterType is
 * set to 1 before the push.
 */
package cn.tormerio.base.lynx.product;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

/**
 * 分类二级选择条目
 * 
 * 
 */
final class SortSecondItemClickListener implements AdapterView.OnItemClickListener {
	final LynxProductListLayoutSortSecondFragment sortSecondFragment;
	SortSecondItemClickListener(LynxProductListLayoutSortSecondFragment sortSecondFragment) {
		this.sortSecondFragment = sortSecondFragment;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		// Positions past the end of categoryList open nothing.
		if (position < sortSecondFragment.categoryList.size()) {
			LynxProductListLayoutConditionFragment fragment = new LynxProductListLayoutConditionFragment();
			Bundle bundle = new Bundle();
			bundle.putString("bigCategory", sortSecondFragment.bigCategory);
			bundle.putString("customizeTabId", sortSecondFragment.categoryList.get(
					position).getCustomizeTabId());
			bundle.putString("smallCategoryName", sortSecondFragment.categoryList.get(position)
					.getItemName());
			bundle.putString("code", sortSecondFragment.categoryList.get(position)
					.getCode());
			bundle.putString("projectId", sortSecondFragment.categoryList.get(position).getId());
			bundle.putString("fromPage", sortSecondFragment.fromPage);
			// getArguments must not be null here, and that holds when this fragment was opened by
			// SortFirstItemClickListener. A missing fromMore is copied as null.
			bundle.putString("fromMore", sortSecondFragment.getArguments().getString("fromMore"));
			// enterType is static, so every condition fragment sees 1 until other code changes it.
			LynxProductListLayoutConditionFragment.enterType = 1;
			fragment.setArguments(bundle);
			sortSecondFragment.navigationFragment.push(fragment, true);
		}

	}
}
