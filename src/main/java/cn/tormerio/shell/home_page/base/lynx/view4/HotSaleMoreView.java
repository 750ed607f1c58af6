/*
 * Lists the hot-sale products from index 5 on, five per row, and each cell opens its product's
 * detail. The cell text comes from ProductListView.label.
 */
package cn.tormerio.shell.home_page.base.lynx.view4;

import android.content.Context;
import android.widget.LinearLayout;

import cn.tormerio.base.AppsRootFragment;
import cn.tormerio.shell.guangzhoujiazhengwangTM.R;
import cn.tormerio.shell.home_page.base.lynx3.base.LynxBaseViewLynx3;
import cn.tormerio.shell.home_page.base.lynx3.model.ProductList;

/**
 * 热卖更多：第六个起的热卖商品，每行五个，点中打开商品详情
 */
public class HotSaleMoreView extends LynxBaseViewLynx3 {

	public HotSaleMoreView(Context context, AppsRootFragment fragment) {
		super(context, fragment);
	}

	@Override
	public void showUi() {
		removeAllViews();
		addTitle(R.string.home_lynx4_hot_sale_more);
		LinearLayout row = null;
		for (int i = 5; i < mHomeModel.getHotSaleList().size(); i++) {
			ProductList product = mHomeModel.getHotSaleList().get(i);
			// Index 5 is a multiple of 5, so the first pass always starts a row. With 12 products,
			// the rows hold indices 5–9 and 10–11, and the second row has three empty slots. With
			// five products or fewer, only the title is shown.
			if (i % 5 == 0) {
				row = addRow(5);
			}
			addCell(row, product.getPicture(), 56, ProductListView.label(getContext(), product),
					new ProductClickListener(fragment, product.getId()));
		}
	}
}
