/*
 * Binds each layout6 list row from a page info. It inflates the fixed layout6 cell when no view is
 * recycled, then sets picture1, the title and the brief description.
 */
package cn.tormerio.shell.tabs.photo_info_tab_level1.layout6;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.tormerio.base.AppsBaseAdapter;
import cn.tormerio.base.utilities.ImageUtils;
import cn.tormerio.base.vo.PageInfo;
import cn.tormerio.shell.guangzhoujiazhengwangTM.R;

import java.util.List;

/**
 * Row adapter for the layout6 list: picture1, title and brief description in the fixed layout6 cell.
 */
public final class PhotoInfoAdapter extends AppsBaseAdapter<PageInfo> {

	public PhotoInfoAdapter(Context context, int layoutId, List<PageInfo> pageInfos) {
		super(context, layoutId, pageInfos);
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.adapter_tabs_photo_info_tab_level1_layout6_cell, null);
		}
		PageInfo pageInfo = dataList.get(position);
		ImageView imageView = (ImageView) convertView.findViewById(R.id.imageView1);
		// The tag is rewritten on every bind, so a recycled image view always carries the position
		// it currently shows.
		imageView.setTag(Integer.valueOf(position));
		// Resets a recycled row to the placeholder before this row's picture URL is applied, with
		// the picture requested at 160 by 120.
		imageView.setImageResource(R.drawable.photo_info_thumb_placeholder);
		ImageUtils.setBitmapWithURL(imageView, pageInfo.getPicture1(), 160, 120);
		((TextView) convertView.findViewById(R.id.textview_title)).setText(pageInfo.getTitle());
		((TextView) convertView.findViewById(R.id.textview_desc)).setText(pageInfo.getBriefDescription());
		return convertView;
	}
}
