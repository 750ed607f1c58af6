/*
 * Lists the merchants of one tab. onCreate reads the cache switch and builds the request URL and
 * cache keys. The first onCreateView posts page 1 of tabs_getBranchList plus the category and
 * region requests. requestBranchList adds the current filter to every page request and hands the
 * reply to a new BranchRequestListener; filter changes searchType and reloads page 1, and
 * showCachedPage sends a cached first page through the same listener. refreshListViewUI chooses
 * between the list and the empty view and decides whether load-more is on, while clicks route to
 * filter, toggleFilterPanel or openDetail.
 */
package cn.tormerio.shell.tabs.lynxabout_merchant.layout1;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import cn.tormerio.base.AppsRootFragment;
import cn.tormerio.base.database.DataCacheManager;
import cn.tormerio.base.utilities.ConfigUtils;
import cn.tormerio.base.utilities.HttpRequest;
import cn.tormerio.base.utilities.ResourceUtils;
import cn.tormerio.base.views.AppsEmptyView;
import cn.tormerio.base.views.AppsRefreshListView;
import cn.tormerio.base.views.LoadingDialog;
import cn.tormerio.base.views.LoadingDialogListener;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.CategoryVO;
import cn.tormerio.base.vo.SQPageInfo;
import cn.tormerio.base.vo.nh.AppsDocDistrictsENtity;
import cn.tormerio.base.vo.nh.AppsDocProENtity;
import cn.tormerio.base.vo.nh.SQBrancherVo;
import cn.tormerio.shell.guangzhoujiazhengwangTM.R;


import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 商户列表：分页请求本栏目的商户，下拉刷新、上拉加载更多；可按一级分类、二级分类、省份、区县或关键字
 * 筛选，每种筛选的第一页都缓存，刷新失败时显示缓存
 */
