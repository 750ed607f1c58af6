/*
 * Second category level: it reuses the first level's loading and list code, takes the tab ID and
 * parent code from its arguments, and swaps in its own row click listener.
 */
package cn.tormerio.base.lynx.product;

import android.os.Bundle;
import android.widget.AdapterView;

/**
 * 商品分类二级：列出所选大类下的小类，点中后压入该小类的商品列表
 */
public class LynxProductListLayoutSortSecondFragment extends LynxProductListLayoutSortFragment {

	/** 所属大类的名称 */
	String bigCategory;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The parent setup runs first, so these argument values override its tab ID and empty
		// parent code before the inherited onCreateView sends the request.
		super.onCreate(savedInstanceState);
		Bundle bundle = getArguments();
		customizeTabId = bundle.getString("customizetabId");
		parentCode = bundle.getString("categoryCode");
		bigCategory = bundle.getString("categoryName");
	}

	@Override
	AdapterView.OnItemClickListener createItemClickListener() {
		return new SortSecondItemClickListener(this);
	}
}
