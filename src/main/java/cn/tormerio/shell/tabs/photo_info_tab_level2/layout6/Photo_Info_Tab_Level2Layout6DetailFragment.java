/*
 * Shows one photo-info entry, identified by contentId, with its picture, title, brief, an HTML
 * detail in a WebView, and call and link buttons. onCreateView reads the cache flag and the id,
 * builds the views, shows the loading dialog and posts the request. The reply arrives at
 * httpRequestDidFinish or httpRequestDidFail, which either parse it into pageInfo and call
 * refreshView, or fall back to DealCacheView for cached data or an empty-state view. Sharing runs
 * from appsShareBtClickt through ShareCompleteCallback to showShareDialog and then
 * ShareChannelListener, which reads this fragment's shareHelper, activity and shareDialog. Nearly
 * every step uses activity, which is set in onAttach.
 */
package cn.tormerio.shell.tabs.photo_info_tab_level2.layout6;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.tormerio.base.AppsNormalFragment;
import cn.tormerio.base.AppsRootFragment;
import cn.tormerio.base.ShareBtClickListener;
import cn.tormerio.base.database.DataCacheManager;
import cn.tormerio.base.utilities.ConfigUtils;
import cn.tormerio.base.utilities.DensityUtils;
import cn.tormerio.base.utilities.AppsUtils;
import cn.tormerio.base.utilities.ImageUtils;
import cn.tormerio.base.utilities.ShareHelper;
import cn.tormerio.base.utilities.HttpRequest;
import cn.tormerio.base.utilities.HttpRequestListener;
import cn.tormerio.base.utilities.ResourceUtils;
import cn.tormerio.base.utilities.StorageManager;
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

