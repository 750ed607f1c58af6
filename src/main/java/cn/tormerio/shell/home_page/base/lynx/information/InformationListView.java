package cn.tormerio.shell.home_page.base.lynx.information;

import android.content.Context;
import android.util.AttributeSet;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

/**
 * 资讯列表：下拉刷新、上拉加载更多，结束时由请求的回调收起
 */
public final class InformationListView extends PullToRefreshListView {

	public InformationListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** 结束下拉刷新 */
	public void stopRefresh() {
		onRefreshComplete();
	}

	/** 结束上拉加载 */
	public void stopLoadMore() {
		onRefreshComplete();
	}
}
