package cn.tormerio.base.utilities;

/**
 * 运行中的全局设置
 */
public class GlobalConfig {

	/** 评论请求所用的项目 ID，评论页打开时写入 */
	public static String appId;
}