@SuppressLint("ValidFragment")
public class Photo_Info_Tab_Level2Layout6DetailFragment extends AppsNormalFragment implements View.OnClickListener, ShareBtClickListener, HttpRequestListener, LoadingDialogListener
{
    /**
     * The entry id. onItemClick sets it directly, onCreateView reads it again from the "id"
     * argument, and together with requestUrl it is the cache key.
     */
    String contentId;
    protected LoadingDialog loadingDialog;
    HttpRequest dataRequest;
    private String serverUrl;
    private PageInfors pageInfo;
    private ImageView pictureView;
    private TextView titleView;
    private TextView descView;
    private Button telButton;
    private Button mapButton;
    private ScrollView scrollView;
    /**
     * Built in onCreateView. It is both the POST target and half of the cache key, so reading and
     * saving the cache depend on onCreateView having run.
     */
    private String requestUrl;
    private WebView descWebView;
    private AppsEmptyView emptyView;
    /**
     * Set in onAttach. ShareChannelListener reads it directly to run the share actions.
     */
    FragmentActivity activity;
    /**
     * Created in showShareDialog and dismissed by ShareChannelListener.Back after any tap.
     */
    Dialog shareDialog;
    ShareHelper shareHelper=ShareHelper.getInstance();
	/**
	 * Stays false until onCreateView reads the config. It gates both ReadCacheDate and the save in
	 * httpRequestDidFinish.
	 */
	protected Boolean cacheEnabled = false;
    @SuppressLint("ValidFragment")
    public Photo_Info_Tab_Level2Layout6DetailFragment(AppsRootFragment parent, int currentPage)
    {
        super(parent, currentPage);
    }
    /**
     * Shows the cached entry when caching is on and something is stored. Otherwise it hides the
     * scroll view and shows the empty view, with the "no content" state when isEmpty is true (an
     * empty or unparsable reply) and the "no network" state when it is false (a failed request).
     */
    public void DealCacheView(boolean isEmpty)
    {
        if (cacheEnabled)
        {
            PageInfors allData = ReadCacheDate();

            if (allData != null)
            {
                pageInfo = allData;
                if (pageInfo != null)
                {
                	// On this cached path the share picture is loaded with SharePicLoadHandler,
                	// whereas the network path loads picture1 with PictureLoadHandler.
                	if (!TextUtils.isEmpty(pageInfo.getSharePic())) {
						imageLoader.loadBitmap(activity,
								pageInfo.getSharePic(), null,
								new SharePicLoadHandler(this), true);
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
                }else{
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
            }else{
            	emptyView.setNotNetShow();
            }
        }

    }

    /**
     * Returns null when caching is off, and otherwise whatever DataCacheManager holds under
     * requestUrl and contentId, which is the raw reply saved in httpRequestDidFinish.
     */
    public PageInfors ReadCacheDate()
    {
        PageInfors allData = null;

        if (cacheEnabled)
        {
            allData = DataCacheManager.defaultManager().ReadPhotoInfoDetailfromDetailCache(activity, requestUrl, contentId);
        }

        return allData;
    }
    /**
     * Does nothing until an entry has loaded. The loading dialog shown here stays up until
     * showShareDialog dismisses it, which happens once WXShareBean calls back onWXShareComplete.
     */
    @Override
    public void appsShareBtClickt(Button v) {
		
		if(pageInfo != null) {
			String appName=getString(R.string.app_name);
			String title=pageInfo.getTitle();
			String shareLink=pageInfo.getShareLink();
			loadingDialog.show();
			 WXShareBean.createWXShareBean(activity, false, new ShareCompleteCallback(Photo_Info_Tab_Level2Layout6DetailFragment.this, appName, title, shareLink));	
		
		}
		
	}
    @Override
    public void httpRequestDidFail(HttpRequest request, String error)
    {
        // The dialog is dismissed first so that it does not cover the cached or empty view shown
        // next.
        onCancelLoadingDialog();
        DealCacheView(false);
    }

    @Override
    public void httpRequestDidFinish(HttpRequest request, String url, String ret)
    {
        onCancelLoadingDialog();
        // An empty reply body is treated like a reply with no content: the cache is tried, and
        // failing that "no content" is shown.
        if (TextUtils.isEmpty(ret))
        {
            DealCacheView(true);
        }
        else
        {
            try
            {
                // Turns the raw reply into a JSONObject. A null result skips parsing, and the
                // NullPointerException catch below covers failures anywhere in this block.
                JSONObject jsonObj = AppsUtils.subStringToJSONObject(ret);
                if (jsonObj != null)
                {
                	try {
                        // If parsing throws, pageInfo keeps any earlier value, and that value is
                        // what gets shown below; nothing is cached.
                        pageInfo=PageInfors.createFromJSON(jsonObj);
						if (cacheEnabled)
						{
							// The raw reply string is stored, not the parsed object, under
							// requestUrl and contentId, and ReadCacheDate returns that stored form
							// later. The save runs only after createFromJSON has succeeded.
							DataCacheManager.defaultManager().saveAndClear(activity, requestUrl, contentId, ret, 1);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
                }
            }
            catch (NullPointerException e)
            {
                e.printStackTrace();
            }
            // A parsed entry starts loading its picture through PictureLoadHandler and then fills
            // the views right away.
            if (pageInfo != null)
            {
            	if (!TextUtils.isEmpty(pageInfo.getPicture1())) {
					imageLoader.loadBitmap(activity,
							pageInfo.getPicture1(), null,
							new PictureLoadHandler(this), true);
				}
                refreshView();
            }
            else
            {
                // A non-empty but unparsable response falls back to the cache, else shows "no
                // content".
                DealCacheView(true);
            }
        }

    }

    /**
     * Must run before any reply is handled, because refreshView and DealCacheView use these views.
     * onCreateView calls it before posting the request.
     */
    public void initView(View parent)
    {
        emptyView = (AppsEmptyView)parent.findViewById(R.id.level2_layout6_detail_empty);
        descWebView = (WebView)parent.findViewById(R.id.level2_layout6_myshow_description);
        pictureView = (ImageView)parent.findViewById(R.id.level2_layout6_imageView1);
        titleView = (TextView)parent.findViewById(R.id.level2_layout6_detail_textview_title);
        descView = (TextView)parent.findViewById(R.id.level2_layout6_detail_textview_desc);
        telButton = (Button)parent.findViewById(R.id.level2_layout6_detail_tel);
        mapButton = (Button)parent.findViewById(R.id.level2_layout6_detail_map);
        scrollView=(ScrollView)parent.findViewById(R.id.level2_layout6_detail_scrollview);
        telButton.setOnClickListener(this);
        mapButton.setOnClickListener(this);
        //载入电话、网址按钮图片
      	Bitmap btntel=StorageManager.getInstance().getBitmap(activity, AppsDataInfo.getInstance(activity).getSkinPath()+"/images/btn-tel.png");
      	telButton.setBackgroundDrawable(new BitmapDrawable(btntel));
      	Bitmap btnwork=StorageManager.getInstance().getBitmap(activity, AppsDataInfo.getInstance(activity).getSkinPath()+"/images/network.png");
      	mapButton.setBackgroundDrawable(new BitmapDrawable(btnwork));
    }

    @Override
    public void onAttach(Activity activity)
    {
        super.onAttach(activity);
        // The cast means the host must be a FragmentActivity, otherwise attaching throws
        // ClassCastException.
        this.activity = (FragmentActivity)activity;
    }

    @Override
    public void onCancelLoadingDialog()
    {
        // loadingDialog is null until onCreateView creates it, so this can be called before then
        // without failing.
        if (loadingDialog != null)
        {
            loadingDialog.dismiss();
        }

    }

    @Override
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.level2_layout6_detail_tel:
            {
                try
                {
                    // ACTION_CALL places the call directly. Any exception from building or
                    // starting the intent is caught and ignored, so the tap then has no effect.
                    if (pageInfo != null && !TextUtils.isEmpty(pageInfo.getPhone()))
                    {
                        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + pageInfo.getPhone()));
                        activity.startActivity(intent);
                    }
                }
                catch (Exception ex)
                {

                }
            }
                break;
            case R.id.level2_layout6_detail_map:
            {
                try
                {
                    if (pageInfo != null && !TextUtils.isEmpty(pageInfo.getURL()))
                    {
                    	Log.i("gg", "mInfors.getURL()"+pageInfo.getURL());
                    	// 缺少协议头时补上 http://
                    	if(!pageInfo.getURL().contains("http://") && !pageInfo.getURL().contains("https://")){
                    		StringBuffer s=new StringBuffer();
                    		s.append("http://").append(pageInfo.getURL());
                    		pageInfo.URL=s.toString();
                    	}
                    	Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        Uri content_url = Uri.parse(pageInfo.getURL());
                        intent.setData(content_url);
                        activity.startActivity(intent);
                    }
                }
                catch (Exception ex)
                {

                }
            }
                break;

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_tabs_photo_info_tab_level2_layout6_detail, container, false);
		// Read before the request is posted, so the reply handler already knows whether to save.
		// It defaults to false when the config key is missing.
		cacheEnabled = (Boolean)ConfigUtils.readConfig(activity,
				"cache.data", "OpenCache", false, ConfigUtils.TYPE_BOOLEAN);
		// 设置分享按钮是否可见
		appsFragmentsetShareBtVisiable();
		appsFragmentsetShareBtClicktListener(this);
        // Requires an arguments bundle with an "id" entry, which onItemClick in the list fragment
        // always attaches before pushing this fragment.
        contentId=(String)this.getArguments().get("id");
        serverUrl = AppsDataInfo.getInstance(activity).getServer();
        loadingDialog = new LoadingDialog(activity, R.style.LoadingDialog, this);
        initView(view);
        dataRequest = new HttpRequest(activity);
        Map<String, String> params = new HashMap<String, String>();
        params.put("tabContentId", contentId);
        params.put("jsoncallback", "apps123callback");
        params.put("hasBar", AppsUtils.getHasBar(activity));
        // This same string is the cache key used by ReadCacheDate and saveAndClear.
        requestUrl = new StringBuffer().append(serverUrl).append("/Apps123/tabs_getPhotoInfoTab.action").toString();
        if (loadingDialog != null)
        {
            loadingDialog.show(ResourceUtils.getString(activity, R.string.str_loading));
        }
        // this is passed as the listener, so the outcome arrives at httpRequestDidFinish or
        // httpRequestDidFail.
        dataRequest.post(this, requestUrl, params);
        return view;
    }

