/*
 * List adapter with two kinds of row, chosen by isFirst. The advert row lays out one tile per
 * advertisement in that entry, and ordinary rows come from the adapter's resource layout.
 * getViewTypeCount and getItemViewType keep the kinds apart, so a recycled convertView is only
 * passed back for a row of the same kind.
 */
package cn.tormerio.shell.home_page.base.lynx.information;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.tormerio.base.AppsBaseAdapter;
import cn.tormerio.base.utilities.ImageUtils;
import cn.tormerio.base.vo.SQPageInfo;
import cn.tormerio.base.vo.nh.Advertisement;
import cn.tormerio.shell.guangzhoujiazhengwangTM.R;

import java.util.List;

/**
 * 资讯列表的适配器：first 的一条是横排的广告行，其余是图片、标题、简介和日期
 */
final class InformationAdapter extends AppsBaseAdapter<SQPageInfo> {

	InformationAdapter(Context context, List<SQPageInfo> list) {
		super(context, R.layout.adapter_home_page_base_lynx_information_cell, list);
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		// 0 for the advert row and 1 for items; every value must stay below getViewTypeCount,
		// which is 2.
		return dataList.get(position).isFirst() ? 0 : 1;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SQPageInfo pageInfo = dataList.get(position);
		if (pageInfo.isFirst()) {
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(R.layout.adapter_home_page_base_lynx_information_advert, parent, false);
			}
			LinearLayout advertLayout = (LinearLayout) convertView.findViewById(R.id.information_advert_layout);
			// A recycled advert row still holds its old tiles, so clearing first stops tiles from
			// piling up on each redraw.
			advertLayout.removeAllViews();
			for (Advertisement advertisement : pageInfo.getAdvertisementList()) {
				// Inflated with advertLayout as parent but not attached, so the tile gets
				// LinearLayout layout params before addView.
				View item = LayoutInflater.from(context).inflate(R.layout.adapter_home_page_base_lynx_information_advert_item, advertLayout, false);
				ImageUtils.setBitmapWithURL((ImageView) item.findViewById(R.id.information_advert_image), advertisement.getPhotoimage(), 240, 120);
				((TextView) item.findViewById(R.id.information_advert_title)).setText(advertisement.getTitle());
				// Each tile gets its own listener bound to its advertisement.
				item.setOnClickListener(new AdvertClickListener(context, advertisement));
				advertLayout.addView(item);
			}
			return convertView;
		}
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(resource, parent, false);
		}
		ImageView imageView = (ImageView) convertView.findViewById(R.id.information_cell_image);
		// Item pictures are requested at 160x120, while advert tiles use 240x120.
		ImageUtils.setBitmapWithURL(imageView, pageInfo.getPicture1(), 160, 120);
		((TextView) convertView.findViewById(R.id.information_cell_title)).setText(pageInfo.getTitle());
		((TextView) convertView.findViewById(R.id.information_cell_brief)).setText(pageInfo.getBriefDescription());
		((TextView) convertView.findViewById(R.id.information_cell_date)).setText(pageInfo.getDate());
		return convertView;
	}
}
