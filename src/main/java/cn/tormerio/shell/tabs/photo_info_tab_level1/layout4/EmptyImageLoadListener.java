/*
 * Image-load callback that the list adapter hands to its thumbnail loader for each row; it takes
 * no action when an image arrives.
 */
package cn.tormerio.shell.tabs.photo_info_tab_level1.layout4;

import cn.tormerio.base.utilities.ImageLoadCallback;

final class EmptyImageLoadListener implements ImageLoadCallback {
    final PhotoInfoListAdapter adapter;

    EmptyImageLoadListener(PhotoInfoListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void imageLoaded(Object image, String imageUrl) {

    }
}
