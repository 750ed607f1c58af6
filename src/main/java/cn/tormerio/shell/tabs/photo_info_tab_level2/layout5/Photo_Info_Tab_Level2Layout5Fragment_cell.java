/*
 * List fragment variant whose only work here is to supply a PhotoInfoAdapter for PageInfo rows,
 * built with the activity saved at attach time.
 */
package cn.tormerio.shell.tabs.photo_info_tab_level2.layout5;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;

import cn.tormerio.base.AppsBaseAdapter;
import cn.tormerio.base.vo.PageInfo;
import cn.tormerio.shell.guangzhoujiazhengwangTM.R;
import cn.tormerio.shell.tabs.photo_info_tab_level2.base.Photo_Info_Tab_Level2LayoutDetailBaseFragmentt;

import java.util.List;

public class Photo_Info_Tab_Level2Layout5Fragment_cell extends Photo_Info_Tab_Level2LayoutDetailBaseFragmentt<PageInfo>
{
	// ~ Instance fields
	// ========================================================================================

	private FragmentActivity activity;

	public Photo_Info_Tab_Level2Layout5Fragment_cell()
	{
		super();
	}

	/**
	 * 创建Adapter
	 */
	@Override
	protected final AppsBaseAdapter<PageInfo> createAdapter(List<PageInfo> list){
		// activity is null until onAttach has run, so the adapter must be created after
		// attachment.
		return new PhotoInfoAdapter(activity,
				R.layout.adapter_tabs_photo_info_tab_level2_layout5_cell,
				list);
	}

	@Override
	public void onAttach(Activity activity)
	{
		super.onAttach(activity);
		this.activity = (FragmentActivity) activity;
	}

}
