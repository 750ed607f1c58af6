/*
 * A single shared instance that decodes bitmaps from files in the app's assets, logging and
 * returning null when a file cannot be opened.
 */
package cn.tormerio.base.utilities;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

/**
 * 读取随应用发布的皮肤图片（assets 中的文件）
 */
public class StorageManager {

	private static StorageManager manager;

	public static synchronized StorageManager getInstance() {
		if (manager == null) {
			manager = new StorageManager();
		}
		return manager;
	}

	/** path 为 assets 中的路径；没有该文件时返回 null */
	public Bitmap getBitmap(Context context, String path) {
		try {
			InputStream in = context.getAssets().open(path);
			try {
				return BitmapFactory.decodeStream(in);
			} finally {
				// The stream is closed even when decoding throws. decodeStream itself returns null
				// for data it cannot decode, so callers must handle null in both cases.
				in.close();
			}
		} catch (IOException e) {
			LogUtils.e("StorageManager", path + ": " + e.getMessage());
			return null;
		}
	}
}
