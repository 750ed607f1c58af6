package cn.tormerio.shell.tabs.photo_info_tab_level2.layout4;

import cn.tormerio.base.utilities.ImageLoadCallback;

/**
 * Preload callback for the share picture of the loaded detail: the loader keeps the image in its cache for the share.
 */
final class SharePicListener implements ImageLoadCallback {
	/**
	 * Kept so the callback stays tied to its detail page; imageLoaded does not read it.
	 */
	final Photo_Info_Tab_Level2Layout4DetailFragment fragment;

	SharePicListener(Photo_Info_Tab_Level2Layout4DetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void imageLoaded(Object image, String imageUrl) {
	}
}
