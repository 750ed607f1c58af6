/*
 * A list view that triggers a refresh on a long enough downward drag released at the top, and a
 * load-more when its last row becomes visible. Four flags gate this. pullLoadEnable and lastPage
 * come from the caller. loadingMore and refreshing are set here when a request starts and must be
 * cleared with stopLoadMore and stopRefresh, or no further request fires. The footer text follows
 * the flags, with the last-page text taking priority over loading and then the load-more hint.
 */
package cn.tormerio.base.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import cn.tormerio.base.utilities.DensityUtils;
import cn.tormerio.shell.guangzhoujiazhengwangTM.R;

/**
 * 分页列表：在顶部下拉后松开时刷新，滑到底部时加载下一页，到最后一页后不再加载。
 * 底部一行显示加载状态
 */
public class AppsRefreshListView extends ListView implements AbsListView.OnScrollListener {

	/** 刷新和加载下一页的回调 */
	public interface RefreshListener {

		void onRefresh();

		void onLoadMore();
	}

	/** 下拉超过这个距离（dp）后松开才刷新 */
	private static final int PULL_DISTANCE = 60;

	private RefreshListener listener;

	private final TextView footerView;

	private boolean pullLoadEnable;

	private boolean lastPage;

	private boolean loadingMore;

	private boolean refreshing;

	/**
	 * Y of the touch-down, recorded only when the first row was visible; -1 means the current
	 * gesture cannot refresh.
	 */
	private float downY = -1;

	public AppsRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		footerView = new TextView(context);
		footerView.setGravity(Gravity.CENTER);
		int padding = DensityUtils.dip2px(context, 12);
		footerView.setPadding(padding, padding, padding, padding);
		// Added as not selectable, so taps on the status row are not treated as item clicks.
		addFooterView(footerView, null, false);
		setOnScrollListener(this);
	}

	public void setRefreshListener(RefreshListener listener) {
		this.listener = listener;
	}

	/** 是否在滑到底部时加载下一页 */
	public void setPullLoadEnable(boolean enable) {
		pullLoadEnable = enable;
		updateFooter();
	}

	public void setIsLastPage(boolean isLastPage) {
		lastPage = isLastPage;
		updateFooter();
	}

	public void stopRefresh() {
		// Unlike stopLoadMore, this leaves the footer alone, since the footer never shows refresh
		// state.
		refreshing = false;
	}

	public void stopLoadMore() {
		loadingMore = false;
		updateFooter();
	}

	private void updateFooter() {
		if (lastPage) {
			footerView.setText(R.string.apps_list_last_page);
		} else if (loadingMore) {
			footerView.setText(R.string.str_loading);
		} else if (pullLoadEnable) {
			footerView.setText(R.string.apps_list_load_more);
		} else {
			footerView.setText("");
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (listener != null && pullLoadEnable && !lastPage && !loadingMore && !refreshing
				&& totalItemCount > getFooterViewsCount() && firstVisibleItem + visibleItemCount >= totalItemCount) {
			loadingMore = true;
			updateFooter();
			listener.onLoadMore();
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Only a gesture that starts while the first row is visible can lead to a refresh.
			downY = getFirstVisiblePosition() == 0 ? ev.getY() : -1;
			break;
		case MotionEvent.ACTION_UP:
			if (listener != null && downY >= 0 && !refreshing && getFirstVisiblePosition() == 0
					&& ev.getY() - downY > DensityUtils.dip2px(getContext(), PULL_DISTANCE)) {
				refreshing = true;
				listener.onRefresh();
			}
			downY = -1;
			break;
		}
		// The event still goes to ListView, so scrolling and clicks behave normally during a pull.
		return super.onTouchEvent(ev);
	}
}
