/*
 * Shows the first five hot-sale products in one row, and each cell opens its product's detail;
 * HotSaleMoreView shows the products from index 5 on.
 */
package cn.tormerio.shell.home_page.base.lynx.view4;

import android.content.Context;
import android.widget.LinearLayout;

import cn.tormerio.base.AppsRootFragment;
import cn.tormerio.shell.guangzhoujiazhengwangTM.R;
import cn.tormerio.shell.home_page.base.lynx3.base.LynxBaseViewLynx3;
import cn.tormerio.shell.home_page.base.lynx3.model.ProductList;

/**
 * 热卖：前五个热卖商品一行，点中打开商品详情
 */
public class HotSaleView extends LynxBaseViewLynx3 {

	public HotSaleView(Context context, AppsRootFragment fragment) {
		super(context, fragment);
	}

	@Override
	public void showUi() {
		removeAllViews();
		addTitle(R.string.home_lynx4_hot_sale);
		LinearLayout row = addRow(5);
		// The loop stops after five products or at the end of the list. With 3 products, two of
		// the row's five slots stay blank, and an empty list still adds the empty row.
		for (int i = 0; i < mHomeModel.getHotSaleList().size() && i < 5; i++) {
			ProductList product = mHomeModel.getHotSaleList().get(i);
			addCell(row, product.getPicture(), 56, ProductListView.label(getContext(), product),
					new ProductClickListener(fragment, product.getId()));
		}
	}
}
