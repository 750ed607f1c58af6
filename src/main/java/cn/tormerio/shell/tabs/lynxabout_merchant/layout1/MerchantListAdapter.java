/*
 * Binds the merchant list rows from a list of page infos. The item flagged first becomes an advert
 * carousel built from its child infos, and every other item becomes a merchant cell showing a
 * picture, title, address and phone. The two row kinds are reported as separate view types, so a
 * recycled view is only handed back for its own kind. currentIndex carries the carousel page
 * across rebinds: each bind of the advert row builds a fresh pager adapter, passes this adapter to
 * it, and restores that page.
 */
package cn.tormerio.shell.tabs.lynxabout_merchant.layout1;

import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.tormerio.base.AppsBaseAdapter;
import cn.tormerio.base.utilities.ImageUtils;
import cn.tormerio.base.vo.SQPageInfo;
import cn.tormerio.shell.guangzhoujiazhengwangTM.R;

import java.util.List;

/**
 * 商户列表的行：首项（first）是广告轮播，其余每行一个商户
 */
final class MerchantListAdapter extends AppsBaseAdapter<SQPageInfo> {

	final LynxAbout_MerchantLayout1Fragment fragment;
	/** 广告轮播当前显示的广告 */
	int currentIndex;

	MerchantListAdapter(LynxAbout_MerchantLayout1Fragment fragment, List<SQPageInfo> dataList) {
		super(dataList, fragment.context);
		this.fragment = fragment;
	}

	@Override
	public int getViewTypeCount() {
		// Must match the two values getItemViewType returns: 0 for the advert row and 1 for a
		// merchant cell.
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		return dataList.get(position).isFirst() ? 0 : 1;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SQPageInfo info = dataList.get(position);
		if (info.isFirst()) {
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(R.layout.adapter_tabs_lynxinabout_merchant_layout1_advert, parent, false);
			}
			List<SQPageInfo> adverts = info.getChildSQBranchesInfors();
			// Clamps an index left past the end. For example, index 3 after the adverts shrink to
			// 2 entries becomes 0.
			if (currentIndex >= adverts.size()) {
				currentIndex = 0;
			}
			ViewPager pager = (ViewPager) convertView.findViewById(R.id.merchant_advert_pager);
			AdvertPagerAdapter pagerAdapter = new AdvertPagerAdapter(this, adverts,
					(TextView) convertView.findViewById(R.id.merchant_advert_title));
			pager.setAdapter(pagerAdapter);
			pager.setOnPageChangeListener(pagerAdapter);
			pager.setCurrentItem(currentIndex);
			// Calls the selection handler directly for the restored page, because the pager does
			// not report a selection for the page it is set up on.
			pagerAdapter.onPageSelected(currentIndex);
			return convertView;
		}
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.adapter_tabs_lynxinabout_merchant_layout1_cell, null);
		}
		ImageView imageView = (ImageView) convertView.findViewById(R.id.merchant_cell_picture);
		// Resets a recycled row to the placeholder before the new row's picture URL is applied.
		imageView.setImageResource(R.drawable.photo_info_thumb_placeholder);
		ImageUtils.setBitmapWithURL(imageView, info.getPicture1(), 160, 120);
		((TextView) convertView.findViewById(R.id.merchant_cell_title)).setText(info.getTitle());
		((TextView) convertView.findViewById(R.id.merchant_cell_address)).setText(info.getAddress());
		((TextView) convertView.findViewById(R.id.merchant_cell_phone)).setText(info.getPhone());
		return convertView;
	}
}
