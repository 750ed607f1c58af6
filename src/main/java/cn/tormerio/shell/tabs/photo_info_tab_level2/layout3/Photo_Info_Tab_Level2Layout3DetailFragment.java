/*
 * Shows one photo-info item in detail: its title, HTML description, rating, price with currency
 * and unit, and picture. onCreateView reads the cache switch, takes the item id from the
 * arguments, shows the loading dialog and posts the request. httpRequestDidFinish either parses
 * the response into pageInfo and calls refreshView, or shows the empty view. httpRequestDidFail
 * falls back to DealCacheView, which uses a cached copy keyed by requestUrl and contentId or else
 * shows the empty view. Sharing runs in a chain: the share button creates a WX share bean,
 * ShareCompleteListener calls showShareDialog, and ShareChannelListener handles the channel
 * picked. onAttach runs before onCreateView in the fragment lifecycle, so activity is set when
 * onCreateView uses it.
 */
package cn.tormerio.shell.tabs.photo_info_tab_level2.layout3;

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
import cn.tormerio.base.utilities.HttpRequest;
import cn.tormerio.base.utilities.HttpRequestListener;
import cn.tormerio.base.utilities.ResourceUtils;
import cn.tormerio.base.utilities.ShareHelper;
import cn.tormerio.base.utilities.AppsUtils;
import cn.tormerio.base.utilities.ConfigUtils;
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

