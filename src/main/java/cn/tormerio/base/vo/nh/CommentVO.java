/*
 * One comment parsed from JSON with optString, plus an optional member object from which only
 * surname is read into the nested MemberVo.
 */
package cn.tormerio.base.vo.nh;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 一条评论：文字、图片、日期、地址和评论的会员
 */
public class CommentVO implements Serializable {

	private String comment;
	/**
	 * The picture address as sent; empty when absent.
	 */
	private String pic;
	/**
	 * Kept as the server's date string; the date is not parsed.
	 */
	private String createDate;
	private String address;
	/**
	 * Null when the answer has no memberVo object, so check it before reading the surname.
	 */
	private MemberVo mMemberVo;

	public static CommentVO createFromJSON(JSONObject json) {
		CommentVO commentVO = new CommentVO();
		commentVO.setComment(json.optString("comment"));
		commentVO.setPic(json.optString("pic"));
		commentVO.setCreateDate(json.optString("createDate"));
		commentVO.setAddress(json.optString("address"));
		// optJSONObject gives null for a missing or non-object memberVo, which leaves mMemberVo
		// unset.
		JSONObject member = json.optJSONObject("memberVo");
		if (member != null) {
			MemberVo memberVo = new MemberVo();
			memberVo.setSurname(member.optString("surname"));
			commentVO.setmMemberVo(memberVo);
		}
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

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public MemberVo getmMemberVo() {
		return mMemberVo;
	}

	public void setmMemberVo(MemberVo mMemberVo) {
		this.mMemberVo = mMemberVo;
	}

	/**
	 * 发表评论的会员
	 */
	public static class MemberVo implements Serializable {

		/**
		 * An empty string when the member object has no surname.
		 */
		private String surname;

		public String getSurname() {
			return surname;
		}

		public void setSurname(String surname) {
			this.surname = surname;
		}
	}
}
