package cn.tormerio.shell.tabs.photo_info_tab_level2.layout1;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.tormerio.base.AppsBaseAdapter;
import cn.tormerio.base.utilities.AppsUtils;
import cn.tormerio.base.vo.PageInfo;
import cn.tormerio.shell.guangzhoujiazhengwangTM.R;

import java.util.List;

/**
 * Cell adapter for the layout1 list: title, plain-text brief description and date.
 */
public final class PhotoInfoLayout1Adapter extends AppsBaseAdapter<PageInfo> {

	public PhotoInfoLayout1Adapter(Context paramContext, int paramInt1, int paramInt2, List<PageInfo> paramList) {
		super(paramContext, paramInt1, paramInt2, paramList);
	}

	public PhotoInfoLayout1Adapter(Context paramContext, int paramInt1, int paramInt2, List<PageInfo> paramList, View paramEmptyView) {
		super(paramContext, paramInt1, paramInt2, paramList, paramEmptyView);
	}

	public PhotoInfoLayout1Adapter(Context paramContext, int paramInt, List<PageInfo> paramList) {
		super(paramContext, paramInt, paramList);
	}

	/* 获取每个Item项
	 * @param paramInt
	 * @param paramView
	 * @param paramViewGroup
	 * @return 
	 * @see cn.tormerio.base.AppsBaseAdapter#getView(int, android.view.View, android.view.ViewGroup)
	 */
	@Override
	public final View getView(final int paramInt, View paramView, final ViewGroup paramViewGroup) {
		if (paramView == null) {
			// This always inflates the layout1 cell layout, whatever layout ids were passed to the
			// constructor.
			paramView = LayoutInflater.from(context).inflate(R.layout.adapter_tabs_photo_info_tab_level2_layout1_cell, null);
		}
		final PageInfo locGridInfo = dataList.get(paramInt);
		final TextView locTitleView = (TextView) paramView.findViewById(R.id.level2_layout1_textview_title);
		locTitleView.setText(locGridInfo.getTitle());
		final TextView locDescView = (TextView) paramView.findViewById(R.id.level2_layout1_textview_desc);
		// HTML tags are removed before display. When the description is empty, the view is not
		// updated, so a recycled row can keep earlier text.
		if(!TextUtils.isEmpty(locGridInfo.getBriefDescription())){
			locDescView.setText(AppsUtils.delHTMLTag(locGridInfo.getBriefDescription()));
		}
		final TextView dateView = (TextView) paramView.findViewById(R.id.level2_layout1_textview_date);
		dateView.setText(locGridInfo.getDate());
		
		return paramView;
	}
}
