/*
 * Shows one photo-info entry's title and HTML description, fetched by a POST to the server, with
 * an optional local cache as fallback and a share menu. onCreate captures the activity, loading
 * dialog, server address and cache switch. onCreateView sets the server address and loading dialog
 * a second time, then binds the views and posts the request with this fragment as listener.
 * httpRequestDidFinish parses the reply into pageInfo and renders it through refreshView. Failed
 * requests and empty or unusable replies go to DealCacheView, which shows cached data or the empty
 * view. The share button runs a WeChat setup step whose completion opens the share grid.
 */
package cn.tormerio.shell.tabs.photo_info_tab_level1.layout6;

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
import cn.tormerio.base.utilities.AppsUtils;
import cn.tormerio.base.utilities.ConfigUtils;
import cn.tormerio.base.utilities.HttpRequest;
import cn.tormerio.base.utilities.HttpRequestListener;
import cn.tormerio.base.utilities.ResourceUtils;
import cn.tormerio.base.utilities.ShareHelper;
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
public class Photo_Info_Tab_Level1Layout6DetailFragment extends AppsNormalFragment implements ShareBtClickListener, HttpRequestListener, LoadingDialogListener {

	HttpRequest httpRequest;
	/**
	 * Host activity, captured in onCreate and used as the context for the cache, loader, dialogs
	 * and share helper; ShareDialogListener reads it too.
	 */
	FragmentActivity activity;

	private TextView titleView;
	private WebView descriptionView;
	private AppsEmptyView emptyView;
	private ScrollView scrollView;

	String contentId;
	private String serverUrl;
	/**
	 * Entry currently shown, from the server or the cache; while it is null the share button does
	 * nothing.
	 */
	private PageInfors pageInfo;
	/**
	 * Built in onCreateView and part of the cache key, so it must be set before any cache read or
	 * write.
	 */
	private String requestUrl;
	protected LoadingDialog loadingDialog;

	/**
	 * Replaced in onCreate by the OpenCache config flag; it gates both reading and writing the
	 * cache.
	 */
	protected Boolean cacheEnabled = false;

	public Photo_Info_Tab_Level1Layout6DetailFragment() {
	}

	public Photo_Info_Tab_Level1Layout6DetailFragment(AppsRootFragment parent, int requestCode) {
		super(parent, requestCode);
	}

	//没网或返回为空：有缓存则显示缓存，否则显示空视图
	public void DealCacheView(boolean isEmptyContent) {
		// isEmptyContent picks the empty-view message: true after an empty or unusable reply,
		// false after a network failure. A cached entry replaces pageInfo and is rendered without
		// changing view visibility; otherwise the scroll view is hidden and the empty view shown.
		if(cacheEnabled) {
		PageInfors cachedInfo = ReadCacheDate();
		if (cachedInfo != null) {
			pageInfo = cachedInfo;
			if (pageInfo != null) {
				if (!TextUtils.isEmpty(pageInfo.getSharePic())) {
					imageLoader.loadBitmap(activity, pageInfo.getSharePic(), null, new CachedSharePicLoadListener(this), true);
				}
				refreshView();
			}
		} else {
			emptyView.setVisibility(View.VISIBLE);
			scrollView.setVisibility(View.GONE);
			if (isEmptyContent) {
				emptyView.setEmptyContentShow();
			} else {
				emptyView.setNotNetShow();
			}
		}
		}else {
			emptyView.setVisibility(View.VISIBLE);
			scrollView.setVisibility(View.GONE);
			if (isEmptyContent) {
				emptyView.setEmptyContentShow();
			} else {
				emptyView.setNotNetShow();
			}
		}
	}

	/**
	 * Returns null when caching is off; otherwise whatever the cache manager finds under
	 * requestUrl and contentId.
	 */
	public PageInfors ReadCacheDate() {
		PageInfors cachedInfo = null;
		if (cacheEnabled) {
			cachedInfo = DataCacheManager.defaultManager().ReadPhotoInfoDetailfromDetailCache(activity, requestUrl, contentId);
		}
		return cachedInfo;
	}

	@Override
	public void onCreate(Bundle bundle) {
		// getActivity is non-null here because onCreate runs after the fragment is attached.
		activity = this.getActivity();
		loadingDialog = new LoadingDialog(activity, R.style.LoadingDialog, this);
		serverUrl = AppsDataInfo.getInstance(activity).getServer();
		cacheEnabled = (Boolean) ConfigUtils.readConfig(activity,"cache.data", "OpenCache", false, ConfigUtils.TYPE_BOOLEAN);
		super.onCreate(bundle);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_tabs_photo_info_tab_level1_layout6_detail_view, container, false);

		appsFragmentsetShareBtVisiable();
		appsFragmentsetShareBtClicktListener(this);

		// The list fragment stores the id with putSerializable, so this cast requires a String
		// there; with no argument bundle at all, the get call throws a NullPointerException.
		contentId = (String) this.getArguments().get("id");

		// Re-reads the server address and builds a new loading dialog, replacing the ones set in
		// onCreate; the dialog shown below is this new one.
		serverUrl = AppsDataInfo.getInstance(activity).getServer();
		loadingDialog = new LoadingDialog(activity, R.style.LoadingDialog, this);

