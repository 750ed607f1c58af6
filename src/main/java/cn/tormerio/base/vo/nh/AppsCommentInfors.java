/*
 * Parses one page of comments: the total count, and each pageList entry turned into a CommentVO by
 * that class's own parser.
 */
package cn.tormerio.base.vo.nh;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 一页评论：评论总数和本页的评论
 */
public class AppsCommentInfors {

	private int count;
	private List<CommentVO> pageList = new ArrayList<CommentVO>();

	public static AppsCommentInfors createFromJSON(JSONObject json) throws JSONException {
		// A null answer, or a missing count or pageList, throws JSONException instead of giving an
		// empty page.
		if (json == null) {
			throw new JSONException("no comment answer");
		}
		AppsCommentInfors infors = new AppsCommentInfors();
		infors.setCount(json.getInt("count"));
		JSONArray list = json.getJSONArray("pageList");
		for (int i = 0; i < list.length(); i++) {
			infors.pageList.add(CommentVO.createFromJSON(list.getJSONObject(i)));
		}
		return infors;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public List<CommentVO> getPageList() {
		return pageList;
	}
}
