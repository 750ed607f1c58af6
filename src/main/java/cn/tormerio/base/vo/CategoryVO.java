/*
 * A node in the category tree, parsed recursively from JSON so that each entry of the children
 * array becomes a nested CategoryVO.
 */
package cn.tormerio.base.vo;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * 商户分类：编码、名称和下一级分类
 */
public class CategoryVO extends VO {

	private String code;
	private String itemName;
	private ArrayList<CategoryVO> children = new ArrayList<CategoryVO>();

	public static CategoryVO createFromJSON(JSONObject json) {
		CategoryVO category = new CategoryVO();
		// For a missing key, optString gives an empty string, never null.
		category.setCode(json.optString("code"));
		category.setItemName(json.optString("itemName"));
		JSONArray children = json.optJSONArray("children");
		// A missing children array leaves the list empty; the tree is as deep as the JSON nesting,
		// with no limit.
		for (int i = 0; children != null && i < children.length(); i++) {
			category.getChildren().add(createFromJSON(children.optJSONObject(i)));
		}
		return category;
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

	public ArrayList<CategoryVO> getChildren() {
		return children;
	}
}
