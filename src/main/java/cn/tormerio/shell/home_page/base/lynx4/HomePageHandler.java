/*
 * Drives the three home carousels. The constructor posts the first message, and each message calls
 * next() on all three carousels and posts the following one PERIOD milliseconds later.
 */
package cn.tormerio.shell.home_page.base.lynx4;

import android.os.Handler;
import android.os.Message;

/**
 * 首页轮播的节拍：每 PERIOD 毫秒把三个轮播各翻一页，首页离开其 Activity 后停止
 */
final class HomePageHandler extends Handler {
	static final int PERIOD = 4000;

	final Home_PageLayoutBaseLynxkFragment4 fragment;

	HomePageHandler(Home_PageLayoutBaseLynxkFragment4 fragment) {
		this.fragment = fragment;
		sendEmptyMessageDelayed(0, PERIOD);
	}

	@Override
	public final void handleMessage(Message msg) {
		// Once the fragment has no Activity, nothing more is posted, so the chain of messages ends
		// here.
		if (fragment.getActivity() == null) {
			return;
		}
		fragment.topAutoPlayView.next();
		fragment.bottomAutoPlayView.next();
		fragment.branchAutoPlayView.next();
		sendEmptyMessageDelayed(0, PERIOD);
	}
}
