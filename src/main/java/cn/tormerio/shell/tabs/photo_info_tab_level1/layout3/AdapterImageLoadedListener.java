/*
 * Holds the list adapter that created it and is handed to the image loader as the callback for
 * each row's thumbnail request.
 */
package cn.tormerio.shell.tabs.photo_info_tab_level1.layout3;

import cn.tormerio.base.utilities.ImageLoadCallback;

 final class AdapterImageLoadedListener implements
 ImageLoadCallback {
  final PhotoInfoListAdapter adapter;

  AdapterImageLoadedListener(PhotoInfoListAdapter photoInfoListAdapter)
  {
   adapter = photoInfoListAdapter;
  }

  @Override
  public final void imageLoaded(Object image, String imageUrl)
  {

  }
}
