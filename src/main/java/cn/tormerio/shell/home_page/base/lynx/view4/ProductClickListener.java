/*
 * Pushes the detail page of one product onto the home fragment's navigation stack, with the ID
 * given at construction as the "id" argument. The clicked view is not used, so other code can call
 * onClick directly.
 */
package cn.tormerio.shell.home_page.base.lynx.view4;

import android.os.Bundle;
import android.view.View;

import cn.tormerio.base.AppsRootFragment;
import cn.tormerio.base.lynx.product.LynxProductListLayout1FragmentDetail;

/**
 * 点中首页的商品：压入其详情，参数 "id" 为商品 ID
 */
final class ProductClickListener implements View.OnClickListener {
	final AppsRootFragment fragment;
	final String id;

	ProductClickListener(AppsRootFragment fragment, String id) {
		this.fragment = fragment;
		this.id = id;
	}

	@Override
	public final void onClick(View v) {
		LynxProductListLayout1FragmentDetail detail = new LynxProductListLayout1FragmentDetail();
		Bundle bundle = new Bundle();
		bundle.putString("id", id);
		detail.setArguments(bundle);
		fragment.navigationFragment.push(detail, true);
	}
}
