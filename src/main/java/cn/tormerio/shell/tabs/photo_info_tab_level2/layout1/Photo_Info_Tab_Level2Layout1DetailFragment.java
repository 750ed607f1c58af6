/*
 * Shows the detail of one photo-info item: a title, a date and an HTML description in a WebView,
 * with a share action. onAttach keeps the host activity, which onCreateView then uses to read the
 * cache switch, build the loading dialog and post the item id to the server. The answer arrives in
 * httpRequestDidFinish or httpRequestDidFail, which fill detailInfo from the parsed response or
 * from the cache through DealCacheView. refreshView then copies detailInfo into the views, or an
 * empty view replaces the scroll view. Sharing runs from the share button through
 * WXShareCompleteCallback to showShareDialog and ShareChannelCallback, which read this fragment's
 * package-visible fields.
 */
package cn.tormerio.shell.tabs.photo_info_tab_level2.layout1;

import android.annotation.SuppressLint;
import android.app.Activity;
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
import cn.tormerio.base.utilities.ResourceUtils;
import cn.tormerio.base.utilities.ShareHelper;
import cn.tormerio.base.utilities.HttpRequest;
import cn.tormerio.base.utilities.HttpRequestListener;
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

/**
 * 图文信息详情页<br>
 * 
 */
@SuppressLint("ValidFragment")
public class Photo_Info_Tab_Level2Layout1DetailFragment extends AppsNormalFragment implements ShareBtClickListener, HttpRequestListener, LoadingDialogListener {

	/**
	 * Stays false until onCreateView reads the OpenCache setting, and it gates both reading and
	 * saving the cache.
	 */
	protected Boolean cacheEnabled = false;
	FragmentActivity hostActivity;
	private String serverUrl;
	HttpRequest httpRequest;
	Dialog shareDialog;
	ShareHelper shareUtil = ShareHelper.getInstance();
	/**
	 * Parsed detail of the item. It stays null until a response or the cache yields one, and both
	 * refreshView and the share button depend on it.
	 */
	private PageInfors detailInfo;
	private String requestUrl;
	String contentId;
	protected LoadingDialog loadingDialog;
	private AppsEmptyView emptyView;
	private ScrollView scrollView;
	private TextView titleView, dateView;
	private WebView descriptionView;

	public Photo_Info_Tab_Level2Layout1DetailFragment(AppsRootFragment parent, int requestCode) {
		super(parent, requestCode);
	}

	public Photo_Info_Tab_Level2Layout1DetailFragment() {

	}

