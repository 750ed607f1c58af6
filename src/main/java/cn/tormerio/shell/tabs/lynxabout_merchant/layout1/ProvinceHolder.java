/*
 * Holds one province row's title and selection image views, plus the adapter the row belongs to.
 */
package cn.tormerio.shell.tabs.lynxabout_merchant.layout1;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 省份列表一行的控件
 */
final class ProvinceHolder {

	final ProvinceAdapter adapter;
	TextView titleView;
	ImageView selectImage;

	ProvinceHolder(ProvinceAdapter adapter) {
		this.adapter = adapter;
	}
}
