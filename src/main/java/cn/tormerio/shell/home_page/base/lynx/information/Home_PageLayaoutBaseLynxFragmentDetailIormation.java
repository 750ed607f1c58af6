/*
 * Detail screen for one information item and its comments. onCreate prepares the loading dialog,
 * the HTTP client and the comment URL, which is used both as the request address and as the cache
 * table. onCreateView fills the header from the "pageInfo" argument and registers a broadcast
 * receiver for this tab, then starts the first comment request, whose reply goes to
 * CommentRequestListener. refreshCommentView rebuilds the comment section from the comments field.
 * The share button starts WXShareBean with a ShareCompleteListener, and showShareDialog loads the
 * share picture. The receiver registered in onCreateView is unregistered in onDestroyView, so each
 * view creation and destruction must stay paired.
 */
package cn.tormerio.shell.home_page.base.lynx.information;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.tormerio.base.AppsNormalFragment;
import cn.tormerio.base.AppsRootFragment;
import cn.tormerio.base.ShareBtClickListener;
import cn.tormerio.base.database.DataCacheManager;
import cn.tormerio.base.utilities.AppsUtils;
import cn.tormerio.base.utilities.ConfigUtils;
import cn.tormerio.base.utilities.HttpRequest;
import cn.tormerio.base.utilities.ImageUtils;
import cn.tormerio.base.utilities.ResourceUtils;
import cn.tormerio.base.utilities.ShareHelper;
import cn.tormerio.base.views.AppsDialog;
import cn.tormerio.base.views.LoadingDialog;
import cn.tormerio.base.views.LoadingDialogListener;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.SQPageInfo;
import cn.tormerio.base.vo.WXShareBean;
import cn.tormerio.base.vo.nh.AppsCommentInfors;
import cn.tormerio.base.vo.nh.CommentVO;
import cn.tormerio.shell.guangzhoujiazhengwangTM.R;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

/**
 * 资讯详情：列表传来的一条（参数 "pageInfo"）和它的评论。评论在打开缓存时缓存，断网时显示缓存；
 * 收到本栏目的 reloadDetailListData 广播时重新加载评论
 */
@SuppressLint("ValidFragment")
public class Home_PageLayaoutBaseLynxFragmentDetailIormation extends AppsNormalFragment implements ShareBtClickListener, LoadingDialogListener {

	Context context;
	LoadingDialog loadingDialog;
	HttpRequest httpRequest;
	SQPageInfo pageInfo;
	/**
	 * refreshCommentView iterates comments.getPageList(), so this must be assigned before that
	 * method runs; DealCommentCacheView assigns it from the cache.
	 */
	AppsCommentInfors comments;
	/** 评论缓存的表（评论请求地址）和键（资讯 ID） */
	String cacheTable;
	String cacheKey;
	LinearLayout commentLayout;
	TextView commentEmptyView;
	ReloadReceiver reloadReceiver;
	Dialog shareDialog;
	ShareHelper shareHelper = ShareHelper.getInstance();

	public Home_PageLayaoutBaseLynxFragmentDetailIormation() {
	}

	public Home_PageLayaoutBaseLynxFragmentDetailIormation(AppsRootFragment root, int requestCode) {
		super(root, requestCode);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = getActivity();
		// This fragment is the dialog's LoadingDialogListener, so cancelling the dialog calls
		// onCancelLoadingDialog.
		loadingDialog = new LoadingDialog(context, R.style.LoadingDialog, this);
		httpRequest = new HttpRequest(context);
		// Built from the configured server address, so the comment endpoint follows whichever
		// server AppsDataInfo reports.
		cacheTable = AppsDataInfo.getInstance(context).getServer() + "/Apps123/tabs_getInformationCommentList.action";
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_home_page_base_lynx_information_detail, container, false);
		// The arguments must carry a Serializable "pageInfo"; without it pageInfo is null and the
		// next line throws NullPointerException.
		pageInfo = (SQPageInfo) getArguments().getSerializable("pageInfo");
		cacheKey = pageInfo.getId();
		((TextView) view.findViewById(R.id.information_detail_title)).setText(pageInfo.getTitle());
		((TextView) view.findViewById(R.id.information_detail_date)).setText(pageInfo.getDate());
		((TextView) view.findViewById(R.id.information_detail_content)).setText(Html.fromHtml(pageInfo.getDetailDescription()));
		ImageUtils.setBitmapWithURL((ImageView) view.findViewById(R.id.information_detail_picture), pageInfo.getPicture1(), 480, 320);
		commentLayout = (LinearLayout) view.findViewById(R.id.information_detail_comments);
		commentEmptyView = (TextView) view.findViewById(R.id.information_detail_comment_empty);

		appsFragmentsetShareBtVisiable();
		appsFragmentsetShareBtClicktListener(this);

