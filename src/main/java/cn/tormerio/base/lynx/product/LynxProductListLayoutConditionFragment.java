/*
 * Lists the products of one small category page by page, with an optional filter chosen on
 * ProductConditionFragment. requestPage posts the category code, filter values and page number,
 * sets loading and shows the loading dialog. httpRequestDidFinish reads the returned page number
 * and total count, replacing the list on page 1 and appending on later pages. onScroll asks for
 * currentPage + 1 when the last row is visible and more products remain. The filter button pushes
 * the condition page, which calls setConditionValues to reload from page 1, and a row tap pushes
 * the product detail page.
 */
package cn.tormerio.base.lynx.product;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import cn.tormerio.base.AppsRootFragment;
import cn.tormerio.base.utilities.AppsUtils;
import cn.tormerio.base.utilities.HttpRequest;
import cn.tormerio.base.utilities.HttpRequestListener;
import cn.tormerio.base.utilities.ResourceUtils;
import cn.tormerio.base.views.AppsEmptyView;
import cn.tormerio.base.views.LoadingDialog;
import cn.tormerio.base.views.LoadingDialogListener;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.PageInfo;
import cn.tormerio.shell.guangzhoujiazhengwangTM.R;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 小类的商品列表：按页加载，可按筛选页选中的属性值缩小范围，点中商品打开详情
 */
public class LynxProductListLayoutConditionFragment extends AppsRootFragment implements HttpRequestListener,
		LoadingDialogListener, AdapterView.OnItemClickListener, AbsListView.OnScrollListener, View.OnClickListener {

	/** 列表已加载到的页码；首页栏目被点击时重置为 1 */
	public static int currentPage = 1;
	/** 进入方式：1 为从分类页进入，从第一页开始 */
	public static int enterType;

	String code;
	/** 筛选页选中的属性值，逗号分隔 */
	String conditionValues = "";
	/**
	 * Total product count from the last response; it is 0 when missing, which stops any further
	 * page loads.
	 */
	int count;
	/**
	 * True from requestPage until onCancelLoadingDialog, so repeated onScroll calls cannot start a
	 * second request while one is running.
	 */
	boolean loading;
	List<PageInfo> productList = new ArrayList<PageInfo>();

	FragmentActivity activity;
	LoadingDialog loadingDialog;
	ListView listView;
	AppsEmptyView emptyView;
	ProductListAdapter adapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = getActivity();
		loadingDialog = new LoadingDialog(activity, R.style.LoadingDialog, this);
		code = getArguments().getString("code");
		// currentPage is static and shared, so with any other enter type this instance starts from
		// the page left by an earlier one.
		if (enterType == 1) {
			currentPage = 1;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_lynx_product_condition_list, container, false);
		view.findViewById(R.id.product_list_header).setVisibility(View.VISIBLE);
		((TextView) view.findViewById(R.id.product_list_title)).setText(getArguments().getString(
				"smallCategoryName"));
		view.findViewById(R.id.product_list_filter).setOnClickListener(this);
		listView = (ListView) view.findViewById(R.id.product_list);
		emptyView = (AppsEmptyView) view.findViewById(R.id.product_list_empty);
		adapter = new ProductListAdapter(activity, productList);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		listView.setOnScrollListener(this);
		// When the view is rebuilt while products are still held, the kept list is shown without a
		// new request.
		if (productList.isEmpty()) {
			requestPage(1);
		}
		return view;
	}

	/** 换了筛选条件：从第一页重新加载 */
	void setConditionValues(String values) {
		conditionValues = values;
		// Page 1 makes httpRequestDidFinish clear the old list before adding the filtered results.
		requestPage(1);
	}

	void requestPage(int page) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("customizeTabId", getArguments().getString("customizeTabId"));
		params.put("categoryCode", code);
		params.put("conditionValues", conditionValues);
		params.put("current", String.valueOf(page));
		params.put("jsoncallback", "apps123callback");
		loading = true;
		loadingDialog.show(ResourceUtils.getString(activity, R.string.str_loading));
		new HttpRequest(activity).post(this, AppsDataInfo.getInstance(activity).getServer()
				+ "/Apps123/tabs_getProductList.action", params);
	}

	@Override
	public void httpRequestDidFinish(HttpRequest request, String url, String response) {
		onCancelLoadingDialog();
		JSONObject json = TextUtils.isEmpty(response) ? null : AppsUtils.subStringToJSONObject(response);
		if (json != null) {
			// The page number comes from the response and defaults to 1, so a reply without it
			// also replaces the list.
			currentPage = json.optInt("current", 1);
			count = json.optInt("count");
			if (currentPage == 1) {
				productList.clear();
			}
			JSONArray items = json.optJSONArray("pageList");
			// A missing pageList adds nothing, but the adapter is still refreshed.
			for (int i = 0; items != null && i < items.length(); i++) {
				productList.add(PageInfo.createFromJSON(items.optJSONObject(i)));
			}
			adapter.notifyDataSetChanged();
		}
		// Visibility follows the list after every reply, including one that could not be parsed.
		emptyView.setVisibility(productList.isEmpty() ? View.VISIBLE : View.GONE);
		emptyView.setEmptyContentShow();
	}

	@Override
	public void httpRequestDidFail(HttpRequest request, String error) {
		onCancelLoadingDialog();
		// Existing rows are kept on failure; loading has been cleared, so the next scroll to the
		// end retries.
		if (productList.isEmpty()) {
			emptyView.setVisibility(View.VISIBLE);
			emptyView.setNotNetShow();
		}
	}

	@Override
	public void onCancelLoadingDialog() {
		loading = false;
		loadingDialog.dismiss();
	}

	@Override
	public void onClick(View v) {
		ProductConditionFragment fragment = new ProductConditionFragment();
		// The condition page reads code and conditionValues from this fragment and calls
		// setConditionValues on it, so this reference must be set before the page is shown.
		fragment.listFragment = this;
		navigationFragment.push(fragment, true);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		LynxProductListLayout1FragmentDetail fragment = new LynxProductListLayout1FragmentDetail();
		Bundle bundle = new Bundle();
		// No header rows are added to the ListView, so position indexes productList directly.
		bundle.putString("id", productList.get(position).getId());
		fragment.setArguments(bundle);
		navigationFragment.push(fragment, true);
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// For example, with count 25 and 10 rows loaded from page 1, reaching the last row
		// requests page 2; once 25 rows are held, no more requests are made.
		if (!loading && productList.size() > 0 && productList.size() < count
				&& firstVisibleItem + visibleItemCount >= totalItemCount) {
			requestPage(currentPage + 1);
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}
}
