/*
 * Callback interface for category-bar clicks, set on AppsChooseAdapter through either of its
 * listener setters.
 */
package cn.tormerio.base.views;

import android.view.View;

/**
 * 分类条上点中了一项：view 为该项的文字，position 为它的位置
 */
public interface AppsChooseListener {

	void didClick(View view, int position);
}