		// Views must be bound before the request is posted, because both callbacks write into
		// them.
		initView(view);

		// 创建请求实例
		httpRequest = new HttpRequest(activity);

		// POST form fields: the entry id, a fixed JSONP callback name, and the bar flag from
		// AppsUtils.
		Map<String, String> params = new HashMap<String, String>();
		params.put("tabContentId", contentId);
		params.put("jsoncallback", "apps123callback");
		params.put("hasBar", AppsUtils.getHasBar(activity));

		StringBuffer url = new StringBuffer();
		url.append(serverUrl);
		url.append("/Apps123/tabs_getPhotoInfoTab.action");

		requestUrl = url.toString();
		// Dismissed at the start of either HTTP callback through onCancelLoadingDialog.
		if (loadingDialog != null){
			loadingDialog.show(ResourceUtils.getString(activity,R.string.str_loading));
		}
		httpRequest.post(this, requestUrl, params);

		return view;
	}

	public void initView(View view) {
		scrollView = (ScrollView) view.findViewById(R.id.level1_layout6_detail_scrollview);
		// empty view
		emptyView = (AppsEmptyView) view.findViewById(R.id.level1_layout6_detail_empty);

		titleView = (TextView) view.findViewById(R.id.level1_layout6_textview_title);
		descriptionView = (WebView) view.findViewById(R.id.level1_layout6_myshow_description);
	}

	/**
	 * 页面视图初始化
	 */
	public void refreshView() {
		// Needs pageInfo non-null and initView already run; the description is loaded into the
		// WebView as HTML text in UTF-8.
		String detailDescription = pageInfo.getDetailDescription();
		titleView.setText(pageInfo.getTitle());
		descriptionView.loadDataWithBaseURL("", detailDescription, "text/html", "UTF-8", "");
	}


	@Override
	public void onDestroyView() {
		// Hides the share button that onCreateView made visible, before the base class tears down
		// the view.
		appsFragmentsetShareBtINVISIBLE();
		super.onDestroyView();
	}


	@Override
	public void onCancelLoadingDialog() {
		if (loadingDialog != null) loadingDialog.dismiss();
	}

	@Override
	public void httpRequestDidFinish(HttpRequest httprequest, String action, String response) {
		// Example: a null or empty reply goes straight to DealCacheView(true); a reply that yields
		// a JSON object is cached when caching is on, parsed into pageInfo, and rendered.
		onCancelLoadingDialog();
		if (TextUtils.isEmpty(response)) {
			DealCacheView(true);
			return;
		}
		try {
			// A null result skips both the cache save and the parse.
			JSONObject jsonObject = AppsUtils.subStringToJSONObject(response);
			if (cacheEnabled && jsonObject != null) {
				// Only a response that holds JSON is cached, so malformed JSON keeps the cached
				// copy.
				DataCacheManager.defaultManager().saveAndClear(activity, requestUrl, contentId, response, 1);
			}

			if (jsonObject != null) {
				pageInfo = PageInfors.createFromJSON(jsonObject);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// If parsing fails, pageInfo keeps any earlier value; when none was ever loaded, the
		// cached copy or else the empty view is shown.
		if (pageInfo != null) {
			if (!TextUtils.isEmpty(pageInfo.getSharePic())) {
				// The live reply uses SharePicLoadListener, while the cache path uses
				// CachedSharePicLoadListener.
				imageLoader.loadBitmap(activity, pageInfo.getSharePic(), null, new SharePicLoadListener(this), true);
			}
			refreshView();
		} else {
			DealCacheView(true);
		}
	}

	@Override
	public void httpRequestDidFail(HttpRequest httprequest, String message) {
		onCancelLoadingDialog();
		// Passing false makes the empty view show the no-network message when no cached entry
		// exists.
		DealCacheView(false);
	}


	@Override
	public void appsShareBtClickt(Button button) {
		if (pageInfo != null) {
			final String appName = getString(R.string.app_name);
			final String title = pageInfo.getTitle();
			final String shareLink = pageInfo.getShareLink();
			// Stays up until WxShareCompleteListener calls showShareDialog, which dismisses it.
			loadingDialog.show();
			WXShareBean.createWXShareBean(activity, false, new WxShareCompleteListener(this,appName,  title, shareLink));
		}
	}


	/**
	 * Assigned in showShareDialog; ShareDialogListener dismisses it after any choice.
	 */
	Dialog shareDialog;
	ShareHelper shareHelper = ShareHelper.getInstance();

	public void showShareDialog(final String appName, final String title, final String shareLink, final String picture, final boolean isWxShared) {
		// Closes the loading dialog that appsShareBtClickt opened before the share grid appears.
		loadingDialog.dismiss();
		shareDialog = AppsUtils.showGridDialog1(activity, new ShareDialogListener(this, appName, title, shareLink, picture));
		// Shows the grid only if showGridDialog1 has not already made it visible.
		if (!shareDialog.isShowing()) {
			shareDialog.show();
		}

	}
}
