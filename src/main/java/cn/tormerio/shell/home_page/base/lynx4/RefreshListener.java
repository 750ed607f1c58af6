package cn.tormerio.shell.home_page.base.lynx4;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * 首页列表上拉：加载下一页商品；首页还没有加载时加载首页
 */
final class RefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
	final Home_PageLayoutBaseLynxkFragment4 fragment;

	RefreshListener(Home_PageLayoutBaseLynxkFragment4 fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onRefresh(PullToRefreshBase<ListView> refreshView) {
		// Until the home page has loaded, a pull loads it, as a resume does.
		if (fragment.homeModel == null) {
			fragment.loadIndexDetail();
			return;
		}
		// Increments first: with pageIndex 1, a pull asks for page 2.
		fragment.pageIndex++;
		fragment.loadProductPage(fragment.pageIndex);
	}
}
