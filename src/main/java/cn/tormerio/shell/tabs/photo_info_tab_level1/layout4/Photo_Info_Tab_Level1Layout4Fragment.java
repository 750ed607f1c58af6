/*
 * List page for layout mode 4: the base fragment supplies the list and calls back here for the row
 * adapter and for item clicks. A click builds a detail fragment carrying the item id and a price
 * flag, then pushes it.
 */
package cn.tormerio.shell.tabs.photo_info_tab_level1.layout4;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import cn.tormerio.base.AppsBaseAdapter;
import cn.tormerio.base.vo.PageInfo;
import cn.tormerio.base.vo.VO;
import cn.tormerio.shell.guangzhoujiazhengwangTM.R;
import cn.tormerio.shell.tabs.photo_info_tab_level1.base.Photo_Info_Tab_Level1LayoutBaseFragment;

import java.util.List;

/**
 * 布局模式4一级页面
 */
public class Photo_Info_Tab_Level1Layout4Fragment extends
		Photo_Info_Tab_Level1LayoutBaseFragment {
	Context activity;

	@Override
	protected AppsBaseAdapter getListViewAdapyer(List list) {
		// Rows use PhotoInfoListAdapter with the layout-4 cell, bound to the list the caller
		// passes in.
		return new PhotoInfoListAdapter(getActivity(),
				R.layout.adapter_tabs_photo_info_tab_level1_layout4_cell,
				list);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The activity is cast to FragmentActivity, so attaching to any other Activity type throws
		// ClassCastException.
		this.activity = (FragmentActivity) activity;
	}

	@Override
	protected void onItemClick(VO selectedItem) {
		PageInfo item = (PageInfo) selectedItem;
		Bundle arguments = new Bundle();
		// The id is stored as a Serializable and read back as a String in the detail fragment's
		// onCreateView.
		arguments.putSerializable("id", item.getId());
		onPutArguments(arguments);

		Photo_Info_Tab_Level1Layout4DetailFragment fragment = new Photo_Info_Tab_Level1Layout4DetailFragment(
				this, 0);
		fragment.setArguments(arguments);
		pushNext(fragment, true);

	}

	@Override
	protected void onPutArguments(Bundle arguments) {
		arguments.putBoolean("show_price", true);
	}
}
