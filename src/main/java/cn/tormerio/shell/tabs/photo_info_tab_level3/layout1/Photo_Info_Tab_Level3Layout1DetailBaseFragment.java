/*
 * Shows the detail page of one picture-and-text entry. onCreateView posts the entry id from the
 * arguments to the server behind a loading dialog. httpRequestDidFinish parses the reply into
 * pageInfo, saves it to the cache when caching is on, and fills the title and HTML body; failed or
 * empty replies fall back to DealCacheView. A share click runs the WeChat share bean, whose
 * callback opens the share grid dialog, and both helper classes read shareHelper, activity and
 * shareDialog from this fragment.
 */
package cn.tormerio.shell.tabs.photo_info_tab_level3.layout1;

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
import cn.tormerio.base.vo.nh.PageInfors;
import cn.tormerio.shell.guangzhoujiazhengwangTM.R;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 图文 Level3 layout1 的详细页面
 * 
 */
@SuppressLint("ValidFragment")
public class Photo_Info_Tab_Level3Layout1DetailBaseFragment extends AppsNormalFragment implements ShareBtClickListener, HttpRequestListener, LoadingDialogListener{

	HttpRequest httpRequest;
	FragmentActivity activity;
	/**被点击条目的ID，从参数中获得*/
	String contentId;
	private ScrollView scrollView;
	private AppsEmptyView emptyView;
	private TextView titleView;
	private WebView descriptionView;
	/**
	 * Parsed entry for this page; null until a reply parses or a cached copy is read, and share
	 * clicks do nothing while it is null.
	 */
	private PageInfors pageInfo;
	private String serverUrl;
	/**
	 * Built in onCreateView; together with contentId it is the key for saving and reading the
	 * cached reply, so it must be set before either cache path runs.
	 */
	private String requestUrl;
	Dialog shareDialog;
	ShareHelper shareHelper = ShareHelper.getInstance();

	// 进度条
	protected LoadingDialog loadingDialog;
	/** 是否打开缓存 */
	protected Boolean cacheEnabled = false;
	
	public Photo_Info_Tab_Level3Layout1DetailBaseFragment(){
		
	}
	
	public Photo_Info_Tab_Level3Layout1DetailBaseFragment(AppsRootFragment parent, int requestCode) {
		super(parent, requestCode);
	}
	

