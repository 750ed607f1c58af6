/*
 * Supplies the list-specific parts to the shared level-2 list base fragment: the page request, the
 * adapter, the bundle flags and how a tapped item opens. requestPage posts the tab id, page number
 * and category id to the L2-to-L1 action. The results are shown through PageInfoAdapter, and a
 * tapped item pushes a detail fragment that carries the item's id.
 */
package cn.tormerio.shell.tabs.photo_info_tab_level2.layout3;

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

@SuppressLint("ValidFragment")
public  class Photo_Info_Tab_Level2Layout3InfoListFragment extends Photo_Info_Tab_Level2LayoutDetailBaseFragmentt{
	private FragmentActivity activity;
	// tabid
	protected String tabId;
	
	public Photo_Info_Tab_Level2Layout3InfoListFragment() {
		super();
	}
	
	/**
	 * categoryId is inherited from the base fragment; tabId is kept here for requests and for
	 * getTabId.
	 */
	@SuppressLint("ValidFragment")
	public Photo_Info_Tab_Level2Layout3InfoListFragment(String tabId,String categoryId) {
		this.tabId = tabId;
		this.categoryId = categoryId;
	}
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);    
		// The cast needs a FragmentActivity host; any other activity causes a ClassCastException
		// here.
		this.activity = (FragmentActivity) activity;
	}
	
	@Override
	protected final void requestPage(int current){
		// The request object is created once and reused for later pages.
		if (httpRequest == null) {
			httpRequest = new HttpRequest(activity);
		}
		Map<String, String> requestMap = new HashMap<String, String>();
		requestMap.put("customizeTabId", tabId);
		// The page number is sent as text, for example 2 becomes "2".
		requestMap.put("current", String.valueOf(current));
		requestMap.put("categoryId", this.categoryId);
		requestMap.put("jsoncallback", "apps123callback");
		StringBuffer sb = new StringBuffer();
		sb.append(serverUrl);
		sb.append("/Apps123/tabs_getPhotoInfoTabFromL2ToL1.action");
		requestUrl = sb.toString();
		if (loadingDialog != null) {
			loadingDialog.show(ResourceUtils.getString(activity, R.string.str_loading));
		}
		httpRequest.post(this, requestUrl, requestMap);
		
				
	}
	
	@Override
	protected final void setupBundle(Bundle bundle){
		// Price display is turned off for this layout.
		bundle.putBoolean("show_price", false);
	}
	
	@Override
	protected final void openDetail(VO item){
		PageInfo pageInfo = (PageInfo) item;
		Bundle data = new Bundle();
		data.putString("id", pageInfo.getId());
		data.putBoolean("show_price", false);//不显示价格
		// 跳转至详情页
		Photo_Info_Tab_Level2Layout3DetailFragment detail = new Photo_Info_Tab_Level2Layout3DetailFragment(
				Photo_Info_Tab_Level2Layout3InfoListFragment.this, 0);
		detail.setArguments(data);
		pushNext(detail, true);
	}
	
	@Override
	protected final AppsBaseAdapter createAdapter(List list){
		// PageInfoAdapter.getView inflates its own cell layout, so this resource id reaches only
		// the base adapter.
		return new PageInfoAdapter(activity, R.layout.adapter_tabs_photo_info_tab_level2_base_sp, list);
	}
	
	@Override
	protected final String getTabId(){
		return tabId;
	}
	
}
