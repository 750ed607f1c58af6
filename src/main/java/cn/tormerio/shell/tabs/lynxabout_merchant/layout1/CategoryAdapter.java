/*
 * Shows a list of CategoryVO items, one row per item, with the item name set in a row inflated
 * from the type layout. Rows are built once per position and kept in viewCache, so the recycled
 * view passed to getView is never used.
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

public final class CategoryAdapter extends AppsBaseAdapter<CategoryVO> {

	/**
	 * Holds one row per position for the adapter's whole life. After any data change the same row
	 * comes back for the same position, and only its text is rebound.
	 */
	HashMap<Integer, View> viewCache = new HashMap<Integer, View>();

	public CategoryAdapter(List<CategoryVO> dataList, Context context) {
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
		CategoryHolder holder;
		if (viewCache.get(position) == null) {
			holder = new CategoryHolder(this);
			view = LayoutInflater.from(context).inflate(R.layout.adapter_tabs_lynxinabout_merchant_layout1_type_view, null);

			holder.titleView = (TextView) view.findViewById(R.id.sq_merchant_type_textview_title);
			holder.selectImage = (ImageView) view.findViewById(R.id.sq_merchant_type_selectimage);

			viewCache.put(position, view);
			view.setTag(holder);
		} else {
			view = viewCache.get(position);
			holder = (CategoryHolder) view.getTag();
		}

		CategoryVO info = dataList.get(position);

		holder.titleView.setText(info.getItemName());
		return view;
	}

	/**
	 * Clears the list in place, so a list handed in through setCount is emptied for its owner too.
	 * Afterwards dataList is null and getCount must not be called.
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
