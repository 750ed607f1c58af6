package cn.tormerio.shell.home_page.base.lynx4;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * 首页列表上拉：加载下一页商品
 */
final class RefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
	final Home_PageLayoutBaseLynxkFragment4 fragment;

	RefreshListener(Home_PageLayoutBaseLynxkFragment4 fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onRefresh(PullToRefreshBase<ListView> refreshView) {
		fragment.pageIndex++;
		fragment.loadProductPage(fragment.pageIndex);
	}
}
