/*
 * Fills the carousel with the advertised products. pictures and titles both walk
 * getAdvertiseProducts in the same order, so page i shows picture i and title i. A page click
 * reads the product at that same index and reuses ProductClickListener to push its detail page, so
 * it relies on the list keeping its order.
 */
package cn.tormerio.shell.home_page.base.lynx.view4;

import android.content.Context;

import cn.tormerio.base.AppsRootFragment;
import cn.tormerio.shell.home_page.base.lynx3.base.AutoPlayViewpageLynx3;
import cn.tormerio.shell.home_page.base.lynx3.model.ProductList;

import java.util.ArrayList;
import java.util.List;

/**
 * 广告商品轮播：商品图片和名称，点中打开商品详情
 */
public class BottomAutoPlayViewpage4 extends AutoPlayViewpageLynx3 {

	public BottomAutoPlayViewpage4(Context context, AppsRootFragment fragment) {
		super(context, fragment);
	}

	@Override
	protected List<String> pictures() {
		List<String> pictures = new ArrayList<String>();
		for (ProductList product : mHomeModel.getAdvertiseProducts()) {
			pictures.add(product.getPicture());
		}
		return pictures;
	}

	@Override
	protected List<String> titles() {
		List<String> titles = new ArrayList<String>();
		for (ProductList product : mHomeModel.getAdvertiseProducts()) {
			titles.add(product.getProductName());
		}
		return titles;
	}

	@Override
	protected void onPageClick(int position) {
		// The carousel itself is passed as the clicked view; ProductClickListener ignores that
		// argument.
		new ProductClickListener(fragment, mHomeModel.getAdvertiseProducts().get(position).getId()).onClick(this);
	}
}
