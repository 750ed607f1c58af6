/*
 * categoryChildList starts as the base's dataList, so setListData fills the rows the inherited
 * list works on. The base's page counter current is moved only by setListData, while currentPage
 * is what DealCacheView reads to tell a failed next page from a failed first page.
 */
package cn.tormerio.shell.tabs.photo_info_tab_level3.base;

import android.view.View;

import cn.tormerio.base.database.DataCacheManager;
import cn.tormerio.base.utilities.AppsUtils;
import cn.tormerio.base.vo.Category;
import cn.tormerio.base.vo.nh.CategoryChild;
import cn.tormerio.shell.tabs.photo_info_tab_level2.base.Photo_Info_Tab_Level2LayoutDetailBaseFragmentt;

import org.json.JSONException;

import java.util.List;

/**
 * 图片信息三级栏目的一级分类列表。列表、下拉刷新和滑到底部加载下一页沿用二级栏目的列表；第 page 页由
 * 子类的 onRefresh(page) 请求，应答中的分类交给 setListData。没有拿到第 1 页时 DealCacheView 显示缓存的
 * 第 1 页，没有缓存时显示空页面
 */
public abstract class Photo_Info_Tab_Level3LayoutBaseFragment<T extends CategoryChild> extends
		Photo_Info_Tab_Level2LayoutDetailBaseFragmentt<T> {

	/** 所列的分类，即列表的数据 */
	protected List<T> categoryChildList = dataList;
	/** 最近拿到的一页分类 */
	protected Category category;
	/** 最近请求的页码 */
	protected int currentPage;
	/**
	 * Set only on the cache path below; when true, loading more is turned off.
	 */
	protected boolean isLastPage;

	/** 请求第 current 页 */
	public abstract void onRefresh(int current);

	/**
	 * Every page the inherited list asks for goes to the subclass.
	 */
	@Override
	protected void requestPage(int page) {
		onRefresh(page);
	}

	/** flag 为 0 时以 list 替换列表（第 1 页），为 1 时把 list 接在后面（下一页） */
	protected void setListData(List<T> list, byte flag) {
		// Example: a first page, then two appended pages, leave current at 1, 2, then 3; any flag
		// other than 0 counts as a next page.
		if (flag == 0) {
			categoryChildList.clear();
			current = 1;
		} else {
			current++;
		}
		categoryChildList.addAll(list);
		adapter.notifyDataSetChanged();
		// The list and the empty view are shown opposite each other, after the adapter has been
		// told of the change.
		listView.setVisibility(categoryChildList.isEmpty() ? View.GONE : View.VISIBLE);
		emptyView.setVisibility(categoryChildList.isEmpty() ? View.VISIBLE : View.GONE);
		// Runs even when rows exist; the empty view is hidden then.
		emptyView.setEmptyContentShow();
	}

	/** 没有拿到一页分类：isOk 为 true 时服务器答的是空，为 false 时请求失败 */
	@SuppressWarnings("unchecked")
	public void DealCacheView(boolean isOk) {
		// Both spinners are stopped before any branch, so neither keeps running.
		listView.stopRefresh();
		listView.stopLoadMore();
		// The rows already shown stay as they are.
		if (currentPage > 1) {
			// 下一页没有拿到：不再自动加载，刷新成功后再开
			listView.setPullLoadEnable(false);
			return;
		}
		// The cache is read only when it is enabled, keyed on the URL, the tab id and page 1; null
		// leads to the empty page.
		String cached = cacheEnabled ? DataCacheManager.defaultManager().read(getActivity(), requestUrl,
				fragmentInfo.getCustomizeTabId(), 1) : null;
		if (cached != null) {
			try {
				category = Category.createFromJSON(AppsUtils.subStringToJSONObject(cached));
				setListData((List<T>) category.getListCategoryChild(), (byte) 0);
				// Example: 10 cached rows with count 25 keep load-more on; with count 10 it is
				// turned off.
				isLastPage = categoryChildList.size() >= category.getCount();
				listView.setIsLastPage(isLastPage);
				listView.setPullLoadEnable(!isLastPage);
				return;
			} catch (JSONException e) {
				// A cache entry that does not parse falls through to the empty page.
				e.printStackTrace();
			}
		}
		// Clears rows left from an earlier load before showing the empty view.
		categoryChildList.clear();
		adapter.notifyDataSetChanged();
		listView.setVisibility(View.GONE);
		emptyView.setVisibility(View.VISIBLE);
		// isOk picks the empty-content message over the no-network one.
		if (isOk) {
			emptyView.setEmptyContentShow();
		} else {
			emptyView.setNotNetShow();
		}
	}
}
