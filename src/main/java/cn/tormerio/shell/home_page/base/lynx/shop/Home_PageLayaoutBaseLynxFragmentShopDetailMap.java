/*
 * Shows a shop's name, address and coordinates, and hands the shop's location to a map app.
 * onCreate takes the shop from the "SQBranchesInfors" argument, and the name comes from "title". A
 * click on the button builds a geo URI from the same latitude and longitude shown on screen.
 */
package cn.tormerio.shell.home_page.base.lynx.shop;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.tormerio.base.AppsNormalFragment;
import cn.tormerio.base.vo.SpecialPhotoInfoTabVO;
import cn.tormerio.shell.guangzhoujiazhengwangTM.R;

/**
 * 店铺位置：参数 "SQBranchesInfors" 为店铺，显示名称、地址和经纬度；按钮交给地图应用（geo Intent）
 */
public class Home_PageLayaoutBaseLynxFragmentShopDetailMap extends AppsNormalFragment implements View.OnClickListener {

	SpecialPhotoInfoTabVO shop;

	public Home_PageLayaoutBaseLynxFragmentShopDetailMap() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		shop = (SpecialPhotoInfoTabVO) getArguments().getSerializable("SQBranchesInfors");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Fills the name from the arguments and the address from the shop; the coordinates go
		// through the format string shop_map_coordinates, with latitude as the first value and
		// longitude as the second.
		View view = inflater.inflate(R.layout.fragment_home_page_base_lynx_shop_detail_map, container, false);
		((TextView) view.findViewById(R.id.shop_map_name)).setText(getArguments().getString("title"));
		((TextView) view.findViewById(R.id.shop_map_address)).setText(shop.getAddress());
		((TextView) view.findViewById(R.id.shop_map_coordinates)).setText(getString(R.string.shop_map_coordinates,
				shop.getLatitude(), shop.getLongitude()));
		view.findViewById(R.id.shop_map_open).setOnClickListener(this);
		return view;
	}

	@Override
	public void onClick(View v) {
		// Example: latitude 23.1, longitude 113.3 and title "A B" give
		// geo:23.1,113.3?q=23.1,113.3(A%20B); the title is URI-encoded so that spaces or brackets
		// in it cannot break the query.
		String point = shop.getLatitude() + "," + shop.getLongitude();
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:" + point + "?q=" + point + "("
				+ Uri.encode(getArguments().getString("title")) + ")"));
		// If no app can handle the geo Intent, the exception is caught and printed, and the tap
		// does nothing.
		try {
			startActivity(intent);
		} catch (ActivityNotFoundException e) {
			e.printStackTrace();
		}
	}
}
