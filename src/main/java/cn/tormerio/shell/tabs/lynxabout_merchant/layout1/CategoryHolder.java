/*
 * View holder for one first-level category row. It keeps its CategoryAdapter and the row's title
 * and selection image.
 */
package cn.tormerio.shell.tabs.lynxabout_merchant.layout1;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 一级分类列表一行的控件
 */
final class CategoryHolder {

	final CategoryAdapter adapter;
	TextView titleView;
	ImageView selectImage;

	CategoryHolder(CategoryAdapter adapter) {
		this.adapter = adapter;
	}
}
