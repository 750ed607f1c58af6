package cn.tormerio.shell.tabs.photo_info_tab_level3.layout1;

import cn.tormerio.base.utilities.ImageLoadCallback;

/**
 * Preload callback for the share picture of the cached detail: the loader keeps the image in its cache for the share.
 */
final class CachedSharePicLoadCallback implements ImageLoadCallback {
	final Photo_Info_Tab_Level3Layout1DetailBaseFragment fragment;

	CachedSharePicLoadCallback(Photo_Info_Tab_Level3Layout1DetailBaseFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void imageLoaded(Object image, String imageUrl) {
	}
}
