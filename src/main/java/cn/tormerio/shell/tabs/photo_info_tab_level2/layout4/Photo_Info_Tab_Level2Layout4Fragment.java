/*
 * Drives the list screen for one tab. The base class holds a category bar, the item list and the
 * selection state; this class supplies the row adapter, the category changes and the item tap. A
 * category changes by a tap on the bar (didClick) or by the left and right arrows. Each path
 * clears the old highlight, colors the new cell's text and underline, stores the category code and
 * position, stops any pending load, resets paging to page 1 and calls onRefresh. A tap on a list
 * item pushes the detail fragment with that item's id.
 */
package cn.tormerio.shell.tabs.photo_info_tab_level2.layout4;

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

public class Photo_Info_Tab_Level2Layout4Fragment extends Photo_Info_Tab_Level2Layout_Choose_BaseFragment {

	/**
	 * Set in onAttach and used for colors and as the adapter's context, so it is null before the
	 * fragment attaches.
	 */
	private FragmentActivity fragmentActivity;

	@Override
	/**
	 * 选择下一个分类
	 */
	public void RigthImageClick(View view) {

		// Moves only if a next category exists. With 5 categories, position 3 may go to 4, but at
		// position 4 the test 5 <= 4 fails and nothing happens.
		if (mPhotoInfoTabLevel2layout2ChooseBaseAdapter.getCount() > 0 && mSelectposition + 1 <= mPhotoInfoTabLevel2layout2ChooseBaseAdapter.getCount() - 1) {
			// The arrow stays disabled while the selection changes and is enabled again at the
			// end.
			view.setEnabled(false);
			// Both are null until a first selection, so the first change has no old highlight to
			// clear.
			if (mSelectTextView != null && mCategorySelectLine != null) {
				mSelectTextView.setTextColor(fragmentActivity.getResources().getColor(R.color.black));
				mSelectTextView.setBackgroundColor(Color.TRANSPARENT);
				mCategorySelectLine.setBackgroundColor(Color.TRANSPARENT);
			}

			mSelectposition++;
			LinearLayout linearLayout = (LinearLayout) mPhotoInfoTabLevel2layout2ChooseBaseAdapter.getView(mSelectposition, null, null);
			if (mPhotoInfoTabLevel2layout2ChooseBaseAdapter != null) {
				if (mPhotoInfoTabLevel2layout2ChooseBaseAdapter.itemOffsets != null && mSelectposition < mPhotoInfoTabLevel2layout2ChooseBaseAdapter.itemOffsets.size()) {
					// Scrolls by the distance between the new cell and the one before it. With
					// offsets 0, 80, 200 and a move from 1 to 2, the bar scrolls 120.
					int scrx = mPhotoInfoTabLevel2layout2ChooseBaseAdapter.itemOffsets.get(mSelectposition) - mPhotoInfoTabLevel2layout2ChooseBaseAdapter.itemOffsets.get(mSelectposition - 1);
					mAppsChooseView.ScrollTo(scrx);
				}
			}
			mSelectTextView = (TextView) linearLayout.findViewById(R.id.gallery_bt);
			mSelectTextView.setBackgroundColor(Color.TRANSPARENT);
			mSelectTextView.setTextColor(fragmentActivity.getResources().getColor(R.color.category_select_color));
			mCategorySelectLine = (ImageView) linearLayout.findViewById(R.id.gallery_line);
			mCategorySelectLine.setBackgroundColor(fragmentActivity.getResources().getColor(R.color.category_select_color));
			mCategorycode = mCategoryVOList.get(mSelectposition).getCode();
			// Stopping both loads and setting current to 1 makes onRefresh fetch the first page of
			// the new category.
			m_vCategoryListView.stopLoadMore();
			m_vCategoryListView.stopRefresh();
			current = 1;
			onRefresh();
			view.setEnabled(true);
		}

	}

	@Override
	/**
	 * 点击事件
	 */
	public void didClick(View view, int selectPosition) {
		// Same highlight swap as the arrows, but the new text view is the tapped view itself,
		// which must be a TextView.
		if (mSelectTextView != null && mCategorySelectLine != null) {
			mSelectTextView.setTextColor(fragmentActivity.getResources().getColor(R.color.black));
			mSelectTextView.setBackgroundColor(Color.TRANSPARENT);
			mCategorySelectLine.setBackgroundColor(Color.TRANSPARENT);
		}
		LinearLayout linearLayout = (LinearLayout) mPhotoInfoTabLevel2layout2ChooseBaseAdapter.getView(selectPosition, null, null);
		ImageView lineImageView = (ImageView) linearLayout.findViewById(R.id.gallery_line);
		lineImageView.setBackgroundColor(fragmentActivity.getResources().getColor(R.color.category_select_color));
		mCategorySelectLine = lineImageView;
		TextView textView = (TextView) view;
		mSelectTextView = textView;
		textView.setBackgroundColor(Color.TRANSPARENT);
		textView.setTextColor(fragmentActivity.getResources().getColor(R.color.category_select_color));
		mCategorycode = mCategoryVOList.get(selectPosition).getCode();
		// Stored so the arrows continue from the tapped category.
		mSelectposition = selectPosition;
		m_vCategoryListView.stopLoadMore();
		m_vCategoryListView.stopRefresh();
		current = 1;
		onRefresh();
	}

