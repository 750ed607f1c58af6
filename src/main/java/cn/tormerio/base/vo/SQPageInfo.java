package cn.tormerio.base.vo;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 商户列表中的一个商户，也是商户详情；广告商户合并在列表首项（first）的 childSQBranchesInfors 中
 */
public class SQPageInfo extends VO {

	private String id;
	private String title;
	private String picture1;
	private String address;
	private String phone;
	private String URL;
	private String briefDescription;
	private boolean advertisement;
	private boolean first;
	private List<SQPageInfo> childSQBranchesInfors = new ArrayList<SQPageInfo>();

	public static SQPageInfo createFromJSON(JSONObject json) {
		SQPageInfo pageInfo = new SQPageInfo();
		pageInfo.setId(json.optString("id"));
		pageInfo.setTitle(json.optString("title"));
		pageInfo.setPicture1(json.optString("picture1"));
		pageInfo.setAddress(json.optString("address"));
		pageInfo.setPhone(json.optString("phone"));
		pageInfo.setURL(json.optString("URL"));
		pageInfo.setBriefDescription(json.optString("briefDescription"));
		pageInfo.setAdvertisement(json.optBoolean("isAdvertisement"));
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

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getURL() {
		return URL;
	}

	public void setURL(String URL) {
		this.URL = URL;
	}

	public String getBriefDescription() {
		return briefDescription;
	}

	public void setBriefDescription(String briefDescription) {
		this.briefDescription = briefDescription;
	}

	public boolean isAdvertisement() {
		return advertisement;
	}

	public void setAdvertisement(boolean advertisement) {
		this.advertisement = advertisement;
	}

	public boolean isFirst() {
		return first;
	}

	public void setFirst(boolean first) {
		this.first = first;
	}

	public List<SQPageInfo> getChildSQBranchesInfors() {
		return childSQBranchesInfors;
	}
}
