/*
 * Fills each list row with a PageInfo's thumbnail and title, reusing recycled row views. getView
 * inflates the row only when no recycled view is passed in, resets the image to a placeholder, and
 * asks a shared ImageUtils loader to fetch the row's picture into that view. It then sets the
 * title and returns the row.
 */
package cn.tormerio.shell.tabs.photo_info_tab_level1.layout5;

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

public final class PhotoInfoAdapter extends AppsBaseAdapter<PageInfo> {
	/**
	 * One loader per adapter, shared by every row this adapter builds.
	 */
	private ImageUtils imageLoader = new ImageUtils();
	public PhotoInfoAdapter(Context context, int layoutId, List<PageInfo> pageInfos) {
		super(context, layoutId, pageInfos);
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			LayoutInflater inflater = LayoutInflater.from(context);
			convertView = inflater.inflate(R.layout.adapter_tabs_photo_info_tab_level1_layout5_cell, null);
		}
		PageInfo pageInfo = dataList.get(position);
		ImageView imageView = (ImageView) convertView.findViewById(R.id.imageView1);
		// Recycled views get their tag overwritten here, so the tag always holds the row this
		// ImageView now shows; the same position is also handed to the loader.
		imageView.setTag(new Integer(position));
		// The placeholder shows until this row's picture loads, and stays when it has none.
		imageView.setImageResource(R.drawable.photo_info_thumb_placeholder);

		// A new ImageLoadedListener is created on every getView call, each tied to this adapter.
		imageLoader.synLimitedSizeImage(context, pageInfo.getPicture1(), 160, 120, position, imageView, true, new ImageLoadedListener(this));

		TextView titleView = ((TextView) convertView.findViewById(R.id.textview_title));
		titleView.setText(pageInfo.getTitle());
		return convertView;
	}
}
