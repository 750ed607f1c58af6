/*
 * Pushes the shop detail page for the ID given at construction, passed as the "id" argument. The
 * class is public, and the lynx3 branch carousel also uses it. The clicked view is ignored, so
 * other code can call onClick directly.
 */
package cn.tormerio.shell.home_page.base.lynx.view4;

import android.os.Bundle;
import android.view.View;

import cn.tormerio.base.AppsRootFragment;
import cn.tormerio.shell.home_page.base.lynx.shop.Home_PageLayaoutBaseLynxFragmentShopDetail;

/**
 * 点中首页的店铺：打开该店铺的详情
 */
public final class ShopClickListener implements View.OnClickListener {
	final AppsRootFragment fragment;
	final String id;

	public ShopClickListener(AppsRootFragment fragment, String id) {
		this.fragment = fragment;
		this.id = id;
	}

	@Override
	public final void onClick(View v) {
		Home_PageLayaoutBaseLynxFragmentShopDetail detail = new Home_PageLayaoutBaseLynxFragmentShopDetail();
		Bundle bundle = new Bundle();
		bundle.putString("id", id);
		detail.setArguments(bundle);
		fragment.navigationFragment.push(detail, true);
	}
}
