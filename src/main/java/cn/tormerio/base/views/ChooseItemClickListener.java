/*
 * Passes a click on one chooser item to the adapter's listener, with the position fixed when this
 * listener was made; nothing happens while the adapter has no listener set.
 */
package cn.tormerio.base.views;

import android.view.View;

/**
 * 分类条一项的点击，交给适配器的监听器
 */
final class ChooseItemClickListener implements View.OnClickListener {
	final AppsChooseAdapter adapter;
	final int position;

	ChooseItemClickListener(AppsChooseAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public final void onClick(View view) {
		if (adapter.listener != null) {
			adapter.listener.didClick(view, position);
		}
	}
}