	/**
	 * 加载缓存
	 */
	public void DealCacheView(boolean isEmptyContent) {
		// With the cache on, a cached item is shown as if it came from the server. With no cached
		// item or the cache off, the empty view replaces the scroll view and isEmptyContent picks
		// its message: true for an empty response, false for a failed request.
		if (cacheEnabled) {
			PageInfors detailInfo = ReadCacheDate(); // 再取出缓存数据
			if (detailInfo != null) {
				this.detailInfo = detailInfo;
				if (this.detailInfo != null) {
					if (!TextUtils.isEmpty(this.detailInfo.getSharePic()))
						imageLoader.loadBitmap(hostActivity, this.detailInfo.getSharePic(), null, new CachedShareImageCallback(this), true);
					refreshView();// 调用刷新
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
		} else {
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
	 * 读取缓存
	 * 
	 * @return
	 */
	public PageInfors ReadCacheDate() {
		PageInfors ct = null;
		// Cache entries are keyed by both the request URL and the item id, the same pair
		// httpRequestDidFinish saves under.
		ct = cacheEnabled ? DataCacheManager.defaultManager().ReadPhotoInfoDetailfromDetailCache(hostActivity, requestUrl, contentId) : null;
		return ct;
	}

	@Override
	public void appsShareBtClickt(final Button button) {
		// Does nothing until detailInfo is loaded. The loading dialog stays up until
		// WXShareCompleteCallback reaches showShareDialog, which dismisses it.
		if (detailInfo != null) {
			final String appName = getString(R.string.app_name);
			final String title = detailInfo.getTitle();
			final String shareLink = detailInfo.getShareLink();
			loadingDialog.show();
			WXShareBean.createWXShareBean(hostActivity, false, new WXShareCompleteCallback(this, appName, title, shareLink));
		}

	}

	@Override
	public void httpRequestDidFail(HttpRequest request, String error) {
		onCancelLoadingDialog();
		DealCacheView(false);
	}

	@Override
	public void httpRequestDidFinish(HttpRequest request,String url, String response) {
		// 取消加载对话框
		onCancelLoadingDialog();
		// An empty response falls back to the cache. The if-else covers only the parsing, so the
		// detailInfo check below still runs afterwards in both cases.
		if (TextUtils.isEmpty(response))
			DealCacheView(true);
		else
			try {
				try {
					JSONObject locJsonObject = AppsUtils.subStringToJSONObject(response);
					// The raw response is saved only when it parses to a JSON object, so a reply
					// that does not parse is never written to the cache. If parsing throws,
					// detailInfo keeps its earlier value.
					if (locJsonObject != null) {
						// 保存缓存数据
						if (cacheEnabled) {
							DataCacheManager.defaultManager().saveAndClear(hostActivity, requestUrl, contentId, response, 1);
						}
						detailInfo = PageInfors.createFromJSON(locJsonObject);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		if (detailInfo != null) {
			if (!TextUtils.isEmpty(detailInfo.getSharePic()))
				imageLoader.loadBitmap(hostActivity, detailInfo.getSharePic(),
						null, new ShareImageCallback(this), true);
			refreshView();// 调用刷新
		} else {
			scrollView.setVisibility(View.GONE);
			emptyView.setVisibility(View.VISIBLE);
			emptyView.setEmptyContentShow();
		}
	}

	public void initView(View v) {
		dateView = (TextView) v.findViewById(R.id.level2_layout1_textview_data);
		scrollView = (ScrollView) v.findViewById(R.id.level2_layout1_detail_scrollview);
		emptyView = (AppsEmptyView) v.findViewById(R.id.level2_layout1_detail_empty);
		titleView = (TextView) v.findViewById(R.id.level2_layout1_textview_title);
		descriptionView = (WebView) v.findViewById(R.id.level2_layout1_myshow_description);

	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		hostActivity = (FragmentActivity) activity;
	}

	@Override
	public void onCancelLoadingDialog() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_tabs_photo_info_tab_level2_layout1_detail, container, false);
		// The cache switch must be read before the request is sent, because both response handlers
		// consult it.
		cacheEnabled = (Boolean) ConfigUtils.readConfig(hostActivity, "cache.data", "OpenCache", false, ConfigUtils.TYPE_BOOLEAN);
		appsFragmentsetShareBtVisiable();
		appsFragmentsetShareBtClicktListener(this);
		// The id comes from the Bundle built by the list fragment's onItemClick.
		contentId = (String) getArguments().get("id");
		serverUrl = AppsDataInfo.getInstance(hostActivity).getServer();
		loadingDialog = new LoadingDialog(hostActivity, R.style.LoadingDialog, this);
		initView(v);
		httpRequest = new HttpRequest(hostActivity);
		Map<String, String> params = new HashMap<String, String>();
		params.put("tabContentId", contentId);
		params.put("jsoncallback", "apps123callback");
		params.put("hasBar", AppsUtils.getHasBar(hostActivity));
		// 获取接口url
		requestUrl = new StringBuffer().append(serverUrl).append("/Apps123/tabs_getPhotoInfoTab.action").toString();
		if (loadingDialog != null) {
			loadingDialog.show(ResourceUtils.getString(hostActivity, R.string.str_loading));
		}
		// The request is sent on every view creation, and the result comes back to this fragment
		// through its HttpRequestListener methods.
		httpRequest.post(this, requestUrl, params);
		return v;
	}

	@Override
	public void onDestroyView() {
		// Undoes the appsFragmentsetShareBtVisiable call made in onCreateView.
		appsFragmentsetShareBtINVISIBLE();
		super.onDestroyView();
	}

	public void refreshView() {
		// Requires initView to have run and detailInfo to be non-null. The description is loaded
		// as HTML with an empty base URL.
		titleView.setText(detailInfo.getTitle());
		descriptionView.loadDataWithBaseURL("", detailInfo.getDetailDescription(), "text/html", "UTF-8", "");
		dateView.setText(detailInfo.getDate());
	}

	//显示对话框
	public void showShareDialog(final String appName, final String title, final String shareLink, final String imageUrl, boolean msgShow) {
		loadingDialog.dismiss();
		// ShareChannelCallback handles the grid dialog's choice and dismisses shareDialog
		// afterwards, which is why the dialog is kept in a field.
		shareDialog = AppsUtils.showGridDialog1(hostActivity, new ShareChannelCallback(Photo_Info_Tab_Level2Layout1DetailFragment.this, appName, title, shareLink, imageUrl));
		if (!shareDialog.isShowing())
			shareDialog.show();
	}

}
