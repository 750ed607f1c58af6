/*
 * Toggles the detail fragment's description block. The fragment's state field counts clicks: an
 * even count shows the block with the expand icon, and an odd count hides it with the close icon.
 */
package cn.tormerio.base.lynx.product;

import android.view.View;

import cn.tormerio.shell.guangzhoujiazhengwangTM.R;

final class ExpandClickListener implements View.OnClickListener {
	final LynxProductListLayout1FragmentDetail detailFragment;
	ExpandClickListener(LynxProductListLayout1FragmentDetail detailFragment) {
		this.detailFragment = detailFragment;
	}

	@Override
	public final void onClick(View v) {
		// State 0 shows the block and becomes 1, and the next click hides it and makes it 2. A
		// negative state gives remainder -1, which falls to default and changes nothing.
		switch (detailFragment.state % 2) {
		case 0:
			detailFragment.expandImage.setBackgroundResource(R.drawable.car_list_expand);
			detailFragment.descriptionContainer.setVisibility(View.VISIBLE);
			detailFragment.state++;
			break;
		case 1:
			detailFragment.expandImage.setBackgroundResource(R.drawable.car_list_close);
			detailFragment.descriptionContainer.setVisibility(View.GONE);
			detailFragment.state++;
			break;
		default:
			break;
		}
	}
}
