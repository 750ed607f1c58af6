/*
 * Caches raw server responses in a SQLite table keyed by url, id, category and page. One shared
 * manager opens the database through a helper bound to the application context. The save variants
 * differ only in which old rows they delete before inserting. Reads return the json text of the
 * first matching row, or null. The no-category value is "", and a null category is turned into "".
 */
package cn.tormerio.base.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import org.json.JSONException;
import org.json.JSONObject;

import cn.tormerio.base.utilities.AppsUtils;
import cn.tormerio.base.vo.nh.PageInfors;

/**
 * 数据缓存：按请求地址（或缓存表名）、栏目/内容 ID 和分类 ID 保存服务器的原始应答
 */
public class DataCacheManager {

	private static final String TABLE = "data_cache";

	private static DataCacheManager manager;

	private CacheOpenHelper helper;

	/**
	 * Synchronized so that concurrent first calls build only one manager.
	 */
	public static synchronized DataCacheManager defaultManager() {
		if (manager == null) {
			manager = new DataCacheManager();
		}
		return manager;
	}

	private synchronized SQLiteDatabase database(Context context) {
		// The helper is rebuilt only when a different application context is passed in; the
		// comparison is by reference.
		if (helper == null || helper.context != context.getApplicationContext()) {
			helper = new CacheOpenHelper(context.getApplicationContext());
		}
		return helper.getWritableDatabase();
	}

	/** 清除同一地址和 ID 下的旧数据后保存 */
	public void saveAndClear(Context context, String url, String id, String json, int page) {
		// Uses the empty category, so every page under this url and id is deleted first: with
		// pages 1 and 2 stored, saveAndClear of page 1 leaves only the new page 1.
		saveHasCateGoryID(context, url, id, json, page, "");
	}

	/** 保存一页数据，同一地址、ID 和页码的旧数据被替换 */
	public void save(Context context, String url, String id, String json, int page) {
		// Deletes only the matching page, so saving page 2 keeps page 1.
		database(context).delete(TABLE, "url = ? AND id = ? AND page = ? AND category_id = ?",
				new String[] { url, id, String.valueOf(page), "" });
		insert(context, url, id, json, page, "");
	}

	/** 按分类保存：清除同一地址、ID 和分类下的旧数据后保存 */
	public void saveHasCateGoryID(Context context, String url, String id, String json, int page, String categoryId) {
		String category = categoryId == null ? "" : categoryId;
		// This delete ignores the page number, so every page in the category goes.
		database(context).delete(TABLE, "url = ? AND id = ? AND category_id = ?", new String[] { url, id, category });
		insert(context, url, id, json, page, category);
	}

	/**
	 * url and id go into NOT NULL columns; the category is already non-null here.
	 */
	private void insert(Context context, String url, String id, String json, int page, String categoryId) {
		ContentValues values = new ContentValues();
		values.put("url", url);
		values.put("id", id);
		values.put("category_id", categoryId);
		values.put("page", page);
		values.put("json", json);
		database(context).insert(TABLE, null, values);
	}

	/** 读取保存的原始应答，没有时返回 null */
	public String read(Context context, String url, String id, int page) {
		return readHasCateGoryID(context, url, id, page, "");
	}

	public String readHasCateGoryID(Context context, String url, String id, int page, String categoryId) {
		// The category is normalised the same way as on save, so null and "" read the same rows.
		Cursor cursor = database(context).query(TABLE, new String[] { "json" },
				"url = ? AND id = ? AND page = ? AND category_id = ?",
				new String[] { url, id, String.valueOf(page), categoryId == null ? "" : categoryId }, null, null, null);
		try {
			// A missing row gives null and only the first row is read; the cursor is closed even
			// if getString throws.
			return cursor.moveToFirst() ? cursor.getString(0) : null;
		} finally {
			cursor.close();
		}
	}

	/** 读取详情缓存并解析为 PageInfors，没有时返回 null */
	public PageInfors ReadPhotoInfoDetailfromDetailCache(Context context, String url, String id) {
		// The detail is read as page 1 under the empty category.
		String response = read(context, url, id, 1);
		if (response == null) {
			return null;
		}
		JSONObject json = AppsUtils.subStringToJSONObject(response);
		try {
			// A missing row, unparseable text or a JSONException all give null.
			return json == null ? null : PageInfors.createFromJSON(json);
		} catch (JSONException e) {
			return null;
		}
	}

	static final class CacheOpenHelper extends SQLiteOpenHelper {

		final Context context;

		CacheOpenHelper(Context context) {
			// A separate database file at version 1, distinct from the orders database.
			super(context, "apps_cache.db", null, 1);
			this.context = context;
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			// Every key column is NOT NULL; json may be null.
			db.execSQL("CREATE TABLE " + TABLE + " (url TEXT NOT NULL, id TEXT NOT NULL, category_id TEXT NOT NULL,"
					+ " page INTEGER NOT NULL, json TEXT)");
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		}
	}
}
