/*
 * Works in two phases keyed on whether categoryList is empty. In the first, requestPage has the
 * subclass fetch the second-level categories and showPage turns the reply's pageList into the
 * strip, then selects the first one. In the second, requestPage posts item pages for
 * selectedCategoryCode and showPage hands the replies to the base list. While categoryList is
 * empty, the two callbacks adopt the request the subclass sent, so the base handles it like its
 * own. categoryAdapter stays null until categories arrive, which keeps the arrows inert.
 */
package cn.tormerio.shell.tabs.photo_info_tab_level3.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.tormerio.base.utilities.HttpRequest;
import cn.tormerio.base.utilities.ResourceUtils;
import cn.tormerio.base.views.AppsChooseAdapter;
import cn.tormerio.base.views.AppsChooseListener;
import cn.tormerio.base.views.AppsChooseView;
import cn.tormerio.base.vo.PageInfo;
import cn.tormerio.base.vo.nh.CategoryChild;
import cn.tormerio.shell.guangzhoujiazhengwangTM.R;
import cn.tormerio.shell.tabs.photo_info_tab_level2.base.Photo_Info_Tab_Level2LayoutDetailBaseFragmentt;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 图片信息三级栏目中一个一级分类（参数 "code"）的页面：上方是它的二级分类条（左右箭头切换），下方是所选
 * 二级分类的条目分页列表，分页、缓存和空页面沿用二级栏目的列表。子类在 loadCategories 中请求二级分类，
 * 在点中分类或箭头时改选中项的颜色，置 currentPage 为 1 后调 onRefresh
 */
public abstract class Photo_Info_Tab_Level3Layout_Choose_BaseFragment extends
		Photo_Info_Tab_Level2LayoutDetailBaseFragmentt<PageInfo> implements AppsChooseListener, View.OnClickListener {

	/**
	 * Read from the "code" argument; used as categoryId while the categories are fetched.
	 */
	protected String categoryCode;
	protected List<CategoryChild> categoryList = new ArrayList<CategoryChild>();
	protected AppsChooseAdapter categoryAdapter;
	protected AppsChooseView categoryScrollView;
	/**
	 * Sent as categoryId on each item request, so it must be set before the first item page is
	 * requested.
	 */
	protected String selectedCategoryCode;
	protected int currentIndex;
	protected TextView selectedCategoryView;
	protected ImageView selectedLineView;
	/**
	 * Starts as the base's dataList, so it holds the item rows the list shows.
	 */
	protected List<PageInfo> pageInfoList = dataList;
	/** 所显示的页码 */
	protected int currentPage;

	/** 请求一级分类 categoryCode 的二级分类，应答交给本页 */
	protected abstract void loadCategories();

	/** 给分类条的适配器设点击监听 */
	public abstract void setListent();

	public abstract void leftImageClick(View view);

	public abstract void RigthImageClick(View view);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// getArguments() is null for a fragment built without a bundle, so the fragment must be
		// given one holding "code".
		categoryCode = getArguments().getString("code");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_tabs_photo_info_tab_level2_choose, container, false);
		categoryScrollView = (AppsChooseView) view.findViewById(R.id.level2_choose_strip);
		view.findViewById(R.id.level2_choose_left).setOnClickListener(this);
		view.findViewById(R.id.level2_choose_right).setOnClickListener(this);
		return initList(view);
	}

	@Override
	public void onClick(View view) {
		// 分类到来之前箭头不起作用
		if (categoryAdapter == null) {
			return;
		}
		// Any view other than the left arrow is treated as the right one.
		if (view.getId() == R.id.level2_choose_left) {
			leftImageClick(view);
		} else {
			RigthImageClick(view);
		}
	}

	/** 还没有分类时取分类（按一级分类存入缓存），否则取所选分类的第 page 页 */
	@Override
	protected void requestPage(int page) {
		// Sends nothing itself in this phase; loadCategories has to send the request with this
		// fragment as the listener, or the replies below never come.
		if (categoryList.isEmpty()) {
			categoryId = categoryCode;
			loadCategories();
			return;
		}
		// A fresh request object is made for each item page.
		httpRequest = new HttpRequest(getActivity());
		categoryId = selectedCategoryCode;
		Map<String, String> params = new HashMap<String, String>();
		params.put("customizeTabId", getTabId());
		params.put("categoryId", selectedCategoryCode);
		// Example: page 3 goes out as current=3.
		params.put("current", String.valueOf(page));
		params.put("jsoncallback", "apps123callback");
		requestUrl = serverUrl + "/Apps123/tabs_getPhotoInfoTabFromL2ToL1.action";
		loadingDialog.show(ResourceUtils.getString(getActivity(), R.string.str_loading));
		httpRequest.post(this, requestUrl, params);
	}

	/** 分类的请求由子类自己发出，它的应答也收下 */
	@Override
	public void httpRequestDidFinish(HttpRequest request, String url, String response) {
		// Only in the first phase: httpRequest is pointed at the request that answered before the
		// base handles the reply.
		if (categoryList.isEmpty()) {
			httpRequest = request;
		}
		super.httpRequestDidFinish(request, url, response);
	}

	@Override
	public void httpRequestDidFail(HttpRequest request, String error) {
		if (categoryList.isEmpty()) {
			httpRequest = request;
		}
		super.httpRequestDidFail(request, error);
	}

	@Override
	protected void showPage(JSONObject json) {
		// Once categories exist, every reply is an item page; currentPage copies the base's
		// counter after the base has handled it.
		if (!categoryList.isEmpty()) {
			super.showPage(json);
			currentPage = current;
			return;
		}
		JSONArray items = json.optJSONArray("pageList");
		// A missing pageList is covered by the loop guard; a pageList of 3 objects gives 3
		// categories.
		for (int i = 0; items != null && i < items.length(); i++) {
			categoryList.add(CategoryChild.createFromJSON(items.optJSONObject(i)));
		}
		// With no categories, the reply goes to the base as an item page, and categoryList stays
		// empty, so the next requestPage asks for categories again.
		if (categoryList.isEmpty()) {
			super.showPage(json);
			return;
		}
		List<String> names = new ArrayList<String>();
		for (CategoryChild category : categoryList) {
			names.add(category.getItemName());
		}
		// Names keep the order of categoryList, so strip position i matches categoryList.get(i).
		categoryAdapter = new AppsChooseAdapter(getActivity(), names);
		categoryScrollView.setAdapter(categoryAdapter);
		// The listener is set once the adapter is on the strip and before the first category is
		// selected.
		setListent();
		// 选中第一个分类并取它的条目
		didClick(categoryAdapter.getView(0, null, null).findViewById(R.id.gallery_bt), 0);
	}
}
