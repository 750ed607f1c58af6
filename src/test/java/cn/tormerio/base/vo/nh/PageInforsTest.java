/*
 * Checks how PageInfors.createFromJSON maps a JSON record. record builds an object in which each
 * listed key maps to its own name plus "-v", and dataLable holds "90 min". The tests show that the
 * duration is taken from dataLable while getDataLable stays null, and that sharePic and shareLink
 * are read only when present. They also show that removing one key leaves that field and the
 * fields read after it null, while earlier fields are still set.
 */
package cn.tormerio.base.vo.nh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PageInforsTest {

	/**
	 * Each key maps to key + "-v", for example unit becomes "unit-v", so every getter's expected
	 * value can be written from its key alone.
	 */
	static JSONObject record() throws Exception {
		JSONObject json = new JSONObject();
		for (String key : new String[] { "URL", "actor", "appId", "briefDescription", "categoryCode", "categoryText",
				"country", "currency", "customizetabId", "date", "detailDescription", "director", "id", "isNew",
				"merchantId", "modifyTime", "phone", "picture1", "picture2", "price", "rating1", "rating1Lable",
				"rating2", "rating2Lable", "showDate", "subCategory", "subCategoryText", "title", "type", "unit" }) {
			json.put(key, key + "-v");
		}
		return json.put("dataLable", "90 min");
	}

	@Test
	public void durationComesFromDataLableAndShareFieldsAreOptional() throws Exception {
		PageInfors plain = PageInfors.createFromJSON(record());
		assertEquals("90 min", plain.getDuration());
		assertNull(plain.getDataLable());
		assertEquals("unit-v", plain.getUnit());
		assertNull(plain.getSharePic());
		assertNull(plain.getShareLink());

		PageInfors shared = PageInfors.createFromJSON(record().put("sharePic", "p.png").put("shareLink", "http://l"));
		assertEquals("p.png", shared.getSharePic());
		assertEquals("http://l", shared.getShareLink());
	}

	@Test
	public void missingKeyStopsTheLaterFields() throws Exception {
		JSONObject json = record();
		// Only "id" is removed. director, which is read before it, is still set, while id and the
		// later title stay null, so reading stops at the first missing key.
		json.remove("id");
		PageInfors partial = PageInfors.createFromJSON(json);
		assertEquals("director-v", partial.getDirector());
		assertNull(partial.getId());
		assertNull(partial.getTitle());
	}
}
