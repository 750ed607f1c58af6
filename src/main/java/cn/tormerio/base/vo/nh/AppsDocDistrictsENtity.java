/*
 * District bean read from a JSON object with districtsId and districtsName; missing keys become
 * empty strings.
 */
package cn.tormerio.base.vo.nh;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * 区县
 */
public class AppsDocDistrictsENtity implements Serializable {

	private String districtsId;
	private String districtsName;

	/**
	 * json must not be null; AppsDocProENtity calls this for each entry of a province's districts
	 * array.
	 */
	public static AppsDocDistrictsENtity createFromJSON(JSONObject json) {
		AppsDocDistrictsENtity district = new AppsDocDistrictsENtity();
		district.setDistrictsId(json.optString("districtsId"));
		district.setDistrictsName(json.optString("districtsName"));
		return district;
	}

	public String getDistrictsId() {
		return districtsId;
	}

	public void setDistrictsId(String districtsId) {
		this.districtsId = districtsId;
	}

	public String getDistrictsName() {
		return districtsName;
	}

	public void setDistrictsName(String districtsName) {
		this.districtsName = districtsName;
	}
}
