/*
 * Drives a level-two tab that first lists categories and then shows one category's items. While
 * mCategoryVOList is empty, requests go to the category list and the response fills the category
 * strip. After that, requests post the selected mCategorycode for item pages, which go through the
 * base class display. A new HttpRequest for each call makes the base class drop answers to earlier
 * requests. Subclasses handle the arrow taps and the selection.
 */
package cn.tormerio.shell.tabs.photo_info_tab_level2.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.tormerio.base.AppsBaseAdapter;
import cn.tormerio.base.utilities.HttpRequest;
import cn.tormerio.base.utilities.ResourceUtils;
import cn.tormerio.base.views.AppsChooseAdapter;
import cn.tormerio.base.views.AppsChooseListener;
import cn.tormerio.base.views.AppsChooseView;
import cn.tormerio.base.views.AppsRefreshListView;
import cn.tormerio.base.vo.PageInfo;
import cn.tormerio.shell.guangzhoujiazhengwangTM.R;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 图片信息二级栏目：上方是栏目的分类条（左右箭头切换），下方是所选分类的条目分页列表。先取分类，
 * 再选中第一个分类；子类在点中分类或箭头时改选中项的颜色，置 current 为 1 后调 onRefresh
 */
public abstract class Photo_Info_Tab_Level2Layout_Choose_BaseFragment extends
		Photo_Info_Tab_Level2LayoutDetailBaseFragmentt<PageInfo> implements AppsChooseListener, View.OnClickListener {

	protected AppsChooseView mAppsChooseView;
	protected AppsChooseAdapter mPhotoInfoTabLevel2layout2ChooseBaseAdapter;
	protected List<PhotoInfoCategory> mCategoryVOList = new ArrayList<PhotoInfoCategory>();
	protected String mCategorycode;
	protected int mSelectposition;
	protected TextView mSelectTextView;
	protected ImageView mCategorySelectLine;
	protected AppsRefreshListView m_vCategoryListView;
	/**
	 * The same list object as dataList, because the superclass sets that field before this
	 * initializer runs.
	 */
	protected List<PageInfo> m_aPageInfos = dataList;

	protected abstract AppsBaseAdapter<PageInfo> getListViewAdapyer(List<PageInfo> list);

	/** 给分类条的适配器设点击监听 */
	public abstract void setListent();

	public abstract void leftImageClick(View view);

	public abstract void RigthImageClick(View view);

	@Override
	protected final AppsBaseAdapter<PageInfo> createAdapter(List<PageInfo> list) {
		return getListViewAdapyer(list);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_tabs_photo_info_tab_level2_choose, container, false);
		mAppsChooseView = (AppsChooseView) view.findViewById(R.id.level2_choose_strip);
		view.findViewById(R.id.level2_choose_left).setOnClickListener(this);
		view.findViewById(R.id.level2_choose_right).setOnClickListener(this);
		initList(view);
		// initList has already set listView, so this is the same list view under a second name.
		m_vCategoryListView = listView;
		return view;
	}

	@Override
	public void onClick(View view) {
		// 分类到来之前箭头不起作用
		if (mPhotoInfoTabLevel2layout2ChooseBaseAdapter == null) {
			return;
		}
		if (view.getId() == R.id.level2_choose_left) {
			leftImageClick(view);
		} else {
			RigthImageClick(view);
		}
	}

	/** 还没有分类时取分类，否则取所选分类的第 page 页 */
	@Override
	protected void requestPage(int page) {
		// A fresh request object each time, so a late answer to an earlier category fails the
		// identity check in httpRequestDidFinish.
		httpRequest = new HttpRequest(getActivity());
		// Until categories are loaded, the base chain asks for the category list.
		if (mCategoryVOList.isEmpty()) {
			loadData(page);
			return;
		}
		// Sets the cache key to the category being requested, before the response arrives.
		categoryId = mCategorycode;
		Map<String, String> params = new HashMap<String, String>();
		params.put("customizeTabId", getCustomizeTabId());
		params.put("categoryId", mCategorycode);
		params.put("current", String.valueOf(page));
		params.put("jsoncallback", "apps123callback");
		requestUrl = serverUrl + "/Apps123/tabs_getPhotoInfoTabFromL2ToL1.action";
		loadingDialog.show(ResourceUtils.getString(getActivity(), R.string.str_loading));
		httpRequest.post(this, requestUrl, params);
	}

	@Override
	protected void showPage(JSONObject json) {
		// Once categories are loaded, every response is an item page.
		if (!mCategoryVOList.isEmpty()) {
			super.showPage(json);
			return;
		}
		JSONArray items = json.optJSONArray("pageList");
		for (int i = 0; items != null && i < items.length(); i++) {
			mCategoryVOList.add(PhotoInfoCategory.createFromJSON(items.optJSONObject(i)));
		}
		// A tab with no categories is shown as a plain list with the base display.
		if (mCategoryVOList.isEmpty()) {
			super.showPage(json);
			return;
		}
		List<String> names = new ArrayList<String>();
		for (PhotoInfoCategory category : mCategoryVOList) {
			names.add(category.getTitle());
		}
		mPhotoInfoTabLevel2layout2ChooseBaseAdapter = new AppsChooseAdapter(getActivity(), names);
		mAppsChooseView.setAdapter(mPhotoInfoTabLevel2layout2ChooseBaseAdapter);
		// Called after the adapter is set on the strip, so the subclass can attach its listener to
		// it.
		setListent();
		// 选中第一个分类并取它的条目
		View first = mPhotoInfoTabLevel2layout2ChooseBaseAdapter.getView(0, null, null);
		// didClick receives a view built fresh for position 0 by the adapter.
		didClick(first.findViewById(R.id.gallery_bt), 0);
	}
}
