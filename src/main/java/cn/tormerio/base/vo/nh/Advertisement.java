/*
 * Plain serializable bean for one advertisement, filled through its setters; SQPageInfo keeps a
 * list of these in advertisementList.
 */
package cn.tormerio.base.vo.nh;

import java.io.Serializable;

/**
 * 广告：图片、标题和点击后打开的网址
 */
public class Advertisement implements Serializable {

	private String photoimage;
	private String title;
	private String URL;

	public String getPhotoimage() {
		return photoimage;
	}

	public void setPhotoimage(String photoimage) {
		this.photoimage = photoimage;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getURL() {
		return URL;
	}

	public void setURL(String URL) {
		this.URL = URL;
	}
}
