/*
 * Only pops the current container back to its root page. current must be an
 * AppsFragmentContainerActivity, or the cast throws ClassCastException.
 */
package cn.tormerio.shell.home_page.layout17;

import android.app.Activity;

import cn.tormerio.base.AppsFragmentContainerActivity;

/**
 * 版式 14 跳到栏目：该版式的每个栏目都在底部栏上，所在容器回到根页面即可
 */
final class Layout14JumpTask implements Runnable {
	final Activity current;

	Layout14JumpTask(Home_PageLayout17FragmentActivity activity, Activity current, int pid, String tabid) {
		this.current = current;
	}

	@Override
	public final void run() {
		((AppsFragmentContainerActivity) current).rootFragment.popToRoot();
	}
}
