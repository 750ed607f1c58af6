/*
 * One click listener is shared by the shop detail fragment's views and tells them apart by
 * comparing the clicked view with the fragment's fields. The image opens a gallery fragment, the
 * website and app-download links open in a browser, the location opens a map fragment when real
 * coordinates exist, and the phone field starts a call. The data comes from
 * fragment.mSQEnterprise.
 */
package cn.tormerio.shell.home_page.base.lynx.shop;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import cn.tormerio.base.utilities.AppsUtils;
import cn.tormerio.base.utilities.ResourceUtils;

/**
 * 商品详情界面 点击监听类
 */
final class ShopDetailClickListener implements View.OnClickListener {

	final Home_PageLayaoutBaseLynxFragmentShopDetail fragment;

	public ShopDetailClickListener(Home_PageLayaoutBaseLynxFragmentShopDetail fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// Views are compared by identity, and a click on a view that matches no field does
		// nothing.
		if (v == fragment.mImageView) {// 点击图片浏览

			if (fragment.mSQEnterprise != null
					&& fragment.mSQEnterprise.getPicArr().size() > 0) {
				Bundle bundle = new Bundle();
				bundle.putSerializable("PicArr",
						fragment.mSQEnterprise.getPicArr());
				// The gallery title comes from getLynxShopNameListFragmentInfo, while the map
				// branch below uses fragment.title.
				bundle.putString("title", AppsUtils.getLynxShopNameListFragmentInfo(fragment.mContext)
						.getTitle());
				Home_PageLayaoutBaseLynxFragmentShopDetailImage imageFragment = new Home_PageLayaoutBaseLynxFragmentShopDetailImage();
				imageFragment.setArguments(bundle);
				fragment.navigationFragment.push(imageFragment, true);
			}

		} else if (v == fragment.merchant_web_btTextView) {//官方网站
			if (!TextUtils.isEmpty(fragment.mSQEnterprise.getWebUrl())) {
				try {
					String link = fragment.mSQEnterprise.getWebUrl();
					if (!ResourceUtils.stringIsEmpty(link) && !link.matches("(?i)https?://.*")) {
						link = "http://" + link;
					}
					if (!ResourceUtils.stringIsEmpty(link)) {
						Intent intent = new Intent();
						intent.setAction(Intent.ACTION_VIEW);
						Uri content_url = Uri.parse(link);
						intent.setData(content_url);
						fragment.mContext.startActivity(intent);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				
			}

		} else if (v == fragment.merchant_iso_appTextView) {//ios获取
			// The iOS download link is opened the same way as the website.
			if (!TextUtils.isEmpty(fragment.mSQEnterprise.getIosUrl())) {
				try {
					String link = fragment.mSQEnterprise.getIosUrl();
					if (!ResourceUtils.stringIsEmpty(link) && !link.matches("(?i)https?://.*")) {
						link = "http://" + link;
					}
					if (!ResourceUtils.stringIsEmpty(link)) {
						Intent intent = new Intent();
						intent.setAction(Intent.ACTION_VIEW);
						Uri content_url = Uri.parse(link);
						intent.setData(content_url);
						fragment.mContext.startActivity(intent);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				
			}

		} else if (v == fragment.merchant_android_appTextView) {//android获取
			// The Android download link is opened the same way as the website.
			if (!TextUtils.isEmpty(fragment.mSQEnterprise.getAndroidUrl())) {
				try {
					String link = fragment.mSQEnterprise.getAndroidUrl();
					if (!ResourceUtils.stringIsEmpty(link) && !link.matches("(?i)https?://.*")) {
						link = "http://" + link;
					}
					if (!ResourceUtils.stringIsEmpty(link)) {
						Intent intent = new Intent();
						intent.setAction(Intent.ACTION_VIEW);
						Uri content_url = Uri.parse(link);
						intent.setData(content_url);
						fragment.mContext.startActivity(intent);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			
			}

		} else if (v == fragment.merchant_location_btTextView) {//经纬度

			if (fragment.mSQEnterprise != null) {
				if (!TextUtils.isEmpty(fragment.mSQEnterprise.getLatitude())
						&& !TextUtils.isEmpty(fragment.mSQEnterprise
								.getLongitude())) {
					// Both coordinates must be non-empty and not exactly "0". A value such as
					// "0.0" still passes this check.
					if (!fragment.mSQEnterprise.getLatitude().equals("0")
							&& !fragment.mSQEnterprise.getLongitude().equals("0")) {
						Bundle bundle = new Bundle();
						bundle.putSerializable("SQBranchesInfors",
								fragment.mSQEnterprise);
						// The map fragment gets the whole enterprise object, the tab id from
						// fragmentInfo and the page title.
						bundle.putString("customizetabId",
								fragment.fragmentInfo.getCustomizeTabId());
						bundle.putString("title", fragment.title);
						Home_PageLayaoutBaseLynxFragmentShopDetailMap mapFragment = new Home_PageLayaoutBaseLynxFragmentShopDetailMap();
						mapFragment
								.setArguments(bundle);
						fragment.navigationFragment.push(
								mapFragment, true);
					}
				}
			}
		} else if (v == fragment.merchant_phoneTextView) {//电话
			try {
				if (fragment.mSQEnterprise != null) {
					if (!TextUtils.isEmpty(fragment.mSQEnterprise.getTel())) {
						// ACTION_CALL dials at once and needs the CALL_PHONE permission. A
						// SecurityException falls into the empty catch below, so the tap does
						// nothing.
						Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"+ fragment.mSQEnterprise.getTel()));
						fragment.mContext.startActivity(intent);
					}
				}
			} catch (Exception e) {
			}
		}
	}
}
