package cn.tormerio.base.utilities;

/**
 * 图片加载完成回调；image 为 Bitmap，加载失败时为 null
 */
public interface ImageLoadCallback {

	/**
	 * imageUrl is the URL that was requested, so one callback can tell several loads apart.
	 */
	public void imageLoaded(Object image, String imageUrl);
}
