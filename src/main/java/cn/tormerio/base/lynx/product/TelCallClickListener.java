/*
 * Click listener that dials the telephone number in the detail fragment's dataInfo through
 * callPhone. The number is read at the moment of the click.
 */
package cn.tormerio.base.lynx.product;

import android.view.View;

final class TelCallClickListener implements View.OnClickListener {
	final LynxProductListLayout1FragmentDetail detailFragment;
	TelCallClickListener(LynxProductListLayout1FragmentDetail detailFragment) {
		this.detailFragment = detailFragment;
	}

	@Override
	public final void onClick(View v) {
		detailFragment. callPhone(detailFragment.dataInfo.getTelNum());

	}
}
