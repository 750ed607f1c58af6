/*
 * Opens the detail page of one product in a shop. It pushes the page onto the shop detail
 * fragment's navigation stack, with the product's ID as the "id" argument. onProductClick is not a
 * View callback; ProductItemClickListener calls it through the adapter.
 */
package cn.tormerio.shell.home_page.base.lynx.shop;

import android.os.Bundle;

import cn.tormerio.base.lynx.product.LynxProductListLayout1FragmentDetail;
import cn.tormerio.base.vo.SpecialPhotoInfoTabVO;

/**
 * 打开店铺中一件商品的详情
 */
final class ProductClickListener {

	final Home_PageLayaoutBaseLynxFragmentShopDetail fragment;

	ProductClickListener(Home_PageLayaoutBaseLynxFragmentShopDetail fragment) {
		this.fragment = fragment;
	}

	void onProductClick(SpecialPhotoInfoTabVO.SpecialPageInfo pageInfo) {
		LynxProductListLayout1FragmentDetail detail = new LynxProductListLayout1FragmentDetail();
		Bundle bundle = new Bundle();
		bundle.putString("id", pageInfo.getId());
		detail.setArguments(bundle);
		fragment.navigationFragment.push(detail, true);
	}
}
