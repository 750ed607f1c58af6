/*
 * Information list screen for one tab. onCreate reads the cache switch and builds the advert and
 * list URLs. onCreateView binds InformationAdapter to dataList and begins with initAdvert, and
 * initListData requests a page whose reply goes to ListRequestListener. dataList is shared with
 * the adapter, so changes to it appear only after refreshListViewUI calls notifyDataSetChanged.
 * addAdvertRow keeps the advert row at index 0 and replaces an existing one rather than adding
 * another.
 */
package cn.tormerio.shell.home_page.base.lynx.information;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import cn.tormerio.base.AppsRootFragment;
import cn.tormerio.base.database.DataCacheManager;
import cn.tormerio.base.utilities.AppsUtils;
import cn.tormerio.base.utilities.ConfigUtils;
import cn.tormerio.base.utilities.HttpRequest;
import cn.tormerio.base.utilities.ResourceUtils;
import cn.tormerio.base.views.AppsEmptyView;
import cn.tormerio.base.views.AppsRefreshListView;
import cn.tormerio.base.views.LoadingDialog;
import cn.tormerio.base.views.LoadingDialogListener;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.SQPageInfo;
import cn.tormerio.base.vo.nh.Advertisement;
import cn.tormerio.shell.guangzhoujiazhengwangTM.R;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

/**
 * 资讯列表：开头一行广告（最多五条），其下是本栏目（有 categoryId 参数时为该分类）的资讯；下拉刷新，
 * 上拉加载下一页。第一页按分类缓存，请求失败时显示缓存的广告和列表，都没有时显示无网络
 */
