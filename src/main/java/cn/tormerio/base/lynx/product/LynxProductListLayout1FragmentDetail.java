/*
 * Shows one product's detail page and its actions. On view creation it posts the detail request
 * and a share-link request with the same "id" parameters, then starts the comment load, which
 * shows cached comments first when caching is on. The detail reply either fills the page through
 * refreshView or switches to the empty view. Until that reply sets dataInfo, the bottom buttons,
 * city chooser and share button do nothing. Phone and buy open a bottom dialog whose button dials,
 * choosing a city requests freight, and sharing fetches the WeChat share settings and the first
 * picture before showing a grid dialog.
 */
package cn.tormerio.base.lynx.product;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.tormerio.base.AppsNormalFragment;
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
import cn.tormerio.base.vo.nh.AppsCommentInfors;
import cn.tormerio.shell.guangzhoujiazhengwangTM.R;

import com.nostra13.universalimageloader.core.ImageLoader;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 商品详情：图片、价格、颜色和尺寸的选择、电话、运费、介绍、评论和分享；参数 "id" 为商品 ID
 */
public class LynxProductListLayout1FragmentDetail extends AppsNormalFragment implements View.OnClickListener,
		HttpRequestListener, LoadingDialogListener, ShareBtClickListener {

	/**
	 * The hosting activity, captured in onCreate and used as the context for requests, dialogs and
	 * views.
	 */
	Context mContext;
	/**
	 * Product id from the "id" argument, sent with every request.
	 */
	String id;
	String serverUrl;
	/**
	 * Comment list address, built once from the server address in onCreate.
	 */
	String commentUrl;
	/**
	 * Passed as the link to the share dialog; null until it is assigned.
	 */
	String shareLink;
	/**
	 * Whether cached comments are shown before the request; false is the default passed to
	 * readConfig.
	 */
	boolean cacheOpen;
	/**
	 * Parsed detail reply; null until the detail request succeeds, and the click and share
	 * handlers check it.
	 */
	ProductDetailInfo dataInfo;
	/**
	 * Comment data from the cache or the server, drawn by refreshCommentView.
	 */
	AppsCommentInfors mAppsCommentInfors;
	/** 选中的颜色和尺寸 */
	String colors;
	String sizes;
	/** 介绍区展开的次数，偶数为收起 */
	int state;
	/** 底部按钮：1 都未按下，2 电话，3 购买 */
	int status = 1;

	TextView detail_tv_color;
	TextView detail_tv_size;
	View expandImage;
	View descriptionContainer;
	View callPhone;
	View linearBuy;
	View shoppingCostManager;
	View textTransport;
	View contentView;
	AppsEmptyView emptyView;
	TextView commentTitle;
	LinearLayout commentLayout;

	/**
	 * Shown while the detail loads and dismissed by onCancelLoadingDialog on either reply.
	 */
	LoadingDialog loadingDialog;
	/**
	 * Shown while the share picture loads.
	 */
	LoadingDialog loginDialog;
	/**
	 * Kept so that callPhone can close the dialog before dialing.
	 */
	Dialog bottomDialog;
	Dialog share_dialog;
	ShareHelper shareUtils = ShareHelper.getInstance();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = getActivity();
		loadingDialog = new LoadingDialog(mContext, R.style.LoadingDialog, this);
		loginDialog = new LoadingDialog(mContext, R.style.LoadingDialog, null);
		serverUrl = AppsDataInfo.getInstance(mContext).getServer();
		commentUrl = serverUrl + "/Apps123/tabs_getCommentList.action";
		// readConfig returns an Object, cast here to Boolean.
		cacheOpen = (Boolean) ConfigUtils.readConfig(mContext, "cache.data", "OpenCache", false, ConfigUtils.TYPE_BOOLEAN);
		// The fragment must be created with arguments that hold "id"; without arguments
		// getArguments() is null and this throws.
		id = getArguments().getString("id");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_lynx_product_detail, container, false);
		contentView = view.findViewById(R.id.product_detail_content);
		emptyView = (AppsEmptyView) view.findViewById(R.id.product_detail_empty);
		detail_tv_color = (TextView) view.findViewById(R.id.product_detail_color);
		detail_tv_size = (TextView) view.findViewById(R.id.product_detail_size);
		expandImage = view.findViewById(R.id.product_detail_expand_img);
		descriptionContainer = view.findViewById(R.id.product_detail_description_container);
		shoppingCostManager = view.findViewById(R.id.product_detail_cost);
		textTransport = view.findViewById(R.id.product_detail_transport);
		commentTitle = (TextView) view.findViewById(R.id.product_detail_comment_title);
		commentLayout = (LinearLayout) view.findViewById(R.id.product_detail_comments);
		callPhone = view.findViewById(R.id.product_detail_call);
		linearBuy = view.findViewById(R.id.product_detail_buy);
		callPhone.setOnClickListener(this);
		linearBuy.setOnClickListener(this);
		view.findViewById(R.id.product_detail_choose_city).setOnClickListener(this);
		view.findViewById(R.id.product_detail_tel).setOnClickListener(new TelCallClickListener(this));
		view.findViewById(R.id.product_detail_consult).setOnClickListener(new DetailPhoneClickListener(this));
		view.findViewById(R.id.product_detail_expand).setOnClickListener(new ExpandClickListener(this));
		commentTitle.setOnClickListener(new CommentClickListener(this));
		// The share button belongs to the container's shared bar, so this page turns it on and
		// binds its own listener.
		appsFragmentsetShareBtVisiable();
		appsFragmentsetShareBtClicktListener(this);

		HttpRequest httpRequest = new HttpRequest(mContext);
		// Dismissed when the detail reply arrives, whether it succeeds or fails.
		loadingDialog.show(ResourceUtils.getString(mContext, R.string.str_loading));
		httpRequest.post(this, serverUrl + "/Apps123/tabs_getProductDetail.action", params());
		// Same parameters but a separate listener, so its reply does not go through
		// httpRequestDidFinish.
		httpRequest.post(new ShareLinkRequestListener(this), serverUrl + "/Apps123/tabs_getShareLink.action", params());
		loadComments();
		return view;
	}

	Map<String, String> params() {
		// A new map per call lets callers add "current" or "cityName" without affecting other
		// requests.
		Map<String, String> params = new HashMap<String, String>();
		params.put("id", id);
		params.put("jsoncallback", "apps123callback");
		return params;
	}

	/** 先显示缓存的评论（若开启缓存），再请求第一页 */
	void loadComments() {
		// The cache key joins the tab's customized id and the product id with ":", so tab "7" and
		// product "42" give "7:42"; fragmentInfo must therefore already be set.
		String cached = cacheOpen ? DataCacheManager.defaultManager().read(mContext, commentUrl,
				fragmentInfo.getCustomizeTabId() + ":" + id, 1) : null;
		JSONObject json = cached == null ? null : AppsUtils.subStringToJSONObject(cached);
		if (json != null) {
			try {
				mAppsCommentInfors = AppsCommentInfors.createFromJSON(json);
				refreshCommentView();
			} catch (Exception e) {
				// Bad cache data is only logged; the request below still runs.
				e.printStackTrace();
			}
		}
		Map<String, String> params = params();
		// Always asks for the first page.
		params.put("current", "1");
		new HttpRequest(mContext).post(new CommentLoadListener(this), commentUrl, params);
	}

	@Override
	public void httpRequestDidFinish(HttpRequest request, String url, String response) {
		onCancelLoadingDialog();
		// An empty or unparseable reply shows the empty-content state; a failed request shows the
		// no-network state in httpRequestDidFail.
		JSONObject json = TextUtils.isEmpty(response) ? null : AppsUtils.subStringToJSONObject(response);
		if (json == null) {
			showEmpty(true);
			return;
		}
		// Assigned before refreshView, which reads it, and from here on the action handlers
		// respond.
		dataInfo = ProductDetailInfo.createFromJSON(json);
		refreshView();
	}

	@Override
	public void httpRequestDidFail(HttpRequest request, String error) {
		onCancelLoadingDialog();
		showEmpty(false);
	}

	void showEmpty(boolean emptyContent) {
		contentView.setVisibility(View.GONE);
		emptyView.setVisibility(View.VISIBLE);
		if (emptyContent) {
			emptyView.setEmptyContentShow();
		} else {
			emptyView.setNotNetShow();
		}
	}

	void refreshView() {
		View view = contentView;
		LinearLayout pictures = (LinearLayout) view.findViewById(R.id.product_detail_pictures);
		// 200 dp converted to pixels; at density 2.0 each picture is a 400-pixel square.
		int size = (int) (200 * mContext.getResources().getDisplayMetrics().density);
		for (String picture : dataInfo.getPictures()) {
			ImageView imageView = new ImageView(mContext);
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			// The placeholder shows until loadBitmap fills the view.
			imageView.setImageResource(R.drawable.photo_info_picture_placeholder);
			pictures.addView(imageView, new LinearLayout.LayoutParams(size, size));
			imageLoader.loadBitmap(mContext, picture, imageView, null, true);
		}
		((TextView) view.findViewById(R.id.product_detail_name)).setText(dataInfo.getProductName());
		((TextView) view.findViewById(R.id.product_detail_price)).setText(AppsUtils.filterCurrency(dataInfo.getCurrency(),
				mContext) + dataInfo.getPrice());
		// Colors and sizes arrive as comma-separated text; the same list feeds both the grid and
		// its select listener, so a tapped position maps to the same value.
		List<String> colorList = split(dataInfo.getColors());
		showChoices(view, R.id.product_detail_colors, detail_tv_color, colorList,
				new ColorSelectListener(this, colorList));
		List<String> sizeList = split(dataInfo.getSizes());
		showChoices(view, R.id.product_detail_sizes, detail_tv_size, sizeList,
				new SizeSelectListener(this, sizeList));
		((TextView) view.findViewById(R.id.product_detail_tel)).setText(dataInfo.getTelNum());
		((TextView) view.findViewById(R.id.product_detail_description)).setText(dataInfo.getDescription());
	}

	static List<String> split(String values) {
		// "S,M,L" gives [S, M, L]; null or "" gives an empty list, which hides the group.
		// Arrays.asList returns a fixed-size list.
		return TextUtils.isEmpty(values) ? new ArrayList<String>() : Arrays.asList(values.split(","));
	}

	/** 一组选项的表格；没有选项时连同标题隐藏 */
	void showChoices(View view, int gridId, TextView label, List<String> list, SelectItemCallback callback) {
		GridView grid = (GridView) view.findViewById(gridId);
		// With no options, both the grid and its label are hidden.
		if (list.isEmpty()) {
			grid.setVisibility(View.GONE);
			label.setVisibility(View.GONE);
			return;
		}
		grid.setAdapter(new SelectItemAdapter(mContext, list, callback));
		// Sets the grid's height from the item count, with 3 passed to fitHeight.
		SelectItemAdapter.fitHeight(grid, list.size(), 3);
	}

	/** 底部电话、购买按钮和详情中的咨询按钮 */
	@Override
	public void onClick(View v) {
		// Taps before the detail loads are ignored, because the dialogs need the product's name
		// and phone number.
		if (dataInfo == null) {
			return;
		}
		if (v == callPhone) {
			status = 2;
			// Marks the tapped button as pressed before its dialog opens.
			callPhone.setBackgroundResource(R.drawable.lynxproductlist_bg_border_detail_buy_red);
			showBottomDialog(getString(R.string.product_phone_message, dataInfo.getTelNum()), R.string.product_call,
					new SecondTelCallClickListener(this));
		} else if (v == linearBuy) {
			status = 3;
			linearBuy.setBackgroundResource(R.drawable.lynxproductlist_bg_border_detail_buy_red);
			// Color and size choices not yet made appear as empty text in the message.
			showBottomDialog(getString(R.string.product_buy_message, dataInfo.getProductName(),
					colors == null ? "" : colors, sizes == null ? "" : sizes), R.string.product_call_order,
					new ThirdTelCallClickListener(this));
		} else {
			// Any other view registered with this listener, which here is only the choose-city
			// view, opens the city list; the same array resource goes to CityChooseListener, so
			// which maps to the tapped city.
			new AlertDialog.Builder(mContext).setTitle(R.string.product_choose_city).setItems(
					R.array.product_freight_cities, new CityChooseListener(this,
							getResources().getStringArray(R.array.product_freight_cities))).show();
		}
	}

	void showBottomDialog(String message, int buttonText, View.OnClickListener callListener) {
		// A new dialog is built on each tap, replacing the one held in the field.
		bottomDialog = new Dialog(mContext);
		bottomDialog.setContentView(R.layout.lynx_product_detail_dialog);
		((TextView) bottomDialog.findViewById(R.id.product_dialog_message)).setText(message);
		Button call = (Button) bottomDialog.findViewById(R.id.product_dialog_call);
		call.setText(buttonText);
		call.setOnClickListener(callListener);
		bottomDialog.setOnDismissListener(new DetailDismissListener(this));
		bottomDialog.show();
	}

	/** 交给拨号程序 */
	void callPhone(String tel) {
		if (bottomDialog != null) {
			bottomDialog.dismiss();
		}
		// ACTION_DIAL opens the dialer with the number filled in and does not place the call.
		startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tel)));
	}

	void requestTransportCost(String cityName) {
		// Both result rows are hidden and the transport text is shown while the reply is awaited.
		shoppingCostManager.findViewById(R.id.txt_no_data).setVisibility(View.GONE);
		shoppingCostManager.findViewById(R.id.linear_shopping_costs).setVisibility(View.GONE);
		textTransport.setVisibility(View.VISIBLE);
		Map<String, String> params = params();
		params.put("cityName", cityName);
		new HttpRequest(mContext).post(new TransportCostRequestListener(this, cityName), serverUrl
				+ "/Apps123/tabs_getTransportCost.action", params);
	}

	void refreshCommentView() {
		commentTitle.setText(mContext.getString(R.string.product_comments, mAppsCommentInfors.getCount()));
		// Cleared first so that reloading after returning from the comment page does not stack
		// rows.
		commentLayout.removeAllViews();
		CommentAdapter adapter = new CommentAdapter(mContext, mAppsCommentInfors.getPageList());
		// At most two comments are shown inline: five comments give two rows, one comment gives
		// one.
		for (int i = 0; i < Math.min(2, adapter.getCount()); i++) {
			// A null convertView makes each row inflate fresh.
			commentLayout.addView(adapter.getView(i, null, commentLayout));
		}
	}

	void toCommentList() {
		LynxProductListLayout1FragmentDetailComment fragment = new LynxProductListLayout1FragmentDetailComment();
		Bundle bundle = new Bundle();
		bundle.putString("id", id);
		fragment.setArguments(bundle);
		// Pushing through the tab's root puts the comment page on this tab's stack and hides this
		// page, which triggers onHiddenChanged(true).
		navigationFragment.push(fragment, true);
	}

	@Override
	public void appsShareBtClickt(Button button) {
		if (dataInfo != null) {
			// The first picture is the share image, or null when the product has none.
			startShowShareDialog(dataInfo.getProductName(), dataInfo.getDescription(), shareLink,
					dataInfo.getPictures().isEmpty() ? null : dataInfo.getPictures().get(0), false);
		}
	}

	/** 先取微信分享帐号（取到后再回到这里，flag 为 true），再取分享图片，然后显示分享框 */
	void startShowShareDialog(String title, String content, String url, String imageUrl, boolean flag) {
		if (!flag && WXShareBean.getWxShareBean() == null) {
			WXShareBean.createWXShareBean(mContext, true, new WXShareCompleteListener(this, title, content, url,
					imageUrl));
			return;
		}
		loginDialog.show(ResourceUtils.getString(mContext, R.string.str_loading));
		// ShareImageLoadingListener receives the loaded picture together with the same texts and
		// flag.
		ImageLoader.getInstance().loadImage(imageUrl, new ShareImageLoadingListener(this, title, content, url,
				imageUrl, flag));
	}

	void showShareDialogNow(String title, String content, String url, Bitmap bitmap, String imageUrl, boolean flag) {
		// The dialog is kept in share_dialog.
		share_dialog = AppsUtils.showGridDialog1(mContext, new ShareDialogItemListener(this, title, content, url,
				bitmap, imageUrl));
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		if (hidden) {
			// Hides the shared button so the page on top does not show this page's share button.
			appsFragmentsetShareBtINVISIBLE();
		} else {
			appsFragmentsetShareBtVisiable();
			// Rebound because a page on top may have replaced the listener.
			appsFragmentsetShareBtClicktListener(this);
			// 从评论页回来时评论可能已增加
			loadComments();
		}
	}

	@Override
	public void onDestroyView() {
		// Runs before super, while the page is still attached; the helper checks for null as well.
		appsFragmentsetShareBtINVISIBLE();
		super.onDestroyView();
	}

	@Override
	public void onCancelLoadingDialog() {
		// Called from the reply handlers and, because this page was given to loadingDialog as its
		// listener, by the dialog too.
		loadingDialog.dismiss();
	}
}