	@Override

	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = (FragmentActivity) activity;

	}
	
	@Override
	public View onCreateView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate (R.layout.fragment_tabs_photo_info_tab_level3_layout1_detail, 
				container, false);
		// 读取是否打开缓存的开关
		cacheEnabled = (Boolean) ConfigUtils.readConfig(activity, "cache.data", "OpenCache", false, ConfigUtils.TYPE_BOOLEAN);
		// Makes the shared share button visible and routes its clicks to appsShareBtClickt;
		// onDestroyView hides it again.
		appsFragmentsetShareBtVisiable();
		appsFragmentsetShareBtClicktListener(this);
		// The caller puts the entry id under "id"; getArguments must be non-null here or this line
		// throws.
		contentId = (String) getArguments().get("id");
		serverUrl = AppsDataInfo.getInstance(activity).getServer();
		loadingDialog = new LoadingDialog(activity, R.style.LoadingDialog, this);
		// Views are looked up before the request is posted, since the reply callbacks write into
		// them.
		initView(view);
		httpRequest = new HttpRequest(activity);
		Map<String, String> map = new HashMap<String, String>();
		map.put("tabContentId", contentId);
		map.put("jsoncallback", "apps123callback");
		map.put("hasBar", AppsUtils.getHasBar(activity));
		requestUrl = new StringBuffer()
				.append(serverUrl)
				.append("/Apps123/tabs_getPhotoInfoTab.action").toString();
		if(loadingDialog!=null){
			loadingDialog.show(ResourceUtils.getString(activity, R.string.str_loading));
		}
		httpRequest.post(this, requestUrl, map);
		return view;
	}
	
	/**
	 * 初始化控件
	 */
	public void initView(View view) {
		scrollView = (ScrollView) view.findViewById(R.id.level3_layout1_detail_scrollview);
		emptyView = (AppsEmptyView) view.findViewById(R.id.level3_layout1_detail_empty);
		titleView = (TextView) view.findViewById(R.id.level3_layout1_textview_title);
		descriptionView = (WebView) view.findViewById(R.id.level3_layout1_myshow_description);
	}
	
	public void  DealCacheView(boolean isOk)
	{
		// With the cache on, a stored reply for this URL and id is shown instead. With no stored
		// copy, or the cache off, the empty view replaces the scroll view, and isOk picks the
		// state: true after a reply with no body, false after a network failure.
		if(cacheEnabled){
			PageInfors pageInfo = ReadCacheDate();
			if(pageInfo!= null){
				this.pageInfo = pageInfo;
				if(this.pageInfo != null){
					if(!TextUtils.isEmpty(this.pageInfo.getSharePic())){
						imageLoader.loadBitmap(activity, this.pageInfo.getSharePic(), null, new CachedSharePicLoadCallback(this), true);
					}
					refreshView();
				}
			}else{
				emptyView.setVisibility(View.VISIBLE);
				scrollView.setVisibility(View.GONE);
				if(isOk){
					emptyView.setEmptyContentShow();
				}else{
					emptyView.setNotNetShow();
				}
			}
		}else{
			emptyView.setVisibility(View.VISIBLE);
			scrollView.setVisibility(View.GONE);
			if(isOk){
				emptyView.setEmptyContentShow();
			}else{
				emptyView.setNotNetShow();
			}
		}
	}
	/** 获取缓存 */
	public PageInfors ReadCacheDate() {
		PageInfors pageInfo = null;
		if(cacheEnabled){
			pageInfo = cn.tormerio.base.database.DataCacheManager.defaultManager().ReadPhotoInfoDetailfromDetailCache(activity, requestUrl, contentId);
		}
		return pageInfo;
	}
	
	
	@Override
	public void appsShareBtClickt(Button bt) {
		//获取当前页面信息，弹出分享框
		if(pageInfo != null){
			final String appName = getString(R.string.app_name);
			final String title = pageInfo.getTitle();
			final String shareLink = pageInfo.getShareLink();
			// The loading dialog stays up until showShareDialog dismisses it once the WeChat share
			// bean completes.
			loadingDialog.show();
			WXShareBean.createWXShareBean(activity, false, new WeChatShareCallback(this, appName, title, shareLink));
		}
	}

	@Override
	public void httpRequestDidFail(HttpRequest request, String error) {
		onCancelLoadingDialog();
		DealCacheView(false);
	}

	@Override
	public void httpRequestDidFinish(HttpRequest request, String url,
			final String result) {
		onCancelLoadingDialog();
		// An empty body counts as a reply with no content, so the fallback shows the empty-content
		// state rather than the no-network one.
		if(TextUtils.isEmpty(result)){
			DealCacheView(true);
		}else{
				JSONObject infoJson;
				try{
					try {
						infoJson = AppsUtils.subStringToJSONObject(result);
						if(infoJson != null){
							if(cacheEnabled){  //需要缓存
								// 有数据
								cn.tormerio.base.database.DataCacheManager.defaultManager().saveAndClear(activity, requestUrl, contentId, result, 1);
							}
							// pageInfo is replaced only when the body parses to a JSON object; a
							// parse failure is logged and leaves any earlier pageInfo in place.
							this.pageInfo = PageInfors.createFromJSON(infoJson);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}catch(Exception e){
					e.printStackTrace();
				}
			// Without a parsed entry the page shows the empty-content state; the cache is not
			// consulted on this path.
			if(pageInfo != null){
				if(!TextUtils.isEmpty(this.pageInfo.getSharePic())){
					imageLoader.loadBitmap(activity, this.pageInfo.getSharePic(), null, new SharePicLoadCallback(this), true);
				}
				refreshView();
			}else{
				scrollView.setVisibility(View.GONE);
				emptyView.setVisibility(View.VISIBLE);
				emptyView.setEmptyContentShow();
			}
		}
	}

	public void refreshView(){
		titleView.setText(pageInfo.getTitle());
		descriptionView.loadDataWithBaseURL("", pageInfo.getDetailDescription(), "text/html","UTF-8","");
	}
	
	public void showShareDialog(final String appName, final String title,
			final String shareLink, final String description, final boolean isShareItem) {
		loadingDialog.dismiss();
		// ShareDialogListener dismisses shareDialog after each tap, so the field must be assigned
		// before the dialog is shown.
		shareDialog = AppsUtils.showGridDialog1(activity, new ShareDialogListener(this, appName, title, shareLink, description));
		if(!shareDialog.isShowing()){
			shareDialog.show();
		}
	}
	
	@Override
	public void onDestroyView() {
		// Hides the share button before the view is torn down, pairing with the visibility set in
		// onCreateView.
		appsFragmentsetShareBtINVISIBLE();
		super.onDestroyView();
	}

	@Override
	public void onCancelLoadingDialog() {
		if(loadingDialog != null){
			loadingDialog.dismiss();
		}
	}
	
}
