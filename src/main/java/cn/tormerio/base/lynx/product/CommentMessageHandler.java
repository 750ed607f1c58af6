/*
 * Handler for the comment fragment that reacts only to messages with what 1. A non-empty id string
 * in msg.obj is stored as GlobalConfig.appId, and then a CommentListLoadTask is started with the
 * fragment's loadTaskParam. Every other message is ignored.
 */
package cn.tormerio.base.lynx.product;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import cn.tormerio.base.utilities.GlobalConfig;

final class CommentMessageHandler extends Handler {
	final  LynxProductListLayout1FragmentDetailComment commentFragment;
	CommentMessageHandler(LynxProductListLayout1FragmentDetailComment commentFragment) {
		this.commentFragment = commentFragment;
	}


	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			// msg.obj must be a String or null. A null or empty id sets nothing and loads nothing.
			String baidu_id = (String) msg.obj;
			if (!TextUtils.isEmpty(baidu_id)) {
				GlobalConfig.appId=baidu_id;
				if(!TextUtils.isEmpty(baidu_id)){
					new CommentListLoadTask(commentFragment, commentFragment.loadTaskParam)
							.execute();
				}
			}
			break;
		default:
			break;
		}
	}
}
