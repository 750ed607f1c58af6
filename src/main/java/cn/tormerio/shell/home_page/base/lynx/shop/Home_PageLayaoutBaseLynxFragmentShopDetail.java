/*
 * Shop detail screen. onCreateView builds a header of shop fields and buttons that share one
 * ShopDetailClickListener. It places the header above the ShopDetailAdapter product list and posts
 * the shop request with the "id" argument. httpRequestDidFinish fills the header and products from
 * SpecialPhotoInfoTabVO. An empty reply or a failed request goes to showNotice with pop set. The
 * share button starts WXShareBean with a ShareCompleteListener; showShareDialog loads the share
 * image when it is used, and showShareDialogNow opens the choices.
 */
package cn.tormerio.shell.home_page.base.lynx.shop;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.tormerio.base.AppsNormalFragment;
import cn.tormerio.base.ShareBtClickListener;
import cn.tormerio.base.utilities.AppsUtils;
import cn.tormerio.base.utilities.HttpRequest;
import cn.tormerio.base.utilities.HttpRequestListener;
import cn.tormerio.base.utilities.ImageUtils;
import cn.tormerio.base.utilities.ResourceUtils;
import cn.tormerio.base.utilities.ShareHelper;
import cn.tormerio.base.views.AppsDialog;
import cn.tormerio.base.views.LoadingDialog;
import cn.tormerio.base.views.LoadingDialogListener;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.SpecialPhotoInfoTabVO;
import cn.tormerio.base.vo.WXShareBean;
import cn.tormerio.shell.guangzhoujiazhengwangTM.R;

import com.nostra13.universalimageloader.core.ImageLoader;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 店铺详情：按 "id" 参数请求店铺（图片、网址、iOS 和 Android 下载、位置、电话）和它的商品；
 * 商品打开商品详情，图片打开店铺图片页，位置打开地图页。加载失败时提示，确定后返回
 */
