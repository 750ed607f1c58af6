/*
 * Shows one photo-info item. On view creation it reads the cache setting and the item id from its
 * arguments, then posts a request for the item. The HTTP callbacks fill in the title and the HTML
 * body, or fall back to the cached copy or an empty-state view. The share button starts a share
 * flow in which ShareCompleteCallback calls back into showShareDialog. ShareDialogListener then
 * reads activity, shareHelperUtil and shareDialog from this fragment. pageInfors holds the last
 * loaded item and is read by both the refresh path and the share path.
 */
package cn.tormerio.shell.tabs.photo_info_tab_level2.layout5;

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
import cn.tormerio.base.utilities.AppsUtils;
import cn.tormerio.base.utilities.ConfigUtils;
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

import org.json.JSONObject;

/**
 * 图片资讯详情
 */
@SuppressLint("ValidFragment")
public class Photo_Info_Tab_Level2Layout5DetailFragment extends AppsNormalFragment implements ShareBtClickListener,HttpRequestListener, LoadingDialogListener
{

	// ~ Instance fields
	// ========================================================================================

	private ScrollView scrollView; // 滚动条

	/**
	 * Shown instead of scrollView when there is nothing to display. Its message depends on whether
	 * the load returned nothing or failed.
	 */
	private AppsEmptyView emptyView; // 没有网路提示

	private TextView titleView; // 详细信息标题

	private WebView descriptionView; // 详细信息内容

	protected LoadingDialog loadingDialog;

	/**
	 * 内容ID
	 */
	String contentId;

	/**
	 * Set in onCreateView before the request is posted. Together with contentId it keys the cache
	 * entries written and read here.
	 */
	private String requestUrl;

	private PageInfors pageInfors;

	/**
	 * 数据加载服务地址
	 */
	private String serverUrl;

	HttpRequest httpRequest;

	FragmentActivity activity;
	Dialog shareDialog;

	/**
	 * Loaded from config in onCreateView. While it is false, nothing is saved to or read from the
	 * cache.
	 */
	protected Boolean cacheEnabled = false;

	/**
	 * Package-visible so that ShareDialogListener can call it on this fragment.
	 */
	ShareHelper shareHelperUtil = ShareHelper.getInstance();

	public Photo_Info_Tab_Level2Layout5DetailFragment()
	{
		super();
	}

	public Photo_Info_Tab_Level2Layout5DetailFragment(AppsRootFragment root, int type)
	{
		super(root, type);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// 加载布局文件，生成布局View
		View v = inflater.inflate(R.layout.fragment_tabs_photo_info_tab_level2_layout5_detail, container, false);
		// activity is already set here because onAttach runs before onCreateView, so this call and
		// the later ones that take activity get the attached activity.
		cacheEnabled = (Boolean) ConfigUtils.readConfig(activity, "cache.data", "OpenCache", false, ConfigUtils.TYPE_BOOLEAN);
		// 设置是否显示分享按钮
		appsFragmentsetShareBtVisiable();
		appsFragmentsetShareBtClicktListener(this);

		// Arguments must be set with an "id" entry, as openDetail in the list fragment does. With
		// no arguments at all, this line throws.
		contentId = (String) this.getArguments().get("id");
		// 获取数据服务地址
		serverUrl = AppsDataInfo.getInstance(activity).getServer();

		loadingDialog = new LoadingDialog(activity, R.style.LoadingDialog, this);

		// 初始化页面
		this.initView(v);

		// 创建网路请求(加载详细数据)
		httpRequest = new HttpRequest(activity);

		Map<String, String> params = new HashMap<String, String>();
		params.put("tabContentId", contentId);
		params.put("jsoncallback", "apps123callback");
		params.put("hasBar", AppsUtils.getHasBar(activity));
		// 组装请求地址
		requestUrl = new StringBuffer().append(serverUrl).append("/Apps123/tabs_getPhotoInfoTab.action").toString();
		if (loadingDialog != null)
		{
			loadingDialog.show(ResourceUtils.getString(activity, R.string.str_loading));
		}
		// The response arrives in httpRequestDidFinish or httpRequestDidFail, and both dismiss the
		// loading dialog first.
		httpRequest.post(this, requestUrl, params);

		return v;
	}

	@Override
	public void onDestroyView()
	{
		// 隐藏分享按钮
		appsFragmentsetShareBtINVISIBLE();
		super.onDestroyView();
	}

	public void initView(View v)
	{
		scrollView = (ScrollView) v.findViewById(R.id.level2_layout5_detail_scrollview);
		emptyView = (AppsEmptyView) v.findViewById(R.id.level2_layout5_detail_empty);
		titleView = (TextView) v.findViewById(R.id.level2_layout5_textview_title);
		descriptionView = (WebView) v.findViewById(R.id.level2_layout5_myshow_description);
	}

