/*
 * Product search. The button sends the trimmed keyword and project ID to the search action, and
 * this fragment, as HttpRequestListener, handles the reply. httpRequestDidFinish refills products
 * and names together: names feeds the ArrayAdapter, and products holds the matching PageInfo at
 * the same index, which onItemClick relies on to open the right product. A failed request shows
 * the no-network empty view.
 */
package cn.tormerio.shell.home_page.base.lynx.search;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import cn.tormerio.base.AppsNormalFragment;
import cn.tormerio.base.lynx.product.LynxProductListLayout1FragmentDetail;
import cn.tormerio.base.utilities.AppsUtils;
import cn.tormerio.base.utilities.HttpRequest;
import cn.tormerio.base.utilities.HttpRequestListener;
import cn.tormerio.base.utilities.ResourceUtils;
import cn.tormerio.base.views.AppsEmptyView;
import cn.tormerio.base.views.LoadingDialog;
import cn.tormerio.base.views.LoadingDialogListener;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.AppsProjectInfo;
import cn.tormerio.base.vo.PageInfo;
import cn.tormerio.shell.guangzhoujiazhengwangTM.R;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 首页搜索：按输入的文字搜索商品名称，列出找到的商品，点中打开其详情；空的文字不搜索
 */
public class Home_PageLayoutBaseLynxSearchTextFragment extends AppsNormalFragment implements View.OnClickListener,
		HttpRequestListener, LoadingDialogListener, AdapterView.OnItemClickListener {

	FragmentActivity activity;
	LoadingDialog loadingDialog;
	EditText searchText;
	AppsEmptyView emptyView;
	/**
	 * Parallel lists: names.get(i) is the label of products.get(i), and both are cleared and
	 * refilled together.
	 */
	List<PageInfo> products = new ArrayList<PageInfo>();
	List<String> names = new ArrayList<String>();
	ArrayAdapter<String> adapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = getActivity();
		loadingDialog = new LoadingDialog(activity, R.style.LoadingDialog, this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_home_page_base_lynx_search_text, container, false);
		searchText = (EditText) view.findViewById(R.id.search_text_input);
		emptyView = (AppsEmptyView) view.findViewById(R.id.search_text_empty);
		view.findViewById(R.id.search_text_button).setOnClickListener(this);
		ListView listView = (ListView) view.findViewById(R.id.search_text_list);
		// The adapter wraps names itself, so changes to that list appear after
		// notifyDataSetChanged.
		adapter = new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, names);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		return view;
	}

	@Override
	public void onClick(View v) {
		// Trimming makes a keyword of only spaces count as empty.
		String keyword = searchText.getText().toString().trim();
		if (keyword.length() == 0) {
			Toast.makeText(activity, R.string.home_lynx4_search_empty, Toast.LENGTH_SHORT).show();
			return;
		}
		Map<String, String> params = new HashMap<String, String>();
		params.put("projectId", AppsProjectInfo.getInstance(activity).appID);
		params.put("keyword", keyword);
		params.put("jsoncallback", "apps123callback");
		loadingDialog.show(ResourceUtils.getString(activity, R.string.str_loading));
		new HttpRequest(activity).post(this, AppsDataInfo.getInstance(activity).getServer()
				+ "/Apps123/tabs_searchProduct.action", params);
	}

	@Override
	public void httpRequestDidFinish(HttpRequest request, String url, String response) {
		onCancelLoadingDialog();
		// An empty reply skips parsing; json stays null and no items are read.
		JSONObject json = TextUtils.isEmpty(response) ? null : AppsUtils.subStringToJSONObject(response);
		JSONArray items = json == null ? null : json.optJSONArray("pageList");
		products.clear();
		names.clear();
		// A null items array ends the loop at once, leaving both lists cleared.
		for (int i = 0; items != null && i < items.length(); i++) {
			// optJSONObject gives null for an entry that is not an object, and
			// PageInfo.createFromJSON receives that value unchanged.
			PageInfo product = PageInfo.createFromJSON(items.optJSONObject(i));
			products.add(product);
			// The label is the title, two spaces, the filtered currency and the price. If
			// filterCurrency returns "¥", title "Tea" and price "12" give "Tea  ¥12".
			names.add(product.getTitle() + "  " + AppsUtils.filterCurrency(product.getCurrency(), activity) + product.getPrice());
		}
		adapter.notifyDataSetChanged();
		// The empty-content look is set on every reply, replacing a no-network look left by an
		// earlier failure.
		emptyView.setEmptyContentShow();
		// Visible only when the search found nothing.
		emptyView.setVisibility(products.isEmpty() ? View.VISIBLE : View.GONE);
	}

	@Override
	public void httpRequestDidFail(HttpRequest request, String error) {
		onCancelLoadingDialog();
		emptyView.setNotNetShow();
		emptyView.setVisibility(View.VISIBLE);
	}

	@Override
	public void onCancelLoadingDialog() {
		loadingDialog.dismiss();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		LynxProductListLayout1FragmentDetail detail = new LynxProductListLayout1FragmentDetail();
		Bundle bundle = new Bundle();
		// The position indexes products directly because this list has no header rows.
		bundle.putString("id", products.get(position).getId());
		detail.setArguments(bundle);
		navigationFragment.push(detail, true);
	}
}
