/*
 * Binds each PageInfo to a text-only list cell for the layout1 list, showing a title, a brief
 * description with HTML tags removed, and a date. getView reuses a recycled row when it gets one
 * and otherwise inflates the layout1 cell layout itself. The layout ids passed to the constructors
 * are therefore not what getView draws.
 */
package cn.tormerio.shell.tabs.photo_info_tab_level2.layout1;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.tormerio.base.AppsBaseAdapter;
import cn.tormerio.base.utilities.AppsUtils;
import cn.tormerio.base.vo.PageInfo;
import cn.tormerio.shell.guangzhoujiazhengwangTM.R;

import java.util.List;

public final class PhotoInfoLayout1Adapter extends AppsBaseAdapter<PageInfo> {

	public PhotoInfoLayout1Adapter(Context context, int resource, int textViewResourceId, List<PageInfo> list) {
		super(context, resource, textViewResourceId, list);
	}

	public PhotoInfoLayout1Adapter(Context context, int resource, int textViewResourceId, List<PageInfo> list, View view) {
		super(context, resource, textViewResourceId, list, view);
	}

	public PhotoInfoLayout1Adapter(Context context, int resource, List<PageInfo> list) {
		super(context, resource, list);
	}

	/* 获取每个Item项
	 * @param position
	 * @param convertView
	 * @param parent
	 * @return 
	 * @see cn.tormerio.base.AppsBaseAdapter#getView(int, android.view.View, android.view.ViewGroup)
	 */
	@Override
	public final View getView(final int position, View convertView, final ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.adapter_tabs_photo_info_tab_level2_layout1_cell, null);
		}
		final PageInfo locGridInfo = dataList.get(position);
		final TextView locTitleView = (TextView) convertView.findViewById(R.id.level2_layout1_textview_title);
		locTitleView.setText(locGridInfo.getTitle());
		final TextView locDescView = (TextView) convertView.findViewById(R.id.level2_layout1_textview_desc);
		// The description is stripped of HTML tags and set only when non-empty. An empty
		// description leaves whatever text a recycled row already shows.
		if(!TextUtils.isEmpty(locGridInfo.getBriefDescription())){
			locDescView.setText(AppsUtils.delHTMLTag(locGridInfo.getBriefDescription()));
		}
		final TextView dateView = (TextView) convertView.findViewById(R.id.level2_layout1_textview_date);
		// Title and date are set for every row, whatever their value.
		dateView.setText(locGridInfo.getDate());
		
		return convertView;
	}
}
