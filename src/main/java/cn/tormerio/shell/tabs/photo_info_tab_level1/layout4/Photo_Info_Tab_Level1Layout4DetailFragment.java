/*
 * Detail screen for one photo-info item: it posts the item id to the server's photo-info action,
 * parses the JSON reply into a PageInfors and fills the title, HTML description, rating, price,
 * unit and picture views. onCreate runs before onCreateView and sets up the loading dialog, the
 * server address and the cache flag that the request and the callbacks rely on. Both
 * httpRequestDidFinish and httpRequestDidFail close the dialog, then either call refreshView with
 * fresh data or fall back through DealCacheView to cached data or the empty view. The share button
 * starts a flow through ShareCompleteCallback and ShareDialogListener, which read activity,
 * shareUtil and shareDialog from this fragment.
 */
package cn.tormerio.shell.tabs.photo_info_tab_level1.layout4;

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
import android.widget.ImageView;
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
import cn.tormerio.base.views.AppsRatingView;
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
 * 布局模式4二级详情页面
 */
@SuppressLint("ValidFragment")
public class Photo_Info_Tab_Level1Layout4DetailFragment extends
		AppsNormalFragment implements ShareBtClickListener, HttpRequestListener, LoadingDialogListener {
	/**
	 * 是否打开缓存机能
	 */
	protected Boolean cacheEnabled = false;
	/***************************
	 * 布局元素
	 ***************************/
	/**
	 * 正文
	 */
	private WebView descriptionView;
	/**
	 * 外层滚动
	 */
	private ScrollView scrollView;
	/**
	 * 无内容或网络不可用提示
	 */
	private AppsEmptyView emptyView;
	/**
	 * 标题
	 */
	private TextView titleView;
	/**
	 * 图片
	 */
	private ImageView imageView;
	/**
	 * 价格标题
	 */
	private TextView priceTitleView;
	/**
	 * 价格
	 */
	private TextView priceView;
	/**
	 * 价格单位
	 */
	private TextView priceUnitView;
	/**
	 * 评分控件
	 */
	private AppsRatingView ratingView;

	/***************************
	 * 内部使用变量
	 ***************************/
	/**
	 * 服务器URL地址
	 */
	private String serverUrl;
	/**
	 * 内容页接口请求
	 */
	HttpRequest request;
	/**
	 * 内容页访问地址
	 */
	private String requestUrl;
	/**
	 * 内容页访问参数
	 */
	String contentId;
	/**
	 * 内容页数据
	 */
	private PageInfors pageInfo;
	/**
	 * 加载对话框
	 */
	protected LoadingDialog loadingDialog;
	/**
	 * FragmentActivity对象
	 */
	FragmentActivity activity;

	/**
	 * No-argument constructor, which Android uses when it recreates a fragment; the list page uses
	 * the parent-taking constructor instead.
	 */
	public Photo_Info_Tab_Level1Layout4DetailFragment() {
		super();
	}

	public Photo_Info_Tab_Level1Layout4DetailFragment(
			AppsRootFragment parent, int requestCode) {
		super(parent, requestCode);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// activity is stored here and read by every later step, including ShareDialogListener.
		activity = getActivity();
		loadingDialog = new LoadingDialog(activity, R.style.LoadingDialog, this);
		serverUrl = AppsDataInfo.getInstance(activity).getServer();

		// This flag decides both whether replies are saved in httpRequestDidFinish and whether
		// DealCacheView and ReadCacheDate use the cache.
		cacheEnabled = (Boolean) ConfigUtils.readConfig(activity,
				"cache.data", "OpenCache", false, ConfigUtils.TYPE_BOOLEAN);
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(
				R.layout.fragment_tabs_photo_info_tab_level1_layout4_detail_view,
				container, false);

		appsFragmentsetShareBtVisiable();// 显示分享按钮
		appsFragmentsetShareBtClicktListener(this);
		// getArguments must not be null here, so the fragment has to be created with setArguments,
		// as the list fragment's onItemClick does.
		contentId = (String) getArguments().get("id");
		initView(view);

		// （获取）参数对象
		request = new HttpRequest(activity);
		Map<String, String> parameters = new HashMap<String, String>();
		parameters.put("tabContentId", contentId);
		parameters.put("jsoncallback", "apps123callback");
		parameters.put("hasBar", AppsUtils.getHasBar(activity));
		// The URL is kept in a field because the cache save and read calls also receive it, along
		// with contentId.
		requestUrl = new StringBuffer().append(serverUrl)
				.append("/Apps123/tabs_getPhotoInfoTab.action").toString();
		if (loadingDialog != null) {
			loadingDialog.show(ResourceUtils.getString(activity, R.string.str_loading));
		}
		// This fragment is passed as the listener, so the reply comes back through
		// httpRequestDidFinish or httpRequestDidFail.
		request.post(this, requestUrl, parameters);

		return view;
	}

	@Override
	public void onDestroyView() {
		// Hides the share button shown in onCreateView before the base class tears down the view.
		appsFragmentsetShareBtINVISIBLE();
		super.onDestroyView();
	}

	/**
	 * 初始化布局
	 * 
	 * @param rootView
	 */
	public void initView(View rootView) {
		scrollView = (ScrollView) rootView
				.findViewById(R.id.level1_layout4_detail_scrollview);
		emptyView = (AppsEmptyView) rootView
				.findViewById(R.id.level1_layout4_detail_empty);

		titleView = (TextView) rootView
				.findViewById(R.id.level1_layout4_textview_title);
		descriptionView = (WebView) rootView
				.findViewById(R.id.level1_layout4_myshow_description);
		// The description stays hidden until refreshView makes it visible.
		descriptionView.setVisibility(View.GONE);
		imageView = (ImageView) rootView
				.findViewById(R.id.level1_layout4_imageview);
		priceTitleView = (TextView) rootView
				.findViewById(R.id.level1_layout4_price_titile);
		priceView = (TextView) rootView
				.findViewById(R.id.level1_layout4_price);
		priceUnitView = (TextView) rootView
				.findViewById(R.id.level1_layout4_price_unit);
		ratingView = (AppsRatingView) rootView
				.findViewById(R.id.level1_layout4_rating_view);
	}

	@Override
	public void httpRequestDidFinish(HttpRequest hr, String url, String resultStr) {
		// The dialog is closed first on every outcome, whether the reply is empty, parsed or
		// unparseable.
		onCancelLoadingDialog();
		// 数据获取失败
		if (TextUtils.isEmpty(resultStr)) {
			// An empty reply counts as empty content, so the fallback shows the no-content message
			// rather than the no-network one.
			DealCacheView(true);
		} else {
			// 数据获取成功
			try {
				JSONObject jObject = AppsUtils
						.subStringToJSONObject(resultStr);
				// Only a response that holds JSON is cached, so an unparseable one keeps the cached
				// copy.
				if (cacheEnabled && jObject != null) {// 保存详情数据缓存
					DataCacheManager.defaultManager()
							.saveAndClear(activity, requestUrl, contentId, resultStr, 1);
				}
				if (jObject != null) {
					pageInfo = PageInfors.createFromJSON(jObject);
				}

			} catch (JSONException e) {
				// A parse error is only logged; control still reaches the pageInfo check below.
				e.printStackTrace();
			}

			// pageInfo may still hold the value from an earlier load, since a failed parse leaves
			// it unchanged; with none, the cached copy or else the empty view is shown.
			if (pageInfo != null) {
				if (!TextUtils.isEmpty(pageInfo.getPicture1())) {
					// The picture is also fetched as a bitmap through PictureLoadListener,
					// separately from the synImage call on the same URL in refreshView.
					imageLoader.loadBitmap(activity,
							pageInfo.getPicture1(), null,
							new PictureLoadListener(this), true);
				}
				refreshView();
			} else {// 数据异常
				// Nothing was parsed now or earlier, so this is treated as empty content.
				DealCacheView(true);
			}
		}
	}

	@Override
	public void httpRequestDidFail(HttpRequest hr, String error) {
		onCancelLoadingDialog();
		
		// A failed request counts as no network, so without cached data the empty view shows the
		// no-network message.
		DealCacheView(false);
	}

	@Override
	public void appsShareBtClickt(Button appsShareBt) {

		// Sharing does nothing until a load has produced pageInfo.
		if (pageInfo != null) {
			String appName = getString(R.string.app_name);
			String title = pageInfo.getTitle();
			String shareLink = pageInfo.getShareLink();

			// The dialog shown here is closed in showShareDialog, which ShareCompleteCallback
			// calls from onWXShareComplete.
			loadingDialog.show();
			WXShareBean.createWXShareBean(activity, false, new ShareCompleteCallback(this, appName, title, shareLink));
		}
	}

	Dialog shareDialog;
	ShareHelper shareUtil = ShareHelper.getInstance();

	/**
	 * 分享完成后， 显示分享选项
	 * 
	 * @param appName
	 *            应用名称
	 * @param text
	 *            分享文字
	 * @param link
	 *            分享地址
	 * @param picture
	 *            图片地址
	 */
	public void showShareDialog(String appName, String text, String link,
			String picture, boolean isShareWeixin) {
		loadingDialog.dismiss();

		// 显示分享窗口对话框
		shareDialog = AppsUtils.showGridDialog1(activity,
				new ShareDialogListener(this, appName, text, link, picture));

		if (!shareDialog.isShowing()) {
			shareDialog.show();
		}
	}

	/**
	 * 更新UI界面
	 */
	public void refreshView() {
		// Requires pageInfo to be non-null; both callers check this before calling.
		titleView.setText(pageInfo.getTitle());
		if (!TextUtils.isEmpty(pageInfo.getDetailDescription())) {
			// The HTML is loaded with an empty base URL and an empty history URL. An empty
			// description leaves the WebView blank, but it is still made visible at the end.
			descriptionView.loadDataWithBaseURL("", pageInfo
					.getDetailDescription(), "text/html", "UTF-8", "");
		}

		try {
			// Only the first character of the rating string is passed on, so "4.5" sets '4'. A
			// null or empty rating throws, the exception is skipped, and the rating view is left
			// as it was.
			ratingView.setRating(pageInfo.getRating1().charAt(0));
		} catch (Exception e) {
		}
		priceView.setText(pageInfo.getPrice());
		try {
			if (!TextUtils.isEmpty(pageInfo.getUnit())) {
				// Builds the same text as the list rows: currency, then a slash and the unit when
				// a unit is set.
				priceUnitView.setText(AppsUtils.filterCurrency(
						pageInfo.getCurrency(), activity)
						+ "/"
						+ ResourceUtils.filterUnit(pageInfo.getUnit()
								.toString()));
			} else {
				priceUnitView.setText(AppsUtils.filterCurrency(
						pageInfo.getCurrency(), activity));
			}
		} catch (Exception e) {
		}

		if (!TextUtils.isEmpty(pageInfo.getPicture1())) {
			// Tag 0 matches the position 0 passed to synImage.
			imageView.setTag(0);
			imageLoader.synImage(activity,
					pageInfo.getPicture1(), 0, imageView,
					true, new DetailImageLoadListener(this));
		} else {
			// With no picture the image view is hidden, rather than given a placeholder as list
			// rows are.
			imageView.setVisibility(View.GONE);
		}
		descriptionView.setVisibility(View.VISIBLE);
	}

	/**
	 * 处理缓存页面
	 * 
	 * @param isEmptyContent
	 *            是否是空内容 true 无内容 ，false 网络不可用
	 */
	public void DealCacheView(boolean isEmptyContent) {
		// With caching on, cached data replaces pageInfo and is rendered like a fresh reply; the
		// empty view appears only when no cached copy exists.
		if (cacheEnabled) {
			PageInfors data = ReadCacheDate();
			if (data != null) {
				pageInfo = data;
				if (pageInfo != null) {
					if (!TextUtils.isEmpty(pageInfo.getSharePic())) {
						// Only this cache path loads the share picture, through
						// SharePicLoadListener.
						imageLoader.loadBitmap(activity,
								pageInfo.getSharePic(), null,
								new SharePicLoadListener(this), true);
					}
					refreshView();
				}
			}else{
				emptyView.setVisibility(View.VISIBLE);
				scrollView.setVisibility(View.GONE);

				// true shows the no-content message and false the no-network one.
				if (isEmptyContent) {
					emptyView.setEmptyContentShow();
				} else {
					emptyView.setNotNetShow();
				}
			}
		} else {
			// Without caching, the scroll view is hidden and the empty view states the reason.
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
	 * 读取缓存数据
	 */
	public PageInfors ReadCacheDate() {
		// Returns null when caching is off. Otherwise the lookup uses the same URL and id that
		// httpRequestDidFinish saves under.
		if (cacheEnabled) {
			return DataCacheManager.defaultManager().ReadPhotoInfoDetailfromDetailCache(
					activity, requestUrl, contentId);
		} else {
			return null;
		}
	}

	@Override
	public void onCancelLoadingDialog() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
	}
}
