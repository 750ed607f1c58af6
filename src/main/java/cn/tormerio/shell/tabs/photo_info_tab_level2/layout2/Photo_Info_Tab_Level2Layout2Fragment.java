/*
 * Drives the category list screen of the level-2 photo info tab, built on a base fragment that
 * holds the category strip, the content list and the selection state. didClick and the left and
 * right arrow handlers follow one routine. They clear the old highlight, color the new category's
 * text and line, and store its code and position. Then they stop the list's pending load and
 * refresh from page 1. A tap on a list item opens the detail fragment for that item's id.
 */
package cn.tormerio.shell.tabs.photo_info_tab_level2.layout2;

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

/***
 * Level2-Layout2类型Tab页面
 */
public class Photo_Info_Tab_Level2Layout2Fragment extends Photo_Info_Tab_Level2Layout_Choose_BaseFragment {

	/**Activity对象*/
	private FragmentActivity activity;
	
	@Override
	protected AppsBaseAdapter<PageInfo> getListViewAdapyer(
			List<PageInfo> arrayList) {
		// The cell layout id is passed as the adapter's header layout and the plain layout as its
		// cell layout. PhotoInfoListAdapter.getView itself inflates the cell layout for every row.
		return new PhotoInfoListAdapter(
				activity,
				R.layout.adapter_tabs_photo_info_tab_level2_layout2_cellsp,
				R.layout.adapter_tabs_photo_info_tab_level2_layout2,
				arrayList);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return super.onCreateView(inflater, container, savedInstanceState);
	}
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = (FragmentActivity) activity;
	}

	@Override
	public void didClick(View v, int position) {
		// The previous highlight is cleared only when both the text and the line are known; before
		// any selection they can be null, and nothing is cleared.
		if (mSelectTextView != null && mCategorySelectLine!=null) {
			mSelectTextView.setTextColor(activity.getResources().getColor(
					R.color.black));
			mSelectTextView.setBackgroundColor(Color.TRANSPARENT);
			mCategorySelectLine.setBackgroundColor(Color.TRANSPARENT);
		}
		// getView with no recycled view and no parent gives the row for position, whose line is
		// colored and kept as mCategorySelectLine. The clicked view itself must be a TextView.
		LinearLayout choice = (LinearLayout) mPhotoInfoTabLevel2layout2ChooseBaseAdapter
				.getView(position, null, null);
		// 赋值Line
		ImageView categorySelectLine =  (ImageView) choice.findViewById(R.id.gallery_line);
		categorySelectLine.setBackgroundColor(activity.getResources().getColor(R.color.category_select_color));
		mCategorySelectLine= categorySelectLine;
		
		mSelectTextView = (TextView) v;
		mSelectTextView.setBackgroundColor(Color.TRANSPARENT);
		mSelectTextView.setTextColor(activity.getResources().getColor(
				R.color.category_select_color));
		mCategorycode = mCategoryVOList.get(position).getCode();
		mSelectposition = position;
		m_vCategoryListView.stopLoadMore();
		m_vCategoryListView.stopRefresh();
		// Setting current to 1 before onRefresh restarts paging at the first page of the new
		// category.
		current = 1;
		onRefresh();
	}

	@Override
	protected String getCustomizeTabId() {
		return fragmentInfo.getCustomizeTabId();
	}

	/**
	 * 列表点击时间
	 */
	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position,
			long rowId) {
		// Taps at or past the end of m_aPageInfos, or before the list is loaded, do nothing. The
		// item id goes in under "id", the key the detail fragment reads.
		if (m_aPageInfos != null && position < m_aPageInfos.size()) {
			PageInfo pageInfo = m_aPageInfos.get(position);
			Bundle data = new Bundle();
			data.putSerializable("id", pageInfo.getId());
			Photo_Info_Tab_Level2Layout2DetailFragment photo_Info_Tab_Level2Layout2DetailFragment = new Photo_Info_Tab_Level2Layout2DetailFragment(
					this, 0);
			photo_Info_Tab_Level2Layout2DetailFragment.setArguments(data);
			pushNext(photo_Info_Tab_Level2Layout2DetailFragment, true);
		}
	}

	@Override
	public void setListent() {
		mPhotoInfoTabLevel2layout2ChooseBaseAdapter.setPhoto_Info_Tab_Level2_layout2_Choose_BaseAdapterListener(this);
	}

	// 左图标
	@Override
	public void leftImageClick(View v) {
		// Moves the selection one step left, only when a category lies to the left. The button is
		// disabled while the update runs.
		if (mPhotoInfoTabLevel2layout2ChooseBaseAdapter.getCount() > 0
				&& (mSelectposition - 1) >= 0) {
			// 设置点击灰层
			v.setEnabled(false);

			if (mSelectTextView != null && mCategorySelectLine!=null) {
				mSelectTextView.setTextColor(activity.getResources().getColor(
						R.color.black));
				mSelectTextView.setBackgroundColor(Color.TRANSPARENT);
				mCategorySelectLine.setBackgroundColor(Color.TRANSPARENT);
			}

			// 获取红线，设置左一颜色
			mSelectposition -= 1;
			LinearLayout choice = (LinearLayout) mPhotoInfoTabLevel2layout2ChooseBaseAdapter
					.getView(mSelectposition, null, null);
			// Check选中
			mSelectTextView = (TextView) choice.findViewById(R.id.gallery_bt);
			mSelectTextView.setBackgroundColor(Color.TRANSPARENT);
			mSelectTextView.setTextColor(activity.getResources().getColor(
					R.color.category_select_color));
			// 赋值Line
			ImageView categorySelectLine = (ImageView) choice
					.findViewById(R.id.gallery_line);
			categorySelectLine.setBackgroundColor(activity.getResources()
					.getColor(R.color.category_select_color));
			mCategorySelectLine = categorySelectLine;
			// 选中的CategoryCode
			mCategorycode = mCategoryVOList.get(mSelectposition).getCode();

			// 滚动条
			if (mPhotoInfoTabLevel2layout2ChooseBaseAdapter != null
					&& (mPhotoInfoTabLevel2layout2ChooseBaseAdapter.itemPositions != null)
					&& mSelectposition < mPhotoInfoTabLevel2layout2ChooseBaseAdapter.itemPositions
							.size()) {
				// 计算后的值。
				int moveToLeft = mPhotoInfoTabLevel2layout2ChooseBaseAdapter.itemPositions
						.get(mSelectposition + 1)
						- mPhotoInfoTabLevel2layout2ChooseBaseAdapter.itemPositions
								.get(mSelectposition);
				mAppsChooseView.ScrollTo(-moveToLeft);
			}

			// 请求数据
			m_vCategoryListView.stopLoadMore();
			m_vCategoryListView.stopRefresh();
			current = 1;
			onRefresh();

			// 恢复可点击
			v.setEnabled(true);
		}
	}

	// 右图标
	@Override
	public void RigthImageClick(View v) {
		// Moves one step right while the selection is below the last index, getCount minus 1. Here
		// the previous text and line are cleared whenever the text is non-null.
		if (mPhotoInfoTabLevel2layout2ChooseBaseAdapter.getCount() > 0
				&& (mSelectposition + 1) <= mPhotoInfoTabLevel2layout2ChooseBaseAdapter
						.getCount() - 1) {
			v.setEnabled(false);
			if (mSelectTextView != null) {
				mSelectTextView.setTextColor(activity.getResources().getColor(
						R.color.black));
				mSelectTextView.setBackgroundColor(Color.TRANSPARENT);
				mCategorySelectLine.setBackgroundColor(Color.TRANSPARENT);
			}

			// 获取红线，设置右一颜色
			mSelectposition += 1;
			LinearLayout choice = (LinearLayout) mPhotoInfoTabLevel2layout2ChooseBaseAdapter
					.getView(mSelectposition, null, null);

			// 滚动条
			if (mPhotoInfoTabLevel2layout2ChooseBaseAdapter != null
					&& (mPhotoInfoTabLevel2layout2ChooseBaseAdapter.itemPositions != null)
					&& mSelectposition < mPhotoInfoTabLevel2layout2ChooseBaseAdapter.itemPositions
							.size()) {
				// 计算后的值。
				int moveToLeft = mPhotoInfoTabLevel2layout2ChooseBaseAdapter.itemPositions
						.get(mSelectposition)
						- mPhotoInfoTabLevel2layout2ChooseBaseAdapter.itemPositions
								.get(mSelectposition - 1);

				mAppsChooseView.ScrollTo(moveToLeft);
			}

			// Check选中
			mSelectTextView = (TextView) choice.findViewById(R.id.gallery_bt);
			mSelectTextView.setBackgroundColor(Color.TRANSPARENT);
			mSelectTextView.setTextColor(activity.getResources().getColor(
					R.color.category_select_color));
			// 赋值Line
			ImageView categorySelectLine = (ImageView) choice
					.findViewById(R.id.gallery_line);
			categorySelectLine.setBackgroundColor(activity.getResources()
					.getColor(R.color.category_select_color));
			mCategorySelectLine = categorySelectLine;
			// 选中的CategoryCode
			mCategorycode = mCategoryVOList.get(mSelectposition).getCode();
			
			m_vCategoryListView.stopLoadMore();
			m_vCategoryListView.stopRefresh();
			current = 1;
			onRefresh();

			v.setEnabled(true);
		}
	}	

}
