/*
 * Product category bean built from a JSON object. Every field is copied with optString, so missing
 * keys become empty strings and any extra keys are ignored.
 */
package cn.tormerio.base.vo;

import org.json.JSONObject;

/**
 * 商品分类（一级大类或二级小类）
 */
public class ProductCategoryBean extends VO {

	private String id;
	private String code;
	private String itemName;
	/**
	 * Carried as a string from the customizeTabId key; AppsFragmentInfo has a field of the same
	 * name.
	 */
	private String customizeTabId;
	/**
	 * The picture address as given by the server; it is not resolved here.
	 */
	private String picture;

	public static ProductCategoryBean createFromJSON(JSONObject json) {
		ProductCategoryBean bean = new ProductCategoryBean();
		bean.setId(json.optString("id"));
		bean.setCode(json.optString("code"));
		bean.setItemName(json.optString("itemName"));
		bean.setCustomizeTabId(json.optString("customizeTabId"));
		bean.setPicture(json.optString("picture"));
		return bean;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getItemName() {
		return itemName;
	}

	public void setItemName(String itemName) {
		this.itemName = itemName;
	}

	public String getCustomizeTabId() {
		return customizeTabId;
	}

	public void setCustomizeTabId(String customizeTabId) {
		this.customizeTabId = customizeTabId;
	}

	public String getPicture() {
		return picture;
	}

	public void setPicture(String picture) {
		this.picture = picture;
	}
}
