/*
 * Handles the reply to the comment request of the detail fragment. A parsed reply replaces
 * fragment.comments, is saved to the data cache when the OpenCache setting is on, and redraws the
 * comment view. An empty or failed reply falls back to cached comments only when none are loaded
 * yet.
 */
package cn.tormerio.shell.home_page.base.lynx.information;

import android.text.TextUtils;

import cn.tormerio.base.database.DataCacheManager;
import cn.tormerio.base.utilities.AppsUtils;
import cn.tormerio.base.utilities.ConfigUtils;
import cn.tormerio.base.utilities.HttpRequest;
import cn.tormerio.base.utilities.HttpRequestListener;
import cn.tormerio.base.vo.nh.AppsCommentInfors;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 评论请求返回类
 */
final class CommentRequestListener implements HttpRequestListener {
	final Home_PageLayaoutBaseLynxFragmentDetailIormation fragment;
	
	CommentRequestListener(Home_PageLayaoutBaseLynxFragmentDetailIormation fragment) {
		this.fragment = fragment;
	}

	@Override
	public void httpRequestDidFinish(HttpRequest httpRequest, String urlString, String json) {
		fragment.onCancelLoadingDialog();
		// An empty body takes the same path as a failure, so comments already shown stay on
		// screen.
		if (TextUtils.isEmpty(json)) {
			if (fragment.comments == null) {
				fragment.DealCommentCacheView();
			}
		} else {
			try {
				JSONObject jsonObject = AppsUtils.subStringToJSONObject(json);
				// A reply that does not parse is handled as a failed request: it is not cached, and
				// the comments shown stay or come from the cache.
				fragment.comments = AppsCommentInfors.createFromJSON(jsonObject);
			} catch (JSONException e) {
				e.printStackTrace();
				httpRequestDidFail(httpRequest, e.getMessage());
				return;
			}
			if (fragment.comments != null) { //添加缓存
				// The setting is read with a default of false, so nothing is cached unless it is
				// switched on.
				boolean openCache = (Boolean) ConfigUtils.readConfig(fragment.context, "cache.data", "OpenCache", false, ConfigUtils.TYPE_BOOLEAN);
				if (openCache) {
					String customizeTabId = fragment.fragmentInfo.getCustomizeTabId();
					// The key joins the tab id and cacheKey: tab "12" with key "c" gives "12:c",
					// so each tab has its own entry in the same table.
					DataCacheManager.defaultManager().saveAndClear(fragment.context, fragment.cacheTable, customizeTabId + ":" + fragment.cacheKey, json, 1);
				}
				fragment.refreshCommentView();
			}
		}
	}

	@Override
	public void httpRequestDidFail(HttpRequest httpRequest, String errMsg) {
		fragment.onCancelLoadingDialog();
		if (fragment.comments == null) {
			// 缓存处理
			fragment.DealCommentCacheView();
		}
	}
}
