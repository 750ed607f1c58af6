/*
 * Callback a page registers to handle taps on the navigation bar's share button.
 */
package cn.tormerio.base;

import android.widget.Button;

/**
 * 导航栏分享按钮点击回调
 */
public interface ShareBtClickListener {

	public void appsShareBtClickt(Button button);
}
