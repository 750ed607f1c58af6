package cn.tormerio.shell.tabs.photo_info_tab_level2.layout3;

import android.content.Context;
import android.text.TextUtils;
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

public final class PageInfoAdapter extends AppsBaseAdapter<PageInfo> {

	public PageInfoAdapter(Context context, int NoDataId, int resource,
			List<PageInfo> objects, View vf) {
		super(context, NoDataId, resource, objects, vf);
	}

	public PageInfoAdapter(Context context, int resource, int NoDataId,
			List<PageInfo> objects) {
		super(context, resource, NoDataId, objects);
	}

	public PageInfoAdapter(Context context, int resource, List<PageInfo> objects) {
		super(context, resource, objects);
	}
	
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			convertView = LayoutInflater.from(this.context).inflate(R.layout.adapter_tabs_photo_info_tab_level2_layout3_list_cell, null);
		}
		PageInfo pageInfo = dataList.get(position);
		ImageView iv = (ImageView) convertView.findViewById(R.id.leve2_layout3_imageView1);
		if (!pageInfo.getPicture1().equals("")) {
			ImageUtils.setBitmapWithURL(iv, pageInfo.getPicture1(), 160, 120);
		} else {
			iv.setImageResource(R.drawable.photo_info_thumb_placeholder);
		}
		AppsRatingView ratingView = (AppsRatingView) convertView.findViewById(R.id.rating_view);
		if (pageInfo.getRating1()!='\u0000') {
			ratingView.setRating(pageInfo.getRating1());
		} else {
			ratingView.setRating('0');
		}

		TextView titleView = (TextView) convertView.findViewById(R.id.textview_title);
		
		TextView priceView = (TextView) convertView.findViewById(R.id.textview_price);
		
		TextView priceUnitView = (TextView) convertView.findViewById(R.id.textview_unit);
	
		TextView currencyView = (TextView) convertView.findViewById(R.id.textview_curreny);

		if (!TextUtils.isEmpty(pageInfo.getRating1Lable())) {
			priceUnitView.setText(pageInfo.getRating1Lable()+":");
		} else {
			priceUnitView.setText("");
		}
		titleView.setText(pageInfo.getTitle());
		priceView.setText(pageInfo.getPrice());
		try {
			if (!TextUtils.isEmpty(pageInfo.getUnit())) {
				currencyView.setText(AppsUtils.filterCurrency(pageInfo.getCurrency(), context)+"/"+ResourceUtils.filterUnit(pageInfo.getUnit().toString()));
			}else{
				currencyView.setText(AppsUtils.filterCurrency(pageInfo.getCurrency(), context));
			}
		} catch (Exception e) {
		}
		
		return convertView;
	}
}
