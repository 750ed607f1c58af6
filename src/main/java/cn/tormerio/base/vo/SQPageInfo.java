/*
 * Serves both as one list entry and as a whole page. createPhotoInfoTabFromJSON reads the page
 * number, the total count and each pageList item into pageInfolist. createFromJSON reads a single
 * entry, including address, phone and the advertisement flag. Neither parser sets first,
 * advertisementList or childSQBranchesInfors.
 */
package cn.tormerio.base.vo;

import cn.tormerio.base.vo.nh.Advertisement;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 分页列表中的一条（资讯、商户；商户也是商户详情）；整页应答也读成一个 SQPageInfo（current、count 和
 * pageInfolist）。first 为 true 的一条是列表开头的广告行，资讯的广告在 advertisementList 中，广告商户在
 * childSQBranchesInfors 中
 */
public class SQPageInfo extends VO {

	private String id;
	private String title;
	private String picture1;
	private String address;
	private String phone;
	private String URL;
	private String briefDescription;
	private String detailDescription;
	private String date;
	/**
	 * current and count are set only on page objects; on entries they stay 0.
	 */
	private int current;
	private int count;
	/**
	 * The entries of a page; only the page object returned by createPhotoInfoTabFromJSON fills it.
	 */
	private List<SQPageInfo> pageInfolist = new ArrayList<SQPageInfo>();
	/**
	 * Marks the row at the head of a list; false unless setFirst is called.
	 */
	private boolean first;
	/**
	 * Null until it is set, unlike the two lists, which start empty.
	 */
	private List<Advertisement> advertisementList;
	/**
	 * Read from the isAdvertisement key; false when the key is missing.
	 */
	private boolean advertisement;
	/**
	 * Starts empty; there is no setter, so the list changes only through the getter.
	 */
	private List<SQPageInfo> childSQBranchesInfors = new ArrayList<SQPageInfo>();

	/**
	 * 读取一页应答：current、count 和 pageList 中的每一条；json 为空时返回 null
	 */
	public static SQPageInfo createPhotoInfoTabFromJSON(JSONObject json) throws JSONException {
		if (json == null) {
			return null;
		}
		SQPageInfo info = new SQPageInfo();
		// A page without current counts as page 1, and a missing count gives 0.
		info.setCurrent(json.optInt("current", 1));
		info.setCount(json.optInt("count"));
		// pageList is required: if it is missing, or if an entry is not an object, a JSONException
		// is thrown.
		JSONArray pageList = json.getJSONArray("pageList");
		for (int i = 0; i < pageList.length(); i++) {
			JSONObject item = pageList.getJSONObject(i);
			// Page items get id, title, picture, URL, both descriptions and date, but not address,
			// phone or the advertisement flag, which only createFromJSON reads.
			SQPageInfo pageInfo = new SQPageInfo();
			pageInfo.setId(item.optString("id"));
			pageInfo.setTitle(item.optString("title"));
			pageInfo.setPicture1(item.optString("picture1"));
			pageInfo.setURL(item.optString("URL"));
			pageInfo.setBriefDescription(item.optString("briefDescription"));
			pageInfo.setDetailDescription(item.optString("detailDescription"));
			pageInfo.setDate(item.optString("date"));
			info.getPageInfolist().add(pageInfo);
		}
		return info;
	}

	/**
	 * json must not be null; missing keys give empty strings and false.
	 */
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

	public String getDetailDescription() {
		return detailDescription;
	}

	public void setDetailDescription(String detailDescription) {
		this.detailDescription = detailDescription;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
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

	public List<SQPageInfo> getPageInfolist() {
		return pageInfolist;
	}

	public boolean isFirst() {
		return first;
	}

	public void setFirst(boolean first) {
		this.first = first;
	}

	public List<Advertisement> getAdvertisementList() {
		return advertisementList;
	}

	public void setAdvertisementList(List<Advertisement> advertisementList) {
		this.advertisementList = advertisementList;
	}

	public boolean isAdvertisement() {
		return advertisement;
	}

	public void setAdvertisement(boolean advertisement) {
		this.advertisement = advertisement;
	}

	public List<SQPageInfo> getChildSQBranchesInfors() {
		return childSQBranchesInfors;
	}
}
