/*
 * Fills the top carousel with the advertisements. The picture and title lists are both built from
 * getAdvertisements in the same order, so page i matches advertisement i. A page click opens that
 * advertisement's URL with an ACTION_VIEW Intent started from this view's context.
 */
package cn.tormerio.shell.home_page.base.lynx.view4;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import cn.tormerio.base.AppsRootFragment;
import cn.tormerio.base.vo.nh.Advertisement;
import cn.tormerio.shell.home_page.base.lynx3.base.AutoPlayViewpageLynx3;

import java.util.ArrayList;
import java.util.List;

/**
 * 顶部横幅轮播：广告图片和标题，点中打开广告的网址
 */
public class TOPAutoPlayViewpage4 extends AutoPlayViewpageLynx3 {

	public TOPAutoPlayViewpage4(Context context, AppsRootFragment fragment) {
		super(context, fragment);
	}

	@Override
	protected List<String> pictures() {
		List<String> pictures = new ArrayList<String>();
		for (Advertisement advertisement : mHomeModel.getAdvertisements()) {
			pictures.add(advertisement.getPhotoimage());
		}
		return pictures;
	}

	@Override
	protected List<String> titles() {
		List<String> titles = new ArrayList<String>();
		for (Advertisement advertisement : mHomeModel.getAdvertisements()) {
			titles.add(advertisement.getTitle());
		}
		return titles;
	}

	@Override
	protected void onPageClick(int position) {
		// The position comes back from the page's tag in the pager adapter and indexes the same
		// advertisement list.
		getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(mHomeModel.getAdvertisements().get(position).getURL())));
	}
}
