/*
 * Holds one product's detail fields parsed from a JSON object. createFromJSON copies each field
 * with optString, so a missing key gives an empty string rather than null, and it collects the
 * pictures array into the list. Being Serializable lets it be stored in a Bundle or Intent.
 */
package cn.tormerio.base.lynx.product;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 商品详情：名称、价格和币种、图片、可选的颜色和尺寸（逗号分隔）、电话和介绍
 */
public class ProductDetailInfo implements Serializable {

	private String id;
	private String productName;
	private String price;
	private String currency;
	private String telNum;
	private String colors;
	private String sizes;
	private String description;
	/**
	 * Starts empty, so getPictures never returns null, even when the reply has no pictures array.
	 */
	private List<String> pictures = new ArrayList<String>();

	/**
	 * The json argument must not be null; only its pictures array is checked for absence.
	 */
	public static ProductDetailInfo createFromJSON(JSONObject json) {
		ProductDetailInfo info = new ProductDetailInfo();
		info.setId(json.optString("id"));
		info.setProductName(json.optString("productName"));
		info.setPrice(json.optString("price"));
		info.setCurrency(json.optString("currency"));
		info.setTelNum(json.optString("telNum"));
		info.setColors(json.optString("colors"));
		info.setSizes(json.optString("sizes"));
		info.setDescription(json.optString("description"));
		JSONArray pictures = json.optJSONArray("pictures");
		// A missing pictures array leaves the list empty.
		for (int i = 0; pictures != null && i < pictures.length(); i++) {
			info.pictures.add(pictures.optString(i));
		}
		return info;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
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

	public String getTelNum() {
		return telNum;
	}

	public void setTelNum(String telNum) {
		this.telNum = telNum;
	}

	public String getColors() {
		return colors;
	}

	public void setColors(String colors) {
		this.colors = colors;
	}

	public String getSizes() {
		return sizes;
	}

	public void setSizes(String sizes) {
		this.sizes = sizes;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * Returns the held list itself, so changes made by the caller show up in this object.
	 */
	public List<String> getPictures() {
		return pictures;
	}
}
