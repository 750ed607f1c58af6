/*
 * Shows one photo info item, a title and an HTML body, fetched by id from the server, with an
 * optional local cache and a share flow. onAttach keeps the activity and onCreate the ShareHelper;
 * onCreateView reads the cache switch and the "id" argument, builds the api URL and posts the
 * request behind a loading dialog. The request callbacks either fill the views through refreshView
 * or fall back to DealCacheView, which shows cached content or the empty view. Sharing runs from
 * the share button through WeChatShareCallback to showShareDialog and ShareDialogCallback, which
 * reads shareHelper, activity and shareDialog from this fragment.
 */
package cn.tormerio.shell.tabs.photo_info_tab_level2.layout2;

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

/***
 * Level2-Layout2类型Tab的详细页面
 */
@SuppressLint("ValidFragment")
public class Photo_Info_Tab_Level2Layout2DetailFragment extends AppsNormalFragment implements ShareBtClickListener,HttpRequestListener,
		LoadingDialogListener {

	private ScrollView mScrollView;
	private AppsEmptyView mAppsEmptyView;
	private TextView mTitle;
	private WebView mMyDescription;
	/** 加载进度框 */
	protected LoadingDialog loadingDialog;
	private String serverUrl;
	/**内容id*/
	String ID;
	/** 请求Api */
	private String api;
	/** 页面内容实体类 */
	private PageInfors pageInfo;
	/**Activity对象*/
	FragmentActivity activity;
	/** 网络请求 */
	HttpRequest httpRequest;
	/**分享对话框*/
	Dialog shareDialog;
	/**分享实例*/
	ShareHelper shareHelper;
	/** 是否进行缓存*/
	protected Boolean cacheEnabled = false;
	

	public Photo_Info_Tab_Level2Layout2DetailFragment() {
		super();
	}

	public Photo_Info_Tab_Level2Layout2DetailFragment(AppsRootFragment parent,
			int indexOfParent) {
		super(parent, indexOfParent);
	}
	
	/**
	 * 缓存处理
	 * @param onSuccess
	 */
	public void DealCacheView(boolean onSuccess){
		// 有无缓存
		if (cacheEnabled) {
			// 解析缓存
			PageInfors cachedInfo = ReadCacheDate();
			// A cached detail replaces pageInfo and is shown as if just loaded, including its
			// share picture.
			if (cachedInfo != null) {
				pageInfo = cachedInfo;

				if (pageInfo != null) {
					// 加载分享图片
					if (!TextUtils.isEmpty(pageInfo.getSharePic())) {
						imageLoader.loadBitmap(activity,
								pageInfo.getSharePic(), null,
								new CacheSharePicLoadListener(this),true);
					}

					refreshView();
				}
			} else {
				// Without a cached detail the scroll view gives way to the empty view. onSuccess
				// true means the server sent nothing usable and shows the empty-content state;
				// false means the request failed and shows the no-network state.
				mAppsEmptyView.setVisibility(View.VISIBLE);
				mScrollView.setVisibility(View.GONE);
				// 判断是否为空白内容，还是网络请求失败
				if (onSuccess) {
					mAppsEmptyView.setEmptyContentShow();
				} else {
					mAppsEmptyView.setNotNetShow();
				}
			}
		} else {
			mAppsEmptyView.setVisibility(View.VISIBLE);
			mScrollView.setVisibility(View.GONE);
			// 判断是否为空白内容，还是网络请求失败
			if (onSuccess) {
				mAppsEmptyView.setEmptyContentShow();
			} else {
				mAppsEmptyView.setNotNetShow();
			}
		}
	}
	
	/**
	 * 读取缓存数据(读取详情)
	 */
	public PageInfors ReadCacheDate() {
		// Returns null whenever caching is off. The cache is looked up by the api URL and ID, the
		// same pair used when saving.
		PageInfors cacheList = null;
		// 有无缓存
		if (cacheEnabled) {
			cacheList = DataCacheManager
					.defaultManager().ReadPhotoInfoDetailfromDetailCache(
							activity, api, ID);
		}

		return cacheList;
	}
	
	/**
	 * 设置控件
	 */
	public void initView(View v) {
		mScrollView = (ScrollView) v.findViewById(R.id.level2_layout2_detail_scrollview);
		mAppsEmptyView = (AppsEmptyView) v.findViewById(R.id.level2_layout2_detail_empty);
		mTitle = (TextView) v.findViewById(R.id.level2_layout2_textview_title);
		mMyDescription = (WebView) v.findViewById(R.id.level2_layout2_myshow_description);

	}
	
	/**
	 * 初始化
	 */
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The host must be a FragmentActivity. The stored reference serves the config read, the
		// request, the dialogs and the share calls.
		this.activity = (FragmentActivity) activity;

	}
	
	/**
	 * 初始化分享对象
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		shareHelper = ShareHelper.getInstance();
	}

	@Override
	public void onCancelLoadingDialog() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		} 
		
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(
				R.layout.fragment_tabs_photo_info_tab_level2_layout2_detail, container,
				false);
		// Read on every view creation, before the request, so both the cache read on failure and
		// the cache write on success follow the current setting; false is passed as the default.
		cacheEnabled = (Boolean) ConfigUtils
				.readConfig(activity, "cache.data",
						"OpenCache", false,
						ConfigUtils.TYPE_BOOLEAN);
		appsFragmentsetShareBtVisiable();
		appsFragmentsetShareBtClicktListener(this);
		Bundle args = getArguments();
		// The arguments must carry an "id" string, as the list fragment supplies. It keys both the
		// request and the cache.
		ID = (String) args.get("id");
		serverUrl = AppsDataInfo.getInstance(activity)
				.getServer();
		loadingDialog = new LoadingDialog(activity,R.style.LoadingDialog, this);
		initView(v);

		httpRequest = new HttpRequest(activity);
		Map<String, String> args2 = new HashMap<String, String>();
		args2.put("tabContentId", ID);
		args2.put("jsoncallback", "apps123callback");
		args2.put("hasBar", AppsUtils.getHasBar(activity));
		args2.put("type", "2");

		api = new StringBuffer().append(serverUrl)
				.append("/Apps123/tabs_getPhotoInfoTab.action")
				.toString();
		if (loadingDialog != null) {
			loadingDialog.show(ResourceUtils.getString(activity,R.string.str_loading));
		} 
		// The answer comes back through httpRequestDidFinish or httpRequestDidFail, and each
		// dismisses the loading dialog first.
		httpRequest.post(this, api, args2);
		return v;
	}


	/**
	 * 刷新界面
	 */
	public void refreshView() {
		// Requires pageInfo to be set and initView to have run. The detail description is rendered
		// as HTML in the WebView.
		mTitle.setText(pageInfo.getTitle());
		mMyDescription.loadDataWithBaseURL("", pageInfo.getDetailDescription(),
				"text/html", "UTF-8", "");
	}

	@Override
	public void appsShareBtClickt(Button v) {
		// Does nothing until a page is loaded. The loading dialog stays up until WXShareBean calls
		// back and showShareDialog dismisses it; the app name becomes the dialog title, the page
		// title the content, and the share link the link.
		if (pageInfo != null) {
			String indexTitle = getString(R.string.app_name);
			String title = pageInfo.getTitle();
			String url = pageInfo.getShareLink();
			loadingDialog.show();
			WXShareBean.createWXShareBean(activity, false, new WeChatShareCallback(this, indexTitle, title, url));
		}

	}

	@Override
	public void onDestroyView() {
		appsFragmentsetShareBtINVISIBLE();

		super.onDestroyView();
	}
	
	/**
	 * 显示分享对话框
	 * 
	 * @param indexTitle
	 * @param title
	 * @param url
	 * @param picture
	 * @param isweb
	 */
	public void showShareDialog(String indexTitle, String title, String url, String picture,
			boolean isweb) {
		loadingDialog.dismiss();

		// 分享
		shareDialog = AppsUtils.showGridDialog1(activity, new ShareDialogCallback(this, indexTitle, title, url, picture));
			
		
		// A new grid dialog is built on each call and replaces shareDialog, the one
		// ShareDialogCallback dismisses after a choice.
		if (!shareDialog.isShowing()) {
			shareDialog.show();
		}

	}

	/**************************************************Http接口**************************************************/

	@Override
	public void httpRequestDidFail(HttpRequest request, String errorInfo) {
		onCancelLoadingDialog();
		// Failure passes false, so without a cached page the no-network state shows.
		DealCacheView(false);
	}

	@Override
	public void httpRequestDidFinish(HttpRequest request, String apiUrl,
			String response) {
		onCancelLoadingDialog();
		// An empty body counts as a successful reply with no content.
		if (TextUtils.isEmpty(response)) {
			DealCacheView(true);
		} else {
			try {
				try {
					// A null result from subStringToJSONObject skips parsing and caching and
					// leaves pageInfo as it was.
					JSONObject json = AppsUtils
							.subStringToJSONObject(response);
					if (json != null) {
						pageInfo = PageInfors
								.createFromJSON(json);
						// 插入缓存
						if (cacheEnabled) {
							// The raw response, not the parsed object, is cached, and only after
							// the body parsed.
							DataCacheManager
									.defaultManager()
									.saveAndClear(activity, api,
											ID, response,
											1);
						}
					}
				} catch (JSONException e1) {
					e1.printStackTrace();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			// If parsing failed, pageInfo may still hold an earlier value and that page is shown
			// again; with none, the cached page or the empty view is shown.
			if (pageInfo != null) {

				// 加载分享图片
				if (!TextUtils.isEmpty(pageInfo.getSharePic())) {
					imageLoader.loadBitmap(activity,
							pageInfo.getSharePic(), null,
							new SharePicLoadListener(this),true);
				}

				// 刷新
				refreshView();
			} else {
				DealCacheView(true);
			}

		}
	}

}