	/**
	 * 刷新当前页面
	 */
	public void refreshView()
	{
		titleView.setText(pageInfors.getTitle());
		// The description is loaded as UTF-8 HTML, with empty strings for the base URL and the
		// history URL.
		descriptionView.loadDataWithBaseURL("", pageInfors.getDetailDescription(), "text/html", "UTF-8", "");

	}

	@Override
	public void onAttach(Activity activity)
	{

		super.onAttach(activity);
		this.activity = (FragmentActivity) activity;
	}

	@Override
	public void onCancelLoadingDialog()
	{
		if (loadingDialog != null)
		{
			loadingDialog.dismiss();
		}
	}

	/**
	 * 网络请求结束后执行相应的方法
	 */
	@Override
	public void httpRequestDidFinish(HttpRequest request, String urlString, String result)
	{
		onCancelLoadingDialog();
		// An empty body counts as no content, so the empty view shows its empty-content message
		// rather than the no-network one, unless a cached copy exists.
		if (TextUtils.isEmpty(result))
		{
			DealCacheView(true);
			return;
		}
		try
		{
			try
			{
				// When this returns null, nothing is parsed or cached, and pageInfors stays as it
				// was.
				JSONObject json = AppsUtils.subStringToJSONObject(result);
				if (json != null)
				{
					pageInfors = PageInfors.createFromJSON(json);
					// 缓存已经打开时，清空数据更新数据
					if (cacheEnabled)
					{
						// The raw response is cached only after it parsed, so the cache never
						// holds a body that failed to parse.
						DataCacheManager.defaultManager().saveAndClear(activity, requestUrl, contentId, result, 1);
					}
				}

			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
		catch (NullPointerException e)
		{

		}

		// If parsing failed, pageInfors keeps any value from an earlier load, and that older
		// content is shown; with none, the cached copy or the empty view is shown.
		if (pageInfors != null)
		{
			// 设置分享图片
			if (!TextUtils.isEmpty(pageInfors.getSharePic()))
			{
				// The share picture is loaded in the background, with a listener that is given
				// this fragment.
				SharePicLoadListener listener = new SharePicLoadListener(this);
				imageLoader.loadBitmap(activity, pageInfors.getSharePic(), null, listener, true);
			}
			refreshView();
		}
		else
		{
			DealCacheView(true);
		}
	}

	/**
	 * 网络请求失败
	 */
	@Override
	public void httpRequestDidFail(HttpRequest request, String error)
	{
		onCancelLoadingDialog();
		// false selects the no-network message when there is no cached copy to show.
		DealCacheView(false);

	}

	/**
	 * 显示缓存数据，没有缓存时显示空页面提示
	 */
	public void DealCacheView(boolean isEmpty)
	{
		// With the cache on, a cached item replaces pageInfors and is shown like a fresh load,
		// using a separate listener for cached share pictures. With no cache entry, or with the
		// cache off, the empty view replaces the scroll view.
		if (cacheEnabled)
		{
			PageInfors json = ReadCacheDate();
			if (json != null)
			{
				pageInfors = json;
				if (pageInfors != null)
				{
					if (!TextUtils.isEmpty(pageInfors.getSharePic()))
					{
						CachedSharePicLoadListener listener = new CachedSharePicLoadListener(this);
						imageLoader.loadBitmap(activity, pageInfors.getSharePic(), null, listener, true);
					}
					refreshView();
				}
			}
			else
			{
				emptyView.setVisibility(View.VISIBLE);
				scrollView.setVisibility(View.GONE);
				if (isEmpty)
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
			emptyView.setVisibility(View.VISIBLE);
			scrollView.setVisibility(View.GONE);
			if (isEmpty)
			{
				emptyView.setEmptyContentShow();
			}
			else
			{
				emptyView.setNotNetShow();
			}
		}
	}

	public PageInfors ReadCacheDate()
	{
		if (cacheEnabled)
		{
			// Looks up the entry stored under this requestUrl and contentId, the same pair used
			// when saving in httpRequestDidFinish.
			return DataCacheManager.defaultManager().ReadPhotoInfoDetailfromDetailCache(activity, requestUrl, contentId);
		}
		return null;
	}

	@Override
	public void appsShareBtClickt(Button view)
	{
		// Nothing happens until an item has loaded.
		if (pageInfors != null)
		{
			String appName = getString(R.string.app_name);
			String title = pageInfors.getTitle();
			String shareLink = pageInfors.getShareLink();

			loadingDialog.show();
			// The loading dialog stays up until the callback reaches showShareDialog, which
			// dismisses it. The share image is always null on this path.
			WXShareBean.createWXShareBean(activity, false, new ShareCompleteCallback(this, appName, title, shareLink));

		}
	}

	public void showShareDialog(final String appName, final String title, final String shareLink, final String shareImage, boolean isWX)

	{
		loadingDialog.dismiss();
		// The dialog is kept in shareDialog so that ShareDialogListener can dismiss it after a
		// choice.
		shareDialog = AppsUtils.showGridDialog1(activity, new ShareDialogListener(this, appName, title, shareLink, shareImage));
		if (!shareDialog.isShowing())
			shareDialog.show();

	}

}
