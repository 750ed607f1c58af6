/*
 * Reads one value from a key=value file in the app's assets and returns it as a String, Integer or
 * Boolean according to the type constant.
 */
package cn.tormerio.base.utilities;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * 读取资源目录下的配置文件（key=value）；文件或键不存在时返回默认值
 */
public class ConfigUtils {

	public static final int TYPE_STRING = 0;
	public static final int TYPE_INT = 1;
	public static final int TYPE_BOOLEAN = 2;

	public static Object readConfig(Context context, String fileName, String key, Object defaultValue, int type) {
		Properties properties = new Properties();
		try {
			InputStream in = context.getAssets().open(fileName);
			properties.load(in);
			in.close();
		} catch (IOException e) {
			// A missing or unreadable file gives defaultValue, just as a missing key does.
			return defaultValue;
		}
		String value = properties.getProperty(key);
		if (value == null) {
			return defaultValue;
		}
		value = value.trim();
		switch (type) {
		case TYPE_INT:
			// A value that is present but not numeric throws NumberFormatException instead of
			// falling back to the default. For the Boolean case, any text other than true (in any
			// case) gives false.
			return Integer.valueOf(value);
		case TYPE_BOOLEAN:
			return Boolean.valueOf(value);
		default:
			return value;
		}
	}
}
