/*
 * Bean for the homePage object in the settings, filled by fastjson through its setters; values are
 * kept as the raw strings from the file.
 */
package cn.tormerio.base.vo;

/**
 * 首页设置：版式（如 layout17）和搜索栏颜色（#rgb 或 #rrggbb，default 为默认色）
 */
public class HomePageInfo {

	private String layout;
	private String searchBarColor;

	public String getLayout() {
		return layout;
	}

	public void setLayout(String layout) {
		this.layout = layout;
	}

	public String getSearchBarColor() {
		return searchBarColor;
	}

	public void setSearchBarColor(String searchBarColor) {
		this.searchBarColor = searchBarColor;
	}
}
