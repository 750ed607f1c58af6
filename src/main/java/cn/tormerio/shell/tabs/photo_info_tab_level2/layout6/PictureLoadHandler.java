package cn.tormerio.shell.tabs.photo_info_tab_level2.layout6;

import cn.tormerio.base.utilities.ImageLoadCallback;

/**
 * Preload callback for the picture of the loaded detail: the loader keeps the image in its cache.
 */
final class PictureLoadHandler implements ImageLoadCallback {
	/**
	 * Kept so the callback stays tied to its detail page; imageLoaded does not read it.
	 */
	final Photo_Info_Tab_Level2Layout6DetailFragment fragment;

	PictureLoadHandler(Photo_Info_Tab_Level2Layout6DetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void imageLoaded(Object image, String imageUrl) {
	}
}
