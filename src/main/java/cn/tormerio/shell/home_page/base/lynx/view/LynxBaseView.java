/*
 * Base class for a home page block, drawn as a vertical LinearLayout; subclasses implement showUi
 * and build the block from addTitle, addRow and addCell. Each row gets a weight sum equal to its
 * column count. Each cell gets zero width and a weight of 1, so the cells split the row evenly.
 * The refeash flag is only stored and returned in this class.
 */
package cn.tormerio.shell.home_page.base.lynx.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.tormerio.base.AppsRootFragment;
import cn.tormerio.base.utilities.DensityUtils;
import cn.tormerio.base.utilities.ImageUtils;
import cn.tormerio.shell.guangzhoujiazhengwangTM.R;

/**
 * 首页列表中的一个区块（列表的一行）：showUi 按数据画出内容；标为刷新的区块在列表显示它时重画
 */
public abstract class LynxBaseView extends LinearLayout {

	/** 区块所在的首页，点击时由它压入页面 */
	protected final AppsRootFragment fragment;

	/**
	 * Written by setRefeash and read by isRefeash; nothing in this class acts on it.
	 */
	boolean refeash;

	public LynxBaseView(Context context, AppsRootFragment fragment) {
		super(context);
		this.fragment = fragment;
		// The orientation is vertical, so the title and each row added later stack from top to
		// bottom.
		setOrientation(VERTICAL);
	}

	public abstract void showUi();

	public void setRefeash(boolean refeash) {
		this.refeash = refeash;
	}

	public boolean isRefeash() {
		return refeash;
	}

	/** 区块标题 */
	protected void addTitle(int resId) {
		TextView title = new TextView(getContext());
		title.setText(resId);
		title.setTextColor(getResources().getColor(R.color.apps_navigation_bg));
		// The same value pads the left, top and right of the title; the bottom padding stays 0.
		int padding = DensityUtils.dip2px(getContext(), 8);
		title.setPadding(padding, padding, padding, 0);
		addView(title);
	}

	/** 一行 columns 格 */
	protected LinearLayout addRow(int columns) {
		LinearLayout row = new LinearLayout(getContext());
		// With a weight sum of 4 and each cell weighted 1, a row that holds only 3 cells leaves
		// its last quarter blank instead of stretching them.
		row.setWeightSum(columns);
		addView(row);
		return row;
	}

	/** 行中的一格：高 imageHeight dp 的图片，下面一行或两行文字；listener 为空时不可点 */
	protected void addCell(LinearLayout row, String picture, int imageHeight, String text, View.OnClickListener listener) {
		LinearLayout cell = new LinearLayout(getContext());
		cell.setOrientation(VERTICAL);
		cell.setGravity(Gravity.CENTER_HORIZONTAL);
		int padding = DensityUtils.dip2px(getContext(), 4);
		cell.setPadding(padding, padding, padding, padding);
		ImageView image = new ImageView(getContext());
		image.setScaleType(ImageView.ScaleType.CENTER_CROP);
		image.setImageResource(R.drawable.photo_info_thumb_placeholder);
		// The image spans the full cell width, and its height is imageHeight converted by
		// DensityUtils.dip2px; the placeholder is set before setBitmapWithURL is called.
		cell.addView(image, new LayoutParams(LayoutParams.MATCH_PARENT, DensityUtils.dip2px(getContext(), imageHeight)));
		ImageUtils.setBitmapWithURL(image, picture, 200, 200);
		TextView label = new TextView(getContext());
		label.setText(text);
		label.setTextColor(Color.DKGRAY);
		label.setGravity(Gravity.CENTER);
		label.setTextSize(12);
		cell.addView(label);
		if (listener != null) {
			cell.setOnClickListener(listener);
		}
		// Zero width with a weight of 1 means the cell's width comes only from its share of the
		// row's weight sum.
		row.addView(cell, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
	}
}
