/*
 * Sends a tap on a shop product row to the adapter's productClickListener, along with the product
 * of that row.
 */
package cn.tormerio.shell.home_page.base.lynx.shop;

import android.view.View;

import cn.tormerio.base.vo.SpecialPhotoInfoTabVO;

/**
 * 店铺商品列表的一行被点中：交给适配器的 productClickListener
 */
final class ProductItemClickListener implements View.OnClickListener {

	final ShopDetailAdapter adapter;
	final SpecialPhotoInfoTabVO.SpecialPageInfo pageInfo;

	ProductItemClickListener(ShopDetailAdapter adapter, SpecialPhotoInfoTabVO.SpecialPageInfo pageInfo) {
		this.adapter = adapter;
		this.pageInfo = pageInfo;
	}

	@Override
	public void onClick(View v) {
		// The listener is read at click time, not when this object is built, so a listener set
		// later still takes effect; while it is null, taps are ignored.
		if (adapter.productClickListener != null) {
			adapter.productClickListener.onProductClick(pageInfo);
		}
	}
}
