package cn.tormerio.shell.tabs.photo_info_tab_level1.layout1;

import cn.tormerio.base.utilities.ImageLoadCallback;

/**
 * Preload callback for the share picture of the cached detail: the loader keeps the image in its cache for the share.
 */
final class PhotoInfoLayout1CacheSharePicListener implements ImageLoadCallback {
	final Photo_Info_Tab_Level1Layout1DetailFragment fragment;

	PhotoInfoLayout1CacheSharePicListener(Photo_Info_Tab_Level1Layout1DetailFragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * Nothing to do on arrival. The picture is fetched ahead only so the share of the cached
	 * detail finds it loaded.
	 */
	@Override
	public final void imageLoaded(Object image, String imageUrl) {
	}
}
