/*
 * Fills category rows with a name and a picture. Row views are recycled, and each picture loads
 * asynchronously over a placeholder.
 */
package cn.tormerio.base.lynx.product;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.tormerio.base.AppsBaseAdapter;
import cn.tormerio.base.utilities.ImageUtils;
import cn.tormerio.base.vo.ProductCategoryBean;
import cn.tormerio.shell.guangzhoujiazhengwangTM.R;

import java.util.List;

/**
 * 商品分类列表的行：图标和分类名
 */
final class CategoryAdapter extends AppsBaseAdapter<ProductCategoryBean> {

	final ImageUtils imageUtils = new ImageUtils();

	CategoryAdapter(Context context, List<ProductCategoryBean> list) {
		super(context, R.layout.adapter_lynx_product_item, list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Inflated against parent but not attached, since the list view attaches the returned
			// view itself.
			convertView = LayoutInflater.from(context).inflate(resource, parent, false);
		}
		ProductCategoryBean category = dataList.get(position);
		((TextView) convertView.findViewById(R.id.product_item_name)).setText(category.getItemName());
		ImageView imageView = (ImageView) convertView.findViewById(R.id.product_item_image);
		// Reset to the placeholder so a recycled row does not keep the previous category's picture
		// while the new one loads.
		imageView.setImageResource(R.drawable.photo_info_thumb_placeholder);
		// The tag holds the row position, the same value passed to synImage.
		imageView.setTag(position);
		imageUtils.synImage(context, category.getPicture(), position, imageView, true, null);
		return convertView;
	}
}
