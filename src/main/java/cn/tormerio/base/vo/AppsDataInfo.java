/*
 * Loads the bundled apps_settings.json into a lazily made singleton and answers settings queries
 * from the parsed fastjson object. Tab lists come from the "tabs" array, either in full or as a
 * bottom bar of at most five buttons; when there are more than five tabs, the fifth button is
 * "moreTab". initTabBar must run before getHomepageCurrentTabBarBitmap, because it records the
 * context that method uses to load skin images.
 */
package cn.tormerio.base.vo;

import android.content.Context;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import cn.tormerio.base.utilities.StorageManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 应用设置：启动时从资源文件 apps_settings.json 读取一次
 */
public class AppsDataInfo {

	private static AppsDataInfo instance;

	JSONObject settings;

	private AppsDataInfo(Context context) {
		try {
			InputStream in = context.getApplicationContext().getAssets().open("apps_settings.json");
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			// Reads the whole asset into memory in 4 KB chunks, then decodes it as UTF-8.
			byte[] buffer = new byte[4096];
			int n;
			while ((n = in.read(buffer)) != -1) {
				bytes.write(buffer, 0, n);
			}
			in.close();
			settings = JSON.parseObject(bytes.toString("UTF-8"));
		} catch (IOException e) {
			// The first getInstance call fails with an unchecked exception; because instance is
			// still null, a later call tries again.
			throw new IllegalStateException("apps_settings.json", e);
		}
	}

	public static synchronized AppsDataInfo getInstance(Context context) {
		if (instance == null) {
			instance = new AppsDataInfo(context);
		}
		return instance;
	}

	public String getServer() {
		return settings.getString("server");
	}

	/** 皮肤图片所在的资源目录 */
	public String getSkinPath() {
		return settings.getString("skinPath");
	}

	/** 全部栏目，按设置中的顺序；index 为其位置 */
	public List<AppsFragmentInfo> getAllTabWithMoreList() {
		// Each call parses a fresh list, so callers may change it; index is the tab's position in
		// the settings array.
		List<AppsFragmentInfo> tabs = JSON.parseArray(settings.getString("tabs"), AppsFragmentInfo.class);
		for (int i = 0; i < tabs.size(); i++) {
			tabs.get(i).setIndex(i);
		}
		return tabs;
	}

	/** 栏目多于底部栏的五个按钮时，第五个为"更多" */
	public boolean hasMore() {
		return settings.getJSONArray("tabs").size() > 5;
	}

	/** 底部栏按钮的设置：全部栏目，或前四个栏目和"更多" */
	List<JSONObject> tabBarItems() {
		List<JSONObject> items = new ArrayList<JSONObject>();
		JSONArray tabs = settings.getJSONArray("tabs");
		// With more than five tabs, only indexes 0 to 3 are taken; otherwise every tab is.
		// Example: seven tabs give tabs 0–3 plus moreTab, five buttons in all; five tabs give all
		// five.
		for (int i = 0; i < tabs.size() && (i < 4 || !hasMore()); i++) {
			items.add(tabs.getJSONObject(i));
		}
		if (hasMore()) {
			items.add(settings.getJSONObject("moreTab"));
		}
		return items;
	}

	/** 底部栏各按钮的栏目 */
	public List<AppsFragmentInfo> getHomePageTabList() {
		List<AppsFragmentInfo> tabs = new ArrayList<AppsFragmentInfo>();
		for (JSONObject item : tabBarItems()) {
			AppsFragmentInfo info = item.toJavaObject(AppsFragmentInfo.class);
			// index is the button's position in the bar, so when hasMore is true the more button
			// gets 4.
			info.setIndex(tabs.size());
			tabs.add(info);
		}
		return tabs;
	}

	/** 底部栏各按钮的图标：皮肤目录中普通和选中两张图片的路径 */
	public List<List<String>> getHomePageTabIconsList() {
		List<List<String>> icons = new ArrayList<List<String>>();
		for (JSONObject item : tabBarItems()) {
			icons.add(Arrays.asList(skinImage(item.getString("normalIcon")), skinImage(item.getString("selectedIcon"))));
		}
		return icons;
	}

	String skinImage(String name) {
		// Example: skinPath "skin/blue" and name "home.png" give "skin/blue/images/home.png".
		return getSkinPath() + "/images/" + name;
	}

	/** 底部栏所在的应用，initTabBar 时记下，供读取选中按钮的背景 */
	Context tabBarContext;

	/** 底部栏背景：皮肤图片 tab_bar_bg.png */
	public void initTabBar(View tabLayout, Context context) {
		tabBarContext = context.getApplicationContext();
		tabLayout.setBackgroundDrawable(new BitmapDrawable(context.getResources(), getHomepageTabBarBitmap(context, "tab_bar_bg.png")));
	}

	Bitmap getHomepageTabBarBitmap(Context context, String name) {
		return StorageManager.getInstance().getBitmap(context, skinImage(name));
	}

	/** 选中按钮的背景：皮肤图片 tab_selected_bg.png */
	public Bitmap getHomepageCurrentTabBarBitmap() {
		// tabBarContext stays null until initTabBar has run.
		return getHomepageTabBarBitmap(tabBarContext, "tab_selected_bg.png");
	}

	/** 底部栏文字颜色 */
	public String getTabBarFont() {
		return settings.getString("tabBarFont");
	}

	/** 首页：版式和搜索栏颜色 */
	public HomePageInfo getHomePage() {
		return settings.getObject("homePage", HomePageInfo.class);
	}

	public String getHomePageLayout() {
		return getHomePage().getLayout();
	}
}
