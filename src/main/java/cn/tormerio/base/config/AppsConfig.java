package cn.tormerio.base.config;

/**
 * 应用的显示开关
 */
public class AppsConfig {

	/** 为 true 时商品列表不显示价格、单位和评分 */
	public static boolean hidePriceInfo = false;
}
