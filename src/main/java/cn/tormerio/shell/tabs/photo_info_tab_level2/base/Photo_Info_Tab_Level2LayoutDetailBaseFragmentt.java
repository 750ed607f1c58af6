/*
 * Lists a level-two photo info tab page by page in a refreshable list. load records the page and
 * sets loading, then runs the requestPage hook chain; by default this posts for the tab's category
 * list. A response is kept only if it belongs to the current httpRequest. Page 1 is cached with
 * the category id, and page 1 replaces the rows. A failed first page falls back to the cache or
 * the empty view, while a failed later page turns off loading more. Tapping a row opens, by
 * reflection, the list fragment named after this class.
 */
package cn.tormerio.shell.tabs.photo_info_tab_level2.base;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import cn.tormerio.base.AppsBaseAdapter;
import cn.tormerio.base.AppsRootFragment;
import cn.tormerio.base.database.DataCacheManager;
import cn.tormerio.base.utilities.AppsUtils;
import cn.tormerio.base.utilities.ConfigUtils;
import cn.tormerio.base.utilities.HttpRequest;
import cn.tormerio.base.utilities.HttpRequestListener;
import cn.tormerio.base.utilities.LogUtils;
import cn.tormerio.base.utilities.ResourceUtils;
import cn.tormerio.base.views.AppsEmptyView;
import cn.tormerio.base.views.AppsRefreshListView;
import cn.tormerio.base.views.LoadingDialog;
import cn.tormerio.base.views.LoadingDialogListener;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.PageInfo;
import cn.tormerio.base.vo.VO;
import cn.tormerio.shell.guangzhoujiazhengwangTM.R;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 图片信息二级栏目的分页列表。本类决定请求第几页，子类覆盖 requestPage、loadPage、loadData 之一
 * 发出该页的请求（三者依次相调）；getTabId 与 getCustomizeTabId、openDetail 与 onItemClick、
 * addBundleExtras 与 setupBundle、initArguments 也各是同一个钩子的几个名字。应答的第 1 页存入缓存，
 * 请求失败时显示缓存。子类不覆盖时列出本栏目的分类，点中一个分类打开同包中名为 ...InfoListFragment
 * 的该分类条目列表
 */