public class Home_PageLayaoutBaseLynxFragmentIormation extends AppsRootFragment implements LoadingDialogListener,
		AppsRefreshListView.RefreshListener, AdapterView.OnItemClickListener {

	Context context;
	LoadingDialog loadingDialog;
	HttpRequest httpRequest;
	/**
	 * Read once in onCreate, so a config change takes effect only when the fragment is created
	 * again.
	 */
	boolean cacheOpen;
	String advertUrl;
	/** 列表缓存的表（列表请求地址）和键（栏目 ID），按 categoryId 分开 */
	String cacheTable;
	String cacheKey;
	/**
	 * Stays "" unless the arguments carry "categoryId"; it is sent with every list request and
	 * selects the cached first page.
	 */
	String categoryId = "";
	final List<Advertisement> advertList = new ArrayList<Advertisement>();
	/** 列表数据，有广告时第一条是广告行 */
	final LinkedList<SQPageInfo> dataList = new LinkedList<SQPageInfo>();
	/**
	 * The last parsed page, or null before any load; while null, refreshListViewUI keeps load-more
	 * off.
	 */
	SQPageInfo responseInfo;
	/**
	 * The page number of the last loaded page; load-more asks for currentPage + 1.
	 */
	int currentPage;
	InformationAdapter adapter;
	AppsRefreshListView refreshView;
	AppsEmptyView emptyView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = getActivity();
		loadingDialog = new LoadingDialog(context, R.style.LoadingDialog, this);
		httpRequest = new HttpRequest(context);
		cacheOpen = (Boolean) ConfigUtils.readConfig(context, "cache.data", "OpenCache", false, ConfigUtils.TYPE_BOOLEAN);
		String server = AppsDataInfo.getInstance(context).getServer();
		advertUrl = server + "/Apps123/tabs_getInformationAdvertList.action";
		cacheTable = server + "/Apps123/tabs_getInformationList.action";
		cacheKey = fragmentInfo.getCustomizeTabId();
		// With null arguments or no "categoryId" key, categoryId keeps its default "".
		if (getArguments() != null && getArguments().getString("categoryId") != null) {
			categoryId = getArguments().getString("categoryId");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_home_page_base_lynx_information, container, false);
		refreshView = (AppsRefreshListView) view.findViewById(R.id.information_list);
		emptyView = (AppsEmptyView) view.findViewById(R.id.information_empty);
		adapter = new InformationAdapter(context, dataList);
		refreshView.setAdapter(adapter);
		refreshView.setOnItemClickListener(this);
		refreshView.setRefreshListener(this);
		// Shown only for the first load; initAdvert(true) from pull-to-refresh opens no dialog.
		loadingDialog.show(ResourceUtils.getString(context, R.string.str_loading));
		initAdvert(false);
		return view;
	}

	/** 请求本栏目的广告，应答后再请求第一页；refresh 为下拉刷新 */
	void initAdvert(boolean refresh) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("customizeTabId", cacheKey);
		params.put("jsoncallback", "apps123callback");
		httpRequest.post(new AdvertRequestListener(this, refresh), advertUrl, params);
	}

	/**
	 * 请求资讯：loadMore 时取下一页，否则取第一页并替换列表；打开缓存且 cache 时，第一页和当前的广告存入缓存
	 */
	void initListData(boolean loadMore, boolean cache) {
		if (!loadMore && cacheOpen && cache) {
			// The adverts are saved before the first page is requested, so the cache gets whatever
			// advertList holds at this moment, serialized by fastjson.
			DataCacheManager.defaultManager().saveAndClear(context, advertUrl, cacheKey, JSON.toJSONString(advertList), 1);
		}
		Map<String, String> params = new HashMap<String, String>();
		params.put("customizeTabId", cacheKey);
		params.put("categoryId", categoryId);
		// Example: with currentPage 2, load-more sends current=3; a first-page request always
		// sends 1.
		params.put("current", String.valueOf(loadMore ? currentPage + 1 : 1));
		params.put("jsoncallback", "apps123callback");
		httpRequest.post(new ListRequestListener(this, !loadMore, cacheOpen && cache), cacheTable, params);
	}

	/** 广告请求失败：取出缓存的广告，列表已有内容时放到开头 */
	void DealAdvCacheView() {
		String cached = cacheOpen ? DataCacheManager.defaultManager().read(context, advertUrl, cacheKey, 1) : null;
		if (cached != null) {
			// fastjson parses the cached text into Advertisement objects, which are appended to
			// whatever advertList already holds.
			advertList.addAll(JSON.parseArray(cached, Advertisement.class));
			// With an empty list the adverts only wait in advertList, and a later addAdvertRow
			// puts them on top.
			if (dataList.size() > 0) {
				addAdvertRow();
			}
		}
	}

	/** 列表请求失败且没有内容：显示缓存的第一页，开头是广告行 */
	void DealListCacheData() {
		String cached = cacheOpen ? DataCacheManager.defaultManager().readHasCateGoryID(context, cacheTable, cacheKey, 1, categoryId) : null;
		if (cached == null) {
			return;
		}
		try {
			SQPageInfo info = SQPageInfo.createPhotoInfoTabFromJSON(AppsUtils.subStringToJSONObject(cached));
			// A null parse result leaves dataList and currentPage as they were.
			if (info != null) {
				responseInfo = info;
				// Taken from the cached page, so a later load-more continues after it.
				currentPage = info.getCurrent();
				dataList.clear();
				dataList.addAll(info.getPageInfolist());
				addAdvertRow();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	void addAdvertRow() {
		// Without adverts no row is added, and the list starts with its first item.
		if (advertList.size() > 0) {
			SQPageInfo advertRow = new SQPageInfo();
			advertRow.setFirst(true);
			advertRow.setAdvertisementList(advertList);
			// Replacing an existing advert row keeps a single one: [advert, a, b] stays three rows
			// after another call.
			if (dataList.size() > 0 && dataList.get(0).isFirst()) {
				dataList.set(0, advertRow);
			} else {
				dataList.addFirst(advertRow);
			}
		}
	}

	/**
	 * 刷新列表；没有任何一条且 showEmpty 时显示空视图（netWork 为 false 时为无网络）。还有下一页时才可上拉加载
	 */
	void refreshListViewUI(boolean netWork, boolean showEmpty) {
		adapter.notifyDataSetChanged();
		refreshView.stopRefresh();
		refreshView.stopLoadMore();
		// With showEmpty false an empty list stays visible and the empty view is hidden.
		if (dataList.size() == 0 && showEmpty) {
			refreshView.setVisibility(View.GONE);
			emptyView.setVisibility(View.VISIBLE);
			if (netWork) {
				emptyView.setEmptyContentShow();
			} else {
				emptyView.setNotNetShow();
			}
		} else {
			emptyView.setVisibility(View.GONE);
			refreshView.setVisibility(View.VISIBLE);
		}
		// The advert row is not an entry, so it is left out before comparing with the total. For
		// example, an advert row plus 10 items with count 25 gives 10 < 25, so load-more stays on;
		// at 25 items it turns off.
		int entries = dataList.size() > 0 && dataList.get(0).isFirst() ? dataList.size() - 1 : dataList.size();
		refreshView.setPullLoadEnable(responseInfo != null && entries < responseInfo.getCount());
	}

	@Override
	public void onRefresh() {
		initAdvert(true);
	}

	@Override
	public void onLoadMore() {
		initListData(true, true);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The item is read through the list's own adapter rather than from dataList; a null item
		// or the advert row opens nothing.
		SQPageInfo pageInfo = (SQPageInfo) parent.getAdapter().getItem(position);
		if (pageInfo != null && !pageInfo.isFirst()) {
			Bundle bundle = new Bundle();
			bundle.putSerializable("pageInfo", pageInfo);
			// The detail is created with this fragment as root and request code 0, then pushed as
			// the next page.
			Home_PageLayaoutBaseLynxFragmentDetailIormation fragment = new Home_PageLayaoutBaseLynxFragmentDetailIormation(this, 0);
			fragment.setArguments(bundle);
			pushNext(fragment, true);
		}
	}

	@Override
	public void onCancelLoadingDialog() {
		loadingDialog.dismiss();
	}
}
