/*
 * View holder for one district row. It keeps its DistrictAdapter and the row's title and selection
 * image.
 */
package cn.tormerio.shell.tabs.lynxabout_merchant.layout1;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 区县列表一行的控件
 */
final class DistrictHolder {

	final DistrictAdapter adapter;
	TextView titleView;
	ImageView selectImage;

	DistrictHolder(DistrictAdapter adapter) {
		this.adapter = adapter;
	}
}
