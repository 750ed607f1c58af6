/*
 * Lists the first-level categories of a tab page by page and opens a category's entry list when
 * one is tapped. onRefresh posts the tab id and page number. httpRequestDidFinish parses the reply
 * into a Category, passes its children to the inherited list and uses the total count to decide
 * whether more pages exist. Failures and empty or unparsable replies go to the inherited
 * DealCacheView.
 */
package cn.tormerio.shell.tabs.photo_info_tab_level3.layout1;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import cn.tormerio.base.AppsBaseAdapter;
import cn.tormerio.base.utilities.AppsUtils;
import cn.tormerio.base.utilities.HttpRequest;
import cn.tormerio.base.utilities.ResourceUtils;
import cn.tormerio.base.vo.Category;
import cn.tormerio.base.vo.nh.CategoryChild;
import cn.tormerio.shell.guangzhoujiazhengwangTM.R;
import cn.tormerio.shell.tabs.photo_info_tab_level3.base.Photo_Info_Tab_Level3LayoutBaseFragment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

/**
 * Level3 layout1 的一级分类列表页面
 * 
 * 
 */
public class Photo_Info_Tab_Level3Layout1Fragment extends Photo_Info_Tab_Level3LayoutBaseFragment<CategoryChild>{

	private FragmentActivity activity;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = (FragmentActivity) activity;
	}

	@Override
	protected final AppsBaseAdapter<CategoryChild> createAdapter(List<CategoryChild> list) {
		return new CategoryChildAdapter(activity, R.layout.adapter_tabs_photo_info_tab_level3_layout1_cell, list);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
		Bundle bundle = new Bundle();
		// The child fragment reads "code" as its category code; position is used directly as an index
		// into categoryChildList.
		bundle.putString("code", this.categoryChildList.get(position).getCode());
		Photo_Info_Tab_Level3Layout1DetailFragment detailFragment = new Photo_Info_Tab_Level3Layout1DetailFragment();
		detailFragment.setArguments(bundle);
		pushNext(detailFragment, true);
	}

	/**
	 * 类目列表
	 */
	@Override
	public void onRefresh(int current) {
		currentPage = current;
		// One HttpRequest is created lazily and reused for later pages.
		if (httpRequest == null) {
			httpRequest = new HttpRequest(activity);
		}
		Map<String, String> map = new HashMap<String, String>();
		map.put("customizeTabId", fragmentInfo.getCustomizeTabId());
		map.put("current", String.valueOf(current));
		map.put("jsoncallback", "apps123callback");
		requestUrl = new StringBuffer().append(serverUrl).append("/Apps123/infotab_getCategoryL1.action").toString();
		if (loadingDialog != null) {
			loadingDialog.show(ResourceUtils.getString(activity, R.string.str_loading));
		}
		httpRequest.post(this, requestUrl, map);
	}

	@Override
	public void httpRequestDidFail(HttpRequest request, String error) {
		onCancelLoadingDialog();
		// A network failure passes false, while an empty or unparsable body passes true.
		DealCacheView(false);
	}

	@Override
	public void httpRequestDidFinish(HttpRequest request, String url, String result) {
		onCancelLoadingDialog();
		// Both pull animations stop before the body is checked, so they end even when the reply is
		// empty.
		listView.stopLoadMore();
		listView.stopRefresh();
		if(TextUtils.isEmpty(result)){
			DealCacheView(true);
		}else{
			if(result != null){
				try {
					category = Category.createFromJSON(AppsUtils.subStringToJSONObject(result));
					// 加入缓存
					if (cacheEnabled && category.getCurrent() == 1) // 将第一页的数据存放到缓存中
						cn.tormerio.base.database.DataCacheManager.defaultManager().save(activity, requestUrl,fragmentInfo.getCustomizeTabId(), result, 1);
					// Page 1 passes flag 0 to setListData and every later page passes flag 1.
					setListData(category.getListCategoryChild(), category.getCurrent() == 1 ? (byte) 0 : (byte) 1);
					// Loading stays enabled while fewer children are held than the reply's total
					// count: 20 held of 45 keeps paging on, while 45 of 45 marks the last page.
					if (categoryChildList != null && categoryChildList.size() < category.getCount()) {
						isLastPage = false;
						listView.setIsLastPage(false);
						listView.setPullLoadEnable(true);
					} else {
						isLastPage = true;
						listView.setIsLastPage(true);
					}
				} catch (JSONException e) {
					e.printStackTrace();
					// A parse failure takes the same fallback as an empty body.
					DealCacheView(true);
				}
			}
		}
	}
}
