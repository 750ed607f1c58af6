/*
 * List screen for this layout: the base list fragment gets its adapter here, and a tapped item
 * opens the layout6 detail page. onAttach stores the host as context, which getListViewAdapyer
 * needs. onItemClick passes the item's id under "id", the key the detail fragment reads.
 */
package cn.tormerio.shell.tabs.photo_info_tab_level1.layout6;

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

public class Photo_Info_Tab_Level1Layout6Fragment extends Photo_Info_Tab_Level1LayoutBaseFragment {
	Context context;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);

		// The cast throws ClassCastException unless the host is a FragmentActivity.
		context = (FragmentActivity) activity;
	}

	@Override
	protected AppsBaseAdapter getListViewAdapyer(List pageInfos) {
		return new PhotoInfoAdapter(context, R.layout.adapter_tabs_photo_info_tab_level1_layout6_cell, pageInfos);
	}


	@Override
	protected void onItemClick(VO vo) {
		PageInfo pageInfo = (PageInfo) vo;
		Bundle b = new Bundle();
		b.putSerializable("id", pageInfo.getId());
		onPutArguments(b);
		// 跳转到详情页面
		Photo_Info_Tab_Level1Layout6DetailFragment fragment = new Photo_Info_Tab_Level1Layout6DetailFragment(this, 0);
		fragment.setArguments(b);
		pushNext(fragment, true);
	}
}
