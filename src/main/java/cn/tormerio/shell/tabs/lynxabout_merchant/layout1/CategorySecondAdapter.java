/*
 * Shows the second level of CategoryVO items, one row per item, with the name set in a row
 * inflated from the second type layout. Each position's row is inflated once and cached in
 * viewCache, and the recycled view argument is never used.
 */
package cn.tormerio.shell.tabs.lynxabout_merchant.layout1;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.tormerio.base.AppsBaseAdapter;
import cn.tormerio.base.vo.CategoryVO;
import cn.tormerio.shell.guangzhoujiazhengwangTM.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class CategorySecondAdapter extends AppsBaseAdapter<CategoryVO> {

	/**
	 * Maps a position to the row built for it; the row is reused for that position after data
	 * changes, with only the title text set again.
	 */
	HashMap<Integer, View> viewCache = new HashMap<Integer, View>();

	public CategorySecondAdapter(List<CategoryVO> dataList, Context context) {
		super(dataList, context);
	}

	@Override
	public int getCount() {
		return dataList.size();
	}

	@Override
	public CategoryVO getItem(int position) {
		return dataList.get(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view;
		CategorySecondHolder holder;
		if (viewCache.get(position) == null) {
			holder = new CategorySecondHolder(this);
			view = LayoutInflater.from(context).inflate(R.layout.adapter_tabs_lynxinabout_merchant_layout1_type_second_view, null);

			holder.titleView = (TextView) view.findViewById(R.id.sq_merchant_type_textview_title);
			holder.selectImage = (ImageView) view.findViewById(R.id.sq_merchant_type_selectimage);

			viewCache.put(position, view);
			view.setTag(holder);
		} else {
			view = viewCache.get(position);
			holder = (CategorySecondHolder) view.getTag();
		}

		CategoryVO info = dataList.get(position);

		holder.titleView.setText(info.getItemName());

		return view;
	}

	/**
	 * The list is emptied in place, which also empties a list the caller passed to setCount; after
	 * this dataList is null, so getCount must not be called again.
	 */
	@Override
	public void release() {
		super.release();
		if (dataList != null) {
			dataList.clear();
			notifyDataSetChanged();
			dataList = null;
		}
		context = null;
	}

	@Override
	public void setCount(ArrayList<CategoryVO> dataList) {
		this.dataList = dataList;
		notifyDataSetChanged();
	}

}
