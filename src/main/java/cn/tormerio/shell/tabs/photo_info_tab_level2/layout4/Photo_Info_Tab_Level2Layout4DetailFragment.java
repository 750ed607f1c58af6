/*
 * Shows the detail page of one item. onCreateView reads the cache flag and the "id" argument,
 * binds the views, builds the request URL and posts tabContentId to the server with this fragment
 * as listener. A non-empty response is parsed into pageInfo, saved to the cache when caching is
 * on, and drawn by refreshView. An empty response or a failed request goes to DealCacheView, which
 * draws the cached copy or an empty view. The share button leads through ShareCompleteCallback to
 * showShareDialog, and ShareChooserCallback then reads this fragment's activity, shareUtil and
 * shareDialog.
 */
package cn.tormerio.shell.tabs.photo_info_tab_level2.layout4;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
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
import cn.tormerio.base.utilities.ConfigUtils;
import cn.tormerio.base.utilities.AppsUtils;
import cn.tormerio.base.utilities.ResourceUtils;
import cn.tormerio.base.utilities.ShareHelper;
import cn.tormerio.base.utilities.HttpRequest;
import cn.tormerio.base.utilities.HttpRequestListener;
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
 * Lint's check for fragments with non-default constructors is suppressed because the list screen
 * builds this fragment with the two-argument constructor.
 */
