/*
 * Supplies the row adapter for the list inherited from the level-2 base fragment: each PageInfo is
 * drawn by PageInfoAdapter with the layout-3 list-cell layout.
 */
package cn.tormerio.shell.tabs.photo_info_tab_level2.layout3;

import cn.tormerio.base.AppsBaseAdapter;
import cn.tormerio.base.vo.PageInfo;
import cn.tormerio.shell.guangzhoujiazhengwangTM.R;
import cn.tormerio.shell.tabs.photo_info_tab_level2.base.Photo_Info_Tab_Level2LayoutDetailBaseFragmentt;

import java.util.List;

/**
 * 样式 3 的栏目页：列出栏目的分类，点中一个打开它的 Photo_Info_Tab_Level2Layout3InfoListFragment
 */
public class Photo_Info_Tab_Level2Layout3Fragment_cell extends Photo_Info_Tab_Level2LayoutDetailBaseFragmentt<PageInfo> {

	@Override
	protected final AppsBaseAdapter<PageInfo> createAdapter(List<PageInfo> list) {
		// Uses the fragment's activity as context, so it must run while the fragment is attached.
		return new PageInfoAdapter(getActivity(), R.layout.adapter_tabs_photo_info_tab_level2_layout3_list_cell, list);
	}
}
