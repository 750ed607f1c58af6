/*
 * Acts as adapter, page listener and click listener for the merchant list's advert carousel. Each
 * page is a new ImageView tagged with its SQPageInfo. A page change writes the position into
 * MerchantListAdapter.currentIndex and shows that advert's title. A click reads the tag and passes
 * it to the fragment's openDetail.
 */
package cn.tormerio.shell.tabs.lynxabout_merchant.layout1;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.tormerio.base.utilities.ImageUtils;
import cn.tormerio.base.vo.SQPageInfo;
import cn.tormerio.shell.guangzhoujiazhengwangTM.R;

import java.util.List;

/**
 * 广告轮播：每页一张广告商户的图片，点击打开该商户；翻页时记下当前广告并显示其名称
 */
final class AdvertPagerAdapter extends PagerAdapter implements ViewPager.OnPageChangeListener, View.OnClickListener {

	final MerchantListAdapter adapter;
	/**
	 * Held by reference, and getCount reads its size on every call. ViewPager expects
	 * notifyDataSetChanged after that size changes.
	 */
	final List<SQPageInfo> adverts;
	final TextView titleView;

	AdvertPagerAdapter(MerchantListAdapter adapter, List<SQPageInfo> adverts, TextView titleView) {
		this.adapter = adapter;
		this.adverts = adverts;
		this.titleView = titleView;
	}

	@Override
	public int getCount() {
		return adverts.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// The page object is the ImageView itself, so an identity check is enough.
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		ImageView imageView = new ImageView(container.getContext());
		imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		// The placeholder stays until the 480x200 image request fills the view.
		imageView.setImageResource(R.drawable.photo_info_picture_placeholder);
		// The tag carries the advert, so onClick needs no position lookup.
		imageView.setTag(adverts.get(position));
		imageView.setOnClickListener(this);
		ImageUtils.setBitmapWithURL(imageView, adverts.get(position).getPicture1(), 480, 200);
		container.addView(imageView);
		return imageView;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// Removes the same view that instantiateItem added and returned.
		container.removeView((View) object);
	}

	@Override
	public void onPageSelected(int position) {
		// Keeps the list adapter's current index in step with the visible page.
		adapter.currentIndex = position;
		titleView.setText(adverts.get(position).getTitle());
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onClick(View v) {
		adapter.fragment.openDetail((SQPageInfo) v.getTag());
	}
}
