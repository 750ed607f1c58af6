/*
 * Holds one category of a photo info tab, with its code and title, as read from the server's JSON.
 */
package cn.tormerio.shell.tabs.photo_info_tab_level2.base;

import cn.tormerio.base.vo.VO;

import org.json.JSONObject;

/**
 * 图片信息栏目的一个分类：分类代码和名称
 */
public class PhotoInfoCategory extends VO {

	private String code;
	private String title;

	/**
	 * optString does not throw on a missing key; a null json throws before any field is set.
	 */
	public static PhotoInfoCategory createFromJSON(JSONObject json) {
		PhotoInfoCategory category = new PhotoInfoCategory();
		category.setCode(json.optString("code"));
		category.setTitle(json.optString("title"));
		return category;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
