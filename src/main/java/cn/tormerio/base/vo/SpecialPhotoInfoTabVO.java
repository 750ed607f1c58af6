/*
 * Shop detail parsed from a JSON object: text fields through optString, picture addresses from
 * picArr, and products from productList, each product with its images. There are no setters, so
 * after createFromJSON only the two lists can change, through their getters. Products and images
 * are nested static classes filled by their own parsing code.
 */
package cn.tormerio.base.vo;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 店铺详情：店铺资料（图片、网址、iOS 和 Android 下载地址、经纬度、电话）和它的商品
 */
public class SpecialPhotoInfoTabVO implements Serializable {

	private String id;
	private String name;
	private String address;
	private String description;
	private String tel;
	private String webUrl;
	private String iosUrl;
	private String androidUrl;
	/**
	 * Coordinates are kept as strings; they are not parsed into numbers here.
	 */
	private String latitude;
	private String longitude;
	/**
	 * Starts empty, and stays empty when picArr is missing.
	 */
	private ArrayList<String> picArr = new ArrayList<String>();
	private List<SpecialPageInfo> pageList = new ArrayList<SpecialPageInfo>();

	/** json 为空时返回 null；缺少的字段为空串 */
	public static SpecialPhotoInfoTabVO createFromJSON(JSONObject json) {
		// A null argument returns null, so callers must check the result.
		if (json == null) {
			return null;
		}
		SpecialPhotoInfoTabVO shop = new SpecialPhotoInfoTabVO();
		shop.id = json.optString("id");
		shop.name = json.optString("name");
		shop.address = json.optString("address");
		shop.description = json.optString("description");
		shop.tel = json.optString("tel");
		shop.webUrl = json.optString("webUrl");
		shop.iosUrl = json.optString("iosUrl");
		shop.androidUrl = json.optString("androidUrl");
		shop.latitude = json.optString("latitude");
		shop.longitude = json.optString("longitude");
		JSONArray pictures = json.optJSONArray("picArr");
		for (int i = 0; pictures != null && i < pictures.length(); i++) {
			// Entries are kept in array order.
			shop.picArr.add(pictures.optString(i));
		}
		JSONArray products = json.optJSONArray("productList");
		for (int i = 0; products != null && i < products.length(); i++) {
			// Every entry must be an object: optJSONObject gives null for anything else, and the
			// product parser reads from its argument directly.
			shop.pageList.add(SpecialPageInfo.createFromJSON(products.optJSONObject(i)));
		}
		return shop;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getAddress() {
		return address;
	}

	public String getDescription() {
		return description;
	}

	public String getTel() {
		return tel;
	}

	public String getWebUrl() {
		return webUrl;
	}

	public String getIosUrl() {
		return iosUrl;
	}

	public String getAndroidUrl() {
		return androidUrl;
	}

	public String getLatitude() {
		return latitude;
	}

	public String getLongitude() {
		return longitude;
	}

	/** 店铺图片的地址 */
	public ArrayList<String> getPicArr() {
		return picArr;
	}

	/** 店铺的商品 */
	public List<SpecialPageInfo> getPageList() {
		return pageList;
	}

	/**
	 * 店铺的一件商品；purpose 1 为标价出售，2 为以 showName 代替价格
	 */
	public static class SpecialPageInfo implements Serializable {

		private String id;
		private String productName;
		private String price;
		private String currency;
		private String unit;
		/**
		 * Separate from unit; both are copied as sent.
		 */
		private String unit_text;
		private String rating;
		/**
		 * Kept as text; it defaults to "1" when the key is missing, so an unmarked product counts
		 * as priced.
		 */
		private String purpose;
		/**
		 * An empty string when absent; nothing here checks it against purpose.
		 */
		private String showName;
		/**
		 * Starts empty, and stays empty when productImageVOList is missing.
		 */
		private List<ProductImageVO> productImageVOList = new ArrayList<ProductImageVO>();

		public static SpecialPageInfo createFromJSON(JSONObject json) {
			SpecialPageInfo info = new SpecialPageInfo();
			info.id = json.optString("id");
			info.productName = json.optString("productName");
			info.price = json.optString("price");
			info.currency = json.optString("currency");
			info.unit = json.optString("unit");
			info.unit_text = json.optString("unit_text");
			info.rating = json.optString("rating");
			info.purpose = json.optString("purpose", "1");
			info.showName = json.optString("showName");
			JSONArray images = json.optJSONArray("productImageVOList");
			// Each image entry must be an object; only its imageURL is kept, in array order.
			for (int i = 0; images != null && i < images.length(); i++) {
				// Code in the outer class may set the private imageURL directly, because both
				// classes are nested in one top-level class.
				ProductImageVO image = new ProductImageVO();
				image.imageURL = images.optJSONObject(i).optString("imageURL");
				info.productImageVOList.add(image);
			}
			return info;
		}

		public String getId() {
			return id;
		}

		public String getProductName() {
			return productName;
		}

		public String getPrice() {
			return price;
		}

		public String getCurrency() {
			return currency;
		}

		public String getUnit() {
			return unit;
		}

		public String getUnit_text() {
			return unit_text;
		}

		public String getRating() {
			return rating;
		}

		public String getPurpose() {
			return purpose;
		}

		public String getShowName() {
			return showName;
		}

		public List<ProductImageVO> getProductImageVOList() {
			return productImageVOList;
		}
	}

	/** 商品的一张图片 */
	public static class ProductImageVO implements Serializable {

		/**
		 * Set only by SpecialPageInfo.createFromJSON; empty when the entry has no imageURL.
		 */
		private String imageURL;

		public String getImageURL() {
			return imageURL;
		}
	}
}
