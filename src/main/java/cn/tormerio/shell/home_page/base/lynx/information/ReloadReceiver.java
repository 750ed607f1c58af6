/*
 * Broadcast receiver that reloads the detail fragment's list data when it receives the action
 * built for this fragment's tab.
 */
package cn.tormerio.shell.home_page.base.lynx.information;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 广播接收器，用于刷新view
 */
final class ReloadReceiver extends BroadcastReceiver {
	final Home_PageLayaoutBaseLynxFragmentDetailIormation fragment;
	
	ReloadReceiver(Home_PageLayaoutBaseLynxFragmentDetailIormation fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		String customizeTabId = fragment.fragmentInfo.getCustomizeTabId();
		// The expected action is the package name, then " :reloadDetailListData:", then the tab
		// id, so each tab reacts only to its own broadcast.
		if (action.equals(fragment.context.getPackageName() + " :reloadDetailListData:" + customizeTabId)) { // 广播的名字与类型
			fragment.reloadDetailListData();
		}
	}
}
