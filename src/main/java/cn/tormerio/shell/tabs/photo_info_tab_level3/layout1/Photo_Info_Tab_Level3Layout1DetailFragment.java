/*
 * Lists the entries of one category under a horizontal strip of sibling categories. loadCategories
 * posts the category code and tab id to the server, and the inherited base class handles the reply
 * and the paging list. A category is picked by tapping the strip or by the left and right arrows.
 * Each path recolours the old and new selection, records selectedCategoryCode and currentIndex,
 * resets paging to page 1 and refreshes. Tapping an entry pushes the detail fragment for its id.
 */
package cn.tormerio.shell.tabs.photo_info_tab_level3.layout1;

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
import cn.tormerio.base.utilities.HttpRequest;
import cn.tormerio.base.utilities.ResourceUtils;
import cn.tormerio.base.vo.PageInfo;
import cn.tormerio.shell.guangzhoujiazhengwangTM.R;
import cn.tormerio.shell.tabs.photo_info_tab_level3.base.Photo_Info_Tab_Level3Layout_Choose_BaseFragment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Level3 layout1 的分类内容列表页面
 * 
 */
public class Photo_Info_Tab_Level3Layout1DetailFragment extends Photo_Info_Tab_Level3Layout_Choose_BaseFragment {

	private FragmentActivity activity;
	/**
	 * Created anew on each loadCategories call; the reply returns to the listener methods this
	 * fragment inherits.
	 */
	protected HttpRequest requestHelper;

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
	protected final String getTabId() {
		return fragmentInfo.getCustomizeTabId();
	}

	@Override
	protected final void loadCategories() {

		requestHelper = new HttpRequest(activity);
		Map<String, String> map = new HashMap<String, String>();
		map.put("jsoncallback", "apps123callback");
		// categoryCode and serverUrl are base-class fields that must be set before this runs.
		map.put("categoryCode", categoryCode);
		map.put("customizeTabId", fragmentInfo.getCustomizeTabId());
		requestUrl = new StringBuffer().append(serverUrl)
				.append("/Apps123/tabs_getPhotoInfoTabCategoryFromL1toL2.action").toString();
		if (loadingDialog != null) {
			loadingDialog.show(ResourceUtils.getString(activity, R.string.str_loading));
		}
		requestHelper.post(this, requestUrl, map);

	}

	@Override
	
	protected final AppsBaseAdapter<PageInfo> createAdapter(List<PageInfo> list) {
		// PageInfoAdapter.getView inflates its own fixed cell layout and reads neither layout id
		// passed here.
		return new PageInfoAdapter(activity,R.layout.adapter_tabs_photo_info_tab_level3_layout1_cellsp,R.layout.adapter_tabs_photo_info_tab_level3_layout1, list);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
		if(pageInfoList != null && position < pageInfoList.size()){
			PageInfo pageInfo = pageInfoList.get(position);
			Bundle bundle = new Bundle();
			// The id goes in under "id", the key the detail fragment's onCreateView reads back.
			bundle.putSerializable("id", pageInfo.getId());
			Photo_Info_Tab_Level3Layout1DetailBaseFragment detailFragment = new Photo_Info_Tab_Level3Layout1DetailBaseFragment(Photo_Info_Tab_Level3Layout1DetailFragment.this, 0);
			detailFragment.setArguments(bundle);
			pushNext(detailFragment, true);
		}
	}

	@Override
	public void didClick(View view, int position) {

		// The previous text and underline go back to black and transparent; on the first click
		// both are null and nothing is reset.
		if (selectedCategoryView != null && selectedLineView != null) {
			selectedCategoryView.setTextColor(activity.getResources().getColor(R.color.black));
			selectedCategoryView.setBackgroundColor(Color.TRANSPARENT);
			selectedLineView.setBackgroundColor(Color.TRANSPARENT);
		}
		// A fresh row is built through the adapter without a recycled view and its line is
		// coloured; the text colour is set on the tapped view itself.
		LinearLayout layout = (LinearLayout) categoryAdapter.getView(position,null, null);
		ImageView line = (ImageView) layout.findViewById(R.id.gallery_line);
		line.setBackgroundColor(activity.getResources().getColor(R.color.category_select_color));
		selectedLineView = line;
		selectedCategoryView = (TextView) view;
		selectedCategoryView.setBackgroundColor(Color.TRANSPARENT);
		selectedCategoryView.setTextColor(activity.getResources().getColor(R.color.category_select_color));
		// position indexes categoryList, so the strip adapter and categoryList must stay in the
		// same order.
		selectedCategoryCode = categoryList.get(position).getCode();
		currentIndex = position;
		listView.stopLoadMore();
		listView.stopRefresh();
		// Stopping both list animations and going back to page 1 before onRefresh makes the new
		// category load from its first page.
		currentPage = 1;
		onRefresh();
	}

