/*
 * Loads images by URL through Universal Image Loader, and every public loader funnels into load.
 * When an ImageView is given, the result is shown there, optionally only if the view's tag still
 * equals the position it was requested for. Results also go to an optional ImageLoadCallback, with
 * null on failure. Separately, it saves and reads PNG files under the app's files directory, named
 * by the MD5 hex of a key. init must run before any load.
 */
package cn.tormerio.base.utilities;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * 按 URL 加载图片，交给 universal-image-loader 完成下载、缓存和解码
 */
public class ImageUtils {

	/** 应用启动第一个界面时调用一次 */
	public static void init(Context context) {
		// The guard means repeated calls keep the first configuration; the application context is
		// used so that no activity is held.
		if (!ImageLoader.getInstance().isInited()) {
			ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(context.getApplicationContext()).build());
		}
	}

	private static DisplayImageOptions options(boolean cache) {
		// One flag drives both memory and disk caching.
		return new DisplayImageOptions.Builder().cacheInMemory(cache).cacheOnDisk(cache).build();
	}

	/** 加载图片；imageView 不为空时加载完成后显示在其上 */
	public void loadBitmap(Context context, String url, ImageView imageView, ImageLoadCallback callback,
			boolean cache) {
		load(url, null, imageView, null, cache, callback);
	}

	/** 加载图片并显示在 imageView 上，若该视图的 tag 仍为 position */
	public void synImage(Context context, String url, int position, ImageView imageView, boolean cache,
			ImageLoadCallback callback) {
		load(url, null, imageView, position, cache, callback);
	}

	/** 按限定尺寸加载图片并显示在 imageView 上，若该视图的 tag 仍为 position */
	public void synLimitedSizeImage(Context context, String url, int width, int height, int position,
			ImageView imageView, boolean cache, ImageLoadCallback callback) {
		load(url, new ImageSize(width, height), imageView, position, cache, callback);
	}

	/** 按限定尺寸加载图片并显示在 imageView 上 */
	public static void setBitmapWithURL(ImageView imageView, String url, int width, int height) {
		new ImageUtils().load(url, new ImageSize(width, height), imageView, null, true, null);
	}

	void load(final String url, ImageSize size, final ImageView imageView, final Integer position, boolean cache,
			final ImageLoadCallback callback) {
		// An empty or "null" URL is ignored silently, with no callback.
		if (ResourceUtils.stringIsEmpty(url)) {
			return;
		}
		ImageLoader.getInstance().loadImage(url, size, options(cache), new SimpleImageLoadingListener() {
			@Override
			public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
				// Recycled list rows change their tag to a new position, so this check drops a
				// bitmap that arrives for a row the view no longer shows. With a null position the
				// image is always set.
				if (imageView != null && (position == null || position.equals(imageView.getTag()))) {
					imageView.setImageBitmap(bitmap);
				}
				if (callback != null) {
					callback.imageLoaded(bitmap, url);
				}
			}

			@Override
			public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
				if (callback != null) {
					callback.imageLoaded(null, url);
				}
			}
		});
	}

	/** 读取以 key 保存在本地的图片，没有时返回 null */
	public static Bitmap getImageFromLocal(Context context, String key) {
		java.io.File file = localImageFile(context, key);
		// decodeFile also returns null when the file exists but is not a decodable image.
		return file.exists() ? android.graphics.BitmapFactory.decodeFile(file.getPath()) : null;
	}

	/** 把图片以 key 保存到本地（PNG） */
	public static void saveImageToLocal(Context context, Bitmap bitmap, String key) {
		try {
			java.io.FileOutputStream out = new java.io.FileOutputStream(localImageFile(context, key));
			// The quality value 100 has no effect for PNG, which is lossless.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.close();
		} catch (java.io.IOException e) {
			e.printStackTrace();
		}
	}

	/** 本地图片文件：应用目录的 local_images 下，以 key 的 MD5 为名 */
	static java.io.File localImageFile(Context context, String key) {
		java.io.File dir = new java.io.File(context.getFilesDir(), "local_images");
		// Called on every lookup so the folder exists before any read or write; it does nothing
		// when the folder is already there.
		dir.mkdirs();
		String name;
		try {
			// The digest is read as a positive number and printed in hex, so leading zero digits
			// are dropped and names can be shorter than 32 characters.
			name = new java.math.BigInteger(1, java.security.MessageDigest.getInstance("MD5").digest(key.getBytes("UTF-8"))).toString(16);
		} catch (Exception e) {
			// The fallback name comes from hashCode and may start with a minus sign.
			name = String.valueOf(key.hashCode());
		}
		return new java.io.File(dir, name);
	}

	/** 按限定尺寸加载图片，只交给 callback（由它做圆角处理），不直接显示 */
	public void synLimitedSizeRadiusImage(Context context, String url, int width, int height, int position,
			ImageView imageView, boolean cache, ImageLoadCallback callback) {
		// With a null view nothing is displayed here, and the position is not compared; only the
		// callback receives the bitmap.
		load(url, new ImageSize(width, height), null, position, cache, callback);
	}
}
