/*
 * Turns a tap in the city-list dialog into a freight request for the chosen city.
 */
package cn.tormerio.base.lynx.product;

import android.content.DialogInterface;

/**
 * 配送城市的选择：选中后请求到该城市的运费
 */
final class CityChooseListener implements DialogInterface.OnClickListener {
	final LynxProductListLayout1FragmentDetail detailFragment;
	final String[] cities;
	CityChooseListener(LynxProductListLayout1FragmentDetail detailFragment, String[] cities) {
		this.detailFragment = detailFragment;
		this.cities = cities;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// which indexes cities, so the array must list the same cities, in the same order, as the
		// dialog items.
		detailFragment.requestTransportCost(cities[which]);
	}
}
