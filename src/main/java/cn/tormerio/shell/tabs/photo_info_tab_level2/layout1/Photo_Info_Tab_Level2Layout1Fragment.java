/*
 * Shows the layout1 photo-info list under a horizontal category chooser, whose lists, adapters and
 * paging state come from Photo_Info_Tab_Level2Layout_Choose_BaseFragment. A category is chosen by
 * tapping it (didClick) or by stepping one place left or right with the arrow images. Each path
 * uncolours the previous selection, colours the new title and underline, and records the
 * category's code and position. It then restarts the list through onRefresh. Tapping a list row
 * opens Photo_Info_Tab_Level2Layout1DetailFragment for that row's id. onAttach must run before any
 * of this, since these methods read colours through mContext.
 */
package cn.tormerio.shell.tabs.photo_info_tab_level2.layout1;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.tormerio.base.AppsBaseAdapter;
import cn.tormerio.base.vo.PageInfo;
import cn.tormerio.shell.guangzhoujiazhengwangTM.R;
import cn.tormerio.shell.tabs.photo_info_tab_level2.base.Photo_Info_Tab_Level2Layout_Choose_BaseFragment;

import java.util.List;

/**
 * 图文信息layout1模版 
 */
public class Photo_Info_Tab_Level2Layout1Fragment extends Photo_Info_Tab_Level2Layout_Choose_BaseFragment {
	
	/**
	 * Host activity kept by onAttach, used for colours and as the list adapter's context.
	 */
	private FragmentActivity mContext; 
	
	/** 
	 * 设置点击
	 * @param view
	 * @param position
	 */
	@Override
	public void didClick(View view,int position) {
		// The old selection is reset to black on transparent only when both its title and its
		// underline are known.
		if (mSelectTextView!=null && mCategorySelectLine!=null) {
			mSelectTextView.setTextColor(mContext.getResources().getColor(R.color.black));
			mSelectTextView.setBackgroundColor(Color.TRANSPARENT);
			mCategorySelectLine.setBackgroundColor(Color.TRANSPARENT);
		}
		
		// The underline is looked up in the chooser adapter's view for this position, while the
		// title is the tapped view itself.
		LinearLayout itemLayout = (LinearLayout) mPhotoInfoTabLevel2layout2ChooseBaseAdapter.getView(position, null, null); 
		ImageView locCateGalleryLine = (ImageView) itemLayout.findViewById(R.id.gallery_line);
		locCateGalleryLine.setBackgroundColor(mContext.getResources().getColor(R.color.category_select_color));
		
		mCategorySelectLine = locCateGalleryLine;
		mSelectTextView = ((TextView) view);
		mSelectTextView.setBackgroundColor(Color.TRANSPARENT);
		mSelectTextView.setTextColor(mContext.getResources().getColor(R.color.category_select_color));
		
		mCategorycode = mCategoryVOList.get(position).getCode();
		mSelectposition = position;
		
		// Any load-more or refresh still running is stopped before current is reset to 1 and the
		// list is reloaded for the new category code.
		m_vCategoryListView.stopLoadMore();
        m_vCategoryListView.stopRefresh();
        current = 1;
        onRefresh();
		
	}
	
	@Override
	protected AppsBaseAdapter<PageInfo> getListViewAdapyer(List<PageInfo> adapterPageInfos) {
		// PhotoInfoLayout1Adapter inflates its own cell layout in getView, so these two layout ids
		// only reach AppsBaseAdapter.
		return new PhotoInfoLayout1Adapter(mContext, R.layout.adapter_tabs_photo_info_tab_level2_layout1_cellsp,R.layout.adapter_tabs_photo_info_tab_level2_layout1, adapterPageInfos);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		mContext = (FragmentActivity) activity;
	}
	Boolean isClickScrooto = true;
	/**
	 * 选择左边的图片
	 * @param view
	 */
	@Override
	public void leftImageClick(View view) {
		// The click is ignored when the selection is already on the first category or there are no
		// categories. Otherwise the arrow view stays disabled until the reload has been started.
		if (mPhotoInfoTabLevel2layout2ChooseBaseAdapter.getCount() <= 0 || (mSelectposition -1 < 0))
			return;
		view.setEnabled(false);
		if (mSelectTextView != null && mCategorySelectLine != null) {
			mSelectTextView.setTextColor(mContext.getResources().getColor(R.color.black));
			mSelectTextView.setBackgroundColor(Color.TRANSPARENT);
			mCategorySelectLine.setBackgroundColor(Color.TRANSPARENT);
		}
		mSelectposition--;
		final LinearLayout localLinearLayout = (LinearLayout) mPhotoInfoTabLevel2layout2ChooseBaseAdapter.getView(mSelectposition, null, null);
		mSelectTextView = (TextView) localLinearLayout.findViewById(R.id.gallery_bt);
		mSelectTextView.setBackgroundColor(Color.TRANSPARENT);
		mSelectTextView.setTextColor(mContext.getResources().getColor(R.color.category_select_color));
		mCategorySelectLine = (ImageView) localLinearLayout.findViewById(R.id.gallery_line);
		mCategorySelectLine.setBackgroundColor(mContext.getResources().getColor(R.color.category_select_color));
		mCategorycode = mCategoryVOList.get(mSelectposition).getCode();
		if (mPhotoInfoTabLevel2layout2ChooseBaseAdapter != null) {
			if (mPhotoInfoTabLevel2layout2ChooseBaseAdapter.itemOffsets != null
					&& mSelectposition < mPhotoInfoTabLevel2layout2ChooseBaseAdapter.itemOffsets.size()) {
				// Scrolls left by the gap between the new item's offset and the next item's
				// offset. With offsets 0, 100 and 220 and a move from position 2 to 1, the
				// distance is 220 - 100 = 120, passed as -120.
				int fctFinalX = mPhotoInfoTabLevel2layout2ChooseBaseAdapter.itemOffsets.get(mSelectposition + 1).intValue()
						- mPhotoInfoTabLevel2layout2ChooseBaseAdapter.itemOffsets.get(mSelectposition).intValue();
				mAppsChooseView.ScrollTo(-fctFinalX);
			}
		}
		m_vCategoryListView.stopLoadMore();
        m_vCategoryListView.stopRefresh();
        current = 1;
        onRefresh();
		view.setEnabled(true);
		
	}
	
