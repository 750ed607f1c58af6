/*
 * Handles the answer to one branch-list page request and keeps the fragment's list, adapter and
 * offline cache in step with it. The fragment builds it with the requested page, whether that
 * request may use the cache and whether it refreshes the list. Both callbacks first close the
 * loading dialog and end the list's refresh and load-more states. A failed refresh empties the
 * list and falls back to the cached copy for the fragment's searchType, or to a no-network view. A
 * parsed answer is cached if it is page 1, then merged into pageInfoList; first-page
 * advertisements are grouped into one leading item.
 */
package cn.tormerio.shell.tabs.lynxabout_merchant.layout1;

import android.view.View;

import cn.tormerio.base.database.DataCacheManager;
import cn.tormerio.base.utilities.AppsUtils;
import cn.tormerio.base.utilities.HttpRequest;
import cn.tormerio.base.utilities.HttpRequestListener;
import cn.tormerio.base.utilities.ResourceUtils;
import cn.tormerio.base.vo.SQPageInfo;
import cn.tormerio.base.vo.nh.SQBrancherVo;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

final class BranchRequestListener implements HttpRequestListener {
	
	final LynxAbout_MerchantLayout1Fragment fragment;
	final boolean cacheable;
	final int page;
	final boolean refresh;
	
	BranchRequestListener(LynxAbout_MerchantLayout1Fragment fragment, 
			final boolean cacheable, int page, boolean refresh) {
		this.fragment = fragment;
		this.cacheable = cacheable;
		this.page = page;
		this.refresh = refresh;
	}

	@Override
	public void httpRequestDidFail(HttpRequest request, String error) {
		fragment.loadingDialog.dismiss();
		fragment.listView.stopRefresh();
		fragment.listView.stopLoadMore();
		
		// Only a refresh clears the shown rows; a failed load-more keeps what is already listed.
		if (refresh) {
			fragment.pageInfoList.clear();
			fragment.listAdapter.notifyDataSetChanged();
			//断网时显示缓存内容
			if (cacheable) {
				// searchType 0 reads the cache for the whole list; 1 to 5 each read the cache for
				// the filter id of the same ordinal, and any other value shows nothing.
				switch (fragment.searchType) {
				case 0:
					fragment.DealALLCacheView(false);
					break;
				case 1:
					fragment.DealCacheViewById(false, fragment.firstFilterId);
					break;
				case 2:
					fragment.DealCacheViewById(false, fragment.secondFilterId);
					break;
				case 3:
					fragment.DealCacheViewById(false, fragment.thirdFilterId);
					break;
				case 4:
					fragment.DealCacheViewById(false, fragment.fourthFilterId);
					break;
				case 5:
					fragment.DealCacheViewById(false, fragment.fifthFilterId);
					break;
				default:
					break;
				}
			} else {
				//无缓存时显示无网络提示
				fragment.listView.setVisibility(View.GONE);
				fragment.noDataView.setVisibility(View.VISIBLE);
				fragment.noDataView.setNotNetShow();
			}
		}
	}

