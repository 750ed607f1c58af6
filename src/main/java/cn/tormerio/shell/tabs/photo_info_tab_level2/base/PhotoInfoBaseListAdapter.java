/*
 * Binds each PageInfo to a list row showing a picture, a title and a brief description over a
 * background image taken from the app's current skin. getView inflates the row and sets its
 * background only when no recycled view is given. It then fills the fields from the item at the
 * position. The constructors just forward to AppsBaseAdapter.
 */
package cn.tormerio.shell.tabs.photo_info_tab_level2.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.tormerio.base.AppsBaseAdapter;
import cn.tormerio.base.utilities.StorageManager;
import cn.tormerio.base.utilities.ImageUtils;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.PageInfo;
import cn.tormerio.shell.guangzhoujiazhengwangTM.R;

import java.util.List;

public final class PhotoInfoBaseListAdapter extends AppsBaseAdapter<PageInfo> {
	
	public PhotoInfoBaseListAdapter(Context context, int resource, int textViewResourceId, List<PageInfo> list) {
		super(context, resource, textViewResourceId, list);
	}

	public PhotoInfoBaseListAdapter(Context context, int resource, int textViewResourceId, List<PageInfo> list, View view) {
		super(context, resource, textViewResourceId, list, view);
	}

	public PhotoInfoBaseListAdapter(Context context, int resource, List<PageInfo> list) {
		super(context, resource, list);
	}

	/* 获取每个Item项
	 * @param position
	 * @param convertView
	 * @param parent
	 * @return 
	 * @see cn.tormerio.base.AppsBaseAdapter#getView(int, android.view.View, android.view.ViewGroup)
	 */
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// The background is built only here, at inflation, so recycled rows keep it and the
			// skin bitmap is not reloaded for every item. The path is the skin directory from
			// AppsDataInfo followed by "/images/more-bg.png".
			convertView = LayoutInflater.from(context).inflate(R.layout.adapter_tabs_photo_info_tab_level2_base_list, null);
			Bitmap bitmap =StorageManager.getInstance().getBitmap(context, AppsDataInfo.getInstance(getContext()).getSkinPath() + "/images/more-bg.png");
			BitmapDrawable bitmapDrawable = new BitmapDrawable(bitmap);
			convertView.setBackgroundDrawable(bitmapDrawable);
		}
		final PageInfo locGridInfo = dataList.get(position);
		final ImageView mImageView = (ImageView) convertView.findViewById(R.id.imageView1);
		// A null item leaves the recycled row's picture and texts as they were. The picture is
		// requested only when its URL is neither null nor empty.
		if (locGridInfo != null) {
			if (locGridInfo.getPicture1() != null && !locGridInfo.getPicture1().equals(""))
				ImageUtils.setBitmapWithURL(mImageView, locGridInfo.getPicture1(), 80, 60);
			final TextView locTitleView = (TextView) convertView.findViewById(R.id.textview_title);
			locTitleView.setText(locGridInfo.getTitle());
			final TextView locDescView = (TextView) convertView.findViewById(R.id.textview_desc);
			locDescView.setText(locGridInfo.getBriefDescription());
		}

		return convertView;

	}
}
