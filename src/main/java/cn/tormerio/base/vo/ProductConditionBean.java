/*
 * One filter attribute parsed from JSON; attributeValue keeps the value string exactly as sent and
 * does not split it.
 */
package cn.tormerio.base.vo;

import org.json.JSONObject;

/**
 * 小类下的一个筛选属性：属性名和以逗号分隔的属性值
 */
public class ProductConditionBean extends VO {

	private String attributeName;
	private String attributeValue;

	public static ProductConditionBean createFromJSON(JSONObject json) {
		ProductConditionBean bean = new ProductConditionBean();
		// Missing keys give empty strings rather than null.
		bean.setAttributeName(json.optString("attributeName"));
		bean.setAttributeValue(json.optString("attributeValue"));
		return bean;
	}

	public String getAttributeName() {
		return attributeName;
	}

	public void setAttributeName(String attributeName) {
		this.attributeName = attributeName;
	}

	public String getAttributeValue() {
		return attributeValue;
	}

	public void setAttributeValue(String attributeValue) {
		this.attributeValue = attributeValue;
	}
}