	@Override
	public void setListent() {
		categoryAdapter.setPhoto_Info_Tab_Level3_layout1_Choose_BaseAdapterListener(this);

	}

	@Override
	public void leftImageClick(View view) {
		// Left arrow: acts only when a category exists and the current one is not the first; the
		// button is disabled during the switch.
		if (categoryAdapter.getCount() > 0) {
			if (currentIndex - 1 >= 0) {
				view.setEnabled(false);
				if (selectedCategoryView != null && selectedLineView != null) {
					selectedCategoryView.setTextColor(activity.getResources().getColor(R.color.black));
					selectedCategoryView.setBackgroundColor(Color.TRANSPARENT);
					selectedLineView.setBackgroundColor(Color.TRANSPARENT);
				}
				currentIndex = currentIndex - 1;
				LinearLayout layout = (LinearLayout) categoryAdapter.getView(currentIndex, null,null);
				selectedCategoryView = (TextView) layout.findViewById(R.id.gallery_bt);
				selectedCategoryView.setBackgroundColor(Color.TRANSPARENT);
				selectedCategoryView.setTextColor(activity.getResources().getColor(R.color.category_select_color));
				ImageView line = (ImageView) layout.findViewById(R.id.gallery_line);
				line.setBackgroundColor(activity.getResources().getColor( R.color.category_select_color));
				selectedLineView = line;
				selectedCategoryCode = categoryList.get(currentIndex).getCode();
				//移动滚动条的距离
				if (categoryAdapter != null && categoryAdapter.itemPositions != null && currentIndex < categoryAdapter.itemPositions.size()) {
					int distance = categoryAdapter.itemPositions.get(currentIndex + 1) - categoryAdapter.itemPositions.get(currentIndex);
					categoryScrollView.ScrollTo(-distance);
				}
				listView.stopLoadMore();
				listView.stopRefresh();
				currentPage = 1;
				onRefresh();
				view.setEnabled(true);					
			}
		}
	}

	@Override
	public void RigthImageClick(View RightView) {
		if (categoryAdapter.getCount() > 0) {
			// Right arrow: moves only while currentIndex + 1 is a valid index, so with 5
			// categories it stops at index 4.
			if (currentIndex + 1 <= categoryAdapter.getCount() - 1) {
				RightView.setEnabled(false);
				if (selectedCategoryView != null) {
					selectedCategoryView.setTextColor(activity.getResources().getColor(R.color.black));
					selectedCategoryView.setBackgroundColor(Color.TRANSPARENT);
					selectedLineView.setBackgroundColor(Color.TRANSPARENT);
				}
				currentIndex = currentIndex + 1;
				LinearLayout layout = (LinearLayout) categoryAdapter.getView(currentIndex, null,null);
				if (categoryAdapter != null && categoryAdapter.itemPositions != null && currentIndex < categoryAdapter.itemPositions.size()) {
					// The strip scrolls forward by the gap from the previous item to the new one:
					// offsets 0, 80, 200 and a move from 1 to 2 gives ScrollTo(120).
					int distance = categoryAdapter.itemPositions.get(currentIndex) - categoryAdapter.itemPositions.get(currentIndex - 1);
					// 移动滚动条的距离
					categoryScrollView.ScrollTo(distance);
				}
				selectedCategoryView = (TextView) layout.findViewById(R.id.gallery_bt);
				selectedCategoryView.setBackgroundColor(Color.TRANSPARENT);
				selectedCategoryView.setTextColor(activity.getResources().getColor(R.color.category_select_color));
				ImageView line = (ImageView) layout.findViewById(R.id.gallery_line);
				line.setBackgroundColor(activity.getResources().getColor( R.color.category_select_color));
				selectedLineView = line;
				selectedCategoryCode = categoryList.get(currentIndex).getCode();
				listView.stopLoadMore();
				listView.stopRefresh();
				currentPage = 1;
				onRefresh();
				RightView.setEnabled(true);	
			}
		}
	}

}