    @Override
    public void onDestroyView()
    {
    	// 隐藏分享按钮
    	appsFragmentsetShareBtINVISIBLE();
        super.onDestroyView();
    }

    @Override
    public void onResume()
    {
        super.onResume();
    }

    /**
     * Requires pageInfo to be non-null; both callers check it before calling.
     */
    public void refreshView()
    {
        String desc = pageInfo.getBriefDescription();
        if (pageInfo != null && !TextUtils.isEmpty(pageInfo.getPhone()))
        {
            telButton.setVisibility(View.VISIBLE);
        }
        else
        {
            telButton.setVisibility(View.INVISIBLE);
        }
        if (pageInfo != null && !TextUtils.isEmpty(pageInfo.getURL()))
        {
            mapButton.setVisibility(View.VISIBLE);
        }
        else
        {
            mapButton.setVisibility(View.INVISIBLE);
        }
        AppsUtils.delHTMLTag(ResourceUtils.filterHtmlEncoding(desc));
        // The detail description is rendered as HTML in the WebView with an empty base URL and
        // UTF-8 encoding.
        descWebView.loadDataWithBaseURL("", pageInfo.getDetailDescription(), "text/html", "UTF-8", "");
        titleView.setText(pageInfo.getTitle());
        descView.setText(ResourceUtils.filterHtmlEncoding(AppsUtils.delHTMLTag(pageInfo.getBriefDescription())));
        ImageUtils.setBitmapWithURL(pictureView, pageInfo.getPicture1(), 160, 120);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)descView.getLayoutParams() ;
        // This block decides the link button's final state, overriding the INVISIBLE set above.
        // With no URL the button is GONE and the brief's right margin is 50dp; with a URL it is
        // VISIBLE and the margin is 80dp, converted to pixels by dip2px.
        if (ResourceUtils.stringIsEmpty(pageInfo.getURL())) {
			mapButton.setVisibility(View.GONE);
			int margin=50;
			int margin_px=DensityUtils.dip2px(activity, margin*1.0f);
			params.rightMargin=margin_px;
		} else {
			mapButton.setVisibility(View.VISIBLE);
			int margin=80;
			int margin_px=DensityUtils.dip2px(activity, margin*1.0f);
			params.rightMargin=margin_px;
		}
        descView.setLayoutParams(params);
    }

    /**
     * 显示分享对话框
     *
     * @param appName 应用名称
     * @param title 标题
     * @param shareLink 分享连接
     * @param desc 描述
     * @param complete 是否完成
     */
    public void showShareDialog(String appName, final String title, final String shareLink, String desc,
            boolean complete) {
        // Closes the loading dialog that appsShareBtClickt opened.
        loadingDialog.dismiss();
        shareDialog = AppsUtils.showGridDialog1(activity, new ShareChannelListener(Photo_Info_Tab_Level2Layout6DetailFragment.this, appName, title, shareLink, desc));

        // show() is called only when the dialog is not already showing.
        if (!shareDialog.isShowing()) {
            shareDialog.show();
        }

    }
}
