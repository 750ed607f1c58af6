/*
 * Shows a list of district entities, one row per district, with the district name set in a row
 * inflated from the district layout. Rows are built once per position and kept in viewCache; the
 * recycled view argument is ignored.
 */
package cn.tormerio.shell.tabs.lynxabout_merchant.layout1;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.tormerio.base.AppsBaseAdapter;
import cn.tormerio.base.vo.nh.AppsDocDistrictsENtity;
import cn.tormerio.shell.guangzhoujiazhengwangTM.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class DistrictAdapter extends AppsBaseAdapter<AppsDocDistrictsENtity> {

	/**
	 * Keeps every row built, keyed by position, for the adapter's lifetime. A position's row is
	 * handed back after any data change and only its text is rebound.
	 */
	HashMap<Integer, View> viewCache = new HashMap<Integer, View>();

	public DistrictAdapter(List<AppsDocDistrictsENtity> dataList, Context context) {
		super(dataList, context);
	}

	@Override
	public int getCount() {
		return dataList.size();
	}

	@Override
	public AppsDocDistrictsENtity getItem(int position) {
		return dataList.get(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view;
		DistrictHolder holder;
		if (viewCache.get(position) == null) {
			holder = new DistrictHolder(this);
			view = LayoutInflater.from(context).inflate(R.layout.adapter_tabs_lynxinabout_merchant_layout1_district_view, null);

			holder.titleView = (TextView) view.findViewById(R.id.districts_textview_title);
			holder.selectImage = (ImageView) view.findViewById(R.id.districts_selectimage);

			viewCache.put(position, view);
			view.setTag(holder);
		} else {
			view = viewCache.get(position);
			holder = (DistrictHolder) view.getTag();
		}
		
		AppsDocDistrictsENtity info = dataList.get(position);

		holder.titleView.setText(info.getDistrictsName());
		return view;
	}

	/**
	 * Empties the list in place, so a list given through setCount is cleared for its owner as
	 * well. dataList is null afterwards, so the adapter must not be asked for its count again.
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
	public void setCount(ArrayList<AppsDocDistrictsENtity> dataList) {
		this.dataList = dataList;
		notifyDataSetChanged();
	}

}