		reloadReceiver = new ReloadReceiver(this);
		// The action joins the package name, " :reloadDetailListData:" and the tab ID, so only
		// broadcasts for this tab arrive. A sender must build exactly the same string, including
		// the space before the first colon.
		IntentFilter filter = new IntentFilter(context.getPackageName() + " :reloadDetailListData:" + fragmentInfo.getCustomizeTabId());
		// From API 33 (TIRAMISU) a context-registered receiver must declare whether it is
		// exported. RECEIVER_NOT_EXPORTED limits delivery to broadcasts from this app.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			context.registerReceiver(reloadReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			context.registerReceiver(reloadReceiver, filter);
		}
		// Comments are requested right after the receiver is registered, so every new view starts
		// with a fresh load.
		reloadDetailListData();
		return view;
	}

	/** 请求本条资讯的评论 */
	void reloadDetailListData() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("customizeTabId", fragmentInfo.getCustomizeTabId());
		params.put("tabContentId", cacheKey);
		// Always page 1; this screen asks for no further comment pages.
		params.put("current", "1");
		params.put("jsoncallback", "apps123callback");
		loadingDialog.show(ResourceUtils.getString(context, R.string.str_loading));
		httpRequest.post(new CommentRequestListener(this), cacheTable, params);
	}

	/** 按 comments 重建评论区 */
	void refreshCommentView() {
		// Clearing first stops the section from doubling when comments are reloaded after a
		// broadcast.
		commentLayout.removeAllViews();
		CommentViewBuilder builder = new CommentViewBuilder();
		for (CommentVO commentVO : comments.getPageList()) {
			commentLayout.addView(builder.getView(context, commentVO));
		}
		// The hint is shown only for zero comments: an empty page list sets VISIBLE, three
		// comments set GONE.
		commentEmptyView.setVisibility(comments.getPageList().isEmpty() ? View.VISIBLE : View.GONE);
	}

	/** 评论请求失败：打开缓存时显示缓存的评论，没有时提示网络不可用 */
	void DealCommentCacheView() {
		// Read from config "cache.data"/"OpenCache" with default false, so with no setting the
		// cache is never read and the dialog below is shown.
		boolean openCache = (Boolean) ConfigUtils.readConfig(context, "cache.data", "OpenCache", false, ConfigUtils.TYPE_BOOLEAN);
		// The cache key joins tab ID and item ID with a colon, e.g. tab "12" and item "345" give
		// "12:345".
		String cached = openCache ? DataCacheManager.defaultManager().read(context, cacheTable, fragmentInfo.getCustomizeTabId() + ":" + cacheKey, 1) : null;
		if (cached != null) {
			try {
				comments = AppsCommentInfors.createFromJSON(AppsUtils.subStringToJSONObject(cached));
				refreshCommentView();
				return;
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		AppsDialog dialog = new AppsDialog(context, R.style.LoadingDialog);
		dialog.show(context.getString(R.string.empty_no_network), new DetailDialogListener(this, dialog));
	}

	@Override
	public void appsShareBtClickt(Button button) {
		// Shown without text while WXShareBean prepares; ShareCompleteListener carries this item's
		// title, brief description and URL.
		loadingDialog.show();
		WXShareBean.createWXShareBean(context, false, new ShareCompleteListener(this, pageInfo.getTitle(), pageInfo.getBriefDescription(), pageInfo.getURL()));
	}

	/**
	 * 加载分享图片（没有给出时用本条的图片）后显示分享渠道
	 */
	void showShareDialog(String shareTitle, String shareContent, String shareUrl, String shareImageUrl, boolean isWxShared) {
		// A null or empty share image falls back to the item's own picture, e.g. "" becomes
		// pageInfo.getPicture1().
		String picture = TextUtils.isEmpty(shareImageUrl) ? pageInfo.getPicture1() : shareImageUrl;
		// The load is asynchronous; ShareImageLoadingListener receives the result for the chosen
		// picture.
		ImageLoader.getInstance().loadImage(picture, new ShareImageLoadingListener(this, shareTitle, shareContent, shareUrl, picture));
	}

	/** 大图页压在上面时不显示分享按钮 */
	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		if (hidden) {
			appsFragmentsetShareBtINVISIBLE();
		} else {
			appsFragmentsetShareBtVisiable();
		}
	}

	@Override
	public void onDestroyView() {
		// Mirrors the registerReceiver in onCreateView. Each new view registers a fresh receiver,
		// so this call must run once per view, because unregistering one that is not registered
		// throws IllegalArgumentException.
		context.unregisterReceiver(reloadReceiver);
		appsFragmentsetShareBtINVISIBLE();
		super.onDestroyView();
	}

	@Override
	public void onCancelLoadingDialog() {
		loadingDialog.dismiss();
	}
}
