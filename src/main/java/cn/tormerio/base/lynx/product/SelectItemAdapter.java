/*
 * Shows a list of strings as centred, clickable text cells in a grid and keeps one selected index.
 * A click stores the cell's position and redraws so that only that cell is activated. It then
 * reports the view and position to the SelectItemCallback. fitHeight sets the grid's height from
 * its row count.
 */
package cn.tormerio.base.lynx.product;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import cn.tormerio.base.AppsBaseAdapter;
import cn.tormerio.shell.guangzhoujiazhengwangTM.R;

import java.util.List;

/**
 * 详情页的一组选项（颜色或尺寸）：点中的一项高亮，并交给 SelectItemCallback
 */
final class SelectItemAdapter extends AppsBaseAdapter<String> implements View.OnClickListener {

	final SelectItemCallback callback;
	/**
	 * Index of the activated cell. -1 means none, so no cell is activated until the first click.
	 */
	int selected = -1;

	SelectItemAdapter(Context context, List<String> list, SelectItemCallback callback) {
		super(context, 0, list);
		this.callback = callback;
	}

	/** 放在滚动视图里的表格不会自己撑开，按行数给出高度 */
	static void fitHeight(GridView grid, int count, int columns) {
		float density = grid.getResources().getDisplayMetrics().density;
		// Rows are count divided by columns, rounded up, at 44 dp each: 5 items in 3 columns give
		// (5+2)/3 = 2 rows, which is 88 dp or 176 px at density 2.
		grid.getLayoutParams().height = (int) (((count + columns - 1) / columns) * 44 * density);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView view = (TextView) convertView;
		if (view == null) {
			view = new TextView(context);
			view.setGravity(Gravity.CENTER);
			view.setMinHeight((int) (36 * context.getResources().getDisplayMetrics().density));
			view.setBackgroundResource(R.drawable.lynxproductlist_select_item_bg);
			view.setOnClickListener(this);
		}
		view.setText(dataList.get(position));
		// onClick reads this tag, so it is reset each time a recycled view is bound to a new
		// position.
		view.setTag(position);
		view.setActivated(position == selected);
		return view;
	}

	@Override
	public void onClick(View v) {
		selected = (Integer) v.getTag();
		// Redrawing clears the activated state of the previously selected cell before the callback
		// runs.
		notifyDataSetChanged();
		callback.itemclik(v, selected);
	}
}
