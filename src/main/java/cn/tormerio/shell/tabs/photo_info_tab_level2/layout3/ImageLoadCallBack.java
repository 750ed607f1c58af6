package cn.tormerio.shell.tabs.photo_info_tab_level2.layout3;

import cn.tormerio.base.utilities.ImageLoadCallback;

/**
 * Preload callback for the picture of the loaded detail: the loader keeps the image in its cache.
 */
final class ImageLoadCallBack implements ImageLoadCallback {
	/**
	 * Kept so the callback stays tied to its detail page; imageLoaded does not read it.
	 */
	final Photo_Info_Tab_Level2Layout3DetailFragment fragment;

	ImageLoadCallBack(Photo_Info_Tab_Level2Layout3DetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void imageLoaded(Object image, String imageUrl) {
	}
}
