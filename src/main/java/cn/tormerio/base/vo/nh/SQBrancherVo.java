/*
 * Holds one page of a merchant listing read from a server JSON object: page number, page size,
 * total count and the entries of that page. createFromJSON fills the fields through the setters.
 * It then appends one SQPageInfo per element of the "pageList" array, in array order.
 */
package cn.tormerio.base.vo.nh;

import cn.tormerio.base.vo.SQPageInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商户列表的一页：页码、每页条数、总数和本页商户
 */
public class SQBrancherVo implements Serializable {

	/**
	 * createFromJSON defaults this to 1 when "current" is missing, while pageSize and count fall
	 * back to org.json's optInt default of 0.
	 */
	private int current;
	private int pageSize;
	private int count;
	/**
	 * Starts empty and is filled in place through getPageInfolist, which returns this same list,
	 * so callers that add to it change this object.
	 */
	private List<SQPageInfo> pageInfolist = new ArrayList<SQPageInfo>();

	/** json 为空时返回 null；没有 pageList 时抛出 JSONException */
	public static SQBrancherVo createFromJSON(JSONObject json) throws JSONException {
		if (json == null) {
			return null;
		}
		SQBrancherVo brancherVo = new SQBrancherVo();
		brancherVo.setCurrent(json.optInt("current", 1));
		brancherVo.setPageSize(json.optInt("pageSize"));
		brancherVo.setCount(json.optInt("count"));
		JSONArray pageList = json.getJSONArray("pageList");
		for (int i = 0; i < pageList.length(); i++) {
			brancherVo.getPageInfolist().add(SQPageInfo.createFromJSON(pageList.getJSONObject(i)));
		}
		return brancherVo;
	}

	public int getCurrent() {
		return current;
	}

	public void setCurrent(int current) {
		this.current = current;
	}

	public int getPageSize() {
		return pageSize;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public List<SQPageInfo> getPageInfolist() {
		return pageInfolist;
	}
}
