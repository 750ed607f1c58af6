package cn.tormerio.shell.tabs.photo_info_tab_level1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import cn.tormerio.Idle;
import cn.tormerio.Screens;
import cn.tormerio.base.AppsFragmentContainerActivity;
import cn.tormerio.shell.guangzhoujiazhengwangTM.R;
import cn.tormerio.shell.tabs.photo_info_tab_level1.layout1.Photo_Info_Tab_Level1Layout1Fragment;
import cn.tormerio.shell.tabs.photo_info_tab_level1.layout2.Photo_Info_Tab_Level1Layout2Fragment;
import cn.tormerio.shell.tabs.photo_info_tab_level1.layout3.Photo_Info_Tab_Level1Layout3Fragment;
import cn.tormerio.shell.tabs.photo_info_tab_level1.layout4.Photo_Info_Tab_Level1Layout4Fragment;
import cn.tormerio.shell.tabs.photo_info_tab_level1.layout5.Photo_Info_Tab_Level1Layout5Fragment;
import cn.tormerio.shell.tabs.photo_info_tab_level1.layout6.Photo_Info_Tab_Level1Layout6Fragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import server.ContentServer;

@RunWith(RobolectricTestRunner.class)
public class PhotoInfoLevel1Test {

	ContentServer server;

	@Before
	public void startServer() throws Exception {
		server = new ContentServer().start();
	}

	@After
	public void stopServer() {
		if (server != null) {
			server.stop();
		}
	}

	/** Lists tab 1001, taps its third row and reads the detail's title; back returns to the list. */
	static AppsFragmentContainerActivity openThirdEntry(Class<?> layout, int titleId) throws Exception {
		AppsFragmentContainerActivity activity = Screens.start(layout, "1001", "保洁服务");
		ListView list = (ListView) activity.findViewById(R.id.photo_info_level1_list);
		Screens.tapRow(list, 2);
		assertEquals("育儿嫂服务", Screens.textOf(activity.getWindow().getDecorView(), titleId));
		return activity;
	}

	static void assertBackToList(AppsFragmentContainerActivity activity) {
		activity.findViewById(R.id.apps_navigation_back).performClick();
		assertTrue(activity.findViewById(R.id.photo_info_level1_list).isShown());
	}

	@Test
	public void layout1ListOpensDetail() throws Exception {
		assertBackToList(openThirdEntry(Photo_Info_Tab_Level1Layout1Fragment.class, R.id.level1_layout1_textview_title));
	}

	@Test
	public void layout2ListOpensDetail() throws Exception {
		openThirdEntry(Photo_Info_Tab_Level1Layout2Fragment.class, R.id.level1_layout2_textview_title);
	}

	@Test
	public void layout3ListOpensDetail() throws Exception {
		openThirdEntry(Photo_Info_Tab_Level1Layout3Fragment.class, R.id.level1_layout3_textview_title);
	}

	@Test
	public void layout4ListOpensDetailWithPrice() throws Exception {
		AppsFragmentContainerActivity activity = openThirdEntry(Photo_Info_Tab_Level1Layout4Fragment.class,
				R.id.level1_layout4_textview_title);
		assertEquals("50", ((TextView) activity.findViewById(R.id.level1_layout4_price)).getText().toString());
	}

	@Test
	public void layout5ListOpensDetail() throws Exception {
		openThirdEntry(Photo_Info_Tab_Level1Layout5Fragment.class, R.id.level1_layout5_textview_title);
	}

	@Test
	public void layout6ListOpensDetail() throws Exception {
		openThirdEntry(Photo_Info_Tab_Level1Layout6Fragment.class, R.id.level1_layout6_textview_title);
	}

	@Test
	public void scrollingToTheEndLoadsTheSecondPage() throws Exception {
		AppsFragmentContainerActivity activity = Screens.start(Photo_Info_Tab_Level1Layout1Fragment.class, "1001", "t");
		final ListView list = (ListView) activity.findViewById(R.id.photo_info_level1_list);
		Idle.until(() -> list.getAdapter().getCount() == 10);
		list.setSelection(9);
		Idle.until(() -> list.getAdapter().getCount() == 12);
	}

	@Test
	public void storedDetailShowsWhenTheServerIsGone() throws Exception {
		openThirdEntry(Photo_Info_Tab_Level1Layout1Fragment.class, R.id.level1_layout1_textview_title);
		server.stop();
		server = null;
		AppsFragmentContainerActivity offline = Screens.start(Photo_Info_Tab_Level1Layout1Fragment.class, "1001", "t");
		ListView list = (ListView) offline.findViewById(R.id.photo_info_level1_list);
		Screens.tapRow(list, 2);
		assertEquals("育儿嫂服务", Screens.textOf(offline.getWindow().getDecorView(), R.id.level1_layout1_textview_title));
	}

	@Test
	public void nothingStoredAndNoServerShowsNoNetwork() throws Exception {
		server.stop();
		server = null;
		AppsFragmentContainerActivity activity = Screens.start(Photo_Info_Tab_Level1Layout2Fragment.class, "1001", "t");
		View empty = activity.findViewById(R.id.photo_info_level1_empty);
		Idle.until(empty::isShown);
		assertEquals(activity.getString(R.string.empty_no_network), textIn(empty));
	}

	@Test
	public void emptyTabShowsEmptyContent() throws Exception {
		AppsFragmentContainerActivity activity = Screens.start(Photo_Info_Tab_Level1Layout3Fragment.class, "9999", "t");
		View empty = activity.findViewById(R.id.photo_info_level1_empty);
		Idle.until(empty::isShown);
		assertEquals(activity.getString(R.string.empty_content), textIn(empty));
	}

	@Test
	public void shareChoiceStartsThatAppsIntent() throws Exception {
		AppsFragmentContainerActivity activity = openThirdEntry(Photo_Info_Tab_Level1Layout5Fragment.class,
				R.id.level1_layout5_textview_title);
		GridView grid = shareChoices(activity);
		grid.performItemClick(grid.getAdapter().getView(3, null, grid), 3, 3);
		Intent sms = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO, sms.getAction());
		assertEquals("smsto:", sms.getDataString());
		assertEquals("育儿嫂服务", sms.getStringExtra("sms_body"));
		// without a picture the text ends at the link
		grid = shareChoices(activity);
		grid.performItemClick(grid.getAdapter().getView(2, null, grid), 2, 2);
		Intent sina = shadowOf(activity).getNextStartedActivity();
		assertEquals("com.sina.weibo", sina.getPackage());
		assertEquals("育儿嫂服务 http://127.0.0.1:8091/share/pi-3", sina.getStringExtra(Intent.EXTRA_TEXT));
	}

	/** Taps share and waits for the grid of share choices. */
	static GridView shareChoices(AppsFragmentContainerActivity activity) throws Exception {
		activity.findViewById(R.id.apps_navigation_share).performClick();
		Idle.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
				&& gridOf(ShadowDialog.getLatestDialog().getWindow().getDecorView()) != null);
		return gridOf(ShadowDialog.getLatestDialog().getWindow().getDecorView());
	}

	static GridView gridOf(View root) {
		if (root instanceof GridView) {
			return (GridView) root;
		}
		if (root instanceof android.view.ViewGroup) {
			android.view.ViewGroup group = (android.view.ViewGroup) root;
			for (int i = 0; i < group.getChildCount(); i++) {
				GridView found = gridOf(group.getChildAt(i));
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	static String textIn(View empty) {
		return ((TextView) ((android.view.ViewGroup) empty).getChildAt(1)).getText().toString();
	}
}
