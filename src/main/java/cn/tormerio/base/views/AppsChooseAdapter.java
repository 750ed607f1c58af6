/*
 * Builds one view per name up front, measures each at its natural width and records cumulative
 * start offsets, so a scrolling bar can work out how far to move between items. Each item's text
 * view gets a ChooseItemClickListener holding this adapter and the item's index. getView ignores
 * convertView and returns the prebuilt view, so each item view exists exactly once.
 */
package cn.tormerio.base.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.tormerio.shell.guangzhoujiazhengwangTM.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 分类条的各项：文字（gallery_bt）和下划线（gallery_line）。每项的视图只建一次，getView 总是返回
 * 分类条上的那一个，页面可直接改它的颜色
 */
public class AppsChooseAdapter extends BaseAdapter {

	/** 各项在分类条上的起点（像素），末尾多一项为总宽度；箭头按相邻两项之差滚动分类条 */
	public final List<Integer> itemOffsets = new ArrayList<Integer>();

	/** itemOffsets 的另一个名字 */
	public final List<Integer> itemPositions = itemOffsets;

	private final List<String> names;

	private final View[] views;

	AppsChooseListener listener;

	public AppsChooseAdapter(Context context, List<String> names) {
		this.names = names;
		views = new View[names.size()];
		// UNSPECIFIED lets each item report its natural width before it is placed in any layout.
		int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		itemOffsets.add(0);
		for (int i = 0; i < views.length; i++) {
			View view = LayoutInflater.from(context).inflate(R.layout.adapter_apps_choose_item, null);
			TextView textView = (TextView) view.findViewById(R.id.gallery_bt);
			textView.setText(names.get(i));
			textView.setOnClickListener(new ChooseItemClickListener(this, i));
			view.measure(unspecified, unspecified);
			// Offset i+1 is offset i plus the width of item i: widths 80 and 120 give offsets 0,
			// 80 and 200, with 200 the total width.
			itemOffsets.add(itemOffsets.get(i) + view.getMeasuredWidth());
			views[i] = view;
		}
	}

	public void setPhoto_Info_Tab_Level2_layout2_Choose_BaseAdapterListener(AppsChooseListener listener) {
		this.listener = listener;
	}

	@Override
	public int getCount() {
		return views.length;
	}

	@Override
	public Object getItem(int position) {
		return names.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A view can have only one parent, so this suits a host that adds each view once, as
		// AppsChooseView does.
		return views[position];
	}

	/** setPhoto_Info_Tab_Level2_layout2_Choose_BaseAdapterListener 在三级栏目中的名字 */
	public void setPhoto_Info_Tab_Level3_layout1_Choose_BaseAdapterListener(AppsChooseListener listener) {
		this.listener = listener;
	}
}
