/*
 * Binds each PageInfo in the adapter's dataList to one list cell showing a picture, a title, a
 * price, a rating with its label, and a currency-per-unit line. getView holds all the logic: it
 * reuses the row the list passes in, or inflates the cell layout when there is none, and then
 * fills every view from the item at the given position. The three constructors only forward to
 * AppsBaseAdapter.
 */
package cn.tormerio.shell.tabs.photo_info_tab_level2.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.tormerio.base.AppsBaseAdapter;
import cn.tormerio.base.utilities.AppsUtils;
import cn.tormerio.base.utilities.ImageUtils;
import cn.tormerio.base.utilities.ResourceUtils;
import cn.tormerio.base.views.AppsRatingView;
import cn.tormerio.base.vo.PageInfo;
import cn.tormerio.shell.guangzhoujiazhengwangTM.R;

import java.util.List;

public final class PhotoInfoBaseCellAdapter extends AppsBaseAdapter<PageInfo> {

	public PhotoInfoBaseCellAdapter(Context context, int resource, List<PageInfo> list) {
		super(context, resource, list);
	}

	public PhotoInfoBaseCellAdapter(Context context, int resource,
			int textViewResourceId, List<PageInfo> list) {
		super(context, resource, textViewResourceId, list);
	}

	public PhotoInfoBaseCellAdapter(Context context, int resource,
			int textViewResourceId, List<PageInfo> list,
			View view) {
		super(context, resource, textViewResourceId, list, view);
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		// A null convertView means the list has no row to recycle, so a fresh cell is inflated.
		// Otherwise the old row is refilled with the new item's values.
		if (convertView == null)
			convertView = LayoutInflater.from(context).inflate(R.layout.adapter_tabs_photo_info_tab_level2_base_list_cell, null);
		PageInfo locGridInfo = dataList.get(position);
		final ImageView locImageView1 = (ImageView) convertView.findViewById(R.id.imageView1);
		// The image is requested only when picture1 is non-empty, and the two numbers are handed
		// to ImageUtils unchanged.
		if (!locGridInfo.getPicture1().equals(""))
			ImageUtils.setBitmapWithURL(locImageView1, locGridInfo.getPicture1(), 80, 60);
		final AppsRatingView appsRatingView = (AppsRatingView) convertView.findViewById(R.id.rating_view);
		appsRatingView.setRating(locGridInfo.getRating1());
		final TextView textView1 = (TextView) convertView.findViewById(R.id.textview_title);
		final TextView textView2 = (TextView) convertView.findViewById(R.id.textview_price);
		final TextView textView3 = (TextView) convertView.findViewById(R.id.textview_unit);
		final TextView locCurrenyView = (TextView) convertView.findViewById(R.id.textview_curreny);
		// The rating label gets a colon appended, so a label "Score" shows as "Score:" beside the
		// rating view.
		textView3.setText(locGridInfo.getRating1Lable() + ":");
		textView1.setText(locGridInfo.getTitle());
		textView2.setText(locGridInfo.getPrice());
		// Joins the filtered currency and the filtered unit with a slash, so filter results A and
		// B display as "A/B".
		locCurrenyView.setText(AppsUtils.filterCurrency(locGridInfo.getCurrency(), context) + "/" + ResourceUtils.filterUnit(locGridInfo.getUnit()));
		return convertView;

	}
}
