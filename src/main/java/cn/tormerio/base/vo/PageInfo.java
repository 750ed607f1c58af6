/*
 * One list entry parsed from a JSON object with optString, so every text field is an empty string,
 * not null, when its key is missing. rating1 keeps only the first character of the rating string.
 */
package cn.tormerio.base.vo;

import org.json.JSONObject;

/**
 * 图片信息栏目列表中的一条
 */
public class PageInfo extends VO {

	private String id;
	private String title;
	private String picture1;
	private String price;
	private String currency;
	private String unit;
	/**
	 * The first character of the rating string; the char 0 means the rating was empty or absent.
	 */
	private char rating1;
	private String rating1Lable;
	/**
	 * The name matches the JSON key rating1Lable, which createFromJSON reads.
	 */
	private String briefDescription;
	/**
	 * Kept as the server's string; the date is not parsed.
	 */
	private String date;
	private String phone;

	public static PageInfo createFromJSON(JSONObject json) {
		PageInfo pageInfo = new PageInfo();
		pageInfo.setId(json.optString("id"));
		pageInfo.setTitle(json.optString("title"));
		pageInfo.setPicture1(json.optString("picture1"));
		pageInfo.setPrice(json.optString("price"));
		pageInfo.setCurrency(json.optString("currency"));
		pageInfo.setUnit(json.optString("unit"));
		// Example: "4.5" stores '4'; "" stores 0; a missing key also gives "", and so stores 0.
		String rating1 = json.optString("rating1");
		// The int 0 in the conditional is a constant, so it narrows to the char 0 without a cast.
		pageInfo.setRating1(rating1.length() == 0 ? 0 : rating1.charAt(0));
		pageInfo.setRating1Lable(json.optString("rating1Lable"));
		pageInfo.setBriefDescription(json.optString("briefDescription"));
		pageInfo.setDate(json.optString("date"));
		pageInfo.setPhone(json.optString("phone"));
		return pageInfo;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getPicture1() {
		return picture1;
	}

	public void setPicture1(String picture1) {
		this.picture1 = picture1;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public char getRating1() {
		return rating1;
	}

	public void setRating1(char rating1) {
		this.rating1 = rating1;
	}

	public String getRating1Lable() {
		return rating1Lable;
	}

	public void setRating1Lable(String rating1Lable) {
		this.rating1Lable = rating1Lable;
	}

	public String getBriefDescription() {
		return briefDescription;
	}

	public void setBriefDescription(String briefDescription) {
		this.briefDescription = briefDescription;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}
}
