/*
 * Lists photo-info items with the layout-2 adapter through raw generic types and, on a tap, pushes
 * a layout-2 detail fragment that carries the item's id under "id". mContext is set in onAttach,
 * so the adapter can only be built after attachment.
 */
package cn.tormerio.shell.tabs.photo_info_tab_level1.layout2;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import cn.tormerio.base.AppsBaseAdapter;
import cn.tormerio.base.vo.PageInfo;
import cn.tormerio.base.vo.VO;
import cn.tormerio.shell.guangzhoujiazhengwangTM.R;
import cn.tormerio.shell.tabs.photo_info_tab_level1.base.Photo_Info_Tab_Level1LayoutBaseFragment;

import java.util.List;

public class Photo_Info_Tab_Level1Layout2Fragment extends Photo_Info_Tab_Level1LayoutBaseFragment {
	private FragmentActivity mContext;

	@Override
	protected AppsBaseAdapter getListViewAdapyer(List templist) {
		return new PhotoInfoLayout2Adapter(mContext, R.layout.adapter_tabs_photo_info_tab_level1_layout2_cell, templist);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		mContext=(FragmentActivity) activity;
	}

	@Override
	protected void onItemClick(VO vo) {
		Photo_Info_Tab_Level1Layout2DetailFragment fragment=null;
		
		// Items passed here must be PageInfo instances; any other VO throws a ClassCastException.
		PageInfo pageInfo=(PageInfo) vo;
			Bundle bundle=new Bundle();
		
			// The detail fragment reads this "id" key in onCreateView.
			bundle.putSerializable("id", pageInfo.getId());
			onPutArguments(bundle);
			fragment=new Photo_Info_Tab_Level1Layout2DetailFragment(this, 0);
			fragment.setArguments(bundle);
			pushNext(fragment, true);


	}

}
