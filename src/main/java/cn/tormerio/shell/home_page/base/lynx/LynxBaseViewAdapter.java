/*
 * List adapter whose rows are the stored section views themselves rather than inflated cells. A
 * section flagged for refresh redraws once, the next time its row is requested.
 */
package cn.tormerio.shell.home_page.base.lynx;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import cn.tormerio.base.AppsBaseAdapter;
import cn.tormerio.shell.home_page.base.lynx.view.LynxBaseView;

import java.util.List;

/**
 * 首页列表：每行是一个区块视图本身，标为刷新的区块先重画
 */
public class LynxBaseViewAdapter extends AppsBaseAdapter<LynxBaseView> {

	public LynxBaseViewAdapter(List<LynxBaseView> list, Context context) {
		super(list, context);
	}

	/** 区块不回收给别的行用 */
	@Override
	public int getItemViewType(int position) {
		return AdapterView.ITEM_VIEW_TYPE_IGNORE;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LynxBaseView view = dataList.get(position);
		if (view.isRefeash()) {
			// The flag is cleared before showUi, so later getView calls for the same row skip the
			// redraw until it is flagged again.
			view.setRefeash(false);
			view.showUi();
		}
		return view;
	}
}
