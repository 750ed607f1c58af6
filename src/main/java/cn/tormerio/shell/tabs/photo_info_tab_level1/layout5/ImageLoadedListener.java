/*
 * Completion callback that PhotoInfoAdapter hands to the image loader for each row; it keeps the
 * adapter, and imageLoaded has an empty body.
 */
package cn.tormerio.shell.tabs.photo_info_tab_level1.layout5;

import cn.tormerio.base.utilities.ImageLoadCallback;

final class ImageLoadedListener implements ImageLoadCallback {
    final PhotoInfoAdapter photoInfoAdapter;

    ImageLoadedListener(PhotoInfoAdapter photoInfoAdapter) {
        this.photoInfoAdapter = photoInfoAdapter;
    }

    @Override
    public final void imageLoaded(Object imageDrawable, String imageUrl) {
    }
}
