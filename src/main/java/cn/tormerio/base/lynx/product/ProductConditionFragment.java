/*
 * Shows a filter page for the category of the list fragment that opened it and sends the chosen
 * values back to that fragment. onCreateView posts listFragment.code to fetch the category's
 * conditions. httpRequestDidFinish adds one titled grid per condition and preselects values
 * already in listFragment.conditionValues. conditionList and selectedPositions are parallel lists,
 * indexed by the same group position given to each ConditionAttributeAdapter. onClick joins the
 * first selected value of each group, pops this page and has the list fragment reload with them.
 */
package cn.tormerio.base.lynx.product;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.tormerio.base.AppsRootFragment;
import cn.tormerio.base.utilities.AppsUtils;
import cn.tormerio.base.utilities.HttpRequest;
import cn.tormerio.base.utilities.HttpRequestListener;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.ProductConditionBean;
import cn.tormerio.shell.guangzhoujiazhengwangTM.R;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 筛选页：小类的每个属性一组值，每组最多选一个；确定后商品列表按选中的值重新加载
 */
public class ProductConditionFragment extends AppsRootFragment implements HttpRequestListener, View.OnClickListener {

	/**
	 * Holds ProductConditionBean items; index i matches entry i of selectedPositions and the grid
	 * whose adapter was given position i.
	 */
	List conditionList = new ArrayList();
	/** 每个属性一个列表，放选中值的下标 */
	List selectedPositions = new ArrayList();
	LayoutInflater inflater;
	/**
	 * Must be set before the view is created, since onCreateView reads its category code.
	 */
	LynxProductListLayoutConditionFragment listFragment;
	LinearLayout conditionLayout;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		this.inflater = inflater;
		View view = inflater.inflate(R.layout.fragment_lynx_product_condition, container, false);
		conditionLayout = (LinearLayout) view.findViewById(R.id.product_condition_container);
		view.findViewById(R.id.product_condition_ok).setOnClickListener(this);
		Map<String, String> params = new HashMap<String, String>();
		params.put("categoryCode", listFragment.code);
		params.put("jsoncallback", "apps123callback");
		new HttpRequest(getActivity()).post(this, AppsDataInfo.getInstance(getActivity()).getServer()
				+ "/Apps123/tabs_getProductCondition.action", params);
		return view;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void httpRequestDidFinish(HttpRequest request, String url, String response) {
		JSONObject json = TextUtils.isEmpty(response) ? null : AppsUtils.subStringToJSONObject(response);
		JSONArray list = json == null ? null : json.optJSONArray("conditionList");
		// The current filter is split on commas so each attribute value can be tested against it.
		List<String> chosen = Arrays.asList(listFragment.conditionValues.split(","));
		for (int i = 0; list != null && i < list.length(); i++) {
			ProductConditionBean condition = ProductConditionBean.createFromJSON(list.optJSONObject(i));
			conditionList.add(condition);
			// 已在用的筛选值保持选中
			List<Integer> selected = new ArrayList<Integer>();
			String[] values = condition.getAttributeValue().split(",");
			// For example, with current values "red,XL" and attribute values "blue,red,green",
			// index 1 is preselected.
			for (int j = 0; j < values.length; j++) {
				if (chosen.contains(values[j])) {
					selected.add(j);
				}
			}
			selectedPositions.add(selected);
			View group = inflater.inflate(R.layout.adapter_lynx_product_condition_group, conditionLayout, false);
			TextView title = (TextView) group.findViewById(R.id.product_condition_group_title);
			title.setText(condition.getAttributeName());
			GridView grid = (GridView) group.findViewById(R.id.product_condition_group_grid);
			ConditionAttributeAdapter adapter = new ConditionAttributeAdapter(this, grid, title);
			// The group index lets the adapter find its values and its selection list.
			adapter.setPosition(i);
			grid.setAdapter(adapter);
			SelectItemAdapter.fitHeight(grid, adapter.getCount(), 2);
			conditionLayout.addView(group);
		}
	}

	/**
	 * Nothing is shown on failure, so pressing OK then sends an empty value string and the list
	 * reloads without a filter.
	 */
	@Override
	public void httpRequestDidFail(HttpRequest request, String error) {
	}

	@Override
	public void onClick(View v) {
		StringBuilder values = new StringBuilder();
		for (int i = 0; i < conditionList.size(); i++) {
			List selected = (List) selectedPositions.get(i);
			// A group with no selection adds nothing, and only the first selected index of a group
			// is used.
			if (selected.size() > 0) {
				if (values.length() > 0) {
					values.append(',');
				}
				// For example, groups "blue,red,green" with [1], one with none, and "S,M" with [0]
				// give "red,S".
				values.append(((ProductConditionBean) conditionList.get(i)).getAttributeValue().split(",")[
						(Integer) selected.get(0)]);
			}
		}
		// The page is popped before the list fragment starts its page-1 request with the new
		// values.
		pop();
		listFragment.setConditionValues(values.toString());
	}
}
