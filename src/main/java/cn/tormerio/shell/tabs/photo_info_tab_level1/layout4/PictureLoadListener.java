package cn.tormerio.shell.tabs.photo_info_tab_level1.layout4;

import cn.tormerio.base.utilities.ImageLoadCallback;

/**
 * Preload callback for picture1 of the loaded detail: the loader keeps it in its cache for the detail view.
 */
final class PictureLoadListener implements ImageLoadCallback {
	final Photo_Info_Tab_Level1Layout4DetailFragment fragment;

	PictureLoadListener(Photo_Info_Tab_Level1Layout4DetailFragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * Left empty. Picture1 is fetched early only so the detail view finds it already loaded.
	 */
	@Override
	public final void imageLoaded(Object image, String imageUrl) {
	}
}
