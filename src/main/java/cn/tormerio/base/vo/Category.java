/*
 * One page of categories parsed with org.json from a server answer: the page number, the total
 * count, and the CategoryChild entries from pageList.
 */
package cn.tormerio.base.vo;

import cn.tormerio.base.vo.nh.CategoryChild;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 一页分类：页码、服务器的分类总数和本页的分类
 */
public class Category extends VO {

	private int current;
	private int count;
	/**
	 * Filled by createFromJSON in pageList order; the getter returns the live list.
	 */
	private List<CategoryChild> listCategoryChild = new ArrayList<CategoryChild>();

	/** 应答不是一页分类时抛出 JSONException */
	public static Category createFromJSON(JSONObject json) throws JSONException {
		// A null answer throws JSONException, and so does a missing current, count or pageList,
		// because the get methods are strict.
		if (json == null) {
			throw new JSONException("no category page");
		}
		Category category = new Category();
		category.setCurrent(json.getInt("current"));
		category.setCount(json.getInt("count"));
		JSONArray items = json.getJSONArray("pageList");
		for (int i = 0; i < items.length(); i++) {
			category.getListCategoryChild().add(CategoryChild.createFromJSON(items.getJSONObject(i)));
		}
		return category;
	}

	public int getCurrent() {
		return current;
	}

	public void setCurrent(int current) {
		this.current = current;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public List<CategoryChild> getListCategoryChild() {
		return listCategoryChild;
	}
}
