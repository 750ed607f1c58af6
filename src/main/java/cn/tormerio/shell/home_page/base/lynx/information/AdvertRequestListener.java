/*
 * Handles the reply to the advert request of the list fragment. A parsed reply fills the
 * fragment's advertList, puts it at the head of dataList as one row flagged first, and notifies
 * the adapter. A failed reply falls back to cached adverts. Every outcome then leads into loading
 * or redrawing the list, so adverts are fetched before list data. The refresh flag only decides
 * whether the loading dialog is dismissed here.
 */
package cn.tormerio.shell.home_page.base.lynx.information;

import cn.tormerio.base.utilities.AppsUtils;
import cn.tormerio.base.utilities.HttpRequest;
import cn.tormerio.base.utilities.HttpRequestListener;
import cn.tormerio.base.utilities.ResourceUtils;
import cn.tormerio.base.vo.SQPageInfo;
import cn.tormerio.base.vo.nh.Advertisement;

import java.util.List;

import org.json.JSONObject;

/**
 *广告请求返回类
 */
final class AdvertRequestListener implements HttpRequestListener {
	final Home_PageLayaoutBaseLynxFragmentIormation fragment;
	final boolean refresh;
	
	AdvertRequestListener(Home_PageLayaoutBaseLynxFragmentIormation fragment, boolean refresh) {
		this.fragment = fragment;
		this.refresh = refresh;
	}

	@Override
	public void httpRequestDidFinish(HttpRequest httpRequest, String urlString, String json) {
		// Only a non-refresh request dismisses the loading dialog here; during a refresh the
		// dialog is left as it is.
		if (!refresh) {
			fragment.loadingDialog.dismiss();
		}
		// An empty body redraws the list and still goes on to load list data below.
		if (ResourceUtils.stringIsEmpty(json)) {
			fragment.refreshListViewUI(true, true);
		} else {
			// A parse exception is only printed; the list load after this block still runs.
			try {

				JSONObject jsonObject = AppsUtils.subStringToJSONObject(json);
				// 广告轮播
				SQPageInfo info = SQPageInfo.createPhotoInfoTabFromJSON(jsonObject);
				if (info != null) {
					List<SQPageInfo> pageInfolist = info.getPageInfolist();
					Advertisement advertisement = null;
					fragment.advertList.clear();
					// At most five adverts are kept: a reply with seven entries gives five, one
					// with two gives two. Because advertList is cleared first, each reply replaces
					// the adverts instead of appending to them.
					for (int i = 0; i < pageInfolist.size() && i < 5; i++) {
						SQPageInfo pageInfo = pageInfolist.get(i);
						advertisement = new Advertisement();
						advertisement.setPhotoimage(pageInfo.getPicture1());
						advertisement.setTitle(pageInfo.getTitle());
						advertisement.setURL(pageInfo.getURL());

						fragment.advertList.add(advertisement);
					}

					// Both branches take the same steps. With adverts, an existing head row
					// flagged first is replaced, or else a new one is inserted, so repeated
					// replies don't stack advert rows. With no adverts, an existing head advert
					// row is removed.
					if (!refresh) {
						if (fragment.advertList.size() > 0) {
							SQPageInfo sqPageInfo = new SQPageInfo();
							sqPageInfo.setFirst(true);
							sqPageInfo.setAdvertisementList(fragment.advertList);
							// 第一个为广告
							if (fragment.dataList.size() > 0 && fragment.dataList.get(0).isFirst()) {
								fragment.dataList.set(0, sqPageInfo);
							} else {
								fragment.dataList.addFirst(sqPageInfo);
							}
						} else {
							// 第一个为广告
							if (fragment.dataList.size() > 0 && fragment.dataList.get(0).isFirst()) {
								fragment.dataList.pollFirst();
							}
						}
					} else {
						if (fragment.advertList.size() > 0) {
							SQPageInfo sqPageInfo = new SQPageInfo();
							sqPageInfo.setFirst(true);
							sqPageInfo.setAdvertisementList(fragment.advertList);
							// 第一个为广告
							if (fragment.dataList.size() > 0 && fragment.dataList.get(0).isFirst()) {
								fragment.dataList.set(0, sqPageInfo);
							} else {
								fragment.dataList.addFirst(sqPageInfo);
							}
						} else {
							// 第一个为广告
							if (fragment.dataList.size() > 0 && fragment.dataList.get(0).isFirst()) {
								fragment.dataList.pollFirst();
							}
						}
					}

					fragment.adapter.notifyDataSetChanged();
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// 加载列表数据
		fragment.initListData(false, true);
	}

	@Override
	public void httpRequestDidFail(HttpRequest httpRequest, String errMsg) {
		if (!refresh) {
			fragment.loadingDialog.dismiss();
		}
		// Cached adverts are used only when no adverts were loaded before.
		if (fragment.advertList.size() == 0) {
			// 广告处理
			fragment.DealAdvCacheView();
		}
		// An empty list triggers a list load; otherwise the rows already there are just redrawn.
		if (fragment.dataList.size() == 0) {
			fragment.initListData(false, true);
		} else {
			// 刷新界面
			fragment.refreshListViewUI(false, true);
		}
	}
	
}
