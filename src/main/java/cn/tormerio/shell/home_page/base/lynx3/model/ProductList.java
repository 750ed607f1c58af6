/*
 * One home-page product with five String properties, each null until its setter runs. The price is
 * kept as text, so a caller that compares or adds prices has to parse it first.
 */
package cn.tormerio.shell.home_page.base.lynx3.model;

/**
 * 首页的商品：ID、名称、价格、币种和图片
 */
public class ProductList {

	private String id;
	private String productName;
	private String price;
	private String currency;
	private String picture;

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

	public String getPicture() {
		return picture;
	}

	public void setPicture(String picture) {
		this.picture = picture;
	}
}
