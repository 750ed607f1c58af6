/*
 * On click, asks the detail fragment to call the number from its dataInfo. The number is read at
 * click time, so a replaced dataInfo is used.
 */
package cn.tormerio.base.lynx.product;

import android.view.View;

final class SecondTelCallClickListener implements View.OnClickListener {
	final LynxProductListLayout1FragmentDetail detailFragment;
	SecondTelCallClickListener(LynxProductListLayout1FragmentDetail detailFragment) {
		this.detailFragment = detailFragment;
	}

	@Override
	public final void onClick(View v) {
		detailFragment.callPhone(detailFragment.dataInfo.getTelNum());

	}
}
