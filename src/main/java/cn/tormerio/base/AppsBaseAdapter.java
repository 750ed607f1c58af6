/*
 * Base for list adapters that hold a context, a row layout id and a data list. Subclasses inflate
 * rows and read items straight from the protected fields, while the count, item and id lookups
 * here all go through the list.
 */
package cn.tormerio.base;

import android.content.Context;
import android.view.View;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表适配器基类：持有上下文、数据列表和行布局
 */
public abstract class AppsBaseAdapter<T> extends BaseAdapter {

	protected Context context;

	protected List<T> dataList;

	/**
	 * Row layout id that subclasses inflate; it is 0 when the adapter is built with the
	 * list-and-context constructor.
	 */
	protected int resource;

	public AppsBaseAdapter(Context context, int resource, int textViewResourceId, List<T> list, View view) {
		this(context, resource, list);
	}

	public AppsBaseAdapter(Context context, int resource, int textViewResourceId, List<T> list) {
		this(context, resource, list);
	}

	public AppsBaseAdapter(Context context, int resource, List<T> list) {
		this.context = context;
		this.resource = resource;
		this.dataList = list;
	}

	public AppsBaseAdapter(List<T> list, Context context) {
		this(context, 0, list);
	}

	public Context getContext() {
		return context;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the list view asks for no rows and getItem is never
		// reached.
		return dataList == null ? 0 : dataList.size();
	}

	@Override
	public Object getItem(int position) {
		return dataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Row ids are simply positions.
		return position;
	}

	/** 释放适配器持有的数据；子类清除自己的行 */
	public void release() {
	}

	/** 换上新的数据列表并刷新 */
	public void setCount(ArrayList<T> list) {
		// The given list is stored as the new source, and the notify call makes the list view
		// redraw from it.
		dataList = list;
		notifyDataSetChanged();
	}
}
