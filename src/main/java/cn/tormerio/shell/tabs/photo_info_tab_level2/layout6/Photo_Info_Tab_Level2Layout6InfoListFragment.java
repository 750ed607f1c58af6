/*
 * Supplies the layout-6 pieces for a paged list of photo-info entries in one tab and category. The
 * base fragment drives paging and owns httpRequest, serverUrl, requestUrl, loadingDialog and
 * categoryId. This subclass builds the PhotoInfoAdapter, posts the request for a given page, and
 * on a tap pushes a Photo_Info_Tab_Level2Layout6DetailFragment for the tapped entry. activity is
 * set in onAttach, and the adapter and request both depend on it.
 */
package cn.tormerio.shell.tabs.photo_info_tab_level2.layout6;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;

import cn.tormerio.base.vo.PageInfo;
import cn.tormerio.base.vo.VO;
import cn.tormerio.shell.guangzhoujiazhengwangTM.R;
import cn.tormerio.shell.tabs.photo_info_tab_level2.base.Photo_Info_Tab_Level2LayoutDetailBaseFragmentt;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 图文类型:模板6
 */
@SuppressLint("ValidFragment")
public class Photo_Info_Tab_Level2Layout6InfoListFragment extends Photo_Info_Tab_Level2LayoutDetailBaseFragmentt
{
    /**
     * Sent as customizeTabId in every page request.
     */
    protected String tabId;
    /** Activity */
    private FragmentActivity activity;

    /**
     * Leaves tabId and categoryId unset; only the two-argument constructor fills them.
     */
    public Photo_Info_Tab_Level2Layout6InfoListFragment()
    {
        super();
    }

    @SuppressLint("ValidFragment")
    public Photo_Info_Tab_Level2Layout6InfoListFragment(String tabId, String categoryId)
    {
        this.tabId = tabId;
        this.categoryId = categoryId;
    }
    /**
     * 创建列表适配器
     * 
     * @return 适配器
     */
    @Override
    protected final cn.tormerio.base.AppsBaseAdapter createAdapter(List datas)
    {
        // Uses activity from onAttach, so it depends on the fragment already being attached. The
        // data list is passed straight to the adapter.
        return new PhotoInfoAdapter(activity, R.layout.adapter_tabs_photo_info_tab_level2_layout6, datas);
    }

    /**
     * @return tabId
     */
    @Override
    protected final String getTabId()
    {
        return tabId;
    }

    /**
     * 获取分页数据
     * 
     * @param page
     */
    @Override
    protected final void loadPage(int page)
    {
        // One HttpRequest is created on first use and reused for every later page.
        if (httpRequest == null)
        {
            httpRequest = new cn.tormerio.base.utilities.HttpRequest(activity);
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("customizeTabId", tabId);
        // The page number is sent as text, so page 2 goes out as current=2.
        params.put("current", String.valueOf(page));
        params.put("categoryId", categoryId);
        params.put("jsoncallback", "apps123callback");
        requestUrl = new StringBuffer().append(serverUrl).append("/Apps123/tabs_getPhotoInfoTabFromL2ToL1.action").toString();
        if (loadingDialog != null)
        {
            loadingDialog.show(cn.tormerio.base.utilities.ResourceUtils.getString(activity, R.string.str_loading));
        }
        // this receives the response, which the base class handles.
        httpRequest.post(this, requestUrl, params);
    }

    /**
     * 单击事件
     * 
     * @param vo
     */
    @Override
    protected final void onItemClick(VO vo)
    {
        // The cast assumes every entry the list holds is a PageInfo.
        PageInfo pageInfo = (PageInfo)vo;
        Log.i("gg", "onItemClick");
        Bundle bundle = new Bundle();
        bundle.putSerializable("id", pageInfo.getId());
		addBundleExtras(bundle);
        // The detail fragment is created with this fragment as its parent and page 0.
        Photo_Info_Tab_Level2Layout6DetailFragment fragment = new Photo_Info_Tab_Level2Layout6DetailFragment(this, 0);
        // contentId is set directly as well as through the bundle, but the detail fragment reads
        // it again from its arguments in onCreateView, so arguments are attached before pushNext.
        fragment.contentId = pageInfo.getId();
        fragment.setArguments(bundle);
        pushNext(fragment, true);
    }

    @Override
    public void onAttach(Activity activity)
    {
        super.onAttach(activity);
        this.activity = (FragmentActivity)activity;
    }

}
