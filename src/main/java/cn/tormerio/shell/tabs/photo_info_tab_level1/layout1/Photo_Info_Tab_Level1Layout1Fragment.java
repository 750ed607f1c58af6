/*
 * Lists photo-info items with the layout-1 adapter and, on a tap, pushes a detail fragment that
 * receives the item's id. The base fragment asks for the adapter and reports taps. mContext is set
 * in onAttach and must exist before the adapter is built.
 */
package cn.tormerio.shell.tabs.photo_info_tab_level1.layout1;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import cn.tormerio.base.AppsBaseAdapter;
import cn.tormerio.base.vo.PageInfo;
import cn.tormerio.shell.guangzhoujiazhengwangTM.R;
import cn.tormerio.shell.tabs.photo_info_tab_level1.base.Photo_Info_Tab_Level1LayoutBaseFragment;

import java.util.List;

/**
 * t图片信息1
 * 
 * */
public class Photo_Info_Tab_Level1Layout1Fragment extends Photo_Info_Tab_Level1LayoutBaseFragment<PageInfo>{
	private FragmentActivity mContext;

	@Override
	protected AppsBaseAdapter<PageInfo> getListViewAdapyer(List<PageInfo> list) {
		return new PhotoInfoLayout1Adapter(mContext, R.layout.adapter_tabs_photo_info_tab_level1_layout1_cell, list);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		mContext=(FragmentActivity) activity;
	}

	@Override
	protected void onItemClick(PageInfo pageInfo) {
		Bundle bundle=new Bundle();
	
		// The detail fragment reads this "id" key in onCreateView.
		bundle.putSerializable("id", pageInfo.getId());
		onPutArguments(bundle);
		Photo_Info_Tab_Level1Layout1DetailFragment fragment=new Photo_Info_Tab_Level1Layout1DetailFragment(this, 0);
		fragment.setArguments(bundle);
		pushNext(fragment, true);

	}
	
}
