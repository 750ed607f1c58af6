/*
 * Callback through which a selection grid reports the clicked view and its position.
 */
package cn.tormerio.base.lynx.product;

import android.view.View;

/**
 * 详情页颜色、尺寸等选项被选中时的回调
 */
interface SelectItemCallback {

	void itemclik(View view, int position);
}
