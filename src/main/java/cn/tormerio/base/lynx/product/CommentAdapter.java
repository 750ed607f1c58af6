/*
 * Builds one comment row with its text, date and an optional picture. Recycled views are reused,
 * and the picture loads asynchronously.
 */
package cn.tormerio.base.lynx.product;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.tormerio.base.AppsBaseAdapter;
import cn.tormerio.base.utilities.ImageUtils;
import cn.tormerio.base.vo.nh.CommentVO;
import cn.tormerio.shell.guangzhoujiazhengwangTM.R;

import java.util.List;

/**
 * 评论的行：内容、图片（有才显示）和日期
 */
final class CommentAdapter extends AppsBaseAdapter<CommentVO> {

	final ImageUtils imageUtils = new ImageUtils();

	CommentAdapter(Context context, List<CommentVO> list) {
		super(context, R.layout.adapter_lynx_product_comment_item, list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Inflated against parent but not attached, since the list view attaches the returned
			// view itself.
			convertView = LayoutInflater.from(context).inflate(resource, parent, false);
		}
		CommentVO comment = dataList.get(position);
		((TextView) convertView.findViewById(R.id.product_comment_item_text)).setText(comment.getComment());
		((TextView) convertView.findViewById(R.id.product_comment_item_date)).setText(comment.getCreateDate());
		ImageView imageView = (ImageView) convertView.findViewById(R.id.product_comment_item_pic);
		// Reset to the placeholder so a recycled row does not keep the previous comment's picture.
		imageView.setImageResource(R.drawable.photo_info_thumb_placeholder);
		// Set on every bind, so a recycled row that showed a picture hides it when the new comment
		// has none; isEmpty treats null and "" alike.
		imageView.setVisibility(TextUtils.isEmpty(comment.getPic()) ? View.GONE : View.VISIBLE);
		imageView.setTag(position);
		// Called even when the picture view is hidden.
		imageUtils.synImage(context, comment.getPic(), position, imageView, true, null);
		return convertView;
	}
}
