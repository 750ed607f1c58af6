/*
 * Receives the answer to the comment request for the detail fragment, and both outcomes first
 * close the fragment's loading dialog. A finished request is parsed into the fragment's
 * mAppsCommentInfors. When that result is not null, the raw answer may be saved in the data cache,
 * and then the fragment redraws its comment view through refreshCommentView.
 */
package cn.tormerio.base.lynx.product;

import cn.tormerio.base.database.DataCacheManager;
import cn.tormerio.base.utilities.AppsUtils;
import cn.tormerio.base.utilities.ConfigUtils;
import cn.tormerio.base.utilities.HttpRequest;
import cn.tormerio.base.utilities.HttpRequestListener;
import cn.tormerio.base.vo.nh.AppsCommentInfors;

import org.json.JSONObject;

final class CommentLoadListener implements HttpRequestListener {
	final LynxProductListLayout1FragmentDetail detailFragment;
	CommentLoadListener(LynxProductListLayout1FragmentDetail detailFragment) {
		this.detailFragment = detailFragment;
	}

	@Override
	public final void httpRequestDidFail(HttpRequest request, String error) {
		// On failure only the dialog closes, and the comments, the cache and the view stay as they
		// were.
		detailFragment.onCancelLoadingDialog();
	}

	@Override
	public final void httpRequestDidFinish(HttpRequest request, String url,
			String result) {
		detailFragment.onCancelLoadingDialog();
		try {
			JSONObject jsonObj = AppsUtils.subStringToJSONObject(result);

			// An answer that does not parse is taken as a failed request: the comments already
			// shown and the cache stay as they were.
			detailFragment. mAppsCommentInfors = AppsCommentInfors
					.createFromJSON(jsonObj);

		} catch (Exception e) {
			e.printStackTrace();
			return;
		}
		// A null parse result skips both the caching and the redraw.
		if (null != detailFragment. mAppsCommentInfors) {
			// Caching runs only when the OpenCache flag in the cache.data config is true. false is
			// the default passed in when the flag is absent.
			boolean cache = (Boolean) ConfigUtils.readConfig(detailFragment.mContext,
					"cache.data", "OpenCache", false, ConfigUtils.TYPE_BOOLEAN);
			// 是否缓存数据

			if (cache) {
				// The entry is keyed by commentUrl plus tab id and item id joined by a colon, so
				// tab 12 and item 345 give "12:345". The raw answer text is stored, not the parsed
				// object.
				String customizeTabId = detailFragment.fragmentInfo.getCustomizeTabId();
				DataCacheManager.defaultManager().saveAndClear(
						detailFragment.mContext,
						detailFragment.commentUrl,
						customizeTabId + ":" + detailFragment.id,
						result,
						1);
			}

			detailFragment.refreshCommentView();
		}
	}
}