	/**
	 * 选择右边的图片
	 */
	@Override
	public void RigthImageClick(View view) {
		// The click is ignored when there are no categories or the selection is already on the
		// last one. With 5 items, position 4 gives 4 + 1 > 4 and returns.
		if (mPhotoInfoTabLevel2layout2ChooseBaseAdapter.getCount() <= 0 
				|| (mSelectposition+1 > mPhotoInfoTabLevel2layout2ChooseBaseAdapter.getCount()-1))
			return;
		
		view.setEnabled(false);
		
		if (mSelectTextView != null && mCategorySelectLine != null) {
			mSelectTextView.setTextColor(mContext.getResources().getColor(R.color.black));
			mSelectTextView.setBackgroundColor(Color.TRANSPARENT);
			mCategorySelectLine.setBackgroundColor(Color.TRANSPARENT);
		}
		
		mSelectposition = mSelectposition + 1;
		LinearLayout locLinearLayout = (LinearLayout) mPhotoInfoTabLevel2layout2ChooseBaseAdapter.getView(mSelectposition,null, null);
		if (mPhotoInfoTabLevel2layout2ChooseBaseAdapter != null) {
			if (mPhotoInfoTabLevel2layout2ChooseBaseAdapter.itemOffsets != null
					&& mSelectposition < mPhotoInfoTabLevel2layout2ChooseBaseAdapter.itemOffsets.size()) {
				// Scrolls right by the gap between the new position's offset and the previous
				// one's. With offsets 0, 100 and 220 and a move from 0 to 1, ScrollTo gets 100 - 0
				// = 100.
				int fctFinalX = mPhotoInfoTabLevel2layout2ChooseBaseAdapter.itemOffsets.get(mSelectposition).intValue()
						- mPhotoInfoTabLevel2layout2ChooseBaseAdapter.itemOffsets.get(mSelectposition -1).intValue();
				mAppsChooseView.ScrollTo(fctFinalX);
			}
		}
		
		mSelectTextView = (TextView) locLinearLayout.findViewById(R.id.gallery_bt);
		mSelectTextView.setBackgroundColor(Color.TRANSPARENT);
		mSelectTextView.setTextColor(mContext.getResources().getColor(R.color.category_select_color));
		mCategorySelectLine = (ImageView) locLinearLayout.findViewById(R.id.gallery_line);
		mCategorySelectLine.setBackgroundColor(mContext.getResources().getColor(R.color.category_select_color));
		
		mCategorycode = mCategoryVOList.get(mSelectposition).getCode();
		
		m_vCategoryListView.stopLoadMore();
        m_vCategoryListView.stopRefresh();
        current = 1;
        onRefresh();
		
		view.setEnabled(true);
	}
	
	/**
	 * 获取customizeTabId
	 */
	@Override
	protected String getCustomizeTabId() {
		return this.fragmentInfo.getCustomizeTabId();
	}

	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// A null m_aPageInfos, or a position at or beyond its size, is ignored.
		if (m_aPageInfos != null && position < m_aPageInfos.size()) {
			onItemClick(m_aPageInfos.get(position));
		}
	}
	
	/**
	 * 列表点击，打开详细页
	 */
    protected void onItemClick(PageInfo pageInfo) {
		Bundle bundle = new Bundle();
		// The id is stored under "id", which the detail fragment reads back in onCreateView to
		// build its request.
		bundle.putSerializable("id", pageInfo.getId());
		Photo_Info_Tab_Level2Layout1DetailFragment detailFragment = new Photo_Info_Tab_Level2Layout1DetailFragment(this,0);
		detailFragment.setArguments(bundle);
		// 跳转页面
		pushNext(detailFragment, true);
	}

	/**
	 * 接口回调
	 */
	@Override
	public void setListent() {
		//设置点击接口回调
		mPhotoInfoTabLevel2layout2ChooseBaseAdapter.setPhoto_Info_Tab_Level2_layout2_Choose_BaseAdapterListener(this);
	}


}
