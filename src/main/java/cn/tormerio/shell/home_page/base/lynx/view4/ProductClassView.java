/*
 * Lays out the product categories four per row. Each cell has a 48-high image showing the category
 * picture, with the category name below, and opens that category's product list.
 */
package cn.tormerio.shell.home_page.base.lynx.view4;

import android.content.Context;
import android.widget.LinearLayout;

import cn.tormerio.base.AppsRootFragment;
import cn.tormerio.base.vo.ProductCategoryBean;
import cn.tormerio.shell.guangzhoujiazhengwangTM.R;
import cn.tormerio.shell.home_page.base.lynx3.base.LynxBaseViewLynx3;

/**
 * 商品类别：每行四个，点中打开该类别的商品列表
 */
public class ProductClassView extends LynxBaseViewLynx3 {

	public ProductClassView(Context context, AppsRootFragment fragment) {
		super(context, fragment);
	}

	@Override
	public void showUi() {
		removeAllViews();
		addTitle(R.string.home_lynx4_product_class);
		LinearLayout row = null;
		for (int i = 0; i < mHomeModel.getProductClass().size(); i++) {
			ProductCategoryBean category = mHomeModel.getProductClass().get(i);
			// A new row starts at indices 0, 4, 8 and so on; six categories give one full row and
			// a second row of two with two blank slots.
			if (i % 4 == 0) {
				row = addRow(4);
			}
			addCell(row, category.getPicture(), 48, category.getItemName(), new ProductClassClickListener(fragment, category));
		}
	}
}
