/*
 * Photo-info list page. loadData posts a paged request for one custom tab and category, and
 * openDetail pushes a detail fragment for a tapped item. The list is filled through the
 * PhotoInfoAdapter from createAdapter. categoryId, serverUrl, httpRequest, requestUrl and
 * loadingDialog are not declared here and come from the base class.
 */
package cn.tormerio.shell.tabs.photo_info_tab_level2.layout5;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import cn.tormerio.base.AppsBaseAdapter;
import cn.tormerio.base.utilities.HttpRequest;
import cn.tormerio.base.utilities.ResourceUtils;
import cn.tormerio.base.vo.PageInfo;
import cn.tormerio.base.vo.VO;
import cn.tormerio.shell.guangzhoujiazhengwangTM.R;
import cn.tormerio.shell.tabs.photo_info_tab_level2.base.Photo_Info_Tab_Level2LayoutDetailBaseFragmentt;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 图片资讯(列表页)
 */
@SuppressLint("ValidFragment")
public class Photo_Info_Tab_Level2Layout5InfoListFragment extends Photo_Info_Tab_Level2LayoutDetailBaseFragmentt
{

	// ~ Instance fields
	// ========================================================================================

	private FragmentActivity activity;

	/**
	 * Returned by getCustomizeTabId and sent as the customizeTabId request parameter. It is null
	 * when the fragment is built with the no-argument constructor.
	 */
	protected String customizeTabId;

	public Photo_Info_Tab_Level2Layout5InfoListFragment()
	{
		super();
	}

	/**
	 * The system re-creates this fragment from a saved state with the constructor above, without
	 * these values.
	 */
	@SuppressLint("ValidFragment")
	public Photo_Info_Tab_Level2Layout5InfoListFragment(String customizeTabId, String categoryId)
	{
		super();
		this.customizeTabId = customizeTabId;
		// categoryId is a base-class field and is sent with every page request.
		this.categoryId = categoryId;
	}

	@Override
	protected final AppsBaseAdapter createAdapter(List list){
		return new PhotoInfoAdapter(activity,
				R.layout.adapter_tabs_photo_info_tab_level2_layout5_list_cell,
				list);
	}

	@Override
	public void onAttach(Activity activity)
	{
		super.onAttach(activity);
		this.activity = (FragmentActivity) activity;
	}

	@Override
	protected final void openDetail(VO t) {
		Bundle bundle = new Bundle();
		PageInfo info = (PageInfo)t;
		// The detail fragment reads this "id" in onCreateView and sends it as tabContentId.
		bundle.putString("id", info.getId());
		bundle.putBoolean(
				"show_price",
				false);
		Photo_Info_Tab_Level2Layout5DetailFragment detail = new Photo_Info_Tab_Level2Layout5DetailFragment(
				Photo_Info_Tab_Level2Layout5InfoListFragment.this, 0);
		detail.setArguments(bundle);
		pushNext(detail, true);	
	}

	@Override
	protected final void initArguments(Bundle bundle){
		bundle.putBoolean(
				"show_price",
				false);
	}

	/**
	 * 加载列表地址
	 */
	@Override
	protected final void loadData(int page)
	{
		// The request object is created once and reused for later pages.
		if (httpRequest == null)
			httpRequest = new HttpRequest(activity);
		// 组装URL
		Map<String,String> params = new HashMap<String, String>();
		params.put("customizeTabId", getCustomizeTabId());
		// The page number is sent as the "current" parameter; for example, page 2 is sent as "2".
		params.put("current", String.valueOf(page));
		params.put("categoryId", categoryId);
		params.put("jsoncallback", "apps123callback");

		requestUrl = new StringBuffer().append(serverUrl).append("/Apps123/tabs_getPhotoInfoTabFromL2ToL1.action").toString();

		// 显示提示框
		if (loadingDialog != null)
		{
			loadingDialog.show(ResourceUtils.getString(activity, R.string.str_loading));
		}
		// 加载数据
		httpRequest.post(this, requestUrl, params);
	}

	@Override
	protected final String getCustomizeTabId(){
		return customizeTabId;
	}

}
