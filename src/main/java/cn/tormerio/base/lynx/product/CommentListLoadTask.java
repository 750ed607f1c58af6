/*
 * Runs the comment page's first load. It reads the cached first page off the UI thread and shows
 * it on the UI thread. It then posts the list request with the comment page as listener.
 */
package cn.tormerio.base.lynx.product;

import android.os.AsyncTask;

import cn.tormerio.base.database.DataCacheManager;
import cn.tormerio.base.utilities.HttpRequest;

import java.util.Map;

/**
 * 评论列表的加载：后台读出缓存的第一页（若开启缓存）先显示，再向服务器请求
 */
final class CommentListLoadTask extends AsyncTask<Void, Void, String> {
	final LynxProductListLayout1FragmentDetailComment commentFragment;
	final Map<String, String> params;
	CommentListLoadTask(LynxProductListLayout1FragmentDetailComment commentFragment, Map<String, String> params) {
		this.commentFragment = commentFragment;
		this.params = params;
	}

	@Override
	protected String doInBackground(Void... nothing) {
		// With caching off no read happens, so nothing is shown early.
		if (!commentFragment.cacheOpen) {
			return null;
		}
		return DataCacheManager.defaultManager().read(commentFragment.mContext, commentFragment.listUrl,
				commentFragment.cacheKey(), 1);
	}

	@Override
	protected void onPostExecute(String cached) {
		if (cached != null) {
			commentFragment.showComments(cached);
		}
		// Sent whether or not a cached page was found, so fresh data is always asked for.
		new HttpRequest(commentFragment.mContext).post(commentFragment, commentFragment.listUrl, params);
	}
}
