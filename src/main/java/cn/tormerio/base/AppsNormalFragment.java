/*
 * A page pushed within a tab, taking its parent page's tab root and tab info.
 */
package cn.tormerio.base;

/**
 * 由栏目中的其他页面压入的页面
 */
public class AppsNormalFragment extends AppsRootFragment {

	public AppsNormalFragment() {
	}

	public AppsNormalFragment(AppsRootFragment parent, int requestCode) {
		navigationFragment = parent.navigationFragment;
		fragmentInfo = parent.fragmentInfo;
	}
}
