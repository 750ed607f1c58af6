/*
 * Province bean that holds its districts, parsed from JSON by passing each entry of the districts
 * array to the district parser.
 */
package cn.tormerio.base.vo.nh;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 省份和它的区县
 */
public class AppsDocProENtity implements Serializable {

	private String provinceId;
	private String provinceName;
	/**
	 * Starts empty and grows only through createFromJSON or through the getter.
	 */
	private ArrayList<AppsDocDistrictsENtity> districts = new ArrayList<AppsDocDistrictsENtity>();

	public static AppsDocProENtity createFromJSON(JSONObject json) {
		AppsDocProENtity province = new AppsDocProENtity();
		province.setProvinceId(json.optString("provinceId"));
		province.setProvinceName(json.optString("provinceName"));
		JSONArray districts = json.optJSONArray("districts");
		// A missing districts array leaves the list empty. Each entry must be an object, because
		// optJSONObject gives null for anything else and the district parser reads from its
		// argument directly.
		for (int i = 0; districts != null && i < districts.length(); i++) {
			province.getDistricts().add(AppsDocDistrictsENtity.createFromJSON(districts.optJSONObject(i)));
		}
		return province;
	}

	public String getProvinceId() {
		return provinceId;
	}

	public void setProvinceId(String provinceId) {
		this.provinceId = provinceId;
	}

	public String getProvinceName() {
		return provinceName;
	}

	public void setProvinceName(String provinceName) {
		this.provinceName = provinceName;
	}

	public ArrayList<AppsDocDistrictsENtity> getDistricts() {
		return districts;
	}
}
