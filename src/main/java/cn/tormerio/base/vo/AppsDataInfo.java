package cn.tormerio.base.vo;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 应用设置：启动时从资源文件 apps_settings.json 读取一次
 */
public class AppsDataInfo {

	private static AppsDataInfo instance;

	JSONObject settings;

	private AppsDataInfo(Context context) {
		try {
			InputStream in = context.getApplicationContext().getAssets().open("apps_settings.json");
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int n;
			while ((n = in.read(buffer)) != -1) {
				bytes.write(buffer, 0, n);
			}
			in.close();
			settings = JSON.parseObject(bytes.toString("UTF-8"));
		} catch (IOException e) {
			throw new IllegalStateException("apps_settings.json", e);
		}
	}

	public static synchronized AppsDataInfo getInstance(Context context) {
		if (instance == null) {
			instance = new AppsDataInfo(context);
		}
		return instance;
	}

	public String getServer() {
		return settings.getString("server");
	}

	/** 皮肤图片所在的资源目录 */
	public String getSkinPath() {
		return settings.getString("skinPath");
	}
}
