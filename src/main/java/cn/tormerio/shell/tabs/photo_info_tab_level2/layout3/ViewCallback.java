package cn.tormerio.shell.tabs.photo_info_tab_level2.layout3;

import cn.tormerio.base.utilities.ImageLoadCallback;

/**
 * Callback for the detail picture, which synImage shows itself.
 */
final class ViewCallback implements ImageLoadCallback {
	final Photo_Info_Tab_Level2Layout3DetailFragment fragment;

	ViewCallback(Photo_Info_Tab_Level2Layout3DetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void imageLoaded(Object image, String imageUrl) {
	}
}
