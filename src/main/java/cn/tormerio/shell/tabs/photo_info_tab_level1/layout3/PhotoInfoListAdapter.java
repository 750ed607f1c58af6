/*
 * Builds each row of the photo-info list from a PageInfo in the base adapter's data list, showing
 * a thumbnail, a title and a brief description. Rows are recycled, so getView inflates the cell
 * layout only when no view is passed in and then rebinds every field. Thumbnails go through one
 * ImageUtils instance shared by all rows, with the row position set as the ImageView's tag and a
 * new AdapterImageLoadedListener for each bind.
 */
package cn.tormerio.shell.tabs.photo_info_tab_level1.layout3;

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

public final class PhotoInfoListAdapter extends AppsBaseAdapter<PageInfo>
{
	/**
	 * One loader serves every row of this adapter.
	 */
	private ImageUtils imageLoader = new ImageUtils();

	public PhotoInfoListAdapter(Context context, int resId, List<PageInfo> infos)
	{
		super(context, resId, infos);
	}

	public PhotoInfoListAdapter(Context context, int resId, int layoutResId, List<PageInfo> infos)
	{
		super(context, resId, layoutResId, infos);
	}

	public PhotoInfoListAdapter(Context context, int resId, int layoutResId, List<PageInfo> infos, View view)
	{
		super(context, resId, layoutResId, infos, view);
	}

	@Override
	public final View getView(int position, View view, ViewGroup parent)
	{
		if (view == null)
		{
			// Inflated with a null parent, so the layout params on the cell's root in XML are not
			// applied against the list.
			view = LayoutInflater.from(context).inflate(R.layout.adapter_tabs_photo_info_tab_level1_layout3_cell, null);
		}
		// A null entry skips all binding, so a recycled view comes back still showing its previous
		// row.
		PageInfo pageInfo = dataList.get(position);
		ImageView imageView = (ImageView) view.findViewById(R.id.imageView1);
		if (pageInfo != null)
		{
			// Rows with no picture show the placeholder and drop the tag a recycled view had.
			if (pageInfo.getPicture1() != null&&!pageInfo.getPicture1().equals(""))
			{
				// The same position is passed to the loader along with the view.
				imageView.setTag(new Integer(position));
				imageLoader.synLimitedSizeImage(context, pageInfo.getPicture1(), 160, 120, position, imageView, true, new AdapterImageLoadedListener(this));
			}
			else
			{
				imageView.setTag(null);
				imageView.setImageResource(R.drawable.photo_info_thumb_placeholder);
			}
			TextView txt = (TextView) view.findViewById(R.id.textview_title);
			txt.setText(pageInfo.getTitle());
			TextView txtDesc = (TextView) view.findViewById(R.id.textview_desc);
			txtDesc.setText(pageInfo.getBriefDescription());
		}
		return view;
	}
}
