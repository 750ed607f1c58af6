/*
 * Shows count rows of two products each, taken in order from the product list. The cell text comes
 * from label.
 */
package cn.tormerio.shell.home_page.base.lynx.view4;

import android.content.Context;
import android.widget.LinearLayout;

import cn.tormerio.base.AppsRootFragment;
import cn.tormerio.base.utilities.AppsUtils;
import cn.tormerio.shell.guangzhoujiazhengwangTM.R;
import cn.tormerio.shell.home_page.base.lynx3.base.LynxBaseViewLynx3;
import cn.tormerio.shell.home_page.base.lynx3.model.ProductList;

/**
 * 商品列表：count 行，每行两个商品，点中打开商品详情
 */
public class ProductListView extends LynxBaseViewLynx3 {

	final int count;

	public ProductListView(Context context, AppsRootFragment fragment, int count) {
		super(context, fragment);
		this.count = count;
	}

	@Override
	public void showUi() {
		removeAllViews();
		addTitle(R.string.home_lynx4_product_list);
		for (int i = 0; i < count; i++) {
			LinearLayout row = addRow(2);
			// Row i holds products 2i and 2i+1 when they exist. For example, count 3 with 5
			// products gives rows [0,1], [2,3] and [4]. Rows past the end of the list are still
			// added but stay empty.
			for (int j = 2 * i; j < 2 * i + 2 && j < mHomeModel.getProductList().size(); j++) {
				ProductList product = mHomeModel.getProductList().get(j);
				addCell(row, product.getPicture(), 120, label(getContext(), product), new ProductClickListener(fragment, product.getId()));
			}
		}
	}

	/** 商品格的文字：名称，下一行价格 */
	static String label(Context context, ProductList product) {
		// The text is the name, a newline, then whatever AppsUtils.filterCurrency returns for the
		// product's currency, followed by the price; the hot-sale blocks use this label too.
		return product.getProductName() + "\n" + AppsUtils.filterCurrency(product.getCurrency(), context) + product.getPrice();
	}
}
