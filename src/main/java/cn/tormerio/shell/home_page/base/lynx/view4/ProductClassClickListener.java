/*
 * Opens the product list for one home page category. The category's tab ID, name and code go into
 * the arguments.
 */
package cn.tormerio.shell.home_page.base.lynx.view4;

import android.os.Bundle;
import android.view.View;

import cn.tormerio.base.AppsRootFragment;
import cn.tormerio.base.lynx.product.LynxProductListLayoutConditionFragment;
import cn.tormerio.base.vo.ProductCategoryBean;

/**
 * 点中首页的商品类别：从第一页起压入该类别的商品列表，参数与商品分类页打开它时相同
 */
final class ProductClassClickListener implements View.OnClickListener {
	final AppsRootFragment fragment;
	final ProductCategoryBean category;

	ProductClassClickListener(AppsRootFragment fragment, ProductCategoryBean category) {
		this.fragment = fragment;
		this.category = category;
	}

	@Override
	public final void onClick(View v) {
		LynxProductListLayoutConditionFragment list = new LynxProductListLayoutConditionFragment();
		Bundle bundle = new Bundle();
		bundle.putString("customizeTabId", category.getCustomizeTabId());
		bundle.putString("smallCategoryName", category.getItemName());
		bundle.putString("code", category.getCode());
		list.setArguments(bundle);
		// enterType is assigned on the class, not on the new fragment, so the value stays for any
		// later reader until other code changes it; it is set before the push.
		LynxProductListLayoutConditionFragment.enterType = 1;
		fragment.navigationFragment.push(list, true);
	}
}
