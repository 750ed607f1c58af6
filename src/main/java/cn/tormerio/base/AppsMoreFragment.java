/*
 * Lists, by title, the tabs that do not fit on the bottom bar. Tapping one builds that tab's root
 * page by reflection and pushes it onto this More tab's own stack, carrying the tapped tab's info.
 */
package cn.tormerio.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.AppsFragmentInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部栏的"更多"：列出放不下的栏目（全部栏目中第五个起），点中的栏目的根页面压入本栏目的页面栈
 */
public class AppsMoreFragment extends AppsRootFragment implements AdapterView.OnItemClickListener {

	/** 底部栏前四个按钮是全部栏目中的前四个 */
	static final int FIRST = 4;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		List<String> titles = new ArrayList<String>();
		List<AppsFragmentInfo> tabs = AppsDataInfo.getInstance(getActivity()).getAllTabWithMoreList();
		// Starts at FIRST, so with four or fewer tabs the list is empty.
		for (int i = FIRST; i < tabs.size(); i++) {
			titles.add(tabs.get(i).getTitle());
		}
		ListView listView = new ListView(getActivity());
		listView.setAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, titles));
		listView.setOnItemClickListener(this);
		return listView;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Rows are offset by FIRST: row 0 opens index 4, the fifth tab.
		open(FIRST + position);
	}

	/** 打开全部栏目中第 index 个栏目：其根页面带着自己的栏目信息压入本栏目 */
	public void open(int index) {
		AppsFragmentInfo info = AppsDataInfo.getInstance(getActivity()).getAllTabWithMoreList().get(index);
		AppsRootFragment fragment;
		try {
			// Same rule as in the container: a public no-argument AppsRootFragment subclass, with
			// any failure wrapped in IllegalArgumentException.
			fragment = (AppsRootFragment) Class.forName(info.getClassName()).newInstance();
		} catch (Exception e) {
			throw new IllegalArgumentException("fragment " + info.getClassName(), e);
		}
		// The page joins this More tab's stack through its root, but keeps the tapped tab's own
		// fragmentInfo.
		fragment.navigationFragment = navigationFragment;
		fragment.fragmentInfo = info;
		container().push(fragment);
	}
}
