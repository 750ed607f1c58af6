/*
 * Shows one photo-info item in detail. onCreateView reads the item id from the arguments, shows a
 * loading dialog and posts the id to the server's photo-info action, and the HttpRequestListener
 * callbacks fill in the title and HTML description. When the reply holds JSON and caching is
 * configured, the raw reply is saved to the data cache. On an empty reply, a failed request or a
 * failed parse, DealCacheView falls back to the cached copy or else shows the empty view. Sharing
 * goes from the share button through WXShareBean to a grid dialog, and the helper listeners read
 * this fragment's shareHelper, activity and shareDialog fields.
 */
package cn.tormerio.shell.tabs.photo_info_tab_level1.layout3;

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

/**
 * 
 * @ClassName: Photo_Info_Tab_Level1Layout3DetailFragment
 * @Description: 详情 fragment
 *
 */
@SuppressLint("ValidFragment")
public class Photo_Info_Tab_Level1Layout3DetailFragment extends AppsNormalFragment implements ShareBtClickListener, HttpRequestListener, LoadingDialogListener
{
	/**
	 * Set by showShareDialog and dismissed by ShareChannelListener after a channel is picked.
	 */
	Dialog shareDialog;
	/**
	 * ShareHelper singleton that ShareChannelListener uses for every channel.
	 */
	ShareHelper shareHelper=ShareHelper.getInstance();
	
	public Photo_Info_Tab_Level1Layout3DetailFragment()
	{

	}

	@SuppressLint("ValidFragment")
	public Photo_Info_Tab_Level1Layout3DetailFragment(AppsRootFragment parent, int requestCode)
	{
		super(parent, requestCode);
	}

	HttpRequest request;
	FragmentActivity activity;
	/**
	 * Read in onCreate; requestUrl is built from it in onCreateView, so onCreate must run first.
	 */
	private String serverUrl;
	protected LoadingDialog loadingDialog;
	/** 是否开启了缓存 **/
	protected Boolean cacheEnabled = false;

	/**
	 * Together with contentId, this is the cache key for both saving and reading.
	 */
	private String requestUrl;

	String contentId;

	/**
	 * The last page parsed from the server or read from cache; refreshView and the share button
	 * need it to be non-null.
	 */
	private PageInfors pageInfo;

	private AppsEmptyView emptyView;

	private ScrollView scrollView;

	/** 标题 **/
	private TextView titleView;

	/** 描述 */
	private WebView descriptionView;


	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		activity = getActivity();
		loadingDialog = new LoadingDialog(activity, R.style.LoadingDialog, this);
		serverUrl = AppsDataInfo.getInstance(activity).getServer();
		// Reads OpenCache from the cache.data config and defaults to false; the cast relies on
		// TYPE_BOOLEAN giving a Boolean.
		cacheEnabled = (Boolean) ConfigUtils.readConfig(activity, "cache.data", "OpenCache", false, ConfigUtils.TYPE_BOOLEAN);
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View rootView = inflater.inflate(R.layout.fragment_tabs_photo_info_tab_level1_layout3_detail_view, container, false);
		this.appsFragmentsetShareBtVisiable();
		this.appsFragmentsetShareBtClicktListener(this);

		Bundle bundle = getArguments();
		// The id put by Photo_Info_Tab_Level1Layout3Fragment.onItemClick; arguments must be set,
		// and the value must be a String.
		contentId = (String) bundle.get("id");
		initView(rootView);

		request = new HttpRequest(activity);
		Map<String, String> params = new HashMap<String, String>();
		params.put("tabContentId", contentId);
		// The reply is parsed later with AppsUtils.subStringToJSONObject rather than a plain
		// JSONObject constructor.
		params.put("jsoncallback", "apps123callback");
		params.put("hasBar", AppsUtils.getHasBar(activity));

		StringBuffer sb = new StringBuffer();
		sb.append(serverUrl);
		sb.append("/Apps123/tabs_getPhotoInfoTab.action");
		// The action path is appended straight onto serverUrl, so the server value must not end
		// with a slash.
		requestUrl = sb.toString();

		if (loadingDialog != null)
		{
			loadingDialog.show(ResourceUtils.getString(activity, R.string.str_loading));
		}

		// Results come back through httpRequestDidFinish or httpRequestDidFail, and both close the
		// loading dialog first.
		request.post(this, requestUrl, params);

