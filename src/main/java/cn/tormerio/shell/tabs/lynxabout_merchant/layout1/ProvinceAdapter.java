package cn.tormerio.shell.tabs.lynxabout_merchant.layout1;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.tormerio.base.AppsBaseAdapter;
import cn.tormerio.base.vo.nh.AppsDocProENtity;
import cn.tormerio.shell.guangzhoujiazhengwangTM.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Per-position view cache as in the other adapters, for the province row layout.
 */
public final class ProvinceAdapter extends AppsBaseAdapter<AppsDocProENtity> {

	HashMap<Integer, View> viewCache = new HashMap<Integer, View>();

	public ProvinceAdapter(List<AppsDocProENtity> dataList, Context context) {
		super(dataList, context);
	}

	@Override
	public int getCount() {
		return dataList.size();
	}

	@Override
	public AppsDocProENtity getItem(int position) {
		return dataList.get(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view;
		ProvinceHolder holder;
		// Views are never recycled through convertView; each position keeps its own inflated row.
		if (viewCache.get(position) == null) {
			holder = new ProvinceHolder(this);
			view = LayoutInflater.from(context).inflate(R.layout.adapter_tabs_lynxinabout_merchant_layout1_pro_view, null);

			holder.titleView = (TextView) view.findViewById(R.id.pro_textview_title);
			holder.selectImage = (ImageView) view.findViewById(R.id.pro_selectimage);

			viewCache.put(position, view);
			view.setTag(holder);
		} else {
			view = viewCache.get(position);
			holder = (ProvinceHolder) view.getTag();
		}

		AppsDocProENtity info = dataList.get(position);

		holder.titleView.setText(info.getProvinceName());
		return view;
	}

	@Override
	public void release() {
		// Notifies with an empty list before dropping it, then clears the context.
		super.release();
		if (dataList != null) {
			dataList.clear();
			notifyDataSetChanged();
			dataList = null;
		}
		context = null;
	}

	@Override
	public void setCount(ArrayList<AppsDocProENtity> dataList) {
		// viewCache is not cleared, so a shorter new list leaves unused cached rows.
		this.dataList = dataList;
		notifyDataSetChanged();
	}
}
