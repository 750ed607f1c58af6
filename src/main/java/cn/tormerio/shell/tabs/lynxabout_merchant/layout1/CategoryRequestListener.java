/*
 * Handles the merchant-category reply. Each entry of categoryList becomes a CategoryVO appended to
 * the fragment's categoryList, and categoryAdapter is then refreshed. A failed request changes
 * nothing.
 */
package cn.tormerio.shell.tabs.lynxabout_merchant.layout1;

import cn.tormerio.base.utilities.AppsUtils;
import cn.tormerio.base.utilities.HttpRequest;
import cn.tormerio.base.utilities.HttpRequestListener;
import cn.tormerio.base.vo.CategoryVO;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 商户分类请求：一级分类（各带二级分类）放入分类列表；失败时列表保持为空
 */
final class CategoryRequestListener implements HttpRequestListener {

	final LynxAbout_MerchantLayout1Fragment fragment;

	CategoryRequestListener(LynxAbout_MerchantLayout1Fragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void httpRequestDidFinish(HttpRequest request, String url, String response) {
		JSONObject json = AppsUtils.subStringToJSONObject(response);
		// A response that does not parse, or has no such array, gives null, and the loop condition
		// then runs zero times.
		JSONArray categories = json == null ? null : json.optJSONArray("categoryList");
		for (int i = 0; categories != null && i < categories.length(); i++) {
			// Entries are appended to whatever the list already holds.
			fragment.categoryList.add(CategoryVO.createFromJSON(categories.optJSONObject(i)));
		}
		// Runs even when nothing was added, so the panel always redraws after a reply.
		fragment.categoryAdapter.notifyDataSetChanged();
	}

	@Override
	public void httpRequestDidFail(HttpRequest request, String error) {
	}
}
