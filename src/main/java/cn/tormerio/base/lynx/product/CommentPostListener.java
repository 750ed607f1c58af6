/*
 * Handles the reply to posting a comment, telling the comment page whether the comment was saved
 * or showing a failure notice.
 */
package cn.tormerio.base.lynx.product;

import cn.tormerio.base.utilities.AppsUtils;
import cn.tormerio.base.utilities.HttpRequest;
import cn.tormerio.base.utilities.HttpRequestListener;
import cn.tormerio.shell.guangzhoujiazhengwangTM.R;

import org.json.JSONObject;

/**
 * 发表评论的结果：code 为 1 时评论已保存，否则提示失败
 */
final class CommentPostListener implements HttpRequestListener {
	final LynxProductListLayout1FragmentDetailComment commentFragment;
	CommentPostListener(LynxProductListLayout1FragmentDetailComment commentFragment) {
		this.commentFragment = commentFragment;
	}

	@Override
	public final void httpRequestDidFinish(HttpRequest request, String url, String response) {
		// The loading dialog is closed on both outcomes before anything else.
		commentFragment.onCancelLoadingDialog();
		JSONObject json = response == null ? null : AppsUtils.subStringToJSONObject(response);
		// optString turns a numeric code into text and gives "" when code is missing; a missing
		// code, a null reply or an unparseable reply all count as failure.
		if (json != null && "1".equals(json.optString("code"))) {
			commentFragment.onCommentPosted();
		} else {
			commentFragment.showNotice(R.string.product_comment_fail);
		}
	}

	@Override
	public final void httpRequestDidFail(HttpRequest request, String error) {
		commentFragment.onCancelLoadingDialog();
		commentFragment.showNotice(R.string.product_comment_fail);
	}
}