	@Override
	public void httpRequestDidFinish(HttpRequest request, String url,
			String response) {
		fragment.loadingDialog.dismiss();
		fragment.listView.stopRefresh();
		fragment.listView.stopLoadMore();
		
		// An empty response only ends the loading state. Neither the list nor the cache is
		// touched, and the fail path is not run.
		if (!ResourceUtils.stringIsEmpty(response)) {
			try {
				JSONObject result = AppsUtils.subStringToJSONObject(response);
				// Parsed before it is cached: an answer that is not a page list is taken as a failed
				// request, and the cached copy stays as it was.
				SQBrancherVo brancherVo = SQBrancherVo.createFromJSON(result);
				if (brancherVo == null) {
					httpRequestDidFail(request, response);
					return;
				}
				
				//将数据缓存到本地，第一页加载的时候
				switch (fragment.searchType) {
				// Type 0 saves under cacheKey with saveAndClear; types 1 to 5 save under
				// categoryCacheKey together with the active filter id. The check uses the
				// requested page, not the page number the server reports.
				case 0:
					if (cacheable && page == 1) {
						DataCacheManager.defaultManager().saveAndClear(fragment.context, fragment.cacheKey, fragment.fragmentInfo.getCustomizeTabId(), response, 1);
					}
					break;
				case 1:
					if (cacheable && page == 1) {
						DataCacheManager.defaultManager().saveHasCateGoryID(fragment.context, fragment.categoryCacheKey, fragment.fragmentInfo.getCustomizeTabId(), response, 1, fragment.firstFilterId);
					}
					break;
				case 2:
					if (cacheable && page == 1) {
						DataCacheManager.defaultManager().saveHasCateGoryID(fragment.context, fragment.categoryCacheKey, fragment.fragmentInfo.getCustomizeTabId(), response, 1, fragment.secondFilterId);
					}
					break;
				case 3:
					if (cacheable && page == 1) {
						DataCacheManager.defaultManager().saveHasCateGoryID(fragment.context, fragment.categoryCacheKey, fragment.fragmentInfo.getCustomizeTabId(), response, 1, fragment.thirdFilterId);
					}
					break;
				case 4:
					if (cacheable && page == 1) {
						DataCacheManager.defaultManager().saveHasCateGoryID(fragment.context, fragment.categoryCacheKey, fragment.fragmentInfo.getCustomizeTabId(), response, 1, fragment.fourthFilterId);
					}
					break;
				case 5:
					if (cacheable && page == 1) {
						DataCacheManager.defaultManager().saveHasCateGoryID(fragment.context, fragment.categoryCacheKey, fragment.fragmentInfo.getCustomizeTabId(), response, 1, fragment.fifthFilterId);
					}
					break;
				default:
					break;
				}
				

				if (brancherVo != null) {
					fragment.brancherVo = brancherVo;
					// currentPage takes the page number from the answer, so the first-page
					// branches below follow the server's numbering.
					fragment.currentPage = fragment.brancherVo.getCurrent();
					if (fragment.currentPage == 1) {
						 if(refresh) {
							 fragment.pageInfoList.clear();
							 fragment.listAdapter.notifyDataSetChanged();
						 }
					}
					List<SQPageInfo> list = fragment.brancherVo.getPageInfolist();
					// An empty page changes no rows and skips setCount, but the list UI is still
					// refreshed.
					if (list != null && list.size() > 0) {
						if (fragment.currentPage == 1) {
							fragment.listAdapter.currentIndex = 0;
							fragment.pageInfoList.clear();
							fragment.listAdapter.notifyDataSetChanged();

							SQPageInfo pageInfo = new SQPageInfo();
							SQPageInfo info = null;
							pageInfo.setFirst(true);
							// Example: a first page [ad A, X, ad B, Y] gives [group{A, B}, X, Y].
							// A creates the group at index 0; B only joins it, because index 0
							// already holds the group marked first.
							for (int i = 0; i < list.size(); i++) {
								info = list.get(i);
								if (info.isAdvertisement()) {
									pageInfo.getChildSQBranchesInfors().add(list.get(i));
									// 广告项合并到列表开头的一项中
									if (fragment.pageInfoList.size() > 0 && fragment.pageInfoList.get(0).isFirst()) {
										continue;
									} else {
										fragment.pageInfoList.add(0, pageInfo);
									}
								} else {
									fragment.pageInfoList.add(list.get(i));
								}
							}

						} else {
							// Later pages are appended as they come, and advertisements on them
							// are not grouped.
							fragment.pageInfoList.addAll(list);
						}

						fragment.listAdapter.setCount(fragment.pageInfoList);
					}
					fragment.refreshListViewUI(true);
				}
			} catch (JSONException e) {
				e.printStackTrace();
				// Malformed JSON takes the fail path, with the exception message as the error.
				httpRequestDidFail(request, e.getMessage());
			}
		}
	}
}
