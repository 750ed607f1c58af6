/*
 * Adapts PageInfo items for the layout-2 list and fills each cell with the item's title, brief
 * description and date. The constructors pass straight to AppsBaseAdapter, whose inherited context
 * and dataList fields getView reads. A recycled row is reused and all three texts are reset on it,
 * so no values from an earlier item are left.
 */
package cn.tormerio.shell.tabs.photo_info_tab_level1.layout2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.tormerio.base.AppsBaseAdapter;
import cn.tormerio.base.vo.PageInfo;
import cn.tormerio.shell.guangzhoujiazhengwangTM.R;

import java.util.List;

public final class PhotoInfoLayout2Adapter extends AppsBaseAdapter<PageInfo> {

	public PhotoInfoLayout2Adapter(Context context, int layoutResourceId,
			int textViewResourceId, List<PageInfo> templist) {
		super(context, layoutResourceId, textViewResourceId, templist);
	}

	public PhotoInfoLayout2Adapter(Context context, int layoutResourceId,
			int textViewResourceId, List<PageInfo> templist, View headerView) {
		super(context, layoutResourceId, textViewResourceId, templist, headerView);
	}

	public PhotoInfoLayout2Adapter(Context context, int textViewResourceId,
			List<PageInfo> templist) {
		super(context, textViewResourceId, templist);
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		// A new cell is inflated only when no recycled row is passed in.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.adapter_tabs_photo_info_tab_level1_layout2_cell, null);
		}
		// position indexes dataList directly; the cell must hold textview_title, textview_desc and
		// textview_date, or the setText calls fail.
		PageInfo pageInfo = dataList.get(position);
		TextView textView = (TextView) convertView.findViewById(R.id.textview_title);
		textView.setText(pageInfo.getTitle());
		TextView desc=(TextView) convertView.findViewById(R.id.textview_desc);
		desc.setText(pageInfo.getBriefDescription());
		TextView textViewdate = (TextView) convertView.findViewById(R.id.textview_date);
		textViewdate.setText(pageInfo.getDate());
		return convertView;
	}


}
