/*
 * Supplies the carousel pages. Each page is a FrameLayout built on demand, with the picture
 * filling it and a translucent title strip along the bottom. The page's position is stored as its
 * tag, and a tap reads it back and calls onPageClick on the owning carousel. The page count comes
 * from pictures alone, so titles must hold at least as many entries.
 */
package cn.tormerio.shell.home_page.base.lynx3.base;

import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.tormerio.base.utilities.ImageUtils;
import cn.tormerio.shell.guangzhoujiazhengwangTM.R;

import java.util.List;

/**
 * 轮播的页：图片，底部叠一行标题；点击交给轮播区块
 */
final class AutoPlayPagerAdapter extends PagerAdapter implements View.OnClickListener {
	final AutoPlayViewpageLynx3 view;
	final List<String> pictures;
	final List<String> titles;

	AutoPlayPagerAdapter(AutoPlayViewpageLynx3 view, List<String> pictures, List<String> titles) {
		this.view = view;
		this.pictures = pictures;
		this.titles = titles;
	}

	@Override
	public int getCount() {
		return pictures.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// instantiateItem returns the page view itself, so the key and the view are the same
		// object.
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		FrameLayout page = new FrameLayout(container.getContext());
		ImageView image = new ImageView(container.getContext());
		image.setScaleType(ImageView.ScaleType.CENTER_CROP);
		image.setImageResource(R.drawable.photo_info_picture_placeholder);
		// The placeholder is set before setBitmapWithURL is called with this page's address.
		ImageUtils.setBitmapWithURL(image, pictures.get(position), 480, 240);
		page.addView(image);
		TextView title = new TextView(container.getContext());
		title.setText(titles.get(position));
		title.setTextColor(Color.WHITE);
		// ARGB value: alpha 0x66 over black, so the strip darkens the picture behind it without
		// hiding it.
		title.setBackgroundColor(0x66000000);
		// Raw pixel values, not converted for screen density.
		title.setPadding(12, 6, 12, 6);
		page.addView(title, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
		// The position is autoboxed to an Integer here, and onClick casts it back.
		page.setTag(position);
		page.setOnClickListener(this);
		container.addView(page);
		return page;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// Removes the same view that instantiateItem added, keeping the container in step with the
		// pager.
		container.removeView((View) object);
	}

	@Override
	public void onClick(View v) {
		view.onPageClick((Integer) v.getTag());
	}
}
