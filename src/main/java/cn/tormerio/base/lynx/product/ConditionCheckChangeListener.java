/*
 * Keeps at most one checked value per attribute in a condition grid and records the checked
 * position in the filter page's selectedPositions list for that attribute.
 */
package cn.tormerio.base.lynx.product;

import android.widget.CompoundButton;

import java.util.List;

/**
 * 属性值的勾选：每个属性只留一个选中值，记入筛选页的 selectedPositions
 */
final class ConditionCheckChangeListener implements CompoundButton.OnCheckedChangeListener {
	final ConditionAttributeAdapter adapter;
	final String[] attributeValues;
	final int currentPosition;
	ConditionCheckChangeListener(ConditionAttributeAdapter adapter, String[] attributeValues, int currentPosition) {
		this.adapter = adapter;
		this.attributeValues = attributeValues;
		this.currentPosition = currentPosition;
	}

	@SuppressWarnings("unchecked")
	@Override
	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// The list of selected value positions for this attribute, found by the adapter's
		// attribute position.
		List selected = (List) adapter.conditionFragment.selectedPositions.get(adapter.position);
		if (isChecked) {
			// Cleared first so that each attribute holds one value.
			selected.clear();
			selected.add(currentPosition);
			for (int i = 0; i < adapter.gridView.getChildCount(); i++) {
				CompoundButton other = (CompoundButton) adapter.gridView.getChildAt(i);
				if (other != buttonView) {
					// Unchecking the others re-enters their listeners with isChecked false; their
					// removals change nothing because the list was already cleared. Only the
					// grid's current child views are visited.
					other.setChecked(false);
				}
			}
		} else {
			// Integer.valueOf makes this remove by value; remove(int) would remove by index.
			selected.remove(Integer.valueOf(currentPosition));
		}
	}
}