public class LynxAbout_MerchantLayout1Fragment extends AppsRootFragment implements LoadingDialogListener,
		AppsRefreshListView.RefreshListener, AdapterView.OnItemClickListener, View.OnClickListener {

	FragmentActivity context;
	LoadingDialog loadingDialog;
	AppsRefreshListView listView;
	AppsEmptyView noDataView;
	View filterPanel;
	ListView leftListView;
	ListView rightListView;
	EditText searchEdit;
	HttpRequest httpRequest;
	String requestUrl;
	/**
	 * Read from the "OpenCache" setting in "cache.data", false when unset. Live requests pass it
	 * on, but replays of cached pages pass false.
	 */
	boolean cacheOpen;
	/** 不筛选时第一页的缓存键；筛选时用 categoryCacheKey 加筛选条件 */
	String cacheKey;
	/**
	 * requestUrl plus "#filter". Filtered first pages therefore never share a key with the
	 * unfiltered one, and readHasCateGoryID also takes the filter id.
	 */
	String categoryCacheKey;

	/**
	 * Passed to MerchantListAdapter in onCreateView. refreshListViewUI reads whether it is empty.
	 */
	ArrayList<SQPageInfo> pageInfoList = new ArrayList<SQPageInfo>();
	MerchantListAdapter listAdapter;
	/**
	 * While null, refreshListViewUI treats the list as having no further page.
	 */
	SQBrancherVo brancherVo;
	/**
	 * While it is 0, onCreateView sends the first three requests. onLoadMore asks for currentPage
	 * + 1.
	 */
	int currentPage;

	/** 0 全部，1 一级分类，2 二级分类，3 省份，4 区县，5 关键字；条件依次在 first 到 fifthFilterId 中 */
	int searchType;
	/**
	 * Only the id that matches searchType is sent. The others keep old values but are ignored.
	 */
	String firstFilterId;
	String secondFilterId;
	String thirdFilterId;
	String fourthFilterId;
	String fifthFilterId;

	/**
	 * Filled by the category reply and shown through categoryAdapter. provinceList backs
	 * provinceAdapter in the same way.
	 */
	ArrayList<CategoryVO> categoryList = new ArrayList<CategoryVO>();
	ArrayList<AppsDocProENtity> provinceList = new ArrayList<AppsDocProENtity>();
	CategoryAdapter categoryAdapter;
	CategorySecondAdapter categorySecondAdapter;
	ProvinceAdapter provinceAdapter;
	DistrictAdapter districtAdapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = getActivity();
		// readConfig returns an Object, which is cast to Boolean with false as the default.
		cacheOpen = (Boolean) ConfigUtils.readConfig(context, "cache.data", "OpenCache", false, ConfigUtils.TYPE_BOOLEAN);
		loadingDialog = new LoadingDialog(context, R.style.LoadingDialog, this);
		httpRequest = new HttpRequest(context);
		requestUrl = AppsDataInfo.getInstance(context).getServer() + "/Apps123/tabs_getBranchList.action";
		// The unfiltered first page is cached under the request URL itself.
		cacheKey = requestUrl;
		categoryCacheKey = requestUrl + "#filter";
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_tabs_lynxinabout_merchant_layout1, container, false);
		listView = (AppsRefreshListView) view.findViewById(R.id.merchant_list);
		noDataView = (AppsEmptyView) view.findViewById(R.id.merchant_empty);
		filterPanel = view.findViewById(R.id.merchant_filter_panel);
		leftListView = (ListView) view.findViewById(R.id.merchant_filter_left);
		rightListView = (ListView) view.findViewById(R.id.merchant_filter_right);
		searchEdit = (EditText) view.findViewById(R.id.merchant_search_edit);
		view.findViewById(R.id.merchant_search_button).setOnClickListener(this);
		view.findViewById(R.id.merchant_filter_all).setOnClickListener(this);
		view.findViewById(R.id.merchant_filter_category).setOnClickListener(this);
		view.findViewById(R.id.merchant_filter_region).setOnClickListener(this);

		listAdapter = new MerchantListAdapter(this, pageInfoList);
		listView.setAdapter(listAdapter);
		listView.setOnItemClickListener(this);
		listView.setRefreshListener(this);
		categoryAdapter = new CategoryAdapter(categoryList, context);
		// The second-level and district adapters start empty. onItemClick fills them with setCount
		// when a first-level category or a province is picked.
		categorySecondAdapter = new CategorySecondAdapter(new ArrayList<CategoryVO>(), context);
		provinceAdapter = new ProvinceAdapter(provinceList, context);
		districtAdapter = new DistrictAdapter(new ArrayList<AppsDocDistrictsENtity>(), context);
		leftListView.setOnItemClickListener(this);
		rightListView.setOnItemClickListener(this);

		if (currentPage == 0) {
			// Page 1 loads with the dialog showing. The category and region requests share one
			// parameter map holding the tab id and callback name.
			requestBranchList(1, true);
			Map<String, String> params = new HashMap<String, String>();
			params.put("customizeTabId", fragmentInfo.getCustomizeTabId());
			params.put("jsoncallback", "apps123callback");
			String server = AppsDataInfo.getInstance(context).getServer();
			httpRequest.post(new CategoryRequestListener(this), server + "/Apps123/tabs_getBranchCategory.action", params);
			httpRequest.post(new RegionRequestListener(this), server + "/Apps123/tabs_getBranchRegion.action", params);
		}
		return view;
	}

	/** 请求第 page 页；第 1 页替换列表，其后各页接在后面 */
	void requestBranchList(int page, boolean showDialog) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("customizeTabId", fragmentInfo.getCustomizeTabId());
		// Sent as "current". For example, onLoadMore after page 2 sends "3".
		params.put("current", String.valueOf(page));
		params.put("jsoncallback", "apps123callback");
		// searchType 0, or any unknown value, adds no filter. For example, type 5 with "spa" adds
		// keyword=spa.
		switch (searchType) {
		case 1:
			params.put("categoryCode", firstFilterId);
			break;
		case 2:
			params.put("subCategoryCode", secondFilterId);
			break;
		case 3:
			params.put("provinceId", thirdFilterId);
			break;
		case 4:
			params.put("districtId", fourthFilterId);
			break;
		case 5:
			params.put("keyword", fifthFilterId);
			break;
		default:
			break;
		}
		if (showDialog) {
			loadingDialog.show(ResourceUtils.getString(context, R.string.str_loading));
		}
		// Each request gets its own listener holding the page and whether it is page 1, so a reply
		// that arrives late still knows which page it carries.
		httpRequest.post(new BranchRequestListener(this, cacheOpen, page, page == 1), requestUrl, params);
	}

	/** 换一种筛选并重新加载第 1 页 */
	void filter(int type, String filterId) {
		// searchType is set before the request is built, so requestBranchList already sees the new
		// filter. Type 0 stores no id and sends no filter.
		searchType = type;
		switch (type) {
		case 1:
			firstFilterId = filterId;
			break;
		case 2:
			secondFilterId = filterId;
			break;
		case 3:
			thirdFilterId = filterId;
			break;
		case 4:
			fourthFilterId = filterId;
			break;
		case 5:
			fifthFilterId = filterId;
			break;
		default:
			break;
		}
		// Filter changes show the dialog, while pull refresh and load more pass false.
		requestBranchList(1, true);
	}

	/** 不筛选时第一页的缓存；没有缓存时显示空页面 */
	public void DealALLCacheView(boolean iscontent) {
		// Reads page 1 for this tab under cacheKey.
		showCachedPage(iscontent, DataCacheManager.defaultManager().read(context, cacheKey,
				fragmentInfo.getCustomizeTabId(), 1));
	}

	/** 按筛选条件 filterId 缓存的第一页；没有缓存时显示空页面 */
	public void DealCacheViewById(boolean iscontent, String filterId) {
		showCachedPage(iscontent, DataCacheManager.defaultManager().readHasCateGoryID(context, categoryCacheKey,
				fragmentInfo.getCustomizeTabId(), 1, filterId));
	}

	void showCachedPage(boolean iscontent, String response) {
		// null means nothing was cached, so the empty view is shown with iscontent choosing its
		// message.
		if (response == null) {
			refreshListViewUI(iscontent);
		} else {
			// 缓存的应答和服务器的应答一样并入列表，但不再写入缓存
			new BranchRequestListener(this, false, 1, true).httpRequestDidFinish(httpRequest, requestUrl, response);
		}
	}

	/**
	 * 有商户时显示列表，还有下一页时可上拉加载；没有时显示空页面，iscontent 为 false 时是无网络提示
	 */
	public void refreshListViewUI(boolean iscontent) {
		// With no merchants, the list is hidden and the empty view is shown in its place.
		if (pageInfoList.isEmpty()) {
			listView.setVisibility(View.GONE);
			noDataView.setVisibility(View.VISIBLE);
			if (iscontent) {
				noDataView.setEmptyContentShow();
			} else {
				noDataView.setNotNetShow();
			}
		} else {
			noDataView.setVisibility(View.GONE);
			listView.setVisibility(View.VISIBLE);
			// Example: page 2 of size 10 with count 25 gives 20 < 25, so load-more is on. At page
			// 3, 30 >= 25 turns it off.
			boolean more = brancherVo != null && currentPage * brancherVo.getPageSize() < brancherVo.getCount();
			listView.setPullLoadEnable(more);
		}
	}

	void openDetail(SQPageInfo info) {
		// Request code 0. The "id" argument is the one the detail page requires.
		LynxAbout_MerchantLayout1DetailFragment detail = new LynxAbout_MerchantLayout1DetailFragment(this, 0);
		Bundle bundle = new Bundle();
		bundle.putString("id", info.getId());
		detail.setArguments(bundle);
		navigationFragment.push(detail, true);
	}

	/** 打开或收起筛选面板；左边是一级分类或省份，右边是所选项的二级分类或区县 */
	void toggleFilterPanel(ListAdapter left, ListAdapter right) {
		// Tapping the same filter button while its panel is open closes it. Tapping the other
		// button swaps the adapters and keeps the panel open.
		if (filterPanel.getVisibility() == View.VISIBLE && leftListView.getAdapter() == left) {
			filterPanel.setVisibility(View.GONE);
			return;
		}
		leftListView.setAdapter(left);
		rightListView.setAdapter(right);
		filterPanel.setVisibility(View.VISIBLE);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.merchant_filter_category) {
			toggleFilterPanel(categoryAdapter, categorySecondAdapter);
		} else if (id == R.id.merchant_filter_region) {
			toggleFilterPanel(provinceAdapter, districtAdapter);
		} else {
			// Any other click closes the panel. The search button with a non-empty trimmed keyword
			// filters by it; "all", or an empty keyword such as "  ", clears the filter.
			filterPanel.setVisibility(View.GONE);
			String keyword = searchEdit.getText().toString().trim();
			if (id == R.id.merchant_search_button && keyword.length() > 0) {
				filter(5, keyword);
			} else {
				filter(0, null);
			}
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Object item = parent.getItemAtPosition(position);
		// Both panel lists can hold CategoryVO, so the parent decides the level: the left list is
		// first-level and the right list is second-level.
		if (item instanceof CategoryVO && parent == leftListView) {
			// Picking a first-level category shows its children on the right and filters at once.
			// The panel stays open so a second-level category can still be chosen.
			categorySecondAdapter.setCount(((CategoryVO) item).getChildren());
			filter(1, ((CategoryVO) item).getCode());
		} else if (item instanceof CategoryVO) {
			// Picking a second-level category or a district closes the panel.
			filterPanel.setVisibility(View.GONE);
			filter(2, ((CategoryVO) item).getCode());
		} else if (item instanceof AppsDocProENtity) {
			districtAdapter.setCount(((AppsDocProENtity) item).getDistricts());
			filter(3, ((AppsDocProENtity) item).getProvinceId());
		} else if (item instanceof AppsDocDistrictsENtity) {
			filterPanel.setVisibility(View.GONE);
			filter(4, ((AppsDocDistrictsENtity) item).getDistrictsId());
		} else if (item instanceof SQPageInfo && !((SQPageInfo) item).isFirst()) {
			openDetail((SQPageInfo) item);
		}
	}

	@Override
	public void onRefresh() {
		// Pull-down reloads page 1 with the current filter and no dialog.
		requestBranchList(1, false);
	}

	@Override
	public void onLoadMore() {
		// Asks for the page after the last one recorded, with the current filter and no dialog.
		requestBranchList(currentPage + 1, false);
	}

	@Override
	public void onCancelLoadingDialog() {
		loadingDialog.dismiss();
	}

	@Override
	public void onDestroy() {
		categoryAdapter.release();
		categorySecondAdapter.release();
		provinceAdapter.release();
		districtAdapter.release();
		super.onDestroy();
	}
}
