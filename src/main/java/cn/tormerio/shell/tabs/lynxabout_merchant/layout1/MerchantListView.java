package cn.tormerio.shell.tabs.lynxabout_merchant.layout1;

import android.content.Context;
import android.util.AttributeSet;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

/**
 * 商户列表：下拉刷新、上拉加载更多，结束时由请求回调调用 stopRefresh/stopLoadMore
 */
public final class MerchantListView extends PullToRefreshListView {

	public MerchantListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void stopRefresh() {
		onRefreshComplete();
	}

	public void stopLoadMore() {
		onRefreshComplete();
	}
}
