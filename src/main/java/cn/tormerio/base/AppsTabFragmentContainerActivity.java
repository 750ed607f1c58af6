/*
 * Base for the bottom-bar activity. Each tab's content is an AppsFragmentContainerActivity run
 * inside lam. Because those activities live inside this one, its resume, pause, stop and destroy
 * calls and any activity results are passed down through lam. Subclasses build the tabs and
 * buttons and fill in the click and tab-switch hooks.
 */
package cn.tormerio.base;

import android.app.Activity;
import android.app.LocalActivityManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TabWidget;

import cn.tormerio.base.utilities.LogUtils;
import cn.tormerio.base.utilities.StorageManager;

/**
 * 底部栏的基类：TabHost 的每个栏目是 lam 中的一个 AppsFragmentContainerActivity；本类把自己的生命周期
 * 传给 lam 中的栏目，子类建立栏目和按钮
 */
public class AppsTabFragmentContainerActivity extends Activity implements View.OnClickListener {

	protected TabHost mHost;

	protected TabWidget widget;

	/** 底部按钮栏 */
	protected LinearLayout tabLayout;

	/** 栏目内容 */
	protected FrameLayout tabContentLayout;

	/**
	 * Every lifecycle method below dispatches through it, so subclasses must create it before
	 * onResume runs.
	 */
	protected LocalActivityManager lam;

	/** 皮肤中的按钮图片，path 为 assets 中的路径 */
	protected Bitmap initTabButton(String path) {
		// The path is a location in assets.
		return StorageManager.getInstance().getBitmap(this, path);
	}

	/** 以图片为视图的背景，null 时清除背景 */
	protected void setBackground(View view, Bitmap bitmap) {
		// A null bitmap clears the background; the drawable is built with this activity's
		// resources so the bitmap's density is taken into account.
		view.setBackgroundDrawable(bitmap == null ? null : new BitmapDrawable(getResources(), bitmap));
	}

	/** 底部按钮的点击由子类按按钮切换栏目 */
	@Override
	public void onClick(View v) {
	}

	/** 切换到 ID 为 customizeTabId 的栏目，由子类按其按钮实现 */
	public void sendDirectFromTabHost(String customizeTabId) {
	}

	/** 栏目建好后的自检：记下栏目数 */
	protected void test() {
		// Logs the tab count at error level.
		LogUtils.e("tabs", mHost.getTabWidget().getTabCount() + "");
	}

	/** 应用的版本名 */
	protected String getVersion() {
		try {
			return getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			// An unknown package yields "" instead of an exception.
			return "";
		}
	}

	/** 栏目中的页面经本 Activity 发起的请求（相机、相册）的结果交给当前栏目 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The current tab's tag must be the id its activity was started under in lam, and that
		// activity must be an AppsFragmentContainerActivity, which then hands the result to its
		// top page.
		super.onActivityResult(requestCode, resultCode, data);
		((AppsFragmentContainerActivity) lam.getActivity(mHost.getCurrentTabTag())).onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onResume() {
		super.onResume();
		lam.dispatchResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// isFinishing tells lam whether the tab activities are finishing as well.
		lam.dispatchPause(isFinishing());
	}

	@Override
	protected void onStop() {
		super.onStop();
		lam.dispatchStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		lam.dispatchDestroy(isFinishing());
	}
}