	@Override
	protected AppsBaseAdapter<PageInfo> getListViewAdapyer(List<PageInfo> mAppsLevelTwoModelInfos) {
		// The same layout id is passed twice; PhotoInfoCellAdapter inflates that layout itself in
		// getView.
		return new PhotoInfoCellAdapter(fragmentActivity, R.layout.adapter_tabs_photo_info_tab_level2_layout4_cell, R.layout.adapter_tabs_photo_info_tab_level2_layout4_cell, mAppsLevelTwoModelInfos);
	}

	@Override
	/**
	 * 选择上一个分类
	 */
	public void leftImageClick(View view) {
		// Moves back only from position 1 or higher.
		if (mPhotoInfoTabLevel2layout2ChooseBaseAdapter.getCount() > 0 && mSelectposition - 1 >= 0) {
			view.setEnabled(false);
			if (mSelectTextView != null && mCategorySelectLine != null) {
				mSelectTextView.setTextColor(fragmentActivity.getResources().getColor(R.color.black));
				mSelectTextView.setBackgroundColor(Color.TRANSPARENT);
				mCategorySelectLine.setBackgroundColor(Color.TRANSPARENT);
			}
			mSelectposition--;
			LinearLayout linearLayout = (LinearLayout) mPhotoInfoTabLevel2layout2ChooseBaseAdapter.getView(mSelectposition, null, null);
			mSelectTextView = (TextView) linearLayout.findViewById(R.id.gallery_bt);
			mSelectTextView.setBackgroundColor(Color.TRANSPARENT);
			mSelectTextView.setTextColor(fragmentActivity.getResources().getColor(R.color.category_select_color));
			mCategorySelectLine = (ImageView) linearLayout.findViewById(R.id.gallery_line);
			mCategorySelectLine.setBackgroundColor(fragmentActivity.getResources().getColor(R.color.category_select_color));
			mCategorycode = mCategoryVOList.get(mSelectposition).getCode();
			if (mPhotoInfoTabLevel2layout2ChooseBaseAdapter != null) {
				if (mPhotoInfoTabLevel2layout2ChooseBaseAdapter.itemOffsets != null && mSelectposition < mPhotoInfoTabLevel2layout2ChooseBaseAdapter.itemOffsets.size()) {
					// Scrolls left by the width of the cell just passed. With offsets 0, 80, 200
					// and a move from 2 to 1, the bar scrolls -120.
					int scrx = mPhotoInfoTabLevel2layout2ChooseBaseAdapter.itemOffsets.get(mSelectposition + 1) - mPhotoInfoTabLevel2layout2ChooseBaseAdapter.itemOffsets.get(mSelectposition);
					mAppsChooseView.ScrollTo(-scrx);
				}
			}
			m_vCategoryListView.stopLoadMore();
			m_vCategoryListView.stopRefresh();
			current = 1;
			onRefresh();
			view.setEnabled(true);
		}

	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		fragmentActivity = (FragmentActivity) activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup root, Bundle savedInstanceState) {
		return super.onCreateView(inflater, root, savedInstanceState);
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View itemView, int position, long id) {
		// A position at or beyond the size of m_aPageInfos is ignored.
		if (m_aPageInfos != null && position < m_aPageInfos.size()) {
			PageInfo pageInfo = m_aPageInfos.get(position);
			Bundle bundle = new Bundle();
			// The detail fragment reads this value back as a String.
			bundle.putSerializable("id", pageInfo.getId());
			// backIndex 0 is handed to the base fragment.
			Photo_Info_Tab_Level2Layout4DetailFragment detailFragment = new Photo_Info_Tab_Level2Layout4DetailFragment(Photo_Info_Tab_Level2Layout4Fragment.this, 0);
			detailFragment.setArguments(bundle);
			pushNext(detailFragment, true);
		}

	}

	@Override
	public void setListent() {
		// Registers this fragment as the category adapter's listener.
		mPhotoInfoTabLevel2layout2ChooseBaseAdapter.setPhoto_Info_Tab_Level2_layout2_Choose_BaseAdapterListener(this);
	}

	@Override
	protected String getCustomizeTabId() {
		return fragmentInfo.getCustomizeTabId();
	}
}
