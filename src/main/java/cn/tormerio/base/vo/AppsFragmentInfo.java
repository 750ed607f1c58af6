/*
 * Plain serializable bean describing one tab, filled by fastjson through its setters from the
 * entries of the settings' tab list. AppsDataInfo overwrites index with the tab's position after
 * parsing.
 */
package cn.tormerio.base.vo;

import java.io.Serializable;

/**
 * 栏目信息：栏目 Fragment 的类名、栏目 ID、系统栏目名、标题等
 */
public class AppsFragmentInfo implements Serializable {

	private String className;
	private String customizeTabId;
	private String sysTabName;
	private String homePage;
	private String title;
	/**
	 * Position in the full tab list or in the bottom bar, depending on which AppsDataInfo method
	 * built the object; 0 until set.
	 */
	private int index;

	public String getClassName() {
		return className;
	}

	public void setClassName(String className) {
		this.className = className;
	}

	public String getCustomizeTabId() {
		return customizeTabId;
	}

	public void setCustomizeTabId(String customizeTabId) {
		this.customizeTabId = customizeTabId;
	}

	public String getSysTabName() {
		return sysTabName;
	}

	public void setSysTabName(String sysTabName) {
		this.sysTabName = sysTabName;
	}

	public String getHomePage() {
		return homePage;
	}

	public void setHomePage(String homePage) {
		this.homePage = homePage;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}
}
