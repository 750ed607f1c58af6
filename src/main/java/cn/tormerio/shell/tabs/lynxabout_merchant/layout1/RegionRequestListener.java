/*
 * Parses the region response's provinceList array into entities, appends them to the fragment's
 * province list, and then refreshes the province adapter.
 */
package cn.tormerio.shell.tabs.lynxabout_merchant.layout1;

import cn.tormerio.base.utilities.AppsUtils;
import cn.tormerio.base.utilities.HttpRequest;
import cn.tormerio.base.utilities.HttpRequestListener;
import cn.tormerio.base.vo.nh.AppsDocProENtity;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 地区请求：省份（各带区县）放入省份列表；失败时列表保持为空
 */
final class RegionRequestListener implements HttpRequestListener {

	final LynxAbout_MerchantLayout1Fragment fragment;

	RegionRequestListener(LynxAbout_MerchantLayout1Fragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void httpRequestDidFinish(HttpRequest request, String url, String response) {
		JSONObject json = AppsUtils.subStringToJSONObject(response);
		JSONArray provinces = json == null ? null : json.optJSONArray("provinceList");
		// A missing array or an unparsable response adds nothing, yet the adapter is still
		// notified. Entries are appended to whatever the list already holds.
		for (int i = 0; provinces != null && i < provinces.length(); i++) {
			fragment.provinceList.add(AppsDocProENtity.createFromJSON(provinces.optJSONObject(i)));
		}
		fragment.provinceAdapter.notifyDataSetChanged();
	}

	@Override
	public void httpRequestDidFail(HttpRequest request, String error) {
	}
}
