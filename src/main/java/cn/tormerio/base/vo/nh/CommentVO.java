package cn.tormerio.base.vo.nh;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * 一条评论：内容、图片和日期
 */
public class CommentVO implements Serializable {

	private String comment;
	private String pic;
	private String createDate;

	public static CommentVO createFromJSON(JSONObject json) {
		CommentVO commentVO = new CommentVO();
		commentVO.setComment(json.optString("comment"));
		commentVO.setPic(json.optString("pic"));
		commentVO.setCreateDate(json.optString("createDate"));
		return commentVO;
	}

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public String getPic() {
		return pic;
	}

	public void setPic(String pic) {
		this.pic = pic;
	}

	public String getCreateDate() {
		return createDate;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}
}
