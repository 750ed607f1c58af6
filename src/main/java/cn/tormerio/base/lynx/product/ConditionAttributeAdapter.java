/*
 * Fills a grid of check boxes from one entry of the condition fragment's conditionList, chosen by
 * position, whose comma-separated attribute value is split into cells. setPosition picks the
 * entry, and getCount, getView and the checked state all read that same entry, so it must be set
 * before the grid asks for cells. The checked cell comes from the fragment's selectedPositions
 * list for that entry. Each cell gets a new ConditionCheckChangeListener that holds the value
 * array and the cell index.
 */
package cn.tormerio.base.lynx.product;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.TextView;

import cn.tormerio.base.vo.ProductConditionBean;
import cn.tormerio.shell.guangzhoujiazhengwangTM.R;

import java.util.List;

/**
 * 小类下的属性值适配器
 * 
 * 
 */
final class ConditionAttributeAdapter extends BaseAdapter {
	final ProductConditionFragment conditionFragment;
	private TextView titleView;
	GridView gridView;
	/**
	 * Index into both conditionList and selectedPositions for the entry shown. It starts at 0.
	 */
	int position = 0;
	public ConditionAttributeAdapter(ProductConditionFragment conditionFragment, GridView gridView,
			TextView textView) {
		this.conditionFragment = conditionFragment;
		this.gridView = gridView;
		this.titleView = textView;
	}
	

	@Override
	public final int getCount() {
		// The value "a,b,c" splits into 3 parts and gives 4 cells, while "a,b" gives 2. A null
		// list, an index past the end or an empty value gives 0 cells.
		if (conditionFragment.conditionList != null
				&& conditionFragment.conditionList.size() > position
				&& !TextUtils.isEmpty(((ProductConditionBean) conditionFragment.conditionList.get(position)).getAttributeValue())) {
			// 属性值个数为奇数时补一个空位
			return (((ProductConditionBean) conditionFragment.conditionList.get(position))
					.getAttributeValue().split(",").length % 2) == 0 ? ((ProductConditionBean) conditionFragment.conditionList.get(
					position)).getAttributeValue().split(",").length : ((ProductConditionBean) conditionFragment.conditionList
					.get(position)).getAttributeValue().split(",").length + 1;
		}
		return 0;
	}

	@Override
	public final Object getItem(int position) {
		// Returns the cell index itself, not the attribute text.
		return position;
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(final int currentPosition, View convertView,
			ViewGroup parent) {
		// No null or range checks are made here. getCount returns 0 for a missing entry or empty
		// value, so no cells are asked for in those cases.
		final String[] attributeValues = ((ProductConditionBean) conditionFragment.conditionList.get(position))
				.getAttributeValue().split(",");
		if (convertView == null) {
			convertView = conditionFragment.inflater.inflate(
					R.layout.adapter_base_lynx_condition_child_item, null);
		}
		// Only cells inside the value array get a label. The extra padding cell is blank.
		if (currentPosition < attributeValues.length) {
			((CheckBox) convertView).setText(attributeValues[currentPosition]);
		} else {
			((CheckBox) convertView).setText("");
		}
		// The padding cell sits at index length and exists only when the count is odd. For "a,b,c"
		// that is cell 3, which is disabled so it can never be checked.
		if (currentPosition == attributeValues.length) {
			((CheckBox) convertView).setEnabled(false);
		} else {
			((CheckBox) convertView).setEnabled(true);
		}
		// Only the first selected index is checked. A recycled view's listener is removed first, so
		// resetting its checked state does not reach the cell it showed before.
		((CheckBox) convertView).setOnCheckedChangeListener(null);
		// selectedPositions must hold a List of Integer for this entry, because size() is called
		// on it without a null check.
		if (((List) conditionFragment.selectedPositions.get(position)).size() > 0
				&& currentPosition == ((Integer) ((List) conditionFragment.selectedPositions.get(position)).get(0)).intValue()) {
			((CheckBox) convertView).setChecked(true);
		} else {
			((CheckBox) convertView).setChecked(false);
		}
		((CheckBox) convertView)
				.setOnCheckedChangeListener(new ConditionCheckChangeListener(this, attributeValues, currentPosition));

		return convertView;
	}

	/**
	 * Only stores the index. No notifyDataSetChanged is called here, so the grid shows the new
	 * entry only after it redraws.
	 */
	public final void setPosition(int position) {
		this.position = position;
	}
	
}
