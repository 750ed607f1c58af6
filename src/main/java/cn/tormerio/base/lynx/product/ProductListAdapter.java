/*
 * Binds each PageInfo to a product row showing its title, its price with the currency text and its
 * first picture. Rows are reused through convertView, and each image starts as a placeholder
 * before ImageUtils loads the picture for that position.
 */
package cn.tormerio.base.lynx.product;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.tormerio.base.AppsBaseAdapter;
import cn.tormerio.base.utilities.AppsUtils;
import cn.tormerio.base.utilities.ImageUtils;
import cn.tormerio.base.vo.PageInfo;
import cn.tormerio.shell.guangzhoujiazhengwangTM.R;

import java.util.List;

/**
 * 商品列表的行：图片、名称和价格
 */
final class ProductListAdapter extends AppsBaseAdapter<PageInfo> {

	/**
	 * One loader is shared by every row of this adapter.
	 */
	final ImageUtils imageUtils = new ImageUtils();

	ProductListAdapter(Context context, List<PageInfo> list) {
		super(context, R.layout.adapter_lynx_product_item, list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(resource, parent, false);
		}
		PageInfo product = dataList.get(position);
		((TextView) convertView.findViewById(R.id.product_item_name)).setText(product.getTitle());
		((TextView) convertView.findViewById(R.id.product_item_price)).setText(
				AppsUtils.filterCurrency(product.getCurrency(), context) + product.getPrice());
		ImageView imageView = (ImageView) convertView.findViewById(R.id.product_item_image);
		// Resetting to the placeholder keeps a reused row from showing the previous product's
		// picture while the new one loads.
		imageView.setImageResource(R.drawable.photo_info_thumb_placeholder);
		// The ImageView is tagged with the row position, the same value passed to synImage.
		imageView.setTag(position);
		imageUtils.synImage(context, product.getPicture1(), position, imageView, true, null);
		return convertView;
	}
}
