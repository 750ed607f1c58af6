/*
 * Holds the home-page data as seven lists. Each list starts empty, so a section the data leaves
 * out reads as an empty list rather than null. The bean-style getters and setters let a JSON
 * reader fill the lists by property name.
 */
package cn.tormerio.shell.home_page.base.lynx3.model;

import cn.tormerio.base.vo.ProductCategoryBean;
import cn.tormerio.base.vo.SQPageInfo;
import cn.tormerio.base.vo.nh.Advertisement;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页数据（tabs_getIndexDetail3.action，fastjson 读入）：横幅、商品类别、热卖、广告商品、推荐分支馆、
 * 分支馆和第一页商品；没有的部分为空表
 */
public class HomeModel {

	/**
	 * The hot-sale, advertised and paged product lists share the ProductList item type, and the
	 * two branch lists share SQPageInfo.
	 */
	private List<Advertisement> advertisements = new ArrayList<Advertisement>();
	private List<ProductCategoryBean> productClass = new ArrayList<ProductCategoryBean>();
	private List<ProductList> hotSaleList = new ArrayList<ProductList>();
	private List<ProductList> advertiseProducts = new ArrayList<ProductList>();
	private List<SQPageInfo> recommendBranchInfoList = new ArrayList<SQPageInfo>();
	private List<SQPageInfo> branchInfoList = new ArrayList<SQPageInfo>();
	private List<ProductList> productList = new ArrayList<ProductList>();

	/**
	 * Getters return the stored list itself, so a caller that adds to it changes this model.
	 */
	public List<Advertisement> getAdvertisements() {
		return advertisements;
	}

	/**
	 * Setters store the given list as is. Passing null replaces the empty default, and the
	 * matching getter then returns null.
	 */
	public void setAdvertisements(List<Advertisement> advertisements) {
		this.advertisements = advertisements;
	}

	public List<ProductCategoryBean> getProductClass() {
		return productClass;
	}

	public void setProductClass(List<ProductCategoryBean> productClass) {
		this.productClass = productClass;
	}

	public List<ProductList> getHotSaleList() {
		return hotSaleList;
	}

	public void setHotSaleList(List<ProductList> hotSaleList) {
		this.hotSaleList = hotSaleList;
	}

	public List<ProductList> getAdvertiseProducts() {
		return advertiseProducts;
	}

	public void setAdvertiseProducts(List<ProductList> advertiseProducts) {
		this.advertiseProducts = advertiseProducts;
	}

	public List<SQPageInfo> getRecommendBranchInfoList() {
		return recommendBranchInfoList;
	}

	public void setRecommendBranchInfoList(List<SQPageInfo> recommendBranchInfoList) {
		this.recommendBranchInfoList = recommendBranchInfoList;
	}

	public List<SQPageInfo> getBranchInfoList() {
		return branchInfoList;
	}

	public void setBranchInfoList(List<SQPageInfo> branchInfoList) {
		this.branchInfoList = branchInfoList;
	}

	public List<ProductList> getProductList() {
		return productList;
	}

	public void setProductList(List<ProductList> productList) {
		this.productList = productList;
	}
}
