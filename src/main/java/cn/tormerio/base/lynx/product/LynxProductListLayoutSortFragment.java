/*
 * Lists product categories for one tab and opens the next level when a row is tapped. onCreate
 * takes the tab ID from fragmentInfo. onCreateView posts that ID with parentCode to load
 * categories, but only while the list is still empty. httpRequestDidFinish rebuilds categoryList
 * from the reply's categoryList array and shows the empty view when nothing came back. The row
 * click listener comes from createItemClickListener, which the second level overrides along with
 * the tab ID and parent code.
 */
package cn.tormerio.base.lynx.product;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import cn.tormerio.base.AppsRootFragment;
import cn.tormerio.base.utilities.AppsUtils;
import cn.tormerio.base.utilities.HttpRequest;
import cn.tormerio.base.utilities.HttpRequestListener;
import cn.tormerio.base.utilities.ResourceUtils;
import cn.tormerio.base.views.AppsEmptyView;
import cn.tormerio.base.views.LoadingDialog;
import cn.tormerio.base.views.LoadingDialogListener;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.ProductCategoryBean;
import cn.tormerio.shell.guangzhoujiazhengwangTM.R;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 商品分类一级：列出本栏目的大类，点中后压入二级分类页
 */
public class LynxProductListLayoutSortFragment extends AppsRootFragment implements HttpRequestListener,
		LoadingDialogListener {

	List<ProductCategoryBean> categoryList = new ArrayList<ProductCategoryBean>();
	String fromPage;
	/** 所列分类的栏目和上级分类代码（一级为空） */
	String customizeTabId;
	/**
	 * Empty for the first level; the second-level subclass replaces it with the chosen category
	 * code before the view is built.
	 */
	String parentCode = "";

	FragmentActivity activity;
	LoadingDialog loadingDialog;
	ListView listView;
	AppsEmptyView emptyView;
	CategoryAdapter adapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = getActivity();
		loadingDialog = new LoadingDialog(activity, R.style.LoadingDialog, this);
		// A subclass whose onCreate runs after this one may overwrite this value.
		customizeTabId = fragmentInfo.getCustomizeTabId();
		// Arguments are optional at this level, so fromPage stays null without them.
		if (getArguments() != null) {
			fromPage = getArguments().getString("fromPage");
		}
	}

	/** 行的点击：一级压入二级分类页 */
	AdapterView.OnItemClickListener createItemClickListener() {
		// An overridable hook, so the same list and loading code serve both category levels.
		return new SortFirstItemClickListener(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_lynx_product_condition_list, container, false);
		listView = (ListView) view.findViewById(R.id.product_list);
		emptyView = (AppsEmptyView) view.findViewById(R.id.product_list_empty);
		adapter = new CategoryAdapter(activity, categoryList);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(createItemClickListener());
		// The request runs only when nothing is held, so rebuilding the view keeps the categories
		// already loaded.
		if (categoryList.isEmpty()) {
			Map<String, String> params = new HashMap<String, String>();
			params.put("customizeTabId", customizeTabId);
			params.put("parentCode", parentCode);
			params.put("jsoncallback", "apps123callback");
			loadingDialog.show(ResourceUtils.getString(activity, R.string.str_loading));
			new HttpRequest(activity).post(this, AppsDataInfo.getInstance(activity).getServer()
					+ "/Apps123/tabs_getProductCategory.action", params);
		}
		return view;
	}

	@Override
	public void httpRequestDidFinish(HttpRequest request, String url, String response) {
		onCancelLoadingDialog();
		JSONObject json = TextUtils.isEmpty(response) ? null : AppsUtils.subStringToJSONObject(response);
		JSONArray list = json == null ? null : json.optJSONArray("categoryList");
		// The list is cleared even when the reply has no usable array, so a bad reply leads to the
		// empty state.
		categoryList.clear();
		for (int i = 0; list != null && i < list.length(); i++) {
			categoryList.add(ProductCategoryBean.createFromJSON(list.optJSONObject(i)));
		}
		adapter.notifyDataSetChanged();
		if (categoryList.isEmpty()) {
			emptyView.setVisibility(View.VISIBLE);
			emptyView.setEmptyContentShow();
		}
	}

	@Override
	public void httpRequestDidFail(HttpRequest request, String error) {
		onCancelLoadingDialog();
		// Failure shows the no-network state without checking whether categories are already
		// listed.
		emptyView.setVisibility(View.VISIBLE);
		emptyView.setNotNetShow();
	}

	@Override
	public void onCancelLoadingDialog() {
		loadingDialog.dismiss();
	}
}
