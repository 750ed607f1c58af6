/*
 * Builds list rows for page entries: each row shows a thumbnail loaded from the entry's first
 * picture URL, a title and a brief description. A row is inflated once and reused whenever the
 * list passes it back.
 */
package cn.tormerio.shell.tabs.photo_info_tab_level3.layout1;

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
 * 图文条目列表的适配器
 */
public final class PageInfoAdapter extends AppsBaseAdapter<PageInfo> {

	public PageInfoAdapter(Context context, int layoutId, List<PageInfo> list) {
		super(context, layoutId, list);
	}

	public PageInfoAdapter(Context context, int layoutId,
			int currentViewHolderId, List<PageInfo> list) {
		super(context, layoutId, currentViewHolderId, list);
	}

	public PageInfoAdapter(Context context, int layoutId, int currentViewHolderId, List<PageInfo> list,
			View currentItem) {
		super(context, layoutId, currentViewHolderId, list, currentItem);
	}

	@Override
	public final View getView(int position, View item, ViewGroup parent) {
		if (item == null) {
			item = LayoutInflater.from(context).inflate(R.layout.adapter_tabs_photo_info_tab_level3_layout1_cellsp, null);
		}
		PageInfo pageInfo = dataList.get(position);
		ImageView imageView = (ImageView) item.findViewById(R.id.level3_layout1_imageView);
		// An empty picture string means no thumbnail. The background is cleared in both branches,
		// and only a non-empty URL starts a load at 160 by 120. getPicture1 must not return null
		// here, since equals is called on it.
		if (!pageInfo.getPicture1().equals("")) {
			imageView.setBackgroundDrawable(null);
			ImageUtils.setBitmapWithURL(imageView,
					pageInfo.getPicture1(), 160, 120);
		}else{
			imageView.setBackgroundDrawable(null);
		}
		// Title and description are set on every call, so a reused row never keeps the text of an
		// earlier entry.
		TextView nameTextView = (TextView)item.findViewById(R.id.level3_layout1_textview_name);
		TextView descriptionTextView = (TextView)item.findViewById(R.id.level3_layout1_textview_description);
		nameTextView.setText(pageInfo.getTitle());
		descriptionTextView.setText(pageInfo.getBriefDescription());
		return item;
	}

}