@SuppressLint("ValidFragment")
public class Photo_Info_Tab_Level2Layout4DetailFragment extends
		AppsNormalFragment implements ShareBtClickListener, HttpRequestListener, LoadingDialogListener {
	/**
	 * Null until a response or the cache yields data. refreshView and the share button read it.
	 */
	PageInfors pageInfo;
	private TextView priceTitleView, priceView, unitView;
	private ImageView imageView;
	/**
	 * Taken from the "id" argument. Together with requestUrl, it keys the cached copy.
	 */
	String contentId;
	private TextView titleView;
	private WebView descriptionView;
	Dialog shareDialog;
	Activity activity;
	ShareHelper shareUtil = ShareHelper.getInstance();
	protected LoadingDialog loadingDialog;
	private AppsRatingView ratingView;
	private String serverUrl;
	private String requestUrl;
	private AppsEmptyView emptyView;
	private ScrollView scrollView;
	HttpRequest httpRequest;
	/**
	 * Stays false until onCreateView reads the "OpenCache" setting, so nothing is read from or
	 * written to the cache before then.
	 */
	protected Boolean cacheEnabled = false;

	public Photo_Info_Tab_Level2Layout4DetailFragment() {
	}

	public Photo_Info_Tab_Level2Layout4DetailFragment(AppsRootFragment rFragment, int backIndex) {
		super(rFragment, backIndex);
	}

	/**
	 * 处理缓存视图
	 * @param whichToShow true为空Content false为没网络
	 */
	public void DealCacheView(boolean whichToShow) {
		// whichToShow picks the empty view's message when nothing can be drawn: true for empty
		// content, false for no network. When cached data exists, it is drawn instead and no
		// message is shown.
		if(cacheEnabled){
			PageInfors pageInfors = ReadCacheDate();
			if(pageInfors!=null){
				pageInfo = pageInfors;
				if (pageInfo != null) {
					// 加载分享图片
					if (!TextUtils.isEmpty(pageInfo.getSharePic())) {
						imageLoader.loadBitmap(activity, pageInfo.getSharePic(), null, new CacheSharePicListener(this), true);
					}
					refreshView();
				}
			}else{
				emptyView.setVisibility(View.VISIBLE);
				scrollView.setVisibility(View.GONE);
				if(whichToShow)
					emptyView.setEmptyContentShow();
				else
					emptyView.setNotNetShow();
			}
		}else{
			emptyView.setVisibility(View.VISIBLE);
			scrollView.setVisibility(View.GONE);
			if(whichToShow)
				emptyView.setEmptyContentShow();
			else
				emptyView.setNotNetShow();
		}
	}
	/**
	 * 读取信息详情缓存
	 * @return
	 */
	public PageInfors ReadCacheDate() {
		// Returns null when caching is off. Otherwise the lookup uses requestUrl and contentId,
		// both of which onCreateView sets before the request is sent.
		if (!cacheEnabled)
			return null;
		return DataCacheManager
				.defaultManager().ReadPhotoInfoDetailfromDetailCache(activity, requestUrl, contentId);
	}
	@Override
	public void appsShareBtClickt(Button bt) {
		// Does nothing until details have loaded.
		if (null != pageInfo) {
			String appName = getString(R.string.app_name);
			String title = pageInfo.getTitle();
			String link = pageInfo.getShareLink();
			// The dialog stays up until ShareCompleteCallback calls showShareDialog, which
			// dismisses it.
			loadingDialog.show();
			WXShareBean.createWXShareBean(activity,
					false, new ShareCompleteCallback(this, appName, title, link));
		}
	}

	@Override
	/**
	 * 网络访问失败
	 */
	public void httpRequestDidFail(HttpRequest httpRequest, String error) {
		// 隐藏LoadingDialog
		onCancelLoadingDialog();
		// 现实网络不给力
		DealCacheView(false);
	}

	@Override
	/**
	 * 请求成功后解析
	 */
	public void httpRequestDidFinish(HttpRequest httpRequest, String url,
			String data) {
		// 隐藏LoadingDialog
		onCancelLoadingDialog();
		// An empty body is treated like missing content: the cached copy is shown if there is one,
		// else the empty-content message.
		if (TextUtils.isEmpty(data)) {
			DealCacheView(true);
		} else {
			JSONObject jsonObject = null;
			try {
				try {
					jsonObject = AppsUtils
							.subStringToJSONObject(data);
					// Only a parsed object is cached, and the raw response string is what gets
					// saved.
					if (jsonObject != null) {
						if (cacheEnabled) {
							DataCacheManager
									.defaultManager().saveAndClear(activity,
											requestUrl, contentId, data, 1);
						}
						pageInfo = PageInfors.createFromJSON(jsonObject);
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}
			} catch (NullPointerException e) {
				e.printStackTrace();
			}
			if (null != pageInfo) {
				// 加载分享图片
				if (!TextUtils.isEmpty(pageInfo.getSharePic())) {
					imageLoader.loadBitmap(activity, pageInfo.getSharePic(), null, new SharePicListener(this), true);
				}
				refreshView();
			} else {
				// Unlike a failed request, a response that yields no data shows the empty-content
				// message without trying the cache.
				scrollView.setVisibility(View.GONE);
				emptyView.setVisibility(View.VISIBLE);
				emptyView.setEmptyContentShow();
			}
		}
	}

	/**
	 * Must run before any response arrives, since both request handlers and refreshView use these
	 * fields. The description web view starts hidden, and refreshView shows it.
	 */
	public void initView(View view) {
		scrollView = (ScrollView) view
				.findViewById(R.id.level2_layout4_detail_scrollview);
		emptyView = (AppsEmptyView) view
				.findViewById(R.id.level2_layout4_detail_empty);
		titleView = (TextView) view
				.findViewById(R.id.level2_layout4_textview_title);
		descriptionView = (WebView) view
				.findViewById(R.id.level2_layout4_myshow_description);
		descriptionView.setVisibility(View.GONE);
		imageView = (ImageView) view.findViewById(R.id.level2_layout4_imageview);
		priceTitleView = (TextView) view
				.findViewById(R.id.level2_layout4_price_titile);
		priceView = (TextView) view.findViewById(R.id.level2_layout4_price);
		unitView = (TextView) view.findViewById(R.id.level2_layout4_price_unit);
		ratingView = (AppsRatingView) view
				.findViewById(R.id.level2_layout4_rating_view);
		
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = activity;
	}

	@Override
	public void onCancelLoadingDialog() {
		if (null != loadingDialog) {
			loadingDialog.dismiss();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(
				R.layout.fragment_tabs_photo_info_tab_level2_layout4_detail,
				container, false);
		// Defaults to false when the setting is missing.
		cacheEnabled = (Boolean) ConfigUtils.readConfig(activity, "cache.data", "OpenCache", false, ConfigUtils.TYPE_BOOLEAN);
		appsFragmentsetShareBtVisiable();
		appsFragmentsetShareBtClicktListener(this);
		// Expects a String under "id", which the list fragment puts into the arguments.
		// getArguments must not return null here.
		contentId = (String) getArguments().get("id");
		AppsDataInfo appsDataInfo = AppsDataInfo.getInstance(activity);
		serverUrl = appsDataInfo.getServer();
		loadingDialog = new LoadingDialog(
				activity, R.style.LoadingDialog, this);
		// 初始化视图
		initView(rootView);
		httpRequest = new HttpRequest(activity);
		Map<String, String> keyValues = new HashMap<String, String>();
		keyValues.put("tabContentId", contentId);
		keyValues.put("jsoncallback", "apps123callback");
		keyValues.put("hasBar", AppsUtils.getHasBar(activity));
		// The same URL is the POST target and part of the cache key.
		requestUrl = new StringBuffer()
				.append(serverUrl)
				.append("/Apps123/tabs_getPhotoInfoTab.action")
				.toString();
		if (null != loadingDialog) {
			loadingDialog.show(ResourceUtils.getString(activity, R.string.str_loading));
		}
		// The result comes back through httpRequestDidFinish or httpRequestDidFail, and both
		// dismiss the loading dialog shown just above.
		httpRequest.post(this, requestUrl, keyValues);
		return rootView;
	}
	
	@Override
	public void onDestroyView() {
		// Hides the share button shown in onCreateView before the base class tears the view down.
		appsFragmentsetShareBtINVISIBLE();
		super.onDestroyView();
	}

	/**
	 * 更新视图
	 */
	public void refreshView() {
		// 标题
		titleView.setText(pageInfo.getTitle());
		if (!TextUtils.isEmpty(pageInfo.getDetailDescription())) {
			// Loads the HTML with an empty base URL. When the description is empty, nothing is
			// loaded, but the view is still made visible at the end.
			descriptionView.loadDataWithBaseURL("", pageInfo.getDetailDescription(), "text/html", "UTF-8", "");  
		}
		try {
			// The rating is the first character of the string, so "4" gives '4'. A null or empty
			// string throws, and the rating view is left as it was.
			ratingView.setRating(pageInfo.getRating1().charAt(0));
		} catch (Exception e) {
		}
		priceView.setText(pageInfo.getPrice());
		// Built the same way as a list row: for example, currency, "/" and unit when a unit is
		// set.
		try {
			if (!TextUtils.isEmpty(pageInfo.getUnit()))
				unitView.setText(AppsUtils
						.filterCurrency(pageInfo.getCurrency(), activity)
						+ "/"
						+ ResourceUtils.filterUnit((pageInfo.getUnit().toString())));
			else
				unitView.setText(AppsUtils.filterCurrency(
						pageInfo.getCurrency(), activity));

		} catch (Exception e) {
		}
		if (!TextUtils.isEmpty(pageInfo.getPicture1())) {
			// The tag 0 matches the index 0 passed to synImage. With no picture, the image view is
			// hidden instead.
			imageView.setTag(0);
			imageLoader.synImage(activity, pageInfo.getPicture1(), 0, imageView, true, new DetailPicListener(this));
		} else {
			imageView.setVisibility(View.GONE);
		}
		descriptionView.setVisibility(View.VISIBLE);
	}

	/**
	 * 分享框
	 * 
	 * @param appName
	 * @param title
	 * @param link
	 * @param imagePath
	 * @param isUrl
	 */
	public void showShareDialog(String appName, String title,
			String link, String imagePath, boolean isUrl) {

		// 显示分享框
		// 隐藏LoadingDialog
		loadingDialog.dismiss();
		// appName, title and link reach ShareChooserCallback as its title, content and link, so
		// the app name becomes the share title and the item title its content. The dialog is kept
		// in shareDialog so that callback can dismiss it.
		shareDialog = AppsUtils.showGridDialog1(activity,
				new ShareChooserCallback(Photo_Info_Tab_Level2Layout4DetailFragment.this, 
											appName, title, link, imagePath));
		// Shown only if the helper has not already shown it.
		if (shareDialog.isShowing() == false) {
			shareDialog.show();
		}
	}
	
}
