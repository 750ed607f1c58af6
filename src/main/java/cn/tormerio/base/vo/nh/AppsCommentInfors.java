package cn.tormerio.base.vo.nh;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 一页评论
 */
public class AppsCommentInfors implements Serializable {

	private List<CommentVO> commentList = new ArrayList<CommentVO>();

	/**
	 * 读取评论应答的 pageList；json 为空或没有 pageList 时抛出 JSONException
	 */
	public static AppsCommentInfors createFromJSON(JSONObject json) throws JSONException {
		if (json == null) {
			throw new JSONException("no comment answer");
		}
		AppsCommentInfors infors = new AppsCommentInfors();
		JSONArray pageList = json.getJSONArray("pageList");
		for (int i = 0; i < pageList.length(); i++) {
			infors.getCommentList().add(CommentVO.createFromJSON(pageList.getJSONObject(i)));
		}
		return infors;
	}

	public List<CommentVO> getCommentList() {
		return commentList;
	}
}