public abstract class Photo_Info_Tab_Level2LayoutDetailBaseFragmentt<T extends VO> extends AppsRootFragment implements
		HttpRequestListener, LoadingDialogListener, AdapterView.OnItemClickListener, AppsRefreshListView.RefreshListener {

	protected HttpRequest httpRequest;
	protected LoadingDialog loadingDialog;
	protected String serverUrl;
	protected String requestUrl;
	/** 所列条目的分类，也是缓存的分类键；列分类时为空 */
	protected String categoryId;
	protected boolean cacheEnabled;
	protected List<T> dataList = new ArrayList<T>();
	protected AppsBaseAdapter<T> adapter;
	protected AppsRefreshListView listView;
	protected AppsEmptyView emptyView;
	/** 已显示到第几页，0 为还没有 */
	protected int current;
	/**
	 * The page of the latest request; failed uses it to tell a failed first page from a failed
	 * next page.
	 */
	int requestedPage;
	/**
	 * Keeps onLoadMore from starting a second request before the current one ends.
	 */
	boolean loading;

	protected abstract AppsBaseAdapter<T> createAdapter(List<T> list);

	/** 请求第 page 页 */
	protected void requestPage(int page) {
		// Overriding any one of requestPage, loadPage or loadData replaces the request, because
		// each one only calls the next.
		loadPage(page);
	}

	protected void loadPage(int page) {
		loadData(page);
	}

	/** 本栏目的分类 */
	protected void loadData(int page) {
		if (httpRequest == null) {
			httpRequest = new HttpRequest(getActivity());
		}
		Map<String, String> params = new HashMap<String, String>();
		params.put("customizeTabId", getTabId());
		params.put("current", String.valueOf(page));
		params.put("jsoncallback", "apps123callback");
		// Stored so that failed reads the cache under the same URL that was posted.
		requestUrl = serverUrl + "/Apps123/tabs_getPhotoInfoTabCategoryList.action";
		loadingDialog.show(ResourceUtils.getString(getActivity(), R.string.str_loading));
		httpRequest.post(this, requestUrl, params);
	}

	protected String getTabId() {
		return getCustomizeTabId();
	}

	protected String getCustomizeTabId() {
		return fragmentInfo.getCustomizeTabId();
	}

	/** 点中一行 */
	protected void openDetail(T item) {
		onItemClick(item);
	}

	/** 点中一个分类：打开该分类的条目列表 */
	protected void onItemClick(T item) {
		// For example, a class named pkg.XFragment_cell maps to pkg.XInfoListFragment; a name
		// without Fragment_cell is left unchanged.
		String name = getClass().getName().replace("Fragment_cell", "InfoListFragment");
		try {
			// The target needs a public constructor taking the tab id and the item's id, and the
			// item must be a PageInfo.
			AppsRootFragment list = (AppsRootFragment) Class.forName(name).getConstructor(String.class, String.class)
					.newInstance(getTabId(), ((PageInfo) item).getId());
			pushNext(list, true);
		} catch (Exception e) {
			// Any lookup, cast or construction failure is only logged, and nothing is opened.
			LogUtils.e("Level2", name + ": " + e);
		}
	}

	/** 打开详情前向参数中加入各样式自己的内容 */
	protected void addBundleExtras(Bundle bundle) {
		setupBundle(bundle);
	}

	protected void setupBundle(Bundle bundle) {
		initArguments(bundle);
	}

	protected void initArguments(Bundle bundle) {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		cacheEnabled = (Boolean) ConfigUtils.readConfig(getActivity(), "cache.data", "OpenCache", false, ConfigUtils.TYPE_BOOLEAN);
		serverUrl = AppsDataInfo.getInstance(getActivity()).getServer();
		loadingDialog = new LoadingDialog(getActivity(), R.style.LoadingDialog, this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return initList(inflater.inflate(R.layout.fragment_tabs_photo_info_tab_level2_list, container, false));
	}

	/** 接上 view 中的列表和空页面；还没有数据时请求第 1 页 */
	protected View initList(View view) {
		listView = (AppsRefreshListView) view.findViewById(R.id.level2_list);
		emptyView = (AppsEmptyView) view.findViewById(R.id.level2_list_empty);
		adapter = createAdapter(dataList);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		listView.setRefreshListener(this);
		// Only asks when no page is shown yet, so a rebuilt view keeps the rows already in
		// dataList.
		if (current == 0) {
			load(1);
		}
		return view;
	}

	void load(int page) {
		// Set before the hook runs, so the callbacks can tell which page was asked for.
		requestedPage = page;
		loading = true;
		requestPage(page);
	}

	@Override
	public void onRefresh() {
		load(1);
	}

	@Override
	public void onLoadMore() {
		if (!loading) {
			load(current + 1);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Positions at or past the end of dataList are ignored.
		if (position < dataList.size()) {
			openDetail(dataList.get(position));
		}
	}

	@Override
	public void httpRequestDidFinish(HttpRequest request, String url, String response) {
		// 换了分类后才到的旧应答不再显示
		if (request != httpRequest) {
			return;
		}
		// Clears loading, so onLoadMore can ask again.
		onCancelLoadingDialog();
		JSONObject json = TextUtils.isEmpty(response) ? null : AppsUtils.subStringToJSONObject(response);
		if (json == null) {
			failed(true);
			return;
		}
		// Only page 1 is cached, keyed by URL, tab id and categoryId, so each category keeps its
		// own first page.
		if (cacheEnabled && json.optInt("current") == 1) {
			DataCacheManager.defaultManager().saveHasCateGoryID(getActivity(), url, getTabId(), response, 1, categoryId);
		}
		showPage(json);
	}

	@Override
	public void httpRequestDidFail(HttpRequest request, String error) {
		if (request == httpRequest) {
			onCancelLoadingDialog();
			failed(false);
		}
	}

	/** 第 1 页没有拿到时显示缓存，没有缓存时显示空页面（emptyContent 为 false 时提示网络不可用） */
	void failed(boolean emptyContent) {
		listView.stopRefresh();
		listView.stopLoadMore();
		// The rows already shown stay as they are.
		if (requestedPage > 1) {
			// 下一页没有拿到：不再自动加载，刷新成功后再开
			listView.setPullLoadEnable(false);
			return;
		}
		// Reads page 1 under the URL of the failed request and the current categoryId.
		String cached = cacheEnabled ? DataCacheManager.defaultManager().readHasCateGoryID(getActivity(), requestUrl,
				getTabId(), 1, categoryId) : null;
		JSONObject json = cached == null ? null : AppsUtils.subStringToJSONObject(cached);
		if (json != null) {
			showPage(json);
			return;
		}
		// With no cache, a failed refresh drops the rows shown before.
		dataList.clear();
		adapter.notifyDataSetChanged();
		listView.setVisibility(View.GONE);
		emptyView.setVisibility(View.VISIBLE);
		if (emptyContent) {
			emptyView.setEmptyContentShow();
		} else {
			emptyView.setNotNetShow();
		}
	}

	@SuppressWarnings("unchecked")
	protected void showPage(JSONObject json) {
		// A missing page number is taken as 1, so the rows are replaced.
		int page = json.optInt("current", 1);
		if (page == 1) {
			dataList.clear();
		}
		JSONArray items = json.optJSONArray("pageList");
		for (int i = 0; items != null && i < items.length(); i++) {
			dataList.add((T) PageInfo.createFromJSON(items.optJSONObject(i)));
		}
		current = page;
		// 已有的条目少于总数时滑到底部加载下一页，否则已是最后一页
		if (dataList.size() < json.optInt("count")) {
			listView.setIsLastPage(false);
			listView.setPullLoadEnable(true);
		} else {
			listView.setIsLastPage(true);
		}
		listView.stopRefresh();
		listView.stopLoadMore();
		adapter.notifyDataSetChanged();
		// The list and the empty view swap on whether any row is loaded.
		listView.setVisibility(dataList.isEmpty() ? View.GONE : View.VISIBLE);
		emptyView.setVisibility(dataList.isEmpty() ? View.VISIBLE : View.GONE);
		emptyView.setEmptyContentShow();
	}

	@Override
	public void onCancelLoadingDialog() {
		loading = false;
		loadingDialog.dismiss();
	}
}
