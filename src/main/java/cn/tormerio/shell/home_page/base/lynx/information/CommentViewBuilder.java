/*
 * Inflates one comment row and fills it from a CommentVO: text, an optional picture, date, address
 * and the author's surname. Each call inflates a new view with no parent, so rows are not reused
 * here.
 */
package cn.tormerio.shell.home_page.base.lynx.information;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.tormerio.base.utilities.DensityUtils;
import cn.tormerio.base.views.AppsFitnessImageView;
import cn.tormerio.base.vo.nh.CommentVO;
import cn.tormerio.shell.guangzhoujiazhengwangTM.R;

/**
 * 评论widget的构造view类
 */
public final class CommentViewBuilder {

	public final View getView(Context context, CommentVO commentVO) {
		/* 内容 */
		View view = LayoutInflater.from(context).inflate(R.layout.adapter_home_page_base_lynxiniormation_comment_listview, null);

		/* (1)评论文字 */
		((TextView) view.findViewById(R.id.sq_level1_layout1_textview_comment_comment)).setText(commentVO.getComment());

		/* (1.1)评论的图片 */
		AppsFitnessImageView imageView = (AppsFitnessImageView) view.findViewById(R.id.comment_cell_image);
		// With a picture, the row shows a thumbnail, and a click passes the full picture URL to
		// ImageClickListener.
		if (!TextUtils.isEmpty(commentVO.getPic())) {
			imageView.setVisibility(View.VISIBLE);
			// 缩略图尺寸后缀，插入到图片扩展名之前
			int sh_width = 114;
			int sh_height = 114;
			String pic_size = String.format("_r%dx%d", sh_width, sh_height);
			String image_url = commentVO.getPic();
			// The suffix "_r114x114" goes before the last dot, so "a/b.jpg" becomes
			// "a/b_r114x114.jpg". The picture URL must contain a dot for these substrings to work.
			// The image is loaded at 57dp square.
			imageView.startLoadImage(image_url.substring(0, image_url.lastIndexOf(".")) + pic_size + image_url.substring(image_url.lastIndexOf("."), image_url.length()), 0, true, new int[] { DensityUtils.dip2px(context, 57.0f), DensityUtils.dip2px(context, 57.0f) });

			imageView.setOnClickListener(new ImageClickListener(this, context, image_url));

		} else {
			// Without a picture, the background is cleared and the view hidden so it takes no
			// space in the row.
			imageView.setBackgroundDrawable(null);
			imageView.setVisibility(View.GONE);
		}

		/* (2)评论日期 */
		((TextView) view.findViewById(R.id.sq_level1_layout1_textview_comment_date)).setText(commentVO.getCreateDate());

		/* (3)评论的来源 */
		TextView localView = (TextView) view.findViewById(R.id.sq_level1_layout1_textview_comment_local);
		TextView addressView = (TextView) view.findViewById(R.id.sq_level1_layout1_textview_comment_address);

		if (!TextUtils.isEmpty(commentVO.getAddress())) {
			commentVO.getAddress().equals(context.getResources().getString(R.string.unknow));
		}
		// The address text is set whether or not it is empty.
		addressView.setText(commentVO.getAddress());

		// The "from" label is filled only when a member is attached; otherwise it keeps the
		// layout's text.
		if (commentVO.getmMemberVo() != null)
			localView.setText(context.getResources().getString(R.string.from_comment) + commentVO.getmMemberVo().getSurname());

		return view;

	}
}
