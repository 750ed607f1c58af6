/*
 * Shows a level-one photo info tab as a paged list. Each page is posted with the tab id and page
 * number, and its pageList entries are appended to dataList, where page 1 replaces the earlier
 * rows. When the cache setting is on, the first page's response is saved and is read back if the
 * first request fails. Scrolling to the end asks for the next page while fewer rows than the
 * server's count are loaded. Subclasses supply the row adapter and the handling of a tapped item.
 */
package cn.tormerio.shell.tabs.photo_info_tab_level1.base;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import cn.tormerio.base.AppsBaseAdapter;
import cn.tormerio.base.AppsRootFragment;
import cn.tormerio.base.database.DataCacheManager;
import cn.tormerio.base.utilities.AppsUtils;
import cn.tormerio.base.utilities.ConfigUtils;
import cn.tormerio.base.utilities.HttpRequest;
import cn.tormerio.base.utilities.HttpRequestListener;
import cn.tormerio.base.utilities.ResourceUtils;
import cn.tormerio.base.views.AppsEmptyView;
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
 * 图片信息一级栏目列表：分页请求本栏目的条目，由子类提供适配器和点击后打开的详情页
 */
public abstract class Photo_Info_Tab_Level1LayoutBaseFragment<T extends VO> extends AppsRootFragment implements
		HttpRequestListener, LoadingDialogListener, AdapterView.OnItemClickListener, AbsListView.OnScrollListener {

	protected FragmentActivity activity;
	protected LoadingDialog loadingDialog;
	protected HttpRequest httpRequest;
	protected String requestUrl;
	protected boolean cacheOpen;
	protected List<T> dataList = new ArrayList<T>();
	protected AppsBaseAdapter<T> adapter;
	protected ListView listView;
	protected AppsEmptyView emptyView;
	/** 已加载的页码和服务器的条目总数 */
	protected int current;
	protected int count;
	/**
	 * True from a request until its finish or failure, so that onScroll does not ask for another
	 * page in between.
	 */
	protected boolean loading;

	protected abstract AppsBaseAdapter<T> getListViewAdapyer(List<T> list);

	protected abstract void onItemClick(T t);

	/** 打开详情前，子类可向参数中加入自己的内容 */
	protected void onPutArguments(Bundle bundle) {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = getActivity();
		// Read once per fragment; when false, no page is saved to or read from the cache.
		cacheOpen = (Boolean) ConfigUtils.readConfig(activity, "cache.data", "OpenCache", false, ConfigUtils.TYPE_BOOLEAN);
		loadingDialog = new LoadingDialog(activity, R.style.LoadingDialog, this);
		requestUrl = AppsDataInfo.getInstance(activity).getServer() + "/Apps123/tabs_getPhotoInfoTabList.action";
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_tabs_photo_info_tab_level1_list, container, false);
		listView = (ListView) view.findViewById(R.id.photo_info_level1_list);
		emptyView = (AppsEmptyView) view.findViewById(R.id.photo_info_level1_empty);
		adapter = getListViewAdapyer(dataList);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		listView.setOnScrollListener(this);
		// Only asks when no page has been shown yet, so rebuilding the view later reuses the rows
		// already in dataList.
		if (current == 0) {
			requestPage(1);
		}
		return view;
	}

	protected void requestPage(int page) {
		if (httpRequest == null) {
			httpRequest = new HttpRequest(activity);
		}
		Map<String, String> params = new HashMap<String, String>();
		params.put("customizeTabId", fragmentInfo.getCustomizeTabId());
		params.put("current", String.valueOf(page));
		params.put("jsoncallback", "apps123callback");
		// Set before the post; onCancelLoadingDialog clears it on both finish and failure.
		loading = true;
		loadingDialog.show(ResourceUtils.getString(activity, R.string.str_loading));
		httpRequest.post(this, requestUrl, params);
	}

	@Override
	public void httpRequestDidFinish(HttpRequest request, String url, String response) {
		onCancelLoadingDialog();
		// An empty or unparsable response is shown as empty content, but only if no rows are
		// loaded yet.
		JSONObject json = TextUtils.isEmpty(response) ? null : AppsUtils.subStringToJSONObject(response);
		if (json == null) {
			showEmpty(true);
			return;
		}
		// Only page 1 is cached, keyed by the request URL and the tab id, to match the read in
		// httpRequestDidFail.
		if (cacheOpen && json.optInt("current") == 1) {
			DataCacheManager.defaultManager().saveAndClear(activity, requestUrl, fragmentInfo.getCustomizeTabId(), response, 1);
		}
		showPage(json);
	}

	@Override
	public void httpRequestDidFail(HttpRequest request, String error) {
		onCancelLoadingDialog();
		// Once a page is shown, a failed request keeps the current rows; a later scroll to the end
		// can ask again.
		if (current > 0) {
			return;
		}
		// The cached page 1 is shown when one exists; otherwise the empty view reports that there
		// is no network.
		String cached = cacheOpen ? DataCacheManager.defaultManager().read(activity, requestUrl,
				fragmentInfo.getCustomizeTabId(), 1) : null;
		JSONObject json = cached == null ? null : AppsUtils.subStringToJSONObject(cached);
		if (json == null) {
			showEmpty(false);
		} else {
			showPage(json);
		}
	}

	@SuppressWarnings("unchecked")
	void showPage(JSONObject json) {
		// A missing page number is taken as 1, which clears dataList before appending.
		int page = json.optInt("current", 1);
		if (page == 1) {
			dataList.clear();
		}
		JSONArray items = json.optJSONArray("pageList");
		for (int i = 0; items != null && i < items.length(); i++) {
			dataList.add((T) PageInfo.createFromJSON(items.optJSONObject(i)));
		}
		current = page;
		// A missing count falls back to the rows now loaded, which stops further page requests
		// from onScroll.
		count = json.optInt("count", dataList.size());
		if (dataList.isEmpty()) {
			showEmpty(true);
			return;
		}
		emptyView.setVisibility(View.GONE);
		listView.setVisibility(View.VISIBLE);
		adapter.notifyDataSetChanged();
	}

	void showEmpty(boolean emptyContent) {
		// Does nothing while rows are loaded, so a failure never hides a list that already has
		// content.
		if (!dataList.isEmpty()) {
			return;
		}
		listView.setVisibility(View.GONE);
		emptyView.setVisibility(View.VISIBLE);
		if (emptyContent) {
			emptyView.setEmptyContentShow();
		} else {
			emptyView.setNotNetShow();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		onItemClick(dataList.get(position));
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// For example, with 20 rows loaded, a count of 35, and the first visible row 12 with 8
		// visible, 12 + 8 >= 20, so page current + 1 is requested.
		if (!loading && current > 0 && dataList.size() < count && firstVisibleItem + visibleItemCount >= totalItemCount) {
			requestPage(current + 1);
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onCancelLoadingDialog() {
		// Also runs when the user cancels the dialog, which lets onScroll request again.
		loading = false;
		loadingDialog.dismiss();
	}
}
