/*
 * Places a full-width view of the system status bar's height at the top of an activity's decor
 * view and uses its background as the status bar colour. The view starts hidden until
 * setStatusBarTintEnabled(true) is called, and its drawable can be swapped at any time.
 */
package cn.tormerio.base.utilities;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 状态栏着色：窗口为半透明状态栏时，在窗口顶部状态栏的位置放一个视图，以其背景为状态栏颜色
 */
public class StatusBarTintManager {

	final View statusBarTintView;

	public StatusBarTintManager(Activity activity) {
		int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
		// If the platform dimension is not found, the height is 0 and the tint stays invisible
		// even when enabled.
		int height = id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
		statusBarTintView = new View(activity);
		statusBarTintView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height, Gravity.TOP));
		statusBarTintView.setVisibility(View.GONE);
		((ViewGroup) activity.getWindow().getDecorView()).addView(statusBarTintView);
	}

	public void setStatusBarTintEnabled(boolean enabled) {
		statusBarTintView.setVisibility(enabled ? View.VISIBLE : View.GONE);
	}

	public void setStatusBarTintDrawable(Drawable drawable) {
		statusBarTintView.setBackgroundDrawable(drawable);
	}
}