@SuppressLint("ValidFragment")
public class Photo_Info_Tab_Level2Layout3DetailFragment extends
		AppsNormalFragment implements ShareBtClickListener,
		HttpRequestListener, LoadingDialogListener {

	private String serverUrl;
	/**
	 * Filled by a parsed response or by the cache; while it is null, the share button does
	 * nothing.
	 */
	private PageInfors pageInfo;
	HttpRequest httpRequest;

	/** 请求的URL */
	private String requestUrl;

	/** 用户获取缓存的关键词 */
	String contentId;

	/**
	 * Shown during the request and again while the share bean is built; onCancelLoadingDialog or
	 * showShareDialog dismisses it.
	 */
	protected LoadingDialog loadingDialog;
	private ScrollView scrollView;
	private AppsEmptyView emptyView;
	
	private TextView titleView;
	private WebView descriptionView;
	private ImageView imageView;
	private TextView priceTitleView;
	private TextView priceView;
	private TextView priceUnitView;
	private AppsRatingView ratingView;

	/**
	 * Set by showShareDialog; ShareChannelListener dismisses it after a channel is picked.
	 */
	Dialog shareDialog;
	/**
	 * ShareChannelListener reads shareHelper and activity directly from this fragment.
	 */
	ShareHelper shareHelper = ShareHelper.getInstance();
	Activity activity;

	/**
	 * False until onCreateView reads the config; it gates both saving responses and reading the
	 * cache.
	 */
	protected Boolean cacheEnabled = false;

	public Photo_Info_Tab_Level2Layout3DetailFragment() {
		super();
	}

	/**
	 * The list fragment passes itself as root and 0 as layoutId.
	 */
	public Photo_Info_Tab_Level2Layout3DetailFragment(AppsRootFragment root,
			int layoutId) {
		super(root, layoutId);
	}

	/**
	 * Must run before any response arrives, because the request callbacks write into these views.
	 */
	public void initView(View v) {
		scrollView = (ScrollView) v.findViewById(R.id.level2_layout3_detail_scrollview);
		emptyView = (AppsEmptyView) v.findViewById(R.id.level2_layout3_detail_empty);
		titleView = (TextView) v
				.findViewById(R.id.level2_layout3_textview_title);
		descriptionView = (WebView) v
				.findViewById(R.id.level2_layout3_myshow_description);
		imageView = (ImageView) v.findViewById(R.id.level2_layout3_imageview);
		priceTitleView = (TextView) v
				.findViewById(R.id.level2_layout3_price_titile);
		priceView = (TextView) v.findViewById(R.id.level2_layout3_price);
		priceUnitView = (TextView) v.findViewById(R.id.level2_layout3_price_unit);
		ratingView = (AppsRatingView) v.findViewById(R.id.level2_layout3_rating_view);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_tabs_photo_info_tab_level2_layout3_detail, container, false);
		this.cacheEnabled = (Boolean) ConfigUtils.readConfig(this.activity, "cache.data",
				"OpenCache", false, ConfigUtils.TYPE_BOOLEAN);
		this.appsFragmentsetShareBtVisiable();
		this.appsFragmentsetShareBtClicktListener(this);
		// The arguments must hold "id", which the list fragment's openDetail supplies; without
		// arguments getArguments returns null and this line throws.
		contentId = (String) getArguments().get("id");
		this.serverUrl = AppsDataInfo.getInstance(activity).getServer();
		this.loadingDialog = new LoadingDialog(this.activity, R.style.LoadingDialog,
				this);
		initView(v);
		httpRequest = new HttpRequest(activity);
		Map<String, String> requestMap = new HashMap<String, String>();
		requestMap.put("tabContentId", contentId);
		requestMap.put("jsoncallback", "apps123callback");
		requestMap.put("hasBar", AppsUtils.getHasBar(activity));
		StringBuffer sb = new StringBuffer();
		sb.append(serverUrl);
		sb.append("/Apps123/tabs_getPhotoInfoTab.action");
		requestUrl = sb.toString();
		// The dialog opens before the post so that either callback's onCancelLoadingDialog can
		// close it.
		if (loadingDialog != null) {
			loadingDialog.show(ResourceUtils.getString(activity, R.string.str_loading));
		}
		httpRequest.post(this, requestUrl, requestMap);
		return v;
	}

	@Override
	public void onDestroyView() {
		// Hides the share button that onCreateView made visible.
		this.appsFragmentsetShareBtINVISIBLE();
		super.onDestroyView();
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = activity;
	}

	@Override
	public void appsShareBtClickt(Button shareBt) {
		if (pageInfo != null) {
			String appName = getString(R.string.app_name);
			String title = pageInfo.getTitle();
			String shareUrl = pageInfo.getShareLink();
			// This dialog stays up until ShareCompleteListener reaches showShareDialog, which
			// dismisses it.
			this.loadingDialog.show();
			WXShareBean.createWXShareBean(activity, false,
					new ShareCompleteListener(this, appName, title, shareUrl));
		}
	}

	@Override
	public void httpRequestDidFail(HttpRequest request, String info) {
		onCancelLoadingDialog();
		// false selects the no-network message when no cached copy is used.
		DealCacheView(false);
		
	}

	@Override
	public void httpRequestDidFinish(HttpRequest request, String url,
			String result) {
		onCancelLoadingDialog();
		if (TextUtils.isEmpty(result)) {
			// An empty body counts as the "cache" case, so without cached data the empty-content
			// message shows, not the no-network one.
			DealCacheView(true);
		} else {
			JSONObject json;
			try {
				json = AppsUtils.subStringToJSONObject(result);
				if (json != null) {
					if (cacheEnabled) {
						// Only the raw response string is stored, under requestUrl and contentId.
						DataCacheManager.defaultManager().saveAndClear(this.activity,
								this.requestUrl, contentId, result, 1);
					}
					pageInfo = PageInfors.createFromJSON(json);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			} catch (NullPointerException e) {
				e.printStackTrace();
			}

			if (pageInfo != null) {
				if (!TextUtils.isEmpty(pageInfo.getPicture1())) {
					imageLoader.loadBitmap(activity, pageInfo.getPicture1(),
							null, new ImageLoadCallBack(this), true);
				}
				refreshView();
			} else {
				scrollView.setVisibility(View.GONE);
				emptyView.setVisibility(View.VISIBLE);
				emptyView.setEmptyContentShow();
			}
		}
	}

	@Override
	public void onCancelLoadingDialog() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
	}

	/**
	 * isCache picks the message when nothing can be shown: true gives the empty-content view,
	 * false the no-network view. With cache enabled and an entry found, that entry replaces
	 * pageInfo, its share picture is loaded, and the view is refreshed.
	 */
	public void DealCacheView(boolean isCache) {
		if (cacheEnabled) {
			PageInfors data = ReadCacheDate();
			if (data != null) {
				pageInfo = data;
				if (pageInfo != null) {
					if (!TextUtils.isEmpty(pageInfo.getSharePic())) {
						imageLoader.loadBitmap(activity,
								pageInfo.getSharePic(), null,
								new ShareLoadCallBack(this), true);
					}
					refreshView();
				}
			} else {
				emptyView.setVisibility(View.VISIBLE);
				scrollView.setVisibility(View.GONE);
				if (isCache) {
					emptyView.setEmptyContentShow();
				} else {
					emptyView.setNotNetShow();
				}
			}
		} else {
			emptyView.setVisibility(View.VISIBLE);
			scrollView.setVisibility(View.GONE);
			if (isCache) {
				emptyView.setEmptyContentShow();
			} else {
				emptyView.setNotNetShow();
			}
		}
	}

	/**
	 * Returns null when caching is off or the cache holds nothing for this URL and id.
	 */
	public PageInfors ReadCacheDate() {
		PageInfors pi = null;
		if (cacheEnabled) {
			pi = DataCacheManager.defaultManager()
					.ReadPhotoInfoDetailfromDetailCache(this.activity,
							this.requestUrl, this.contentId);
		}
		return pi;
	}

	/**
	 * Requires pageInfo to be non-null; both callers check this first.
	 */
	@SuppressWarnings("deprecation")
	public void refreshView() {
		titleView.setText(pageInfo.getTitle());
		String description = pageInfo.getDetailDescription();
		String url = "";
		String mimeType = "text/html";
		String encoding = "UTF-8";
		String failUrl = "";
		// The description is rendered as UTF-8 HTML with an empty base URL.
		descriptionView.loadDataWithBaseURL(url, description, mimeType,
				encoding, failUrl);
				
		try {
			// Only the first character of the rating string is used, for example "4" gives '4'; a
			// null or empty string throws, the error is swallowed and the rating view is left as
			// it was.
			ratingView.setRating(pageInfo.getRating1().charAt(0));
		} catch (Exception e) {
		}
		priceView.setText(pageInfo.getPrice());
		try {
			if (!TextUtils.isEmpty(pageInfo.getUnit())) {
				// With a unit the text reads currency, a slash, then the unit, for example
				// filterCurrency's result followed by "/" and filterUnit's result; without a unit
				// only the currency is shown.
				priceUnitView.setText(AppsUtils.filterCurrency(pageInfo.getCurrency(), activity)
						+ "/"+ResourceUtils.filterUnit(pageInfo.getUnit().toString()));
			} else {
				priceUnitView.setText(AppsUtils.filterCurrency(pageInfo.getCurrency(), activity));
			}
		} catch (Exception e) {
		}

		if (!TextUtils.isEmpty(pageInfo.getPicture1())) {
			// The tag 0 matches the index 0 passed to synImage.
			imageView.setTag(0);
			imageLoader.synImage(activity, pageInfo.getPicture1(), 0, imageView,
					true, new ViewCallback(this));
		} else {
			imageView.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Closes the loading dialog opened by appsShareBtClickt, builds the grid dialog, and shows it
	 * only if it is not already showing.
	 */
	public void showShareDialog(String appName, String title, String link, String sharePic, boolean flag) {
		this.loadingDialog.dismiss();
		shareDialog = AppsUtils.showGridDialog1(activity, new ShareChannelListener(this, appName, title, link, sharePic));
		if (!shareDialog.isShowing()) {
			shareDialog.show();
		}
	}
}
