/*
 * Binds PageInfo items to rows of the level-2 photo info list. The constructors only forward
 * layout ids, data and an optional extra view to AppsBaseAdapter, which holds context and
 * dataList; getView then fills one row per item from the item's first picture, title and brief
 * description.
 */
package cn.tormerio.shell.tabs.photo_info_tab_level2.layout2;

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

/***
 * Level2-Layout2类型Tab的ListViewAdapter
 * 
 */
public final class PhotoInfoListAdapter extends AppsBaseAdapter<PageInfo> {


	/***
	 * 构造方法
	 * 
	 * @param ctx
	 * @param headerView
	 *            第一个布局
	 * @param cellsp
	 *            普通的Cell布局
	 * @param values
	 *            列表数据
	 */
	public PhotoInfoListAdapter(Context ctx, int headerView, int cellsp,
			List<PageInfo> values) {
		super(ctx, headerView, cellsp, values);
	}

	public PhotoInfoListAdapter(Context ctx, int headerView,
			int cellsp, List<PageInfo> values, View flipperView) {
		super(ctx, headerView, cellsp, values, flipperView);
	}

	public PhotoInfoListAdapter(Context ctx, int cellsp, List<PageInfo> values) {
		super(ctx, cellsp, values);
	}
	
	@Override
	public View getView(int index, View view, ViewGroup parent) {
		// A recycled row is reused as it is. Only a null view inflates the fixed cell layout, with
		// no parent, so every row uses that layout whatever ids the constructor received.
		if (view == null) {
			view = LayoutInflater
					.from(context)
					.inflate(
							R.layout.adapter_tabs_photo_info_tab_level2_layout2_cellsp,
							null);
		}
		PageInfo photoInfo = dataList.get(index);
		ImageView imageView = (ImageView) view
				.findViewById(R.id.level2_layout2_imageView);
		// An empty picture URL puts the placeholder back over a recycled row's image; a null URL
		// throws NullPointerException.
		if (!photoInfo.getPicture1().equals("")) {
			// The image is requested through ImageUtils with 160 and 120 as its size arguments.
			// The title and description below are set on every call, so a recycled row shows the
			// current item.
			ImageUtils.setBitmapWithURL(
					imageView, photoInfo.getPicture1(), 160, 120);
		} else {
			imageView.setImageResource(R.drawable.photo_info_thumb_placeholder);
		}
		
		TextView name = (TextView) view
				.findViewById(R.id.level2_layout2_textview_name);
		TextView description = (TextView) view
				.findViewById(R.id.level2_layout2_textview_description);
		
		name.setText(photoInfo.getTitle());
		description.setText(photoInfo.getBriefDescription());
		
		return view;
	}
}
