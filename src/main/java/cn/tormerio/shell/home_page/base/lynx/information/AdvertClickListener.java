/*
 * Click handler for one advertisement tile that opens the advertisement's URL with an ACTION_VIEW
 * intent.
 */
package cn.tormerio.shell.home_page.base.lynx.information;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import cn.tormerio.base.vo.nh.Advertisement;

/**
 * 点击广告：有网址时交给浏览器打开
 */
final class AdvertClickListener implements View.OnClickListener {
	final Context context;
	final Advertisement advertisement;

	AdvertClickListener(Context context, Advertisement advertisement) {
		this.context = context;
		this.advertisement = advertisement;
	}

	@Override
	public void onClick(View v) {
		// TextUtils.isEmpty is true for both null and "", so in either case the click does nothing
		// and Uri.parse is not reached.
		if (!TextUtils.isEmpty(advertisement.getURL())) {
			context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(advertisement.getURL())));
		}
	}
}
