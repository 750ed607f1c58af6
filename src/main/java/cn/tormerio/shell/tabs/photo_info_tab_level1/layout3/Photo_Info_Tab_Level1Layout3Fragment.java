/*
 * Layout-3 variant of the photo-info list. The base fragment supplies the list, and this class
 * provides the row adapter and, on a tap, opens the detail fragment for that item.
 */
package cn.tormerio.shell.tabs.photo_info_tab_level1.layout3;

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

public class Photo_Info_Tab_Level1Layout3Fragment extends Photo_Info_Tab_Level1LayoutBaseFragment
{
	Context context;

	@Override
	public void onAttach(Activity activity)
	{
		super.onAttach(activity);
		// getListViewAdapyer uses this context, so it must be called after onAttach.
		context = (FragmentActivity) activity;
	}

	@Override
	protected AppsBaseAdapter getListViewAdapyer(List list)
	{
		// The layout id passed here is the base list layout; PhotoInfoListAdapter.getView inflates
		// its own cell layout.
		return new PhotoInfoListAdapter(context,R.layout.adapter_tabs_photo_info_tab_level1_base_adapterlist, list);
	}

	@Override
	protected void onItemClick(VO vo)
	{
		PageInfo pageInfo = (PageInfo) vo;
		/**这里写此级栏目点击后  跳转到第三层的fragment 类**/
		Bundle bundle = new Bundle();
		// The detail fragment casts this value back to a String, so getId must return one.
		bundle.putSerializable("id", pageInfo.getId());
		this.onPutArguments(bundle);
		Photo_Info_Tab_Level1Layout3DetailFragment	fragment = new Photo_Info_Tab_Level1Layout3DetailFragment(this, 0);
		/** 如果你第三层还需要传递参数就走这步处理 **/
		fragment.setArguments(bundle);
		// Request code 0 is passed to the detail fragment, and pushNext places it on top of this tab's
		// stack.
		this.pushNext(fragment, true);
	}
}
