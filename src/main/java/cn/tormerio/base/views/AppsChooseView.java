/*
 * A horizontal scroll view with its scroll bar hidden, holding a single row. setAdapter clears the
 * row and adds every item view from the adapter in order.
 */
package cn.tormerio.base.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.BaseAdapter;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

/**
 * 可横向滚动的分类条，各项由适配器给出
 */
public class AppsChooseView extends HorizontalScrollView {

	private final LinearLayout row;

	public AppsChooseView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setHorizontalScrollBarEnabled(false);
		row = new LinearLayout(context);
		addView(row);
	}

	public void setAdapter(BaseAdapter adapter) {
		// Clearing first detaches the views from an earlier call, so the same prebuilt views can
		// be added again.
		row.removeAllViews();
		for (int i = 0; i < adapter.getCount(); i++) {
			row.addView(adapter.getView(i, null, row));
		}
	}

	/** 把分类条横向滚动 x 像素，正数向右 */
	public void ScrollTo(int x) {
		// Moves by an offset from the current position, not to an absolute position.
		smoothScrollBy(x, 0);
	}
}