public class Home_PageLayaoutBaseLynxFragmentShopDetail extends AppsNormalFragment implements HttpRequestListener,
		LoadingDialogListener, ShareBtClickListener {

	Context mContext;
	String id;
	/** 店铺名称，加载前为栏目标题 */
	String title;
	/**
	 * Null until httpRequestDidFinish parses a reply; appsShareBtClickt does nothing while it is
	 * null.
	 */
	SpecialPhotoInfoTabVO mSQEnterprise;
	/**
	 * Handed to the adapter once and then refilled in place, so the adapter always sees this same
	 * list.
	 */
	List<SpecialPhotoInfoTabVO.SpecialPageInfo> products = new ArrayList<SpecialPhotoInfoTabVO.SpecialPageInfo>();
	ShopDetailAdapter adapter;

	LoadingDialog loadingDialog;
	ShareHelper shareUtils = ShareHelper.getInstance();
	Dialog share_dialog;

	ListView listView;
	ImageView mImageView;
	TextView nameTextView;
	TextView addressTextView;
	TextView descriptionTextView;
	TextView merchant_web_btTextView;
	TextView merchant_iso_appTextView;
	TextView merchant_android_appTextView;
	TextView merchant_location_btTextView;
	TextView merchant_phoneTextView;

	public Home_PageLayaoutBaseLynxFragmentShopDetail() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = getActivity();
		loadingDialog = new LoadingDialog(mContext, R.style.LoadingDialog, this);
		// The arguments Bundle is required here; without one getArguments returns null and this
		// throws.
		id = getArguments().getString("id");
		title = fragmentInfo.getTitle();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_home_page_base_lynx_shop_detail, container, false);
		listView = (ListView) view.findViewById(R.id.shop_detail_list);
		View header = inflater.inflate(R.layout.fragment_home_page_base_lynx_shop_detail_header, listView, false);
		mImageView = (ImageView) header.findViewById(R.id.shop_detail_picture);
		nameTextView = (TextView) header.findViewById(R.id.shop_detail_name);
		addressTextView = (TextView) header.findViewById(R.id.shop_detail_address);
		descriptionTextView = (TextView) header.findViewById(R.id.shop_detail_description);
		merchant_web_btTextView = (TextView) header.findViewById(R.id.shop_detail_web);
		merchant_iso_appTextView = (TextView) header.findViewById(R.id.shop_detail_ios);
		merchant_android_appTextView = (TextView) header.findViewById(R.id.shop_detail_android);
		merchant_location_btTextView = (TextView) header.findViewById(R.id.shop_detail_location);
		merchant_phoneTextView = (TextView) header.findViewById(R.id.shop_detail_phone);
		ShopDetailClickListener clickListener = new ShopDetailClickListener(this);
		// All six header controls share one listener instance that holds this fragment.
		for (View button : new View[] { mImageView, merchant_web_btTextView, merchant_iso_appTextView,
				merchant_android_appTextView, merchant_location_btTextView, merchant_phoneTextView }) {
			button.setOnClickListener(clickListener);
		}
		// Added before setAdapter, because older Android versions reject headers added later. With
		// isSelectable false the header takes no item clicks, and product rows start at list
		// position 1.
		listView.addHeaderView(header, null, false);
		adapter = new ShopDetailAdapter(products, mContext);
		// Product clicks go through this listener set on the adapter, not through an item listener
		// on the list.
		adapter.SetproductClickListen(new ProductClickListener(this));
		listView.setAdapter(adapter);
		appsFragmentsetShareBtVisiable();
		appsFragmentsetShareBtClicktListener(this);

		Map<String, String> params = new HashMap<String, String>();
		params.put("id", id);
		params.put("jsoncallback", "apps123callback");
		loadingDialog.show(ResourceUtils.getString(mContext, R.string.str_loading));
		new HttpRequest(mContext).post(this, AppsDataInfo.getInstance(mContext).getServer()
				+ "/Apps123/tabs_getShopDetail.action", params);
		return view;
	}

	@Override
	public void httpRequestDidFinish(HttpRequest request, String url, String response) {
		onCancelLoadingDialog();
		JSONObject json = TextUtils.isEmpty(response) ? null : AppsUtils.subStringToJSONObject(response);
		// json is null for an empty reply; the failure notice then closes the page.
		if (json == null) {
			showNotice(R.string.shop_load_fail, true);
			return;
		}
		mSQEnterprise = SpecialPhotoInfoTabVO.createFromJSON(json);
		title = mSQEnterprise.getName();
		nameTextView.setText(mSQEnterprise.getName());
		addressTextView.setText(mSQEnterprise.getAddress());
		descriptionTextView.setText(mSQEnterprise.getDescription());
		merchant_phoneTextView.setText(mSQEnterprise.getTel());
		// Only the first picture is shown; with no pictures the header image is left as inflated.
		if (mSQEnterprise.getPicArr().size() > 0) {
			ImageUtils.setBitmapWithURL(mImageView, mSQEnterprise.getPicArr().get(0), 480, 320);
		}
		products.clear();
		products.addAll(mSQEnterprise.getPageList());
		adapter.notifyDataSetChanged();
		listView.setVisibility(View.VISIBLE);
		// An empty product list is reported without closing the page, because pop is false.
		if (products.isEmpty()) {
			showNotice(R.string.shop_no_product, false);
		}
	}

	@Override
	public void httpRequestDidFail(HttpRequest request, String error) {
		onCancelLoadingDialog();
		showNotice(R.string.shop_load_fail, true);
	}

	/** 单按钮提示；pop 为 true 时按钮（或取消）关闭本页 */
	void showNotice(int messageId, boolean pop) {
		AppsDialog dialog = new AppsDialog(mContext, R.style.LoadingDialog);
		dialog.show(mContext.getString(messageId), pop ? new ShopDialogPopListener(this, dialog)
				: new ShopDialogCancelListener(this, dialog));
	}

	@Override
	public void appsShareBtClickt(Button button) {
		if (mSQEnterprise != null) {
			// The first shop picture, or null when there is none.
			String imageUrl = mSQEnterprise.getPicArr().size() > 0 ? mSQEnterprise.getPicArr().get(0) : null;
			loadingDialog.show(ResourceUtils.getString(mContext, R.string.str_loading));
			WXShareBean.createWXShareBean(mContext, false, new ShareCompleteListener(this, mSQEnterprise.getName(),
					mSQEnterprise.getDescription(), mSQEnterprise.getWebUrl(), imageUrl));
		}
	}

	/** 分享图片先加载再打开分享方式；shareFlag 为 false 或没有图片时不带图片 */
	void showShareDialog(String shareTitle, String shareText, String shareUrl, String shareImageUrl,
			boolean shareFlag) {
		// Example: shareFlag true with a picture URL loads the image first; shareFlag false or an
		// empty URL opens the dialog at once with a null bitmap.
		if (shareFlag && !ResourceUtils.stringIsEmpty(shareImageUrl)) {
			ImageLoader.getInstance().loadImage(shareImageUrl, new ShareImageLoadingListener(this, shareTitle,
					shareText, shareUrl, shareImageUrl, shareFlag));
		} else {
			// On this path no image load follows, so the loading dialog opened by
			// appsShareBtClickt is closed here.
			onCancelLoadingDialog();
			showShareDialogNow(shareTitle, shareText, shareUrl, null, shareImageUrl, shareFlag);
		}
	}

	/** 打开分享方式选择；shareBitmap 可为 null */
	void showShareDialogNow(String shareTitle, String shareText, String shareUrl, Bitmap shareBitmap,
			String shareImageUrl, boolean shareFlag) {
		// The returned dialog is kept in share_dialog; ShareBackListener receives the share data,
		// including the possibly null bitmap.
		share_dialog = AppsUtils.showGridDialog1(mContext, new ShareBackListener(this, shareTitle, shareText,
				shareUrl, shareBitmap, shareImageUrl));
	}

	@Override
	public void onCancelLoadingDialog() {
		loadingDialog.dismiss();
	}

	/** 商品、图片、地图页压在上面时不显示本页的分享按钮，回到本页时恢复 */
	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		if (hidden) {
			appsFragmentsetShareBtINVISIBLE();
		} else {
			appsFragmentsetShareBtVisiable();
			appsFragmentsetShareBtClicktListener(this);
		}
	}

	@Override
	public void onDestroyView() {
		appsFragmentsetShareBtINVISIBLE();
		// Bitmaps held by the adapter are released together with the view; onCreateView builds a
		// new adapter next time.
		adapter.releaseBitmap();
		super.onDestroyView();
	}
}
