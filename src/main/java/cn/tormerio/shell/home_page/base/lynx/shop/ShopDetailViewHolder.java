/*
 * Holds the views of one row in the shop product list, plus the adapter that owns the row; this
 * class assigns only the adapter, so the view fields start null.
 */
package cn.tormerio.shell.home_page.base.lynx.shop;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.tormerio.base.views.AppsRatingView;

/**
 * 店铺商品列表一行的视图
 */
final class ShopDetailViewHolder {

	final ShopDetailAdapter adapter;
	ImageView imageView;
	AppsRatingView ratingView;
	TextView nameTextView;
	TextView priceTextView;
	TextView unitTextView;
	LinearLayout itemLayout;

	ShopDetailViewHolder(ShopDetailAdapter adapter) {
		this.adapter = adapter;
	}
}
