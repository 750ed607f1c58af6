/*
 * Adapts a list of PageInfo items for a list view and shows only each item's title in the layout-1
 * cell. The three constructors pass straight to AppsBaseAdapter, whose inherited context and
 * dataList fields getView reads.
 */
package cn.tormerio.shell.tabs.photo_info_tab_level1.layout1;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.tormerio.base.AppsBaseAdapter;
import cn.tormerio.base.vo.PageInfo;
import cn.tormerio.shell.guangzhoujiazhengwangTM.R;

import java.util.List;

public final class PhotoInfoLayout1Adapter extends  AppsBaseAdapter<PageInfo>{

	public PhotoInfoLayout1Adapter(Context context, int layoutResourceId,
			int textViewResourceId, List<PageInfo> templist) {
		super(context, layoutResourceId, textViewResourceId, templist);
	}

	public PhotoInfoLayout1Adapter(Context context, int layoutResourceId,
			int textViewResourceId, List<PageInfo> templist, View headerView) {
		super(context, layoutResourceId, textViewResourceId, templist, headerView);
	}

	public PhotoInfoLayout1Adapter(Context context, int textViewResourceId,
			List<PageInfo> templist) {
		super(context, textViewResourceId, templist);
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused as it is, so only its title text is reset; a new cell is
		// inflated only when no row is passed in.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.adapter_tabs_photo_info_tab_level1_layout1_cell, null);
		}
		// position indexes dataList directly.
		PageInfo pageInfo = dataList.get(position);
		TextView textView = (TextView) convertView.findViewById(R.id.textview_title);
		textView.setText(pageInfo.getTitle());
	
		return convertView;
	}


}
