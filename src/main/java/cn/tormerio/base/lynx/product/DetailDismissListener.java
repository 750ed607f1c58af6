/*
 * Runs whenever the detail fragment's dialog goes away, whether dismissed or cancelled. It sets
 * the fragment's status to 1 and gives both the call button and the buy area the gray bordered
 * background.
 */
package cn.tormerio.base.lynx.product;

import android.content.DialogInterface;

import cn.tormerio.shell.guangzhoujiazhengwangTM.R;

/**
 * 弹出框消失的监听
 * 
 * 
 */
final class DetailDismissListener implements DialogInterface.OnDismissListener {
	final LynxProductListLayout1FragmentDetail detailFragment;
	DetailDismissListener(LynxProductListLayout1FragmentDetail detailFragment) {
		this.detailFragment = detailFragment;
	}

	@Override
	public final void onDismiss(DialogInterface dialog) {
		detailFragment.status = 1;
		detailFragment.callPhone
				.setBackgroundResource(R.drawable.lynxproductlist_bg_border_detail_buy_gray);
		detailFragment.linearBuy
				.setBackgroundResource(R.drawable.lynxproductlist_bg_border_detail_buy_gray);
	}
}
