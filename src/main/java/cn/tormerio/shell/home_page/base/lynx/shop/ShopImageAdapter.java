/*
 * Builds the grid cells for shop pictures, one ImageView per address in the list. Every picture is
 * loaded through a single ImageUtils instance that all cells of this adapter share.
 */
package cn.tormerio.shell.home_page.base.lynx.shop;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;

import cn.tormerio.base.AppsBaseAdapter;
import cn.tormerio.base.utilities.ImageUtils;
import cn.tormerio.shell.guangzhoujiazhengwangTM.R;

import java.util.List;

/**
 * 店铺图片的宫格：每格一张图片
 */
final class ShopImageAdapter extends AppsBaseAdapter<String> {

	final ImageUtils imageLoader = new ImageUtils();

	ShopImageAdapter(List<String> pictures, Context context) {
		super(pictures, context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView imageView = (ImageView) convertView;
		// A new cell is built only when there is no view to reuse; it fills the column width and
		// takes its height from photo_info_grid_image_height.
		if (imageView == null) {
			imageView = new ImageView(context);
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			imageView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					context.getResources().getDimensionPixelSize(R.dimen.photo_info_grid_image_height)));
		}
		// The placeholder is set on every call, so a reused cell does not keep its previous
		// picture when synImage is asked for the new address.
		imageView.setImageResource(R.drawable.photo_info_picture_placeholder);
		// The tag records which position the cell now shows, and it is set before the load is
		// requested.
		imageView.setTag(Integer.valueOf(position));
		imageLoader.synImage(context, dataList.get(position), position, imageView, true, null);
		return imageView;
	}
}
