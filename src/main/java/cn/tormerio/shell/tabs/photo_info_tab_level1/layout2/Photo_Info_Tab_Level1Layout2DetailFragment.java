/*
 * Shows one photo-info item in the layout-2 detail view, including its date. onCreate stores the
 * activity, loading dialog, server URL and cache flag; onCreateView reads the "id" argument, binds
 * the views and posts tabContentId to the photo-info action. The HttpRequestListener callbacks
 * then fill pageInfo and render it, or fall back to the local cache and then to the empty view.
 * Sharing waits on a WXShareBean callback that opens a grid dialog, whose listener uses the
 * package-private activity, shareUtil and shareDialog fields.
 */
package cn.tormerio.shell.tabs.photo_info_tab_level1.layout2;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.tormerio.base.AppsNormalFragment;
import cn.tormerio.base.AppsRootFragment;
import cn.tormerio.base.ShareBtClickListener;
import cn.tormerio.base.database.DataCacheManager;
import cn.tormerio.base.utilities.ConfigUtils;
import cn.tormerio.base.utilities.AppsUtils;
import cn.tormerio.base.utilities.ShareHelper;
import cn.tormerio.base.utilities.HttpRequest;
import cn.tormerio.base.utilities.HttpRequestListener;
import cn.tormerio.base.utilities.ResourceUtils;
import cn.tormerio.base.views.AppsEmptyView;
import cn.tormerio.base.views.LoadingDialog;
import cn.tormerio.base.views.LoadingDialogListener;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.WXShareBean;
import cn.tormerio.base.vo.nh.PageInfors;
import cn.tormerio.shell.guangzhoujiazhengwangTM.R;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("ValidFragment")
public class Photo_Info_Tab_Level1Layout2DetailFragment extends AppsNormalFragment
		implements ShareBtClickListener, HttpRequestListener, LoadingDialogListener {
	/**
	 * Together with requestUrl, this keys the cache.
	 */
	String contentId; // 当前详情的ID
	protected LoadingDialog loadingDialog; // 显示进度条
	private String serverUrl;
	/**
	 * Built in onCreateView from serverUrl; it is needed before any cache read or write.
	 */
	private String requestUrl; // 获取当前栏目内容url
	/**
	 * Set in onCreate and read directly by the share listener.
	 */
	FragmentActivity activity;
	HttpRequest httpRequest;
	private AppsEmptyView emptyView;
	private ScrollView scrollView;
	private TextView titleView;
	private WebView descriptionView;
	Dialog shareDialog;
	/**
	 * Null until a reply or a cache read succeeds; the share button does nothing while it is null.
	 */
	private PageInfors pageInfo;
	/**
	 * Overwritten in onCreate from the OpenCache setting; when false, the cache is neither read
	 * nor written.
	 */
	protected Boolean cacheOpen = false;
	ShareHelper shareUtil = ShareHelper.getInstance();
	/**
	 * refreshView fills this with the item's date.
	 */
	private TextView dateView;

	public Photo_Info_Tab_Level1Layout2DetailFragment() {
	}

	public Photo_Info_Tab_Level1Layout2DetailFragment(AppsRootFragment parent, int requestCode) {
		super(parent, requestCode);

	}

	/**
	 * 处理缓存显示问题
	 * 
	 * iscontent 是否为空目录
	 */
	public void DealCacheView(boolean iscontent) {
		// Without the cache, or with nothing cached, the empty view replaces the scroll view:
		// iscontent true shows the empty-content state, and false shows the no-network state after
		// a failed request.
		if (cacheOpen) {
			PageInfors tabDetail = ReadCacheDate();
			if (tabDetail != null) {
				this.pageInfo = tabDetail;
				if (pageInfo != null) {
					if (!TextUtils.isEmpty(pageInfo.getSharePic())) {
						imageLoader.loadBitmap(activity, pageInfo.getSharePic(), null, new PhotoInfoLayout2CacheSharePicListener(this), true);
					}

					refreshView();
				}
			} else {
				emptyView.setVisibility(View.VISIBLE);
				scrollView.setVisibility(View.GONE);
				if (iscontent) {
					emptyView.setEmptyContentShow();
				} else {
					emptyView.setNotNetShow();
				}
			}
		} else {
			emptyView.setVisibility(View.VISIBLE);
			scrollView.setVisibility(View.GONE);
			if (iscontent) {
				emptyView.setEmptyContentShow();
			} else {
				emptyView.setNotNetShow();
			}
		}
	}

	/**
	 * 读取本地缓存
	 * 
	 */
	public PageInfors ReadCacheDate() {

		// Null when caching is off, so callers treat that as "nothing cached".
		return cacheOpen ? DataCacheManager.defaultManager()
				.ReadPhotoInfoDetailfromDetailCache(activity, requestUrl, contentId) : null;
	}

	@Override
	public void appsShareBtClickt(Button backShareBtn) {
		if (pageInfo != null) {
			String appName = getString(R.string.app_name);
			String title = pageInfo.getTitle();
			String shareLink = pageInfo.getShareLink();
			// Opens the loading dialog, which showShareDialog closes when the share callback
			// fires.
			loadingDialog.show();
			WXShareBean.createWXShareBean(activity, false,
					new PhotoInfoLayout2ShareCallback(this, appName, title, shareLink));

		}
	}

	@Override
	public void httpRequestDidFail(HttpRequest httprequest, String url) {
		// A failed request falls back to the cached copy, and to the no-network state if there is
		// none.
		onCancelLoadingDialog();
		DealCacheView(false);
	}

	@Override
	public void httpRequestDidFinish(HttpRequest httprequest, String urls, String response) {
		onCancelLoadingDialog();
		// An empty or null reply is treated as no content.
		if (TextUtils.isEmpty(response)) {
			DealCacheView(true);
		} else {
			try {
				JSONObject data = AppsUtils.subStringToJSONObject(response);

				// Only a response that holds JSON is cached, so an unparseable one keeps the cached
				// copy.
				if (cacheOpen && data != null) {
					// 保存缓存数据
					DataCacheManager.defaultManager().saveAndClear(activity, requestUrl, contentId, response, 1);
				}
				if (data != null) {
					pageInfo = PageInfors.createFromJSON(data);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// On a parse failure, pageInfo keeps any previously loaded value and that value is
			// shown; with none, the cached copy or else the empty view is shown.
			if (pageInfo != null) {
				if (!TextUtils.isEmpty(pageInfo.getSharePic())) {
					imageLoader.loadBitmap(activity, pageInfo.getSharePic(), null, new PhotoInfoLayout2SharePicListener(this), true);
				}
				refreshView();
			} else {
				DealCacheView(true);
			}
		}

	}

	/**
	 * 初始化详情页面控件
	 * 
	 */
	public void initView(View view) {
		// refreshView and DealCacheView use these views without null checks, so this must run
		// before either of them.
		dateView=(TextView) view.findViewById(R.id.level1_layout2_textview_data);
		scrollView = (ScrollView) view.findViewById(R.id.level1_layout2_detail_scrollview);
		emptyView = (AppsEmptyView) view.findViewById(R.id.level1_layout2_detail_empty);
		titleView = (TextView) view.findViewById(R.id.level1_layout2_textview_title);
		descriptionView = (WebView) view.findViewById(R.id.level1_layout2_myshow_description);
	}

	@Override
	public void onCancelLoadingDialog() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		activity = getActivity();
		// This is the only loading dialog this fragment builds; onCreateView and the share path
		// reuse it.
		loadingDialog = new LoadingDialog(activity, R.style.LoadingDialog, this);
		serverUrl = AppsDataInfo.getInstance(activity).getServer();
		// The config value is cast to Boolean; when false, requests still run but nothing is
		// cached.
		cacheOpen = (Boolean) ConfigUtils.readConfig(activity, "cache.data", "OpenCache", false, ConfigUtils.TYPE_BOOLEAN);
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// inflate the layout
		View view = inflater.inflate(
				R.layout.fragment_tabs_photo_info_tab_level1_layout2_detail_view, container, false);
		appsFragmentsetShareBtVisiable();
		appsFragmentsetShareBtClicktListener(this);
		// Needs the "id" set by the list fragment's onItemClick; without arguments this throws a
		// NullPointerException.
		contentId = (String) getArguments().get("id");
		initView(view);
		httpRequest = new HttpRequest(activity);
		Map<String, String> params = new HashMap<String, String>();
		params.put("tabContentId", contentId);
		params.put("jsoncallback", "apps123callback");
		params.put("hasBar", AppsUtils.getHasBar(activity));
		// For a serverUrl S, this is S/Apps123/tabs_getPhotoInfoTab.action.
		requestUrl = new StringBuffer().append(serverUrl).append("/Apps123/tabs_getPhotoInfoTab.action").toString();
		if (loadingDialog != null) {
			loadingDialog.show(ResourceUtils.getString(activity, R.string.str_loading));
		}
		// The reply arrives in httpRequestDidFinish or httpRequestDidFail, after the views above
		// are bound.
		httpRequest.post(this, requestUrl, params);
		return view;

	}

	@Override
	public void onDestroyView() {
		// Hides the share button that onCreateView made visible.
		appsFragmentsetShareBtINVISIBLE();
		super.onDestroyView();
	}

	public void refreshView() {
		// Needs a non-null pageInfo; the description is HTML loaded with empty base and history
		// URLs.
		titleView.setText(pageInfo.getTitle());
		descriptionView.loadDataWithBaseURL("", pageInfo.getDetailDescription(), "text/html", "UTF-8", "");
		dateView.setText(pageInfo.getDate());
	}

	public void showShareDialog(String appName, String title, String shareLink, String imageUrl, boolean flag) {
		// Called from PhotoInfoLayout2ShareCallback; each share builds a new dialog and a new
		// listener.
		loadingDialog.dismiss();
		shareDialog = AppsUtils.showGridDialog1(activity,
				new PhotoInfoLayout2ShareDialogListener(this, appName, title, shareLink, imageUrl));
		// Shows the dialog only if showGridDialog1 has not already shown it.
		if (!shareDialog.isShowing()) {
			shareDialog.show();
		}
	}
}
