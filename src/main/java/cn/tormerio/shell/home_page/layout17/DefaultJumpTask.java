/*
 * Returns the current container to its root page. When that root is the "more" page, it then opens
 * entry pid there. current must be an AppsFragmentContainerActivity, or the cast throws
 * ClassCastException.
 */
package cn.tormerio.shell.home_page.layout17;

import android.app.Activity;

import cn.tormerio.base.AppsFragmentContainerActivity;
import cn.tormerio.base.AppsMoreFragment;
import cn.tormerio.base.AppsRootFragment;

/**
 * 跳到栏目：所在容器回到根页面；栏目在"更多"中时，由"更多"打开全部栏目中第 pid 个
 */
final class DefaultJumpTask implements Runnable {
	final Activity current;
	final int pid;

	DefaultJumpTask(Home_PageLayout17FragmentActivity activity, Activity current, int pid, String tabid) {
		this.current = current;
		this.pid = pid;
	}

	@Override
	public final void run() {
		AppsRootFragment root = ((AppsFragmentContainerActivity) current).rootFragment;
		// The pop comes before open, so the entry opens on top of the root page.
		root.popToRoot();
		if (root instanceof AppsMoreFragment) {
			((AppsMoreFragment) root).open(pid);
		}
	}
}
