package cn.tormerio.shell.tabs.photo_info_tab_level2.layout4;

import cn.tormerio.base.utilities.ImageLoadCallback;

/**
 * Callback for the detail picture, which synImage shows itself.
 */
final class DetailPicListener implements ImageLoadCallback {
	final Photo_Info_Tab_Level2Layout4DetailFragment fragment;

	DetailPicListener(Photo_Info_Tab_Level2Layout4DetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void imageLoaded(Object image, String imageUrl) {
	}
}
