/*
 * Renders each category child in the list as a row that shows only its item name, using the
 * context and data list held by the base adapter.
 */
package cn.tormerio.shell.tabs.photo_info_tab_level3.layout1;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.tormerio.base.AppsBaseAdapter;
import cn.tormerio.base.vo.nh.CategoryChild;
import cn.tormerio.shell.guangzhoujiazhengwangTM.R;

import java.util.List;

/**
 * 分类列表的适配器
 */
public final class CategoryChildAdapter extends AppsBaseAdapter<CategoryChild> {

	public CategoryChildAdapter(Context context, int layoutId, int currentViewId, List<CategoryChild> list) {
		super(context, layoutId, currentViewId, list);
	}

	public CategoryChildAdapter(Context context, int layoutId, List<CategoryChild> list) {
		super(context, layoutId, list);
	}

	public CategoryChildAdapter(Context context, int layoutId, int currentViewId,
			List<CategoryChild> list, View viewHolder) {
		super(context, layoutId, currentViewId, list, viewHolder);
	}

	@Override
	public final View getView(int position, View item, ViewGroup parent) {
		// A recycled row is reused as is; the cell layout is inflated, with no parent attached,
		// only when none is passed in.
		if (item == null) {
			item = LayoutInflater.from(context).inflate(R.layout.adapter_tabs_photo_info_tab_level3_layout1_cell, null);
		}
		// position indexes the base adapter's list directly, so it must be below the list size.
		CategoryChild child = dataList.get(position);
		TextView name = (TextView) item.findViewById(R.id.textview_title);
		name.setText(child.getItemName());
		return item;
	}

}
