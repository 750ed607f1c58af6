/*
 * A leaf category that reads only code and itemName, so the children list it inherits stays empty
 * after parsing.
 */
package cn.tormerio.base.vo.nh;

import cn.tormerio.base.vo.CategoryVO;

import org.json.JSONObject;

/**
 * 图片信息三级栏目的一个分类：编码和名称
 */
public class CategoryChild extends CategoryVO {

	public static CategoryChild createFromJSON(JSONObject json) {
		CategoryChild child = new CategoryChild();
		child.setCode(json.optString("code"));
		child.setItemName(json.optString("itemName"));
		return child;
	}
}
