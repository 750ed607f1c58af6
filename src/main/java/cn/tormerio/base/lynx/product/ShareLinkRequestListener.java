/*
 * Keeps the detail fragment's shareLink in step with the share-link request. A failed request
 * clears it to null. A finished one sets it only when the parsed object exists and has a shareLink
 * key, and otherwise the earlier value stays.
 */
package cn.tormerio.base.lynx.product;

import cn.tormerio.base.utilities.AppsUtils;
import cn.tormerio.base.utilities.HttpRequest;
import cn.tormerio.base.utilities.HttpRequestListener;

import org.json.JSONException;
import org.json.JSONObject;

final class ShareLinkRequestListener implements HttpRequestListener {
	final LynxProductListLayout1FragmentDetail detailFragment;
	ShareLinkRequestListener(LynxProductListLayout1FragmentDetail detailFragment) {
		this.detailFragment = detailFragment;
	}

	@Override
	public final void httpRequestDidFail(HttpRequest request, String error) {
		detailFragment.shareLink = null;
	}

	@Override
	public final void httpRequestDidFinish(HttpRequest request, String url,
			String result) {
		JSONObject jsonObj = AppsUtils.subStringToJSONObject(result);
		if (null != jsonObj && jsonObj.has("shareLink")) {
			try {
				// If reading the key throws JSONException, the error is only printed and shareLink
				// keeps its previous value.
				detailFragment.shareLink = jsonObj.getString("shareLink");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
}
