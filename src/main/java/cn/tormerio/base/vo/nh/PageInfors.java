/*
 * Holds the display fields of one content item, filled from an org.json object by createFromJSON,
 * which copies each key through its setter. Every field except shareLink is public, so callers may
 * use either the fields or the accessors. Keys are read in a fixed order with getString, which
 * throws when a key is absent. A single catch around all the reads stops filling at the first
 * missing key and still returns the object.
 */
package cn.tormerio.base.vo.nh;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class PageInfors implements Serializable {

	public String modifyTime;
	public String merchantId;
	public String phone;
	public String picture1;
	public String picture2;
	public String price;
	public String rating1;
	public String rating1Lable;
	public String rating2;
	public String rating2Lable;
	public String actor;
	public String duration;
	public String director;
	public String showDate;
	public String subCategory;
	public String subCategoryText;
	public String title;
	public String type;
	public String briefDescription;
	public String category;
	public String categoryCode;
	public String categoryText;
	public String country;
	public String currency;
	public String customizetabId;
	public String date;
	public String dataLable;
	public String detailDescription;
	public ArrayList<String> detailList;
	public String unit;
	public String isNew;
	public String appId;
	public String id;
	public String sharePic;

	/**
	 * The result is never null, but it can be partly filled. For example, if the JSON lacks
	 * "price", then price and every field set after it, rating1 through shareLink, stay null,
	 * while URL through picture2 keep their values.
	 */
	public static PageInfors createFromJSON(JSONObject json) throws JSONException {
		PageInfors pageInfors = new PageInfors();
		try {
			// URL is read first, so JSON without a "URL" key produces an object whose fields are
			// all null.
			pageInfors.setURL(json.getString("URL"));
			pageInfors.setActor(json.getString("actor"));
			pageInfors.setAppId(json.getString("appId"));
			pageInfors.setBriefDescription(json.getString("briefDescription"));
			pageInfors.setCategoryCode(json.getString("categoryCode"));
			pageInfors.setCategoryText(json.getString("categoryText"));
			pageInfors.setCountry(json.getString("country"));
			pageInfors.setCurrency(json.getString("currency"));
			pageInfors.setCustomizetabId(json.getString("customizetabId"));
			pageInfors.setDate(json.getString("date"));
			pageInfors
					.setDetailDescription(json.getString("detailDescription"));
			pageInfors.setDirector(json.getString("director"));
			pageInfors.setDuration(json.getString("dataLable"));
			pageInfors.setId(json.getString("id"));
			pageInfors.setIsNew(json.getString("isNew"));
			pageInfors.setMerchantId(json.getString("merchantId"));
			pageInfors.setModifyTime(json.getString("modifyTime"));
			pageInfors.setPhone(json.getString("phone"));
			pageInfors.setPicture1(json.getString("picture1"));
			pageInfors.setPicture2(json.getString("picture2"));
			pageInfors.setPrice(json.getString("price"));
			pageInfors.setRating1(json.getString("rating1"));
			pageInfors.setRating1Lable(json.getString("rating1Lable"));
			pageInfors.setRating2(json.getString("rating2"));
			pageInfors.setRating2Lable(json.getString("rating2Lable"));
			pageInfors.setShowDate(json.getString("showDate"));
			pageInfors.setSubCategory(json.getString("subCategory"));
			pageInfors.setSubCategoryText(json.getString("subCategoryText"));
			pageInfors.setTitle(json.getString("title"));
			pageInfors.setType(json.getString("type"));
			pageInfors.setUnit(json.getString("unit"));
			// The two share keys are optional and checked with has, so leaving them out leaves the
			// fields null without ending the fill, unlike the keys above.
			if (json.has("sharePic"))
				pageInfors.setSharePic(json.getString("sharePic"));
			if (json.has("shareLink"))
				pageInfors.setShareLink(json.getString("shareLink"));

		} catch (JSONException e) {
			// The error is only logged, so the caller cannot tell which fields were skipped except
			// by checking for null.
			e.printStackTrace();
		}
		return pageInfors;
	}

	public String getURL() {
		return URL;
	}

	public void setURL(String URL) {
		this.URL = URL;
	}

	/**
	 * Public like the fields above, so code can read or write it directly as well as through
	 * getURL and setURL.
	 */
	public String URL;

	public String getActor() {
		return actor;
	}

	public String getAppId() {
		return appId;
	}

	public String getBriefDescription() {
		return briefDescription;
	}

	/**
	 * No key fills category in createFromJSON, so on a parsed object this is null unless
	 * setCategory was called.
	 */
	public String getCategory() {
		return category;
	}

	public String getCategoryCode() {
		return categoryCode;
	}

	public String getCategoryText() {
		return categoryText;
	}

	public String getCountry() {
		return country;
	}

	public String getCurrency() {
		return currency;
	}

	public String getCustomizetabId() {
		return customizetabId;
	}

	/**
	 * setDataLable is never called from createFromJSON, so this is null on a parsed object unless
	 * a caller set it.
	 */
	public String getDataLable() {
		return dataLable;
	}

	public String getDate() {
		return date;
	}

	public String getDetailDescription() {
		return detailDescription;
	}

	/**
	 * Returns the list object itself, so changes made by the caller show up in this object.
	 * createFromJSON never fills it, so it is null unless setDetailList was called.
	 */
	public ArrayList<String> getDetailList() {
		return detailList;
	}

	public String getDirector() {
		return director;
	}

	public String getDuration() {
		return duration;
	}

	public String getId() {
		return id;
	}

	public String getIsNew() {
		return isNew;
	}

	public String getMerchantId() {
		return merchantId;
	}

	public String getModifyTime() {
		return modifyTime;
	}

	public String getPhone() {
		return phone;
	}

	public String getPicture1() {
		return picture1;
	}

	public String getPicture2() {
		return picture2;
	}

	public String getPrice() {
		return price;
	}

	public String getRating1() {
		return rating1;
	}

	public String getRating1Lable() {
		return rating1Lable;
	}

	public String getRating2() {
		return rating2;
	}

	public String getRating2Lable() {
		return rating2Lable;
	}

	public String getShowDate() {
		return showDate;
	}

	public String getSubCategory() {
		return subCategory;
	}

	public String getSubCategoryText() {
		return subCategoryText;
	}

	public String getTitle() {
		return title;
	}

	public String getType() {
		return type;
	}

	public String getUnit() {
		return unit;
	}

	public void setActor(String actor) {
		this.actor = actor;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public void setBriefDescription(String briefDescription) {
		this.briefDescription = briefDescription;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public void setCategoryCode(String categoryCode) {
		this.categoryCode = categoryCode;
	}

	public void setCategoryText(String categoryText) {
		this.categoryText = categoryText;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public void setCustomizetabId(String customizetabId) {
		this.customizetabId = customizetabId;
	}

	public void setDataLable(String dataLable) {
		this.dataLable = dataLable;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public void setDetailDescription(String detailDescription) {
		this.detailDescription = detailDescription;
	}

	public void setDetailList(ArrayList<String> detailList) {
		this.detailList = detailList;
	}

	public void setDirector(String director) {
		this.director = director;
	}

	public void setDuration(String duration) {
		this.duration = duration;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setIsNew(String isNew) {
		this.isNew = isNew;
	}

	public void setMerchantId(String merchantId) {
		this.merchantId = merchantId;
	}

	public void setModifyTime(String modifyTime) {
		this.modifyTime = modifyTime;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setPicture1(String picture1) {
		this.picture1 = picture1;
	}

	public void setPicture2(String picture2) {
		this.picture2 = picture2;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public void setRating1(String rating1) {
		this.rating1 = rating1;
	}

	public void setRating1Lable(String rating1Lable) {
		this.rating1Lable = rating1Lable;
	}

	public void setRating2(String rating2) {
		this.rating2 = rating2;
	}

	public void setRating2Lable(String rating2Lable) {
		this.rating2Lable = rating2Lable;
	}

	public void setShowDate(String showDate) {
		this.showDate = showDate;
	}

	public void setSubCategory(String subCategory) {
		this.subCategory = subCategory;
	}

	public void setSubCategoryText(String subCategoryText) {
		this.subCategoryText = subCategoryText;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	/**
	 * Null when the JSON lacked "sharePic" or when the fill stopped at an earlier missing key.
	 */
	public String getSharePic() {
		return sharePic;
	}

	public void setSharePic(String sharePic) {
		this.sharePic = sharePic;
	}

	/**
	 * Null under the same conditions as sharePic, checked against the "shareLink" key.
	 */
	public String getShareLink() {
		return shareLink;
	}

	public void setShareLink(String shareLink) {
		this.shareLink = shareLink;
	}

	/**
	 * The only private field, so it can be reached only through getShareLink and setShareLink.
	 */
	private String shareLink;

}
