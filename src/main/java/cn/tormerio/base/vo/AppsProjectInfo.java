/*
 * Lazy singleton holding appID, read once from the settings loaded by AppsDataInfo; later calls
 * ignore the context.
 */
package cn.tormerio.base.vo;

import android.content.Context;

/**
 * 项目信息：appID 来自应用设置
 */
public class AppsProjectInfo {

	private static AppsProjectInfo instance;

	public String appID;

	public static synchronized AppsProjectInfo getInstance(Context context) {
		if (instance == null) {
			instance = new AppsProjectInfo();
			instance.appID = AppsDataInfo.getInstance(context).settings.getString("appID");
		}
		return instance;
	}
}
