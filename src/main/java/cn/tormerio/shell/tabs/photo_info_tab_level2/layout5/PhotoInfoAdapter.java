/*
 * Binds each PageInfo in the list to a row view that shows its first picture and its title. A row
 * is inflated only when the list passes no old view to reuse.
 */
package cn.tormerio.shell.tabs.photo_info_tab_level2.layout5;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.tormerio.base.AppsBaseAdapter;
import cn.tormerio.base.utilities.ImageUtils;
import cn.tormerio.base.vo.PageInfo;
import cn.tormerio.shell.guangzhoujiazhengwangTM.R;

import java.util.List;

/**
 * 图片资讯数据适配器
 */
public final class PhotoInfoAdapter extends AppsBaseAdapter<PageInfo>
{

	public PhotoInfoAdapter(Context context, int layoutId, List<PageInfo> items)
	{
		super(context, layoutId, items);
	}

	/**
	 * 适配器生成对应的Item的View
	 */
	@Override
	public final View getView(int position, View convertView, ViewGroup parent)
	{
		// A recycled view already has this layout, so inflation happens only for new rows. The
		// inflated root is not attached to parent.
		if (convertView == null)
		{
			convertView = LayoutInflater.from(this.context).inflate(
					R.layout.adapter_tabs_photo_info_tab_level2_layout5_list_cell, null);
		}

		PageInfo pageInfo = dataList.get(position);

		ImageView image = (ImageView) convertView.findViewById(R.id.imageView1);
		// The picture at the item's first picture URL is requested at a size of 160 by 120.
		ImageUtils.setBitmapWithURL(image, pageInfo.getPicture1(), 160, 120);

		TextView newsTitle = (TextView) convertView.findViewById(R.id.info_tab2_stextview_title); // 标题
		newsTitle.setText(pageInfo.getTitle());

		return convertView;
	}
}
