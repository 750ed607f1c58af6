/*
 * Shows a shop's pictures in a grid under a title, and opens one enlarged when it is tapped.
 * onCreate reads the "PicArr" list from the arguments, and onCreateView hands that same list to a
 * ShopImageAdapter. onItemClick indexes the list with the tapped position, so grid positions and
 * list indices always match. The arguments must hold both "PicArr" and "title".
 */
package cn.tormerio.shell.home_page.base.lynx.shop;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import cn.tormerio.base.AppsNormalFragment;
import cn.tormerio.shell.guangzhoujiazhengwangTM.R;

import java.util.ArrayList;

/**
 * 店铺图片：参数 "PicArr" 为图片地址，"title" 为标题；点中一张打开放大页
 */
public class Home_PageLayaoutBaseLynxFragmentShopDetailImage extends AppsNormalFragment implements
		AdapterView.OnItemClickListener {

	/**
	 * Set in onCreate and read by both onCreateView and onItemClick; it is the single list behind
	 * the grid.
	 */
	ArrayList<String> picArr;

	public Home_PageLayaoutBaseLynxFragmentShopDetailImage() {
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		picArr = (ArrayList<String>) getArguments().getSerializable("PicArr");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_home_page_base_lynx_shop_detail_image, container, false);
		((TextView) view.findViewById(R.id.shop_image_title)).setText(getArguments().getString("title"));
		GridView gridView = (GridView) view.findViewById(R.id.shop_image_grid);
		gridView.setAdapter(new ShopImageAdapter(picArr, getActivity()));
		gridView.setOnItemClickListener(this);
		return view;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Bundle bundle = new Bundle();
		// The tapped picture's address is the only argument the zoom page receives, under the key
		// "imageUrl".
		bundle.putString("imageUrl", picArr.get(position));
		Home_PageLayaoutBaseLynxFragmentShopDetailImageZoom zoom = new Home_PageLayaoutBaseLynxFragmentShopDetailImageZoom();
		zoom.setArguments(bundle);
		navigationFragment.push(zoom, true);
	}
}
