/*
 * Forwards a click to the detail fragment's own onClick, always passing the callPhone view rather
 * than the clicked view, so the fragment handles it as a click on callPhone.
 */
package cn.tormerio.base.lynx.product;

import android.view.View;

/**
 * 电话监听
 * 
 * 
 */
final class DetailPhoneClickListener implements View.OnClickListener {
	final LynxProductListLayout1FragmentDetail detailFragment;
	DetailPhoneClickListener(LynxProductListLayout1FragmentDetail detailFragment) {
		this.detailFragment = detailFragment;
	}

	@Override
	public final void onClick(View v) {
		detailFragment.onClick(detailFragment.callPhone);
	}
}
