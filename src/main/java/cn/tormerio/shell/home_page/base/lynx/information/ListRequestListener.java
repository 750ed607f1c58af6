/*
 * Handles replies to list page requests of the list fragment. A parsed reply updates currentPage
 * and rebuilds dataList: the advert head row if any, then the earlier non-advert rows unless this
 * is a refresh, then the new page's rows. A refresh with cache on also saves the raw JSON under
 * the category. Every outcome stops the spinner that matches the refresh flag and redraws the
 * list.
 */
package cn.tormerio.shell.home_page.base.lynx.information;

import cn.tormerio.base.database.DataCacheManager;
import cn.tormerio.base.utilities.AppsUtils;
import cn.tormerio.base.utilities.HttpRequest;
import cn.tormerio.base.utilities.HttpRequestListener;
import cn.tormerio.base.utilities.LogUtils;
import cn.tormerio.base.utilities.ResourceUtils;
import cn.tormerio.base.vo.SQPageInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 列表页请求返回类
 */
final class ListRequestListener implements HttpRequestListener {
	final Home_PageLayaoutBaseLynxFragmentIormation fragment;
	final boolean refresh;
	final boolean cache;
	
	ListRequestListener(Home_PageLayaoutBaseLynxFragmentIormation fragment, boolean refresh, boolean cache) {
		this.fragment = fragment;
		this.refresh = refresh;
		this.cache = cache;
	}

	@Override
	public void httpRequestDidFinish(HttpRequest httpRequest, String urlString, String json) {
		fragment.loadingDialog.dismiss();
		if (ResourceUtils.stringIsEmpty(json)) {
			// 数据刷新
			fragment.refreshListViewUI(true, true);
		} else {
			try {
				JSONObject jsonObject = AppsUtils.subStringToJSONObject(json);
				fragment.responseInfo = SQPageInfo.createPhotoInfoTabFromJSON(jsonObject);
				if (fragment.responseInfo != null) {
					// 更新当前页码
					fragment.currentPage = fragment.responseInfo.getCurrent();
					// Advert rows are filtered out here and the head advert is added back only at
					// index 0, so appending a page never leaves an advert row in mid-list.
					List<SQPageInfo> newList = new ArrayList<SQPageInfo>();
					// 筛选出原有列表中的非广告信息
					for (int i = 0; i < fragment.dataList.size(); i++) {
						if (!fragment.dataList.get(i).isFirst()) {
							newList.add(fragment.dataList.get(i));
						}
					}
					// 获取最新加载的列表信息...
					List<SQPageInfo> pageInfolist = fragment.responseInfo.getPageInfolist();
					// 获取广告信息...
					SQPageInfo adPageInfo = null;
					if (fragment.dataList.size() > 0 && fragment.dataList.get(0).isFirst()) {
						adPageInfo = fragment.dataList.get(0);
					}
					// 如果请求回来的是第一页的信息。那么，清空列表，然后刷新数据
					if (refresh) {
						// A refresh drops the earlier rows. With two old rows and a 10-row page, a
						// refresh gives advert plus 10 rows, while loading more gives advert plus
						// 12.
						newList.clear();
					}
					// 设置新的数据源...
					fragment.dataList.clear();
					// 再添加之前的广告信息，只有广告存在的情况下才添加...
					if (adPageInfo != null) {
						fragment.dataList.add(adPageInfo);
					}
					// 再添加新数据...
					LogUtils.e("====is null ? ====", fragment.dataList + " : " + newList + " : " + pageInfolist);
					fragment.dataList.addAll(newList);
					// 刷新的时候，adapter清除掉此时所有的数据，只需要添加服务器请求回来的页面的数据即可
					fragment.dataList.addAll(pageInfolist);
					// 数据刷新
					fragment.refreshListViewUI(true, true);
					fragment.adapter.notifyDataSetChanged();
				}

				// Saving sits outside the responseInfo check, so any reply that parses as JSON is
				// cached on a refresh, even when no page info came out of it.
				if (refresh && cache) {// 缓存列表页数据
					DataCacheManager.defaultManager().saveHasCateGoryID(fragment.context, fragment.cacheTable, fragment.cacheKey, json, 1, fragment.categoryId);
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}

		}
		// The stop call must match how the request began: stopRefresh for a refresh, stopLoadMore
		// for a later page.
		if (refresh) {
			fragment.refreshView.stopRefresh();
		} else {
			fragment.refreshView.stopLoadMore();
		}
		/* 刷新界面 */
		fragment.refreshListViewUI(true, true);
	}

	@Override
	public void httpRequestDidFail(HttpRequest httpRequest, String errMsg) {
		fragment.loadingDialog.dismiss();
		if (refresh) {
			fragment.refreshView.stopRefresh();
		} else {
			fragment.refreshView.stopLoadMore();
		}
		// A list holding only the advert row counts as empty, so cached list data is loaded for it
		// too.
		if (fragment.dataList.size() == 0 || (fragment.dataList.size() == 1 && fragment.dataList.get(0).isFirst())) {
			// 列表缓存处理...
			fragment.DealListCacheData();
		}
		// 刷新界面
		fragment.refreshListViewUI(false, true);
	}
}
