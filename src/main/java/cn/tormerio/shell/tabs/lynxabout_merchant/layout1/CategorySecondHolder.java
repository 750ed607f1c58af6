/*
 * View holder for one second-level category row. It keeps its CategorySecondAdapter and the row's
 * title and selection image.
 */
package cn.tormerio.shell.tabs.lynxabout_merchant.layout1;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 二级分类列表一行的控件
 */
final class CategorySecondHolder {

	final CategorySecondAdapter adapter;
	TextView titleView;
	ImageView selectImage;

	CategorySecondHolder(CategorySecondAdapter adapter) {
		this.adapter = adapter;
	}
}