		return rootView;
	}

	@Override
	public void onDestroyView()
	{
		// Undoes the visibility that onCreateView turned on.
		this.appsFragmentsetShareBtINVISIBLE();
		super.onDestroyView();
	}
	public void initView(View rootView)
	{
		// findViewById
		scrollView = (ScrollView) rootView.findViewById(R.id.level1_layout3_detail_scrollview);
		emptyView = (AppsEmptyView) rootView.findViewById(R.id.level1_layout3_detail_empty);
		titleView = (TextView) rootView.findViewById(R.id.level1_layout3_textview_title);
		descriptionView = (WebView) rootView.findViewById(R.id.level1_layout3_myshow_description);
	}

	/**
	 * 获取数据缓存
	 * @return
	 */
	public PageInfors ReadCacheDate()
	{
		// Returns null when caching is off, which callers treat the same as a cache miss.
		if (cacheEnabled)
		{
			return DataCacheManager.defaultManager().ReadPhotoInfoDetailfromDetailCache(activity, requestUrl, contentId);
		}
		return null;
	}

	/**
	 * 处理缓存数据
	 * @param isEmptyContent  为true 没有收到 正确的数据  false网络连接失败
	 */
	public void DealCacheView(boolean isEmptyContent)
	{
		// With caching on, a cache hit is displayed like a fresh reply, including the share
		// picture load. A miss, or caching off, hides the scroll view and shows the empty view as
		// either empty content or no network.
		if (cacheEnabled)
		{
			PageInfors	pageInfos = ReadCacheDate();
			if (pageInfos != null)
			{
				pageInfo=pageInfos;
				if(pageInfo!=null){
					//获取网络图资源
					if(!TextUtils.isEmpty(pageInfo.getSharePic())){
						imageLoader.loadBitmap(activity, pageInfo.getSharePic(), null, new CachedSharePicListener(Photo_Info_Tab_Level1Layout3DetailFragment.this), true);	
					}
				refreshView();
				}
			}
			else
			{
				// 加载失败
				emptyView.setVisibility(View.VISIBLE);
				scrollView.setVisibility(View.GONE);
				if (isEmptyContent)
				{
					emptyView.setEmptyContentShow();
				}
				else
				{
					emptyView.setNotNetShow();
				}
			}
		}
		else
		{
			// 加载失败
			emptyView.setVisibility(View.VISIBLE);
			scrollView.setVisibility(View.GONE);
			if (isEmptyContent)
			{
				emptyView.setEmptyContentShow();
			}
			else
			{
				emptyView.setNotNetShow();
			}

		}
	}

	@Override
	public void httpRequestDidFinish(HttpRequest request, String url, String responseStr)
	{
		onCancelLoadingDialog();
		// An empty body counts as empty content, not as a network failure.
		if (TextUtils.isEmpty(responseStr))
		{
			DealCacheView(true);
		}
		else
		{
			try
			{
				JSONObject jsonObj = AppsUtils.subStringToJSONObject(responseStr);
				if (cacheEnabled && jsonObj != null)
				{
					// The response string is saved only when it holds JSON, so an unparseable one
					// keeps the cached copy.
					DataCacheManager.defaultManager().saveAndClear(activity, requestUrl, contentId, responseStr, 1);
				}
				if (jsonObj != null)
				{
					// A JSONException from either parse step is caught below, and the code after
					// the catch still decides what to show.
					pageInfo = PageInfors.createFromJSON(jsonObj);
				}
			}
			catch (JSONException e)
			{
				e.printStackTrace();
			}
			// If parsing fails, pageInfo keeps any earlier value, so a previous page is shown
			// again; with none, the cached copy or else the empty view is shown.
			if (pageInfo != null)
			{
				//获取网络图资源
				if(!TextUtils.isEmpty(pageInfo.getSharePic())){
					imageLoader.loadBitmap(activity, pageInfo.getSharePic(), null, new FetchedSharePicListener(Photo_Info_Tab_Level1Layout3DetailFragment.this), true);	
				}
				refreshView();
			}
			else
			{
				// 加载失败
				DealCacheView(true);
			}
		}
	}

	public void refreshView()
	{
		titleView.setText(pageInfo.getTitle());
		// Uses an empty base URL and history URL, and renders the description as UTF-8 HTML.
		descriptionView.loadDataWithBaseURL("", pageInfo.getDetailDescription(), "text/html", "UTF-8", "");
	}
	/***
	 * 分享处理
	 */
	@Override
	public void appsShareBtClickt(Button btn)
	{
		// The button does nothing until a page has loaded.
		if(pageInfo!=null){

			String appName=getString(R.string.app_name);
			final String title=pageInfo.getTitle();
			final String shareLink=pageInfo.getShareLink();
			// The dialog stays up until WXShareCompleteListener calls showShareDialog, which
			// dismisses it.
			loadingDialog.show();
			// Only the app name, title and link are carried forward, so the share dialog gets a
			// null picture URL.
			WXShareBean.createWXShareBean(activity, false, new WXShareCompleteListener(this, appName, title, shareLink));
		}
	}
	@Override
	public void onCancelLoadingDialog()
	{
		if (loadingDialog != null)
		{
			loadingDialog.dismiss();
		}
	}


	@Override
	public void httpRequestDidFail(HttpRequest request, String erroMsg)
	{
		onCancelLoadingDialog();
		// false selects the no-network empty view when there is no cache to show.
		DealCacheView(false);
	}

	/***
	 * 显示分享框 可以选择第三方
	 * @param appName
	 * @param title
	 * @param shareLink
	 * @param picUrl
	 */
	public void showShareDialog(final String appName,final String title,final String shareLink,final String picUrl,boolean isDefault){
		loadingDialog.dismiss();
		// ShareChannelListener handles the grid's selected index; it captures picUrl and dismisses
		// shareDialog afterwards.
		shareDialog= AppsUtils.showGridDialog1(activity, new ShareChannelListener(this, appName, title, shareLink, picUrl));
		if(!shareDialog.isShowing()){
			shareDialog.show();
		}
	}
}
