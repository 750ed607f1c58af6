/*
 * Shows one merchant. onCreateView posts tabs_getBranch with the "id" argument under a loading
 * dialog. On success the reply becomes an SQPageInfo, fills the text and picture views and reveals
 * the content; any failure shows a notice whose button leaves the page. Tapping the picture or the
 * URL pushes the zoom or link page. The share button starts WXShareBean with a WXShareCallback,
 * and showShareDialog either loads the share image first or goes straight to shareWithImage, which
 * opens the chooser. Until a load succeeds, pageInfo is null and taps and sharing do nothing.
 */
package cn.tormerio.shell.tabs.lynxabout_merchant.layout1;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.tormerio.base.AppsNormalFragment;
import cn.tormerio.base.AppsRootFragment;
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
import cn.tormerio.base.vo.SQPageInfo;
import cn.tormerio.base.vo.WXShareBean;
import cn.tormerio.shell.guangzhoujiazhengwangTM.R;

import com.nostra13.universalimageloader.core.ImageLoader;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * 商户详情：按 "id" 参数请求商户；图片打开放大页，网址打开网页页，分享先取分享帐号再选分享方式。
 * 加载失败时提示，确定后返回列表
 */
@SuppressLint("ValidFragment")
public class LynxAbout_MerchantLayout1DetailFragment extends AppsNormalFragment implements HttpRequestListener,
		LoadingDialogListener, ShareBtClickListener, View.OnClickListener {

	/**
	 * Set in onCreate from getActivity(). The dialogs, requests and image loading all use it.
	 */
	FragmentActivity context;
	LoadingDialog loadingDialog;
	ShareHelper shareUtil = ShareHelper.getInstance();
	/**
	 * Holds the last chooser dialog opened by shareWithImage.
	 */
	Dialog sharePopup;
	/**
	 * Stays null until a reply parses. onClick and appsShareBtClickt both check it first.
	 */
	SQPageInfo pageInfo;
	/**
	 * Set to VISIBLE only after a successful load.
	 */
	View contentView;
	ImageView pictureView;
	TextView titleView;
	TextView addressView;
	TextView phoneView;
	TextView urlView;
	TextView descriptionView;

	/**
	 * The framework needs a public no-argument constructor to re-create a fragment. The
	 * two-argument one is what this package calls, and the lint suppression covers it.
	 */
	public LynxAbout_MerchantLayout1DetailFragment() {
	}

	public LynxAbout_MerchantLayout1DetailFragment(AppsRootFragment parent, int requestCode) {
		super(parent, requestCode);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = getActivity();
		loadingDialog = new LoadingDialog(context, R.style.LoadingDialog, this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_tabs_lynxinabout_merchant_layout1_detail, container, false);
		contentView = view.findViewById(R.id.merchant_detail_content);
		pictureView = (ImageView) view.findViewById(R.id.merchant_detail_picture);
		titleView = (TextView) view.findViewById(R.id.merchant_detail_title);
		addressView = (TextView) view.findViewById(R.id.merchant_detail_address);
		phoneView = (TextView) view.findViewById(R.id.merchant_detail_phone);
		urlView = (TextView) view.findViewById(R.id.merchant_detail_url);
		descriptionView = (TextView) view.findViewById(R.id.merchant_detail_description);
		pictureView.setOnClickListener(this);
		urlView.setOnClickListener(this);
		// The share button is shown and bound here and hidden again in onDestroyView.
		appsFragmentsetShareBtVisiable();
		appsFragmentsetShareBtClicktListener(this);

		Map<String, String> params = new HashMap<String, String>();
		// The page must be pushed with arguments holding "id". Without arguments, getArguments()
		// is null and this line throws.
		params.put("branchId", getArguments().getString("id"));
		params.put("jsoncallback", "apps123callback");
		// Shown before posting, and both request callbacks dismiss it.
		loadingDialog.show(ResourceUtils.getString(context, R.string.str_loading));
		new HttpRequest(context).post(this, AppsDataInfo.getInstance(context).getServer()
				+ "/Apps123/tabs_getBranch.action", params);
		return view;
	}

	@Override
	public void httpRequestDidFinish(HttpRequest request, String url, String response) {
		// Dismissed first, so the dialog closes on every outcome, including a reply that does not
		// parse.
		onCancelLoadingDialog();
		// An empty response skips parsing and is handled like a failed request.
		JSONObject json = TextUtils.isEmpty(response) ? null : AppsUtils.subStringToJSONObject(response);
		if (json == null) {
			showNotice(R.string.merchant_load_fail, true);
			return;
		}
		pageInfo = SQPageInfo.createFromJSON(json);
		titleView.setText(pageInfo.getTitle());
		addressView.setText(pageInfo.getAddress());
		phoneView.setText(pageInfo.getPhone());
		urlView.setText(pageInfo.getURL());
		descriptionView.setText(pageInfo.getBriefDescription());
		// Requests the picture at 480x320. The loaded image replaces whatever the view showed
		// before.
		ImageUtils.setBitmapWithURL(pictureView, pageInfo.getPicture1(), 480, 320);
		contentView.setVisibility(View.VISIBLE);
	}

	@Override
	public void httpRequestDidFail(HttpRequest request, String error) {
		onCancelLoadingDialog();
		showNotice(R.string.merchant_load_fail, true);
	}

	/** 单按钮提示；pop 为 true 时按钮（或取消）关闭本页 */
	void showNotice(int messageId, boolean pop) {
		AppsDialog dialog = new AppsDialog(context, R.style.LoadingDialog);
		// Load failures pass true and get PopDialogListener. The missing-URL notice passes false
		// and gets CancelDialogListener.
		dialog.show(context.getString(messageId), pop ? new PopDialogListener(this, dialog) : new CancelDialogListener(this, dialog));
	}

	@Override
	public void onClick(View v) {
		// Before a load succeeds, taps on either view are ignored.
		if (pageInfo == null) {
			return;
		}
		Fragment next;
		Bundle bundle = new Bundle();
		// Only pictureView and urlView use this listener, so any other view here is urlView.
		if (v == pictureView) {
			next = new LynxAbout_MerchantLayout1_Zoom_Fragment(this, 0);
			bundle.putString("imageUrl", pageInfo.getPicture1());
		} else if (ResourceUtils.stringIsEmpty(pageInfo.getURL())) {
			showNotice(R.string.merchant_no_url, false);
			return;
		} else {
			next = new LynxAbout_MerchantLayout1LinkFragment(this, 0);
			bundle.putString("url", pageInfo.getURL());
		}
		// Arguments are set before the push, so the new page can read them in its onCreateView.
		next.setArguments(bundle);
		navigationFragment.push(next, true);
	}

	@Override
	public void appsShareBtClickt(Button button) {
		if (pageInfo != null) {
			// The dialog covers the wait for WXShareBean. shareWithImage is where it is dismissed.
			loadingDialog.show(ResourceUtils.getString(context, R.string.str_loading));
			WXShareBean.createWXShareBean(context, false, new WXShareCallback(this, pageInfo.getTitle(),
					pageInfo.getBriefDescription(), pageInfo.getPicture1()));
		}
	}

	/** 分享图片先加载再打开分享方式；imageShare 为 false 或没有图片时不带图片 */
	public void showShareDialog(String shareTitle, String shareContent, String shareImageUrl, String shareUrl,
			boolean imageShare) {
		// If imageShare is true and the URL is not empty, the image is loaded first with the
		// dialog showing. Otherwise shareWithImage runs at once with a null bitmap.
		if (imageShare && !ResourceUtils.stringIsEmpty(shareImageUrl)) {
			loadingDialog.show(ResourceUtils.getString(context, R.string.str_loading));
			// The listener receives every share argument, including imageShare.
			ImageLoader.getInstance().loadImage(shareImageUrl, new ShareImageLoadingListener(this, shareTitle,
					shareContent, shareImageUrl, shareUrl, imageShare));
		} else {
			shareWithImage(this, shareTitle, shareContent, shareImageUrl, null, shareUrl);
		}
	}

	/** 关闭进度框，打开分享方式选择；shareBitmap 可为 null */
	static void shareWithImage(LynxAbout_MerchantLayout1DetailFragment fragment, String shareTitle,
			String shareContent, String shareImageUrl, Bitmap shareBitmap, String shareUrl) {
		// Closes the dialog that appsShareBtClickt or showShareDialog opened, before the chooser
		// appears.
		fragment.onCancelLoadingDialog();
		fragment.sharePopup = AppsUtils.showGridDialog1(fragment.context, new ShareChooserListener(fragment,
				shareTitle, shareContent, shareImageUrl, shareBitmap, shareUrl));
	}

	@Override
	public void onCancelLoadingDialog() {
		loadingDialog.dismiss();
	}

	@Override
	public void onDestroyView() {
		// Hides the share button that onCreateView made visible, before the view is torn down.
		appsFragmentsetShareBtINVISIBLE();
		super.onDestroyView();
	}
}
