/*
 * Runs the six level-1 photo-info list layouts of tab 1001 against a local ContentServer. Each
 * layout's list opens the detail of its third row, and layout 4's detail also shows a price.
 * Further tests cover paging, row reuse, stored data shown offline, the two empty states and
 * sharing. Tests that stop the server null the field so the @After step skips it.
 * rowReusedForABareItem() builds a row view that first showed a full item, then rebinds it to an
 * item stripped of picture, rating and label.
 */
package cn.tormerio.shell.tabs.photo_info_tab_level1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.tormerio.Idle;
import cn.tormerio.Screens;
import cn.tormerio.base.AppsFragmentContainerActivity;
import cn.tormerio.base.views.AppsRatingView;
import cn.tormerio.base.vo.PageInfo;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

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
		// Row 2 is the third entry; its detail title is read through the layout's own title view.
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
		// Selecting the last of the ten rows reaches the end and asks for page two, which brings
		// the count to twelve.
		list.setSelection(9);
		Idle.until(() -> list.getAdapter().getCount() == 12);
	}

	/** Binds row 0 and waits for its picture, then binds that row view to row 1, an item with no picture, rating or label. */
	static View rowReusedForABareItem(Class<?> layout, Drawable.ConstantState placeholder) throws Exception {
		AppsFragmentContainerActivity activity = Screens.start(layout, "1001", "t");
		ListView list = (ListView) activity.findViewById(R.id.photo_info_level1_list);
		// At least two rows are needed: one to fill and one to strip.
		Idle.until(() -> list.getAdapter().getCount() > 1);
		View row = list.getAdapter().getView(0, null, list);
		ImageView image = (ImageView) row.findViewById(R.id.imageView1);
		// Compares constant states by identity; the wait ends once the image no longer comes from
		// the placeholder resource.
		Idle.until(() -> image.getDrawable().getConstantState() != placeholder);
		PageInfo bare = (PageInfo) list.getAdapter().getItem(1);
		// Strips row 1's item in place: empty picture, zero rating and empty label.
		bare.setPicture1("");
		bare.setRating1((char) 0);
		bare.setRating1Lable("");
		// Passing the row as convertView makes the adapter reuse it, as scrolling would.
		return list.getAdapter().getView(1, row, list);
	}

	@Test
	public void aRecycledRowKeepsNothingOfTheItemItShowedBefore() throws Exception {
		// Drawables from one resource share a constant state, which is what the identity checks
		// below rely on.
		Drawable.ConstantState placeholder = RuntimeEnvironment.getApplication().getDrawable(R.drawable.photo_info_thumb_placeholder).getConstantState();
		View row = rowReusedForABareItem(Photo_Info_Tab_Level1Layout3Fragment.class, placeholder);
		assertSame(placeholder, ((ImageView) row.findViewById(R.id.imageView1)).getDrawable().getConstantState());
		// The image's tag must be null too, so nothing of row 0 stays attached to it.
		assertNull(row.findViewById(R.id.imageView1).getTag());
		row = rowReusedForABareItem(Photo_Info_Tab_Level1Layout4Fragment.class, placeholder);
		assertSame(placeholder, ((ImageView) row.findViewById(R.id.imageView1)).getDrawable().getConstantState());
		assertNull(row.findViewById(R.id.imageView1).getTag());
		// Layout 4 also has a unit label, which must be emptied.
		assertEquals("", ((TextView) row.findViewById(R.id.textview_unit)).getText().toString());
		// The rating view's private rating field is read by reflection; the stripped item's zero
		// rating must reach it.
		Field rating = AppsRatingView.class.getDeclaredField("rating");
		rating.setAccessible(true);
		assertEquals(0, rating.getInt(row.findViewById(R.id.rating_view)));
	}

	@Test
	public void storedDetailShowsWhenTheServerIsGone() throws Exception {
		// Visiting online first lets the app store the list and the detail.
		openThirdEntry(Photo_Info_Tab_Level1Layout1Fragment.class, R.id.level1_layout1_textview_title);
		server.stop();
		server = null;
		// A fresh screen with no server must show the third entry from what was stored.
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
		// The no-network message, as against the empty-content message in the next test.
		assertEquals(activity.getString(R.string.empty_no_network), textIn(empty));
	}

	@Test
	public void emptyTabShowsEmptyContent() throws Exception {
		// Tab 9999 has no entries, so the empty view shows the empty-content message.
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
		// Choice 3 starts a SENDTO intent with no recipient and the entry's title as its body.
		grid.performItemClick(grid.getAdapter().getView(3, null, grid), 3, 3);
		Intent sms = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO, sms.getAction());
		assertEquals("smsto:", sms.getDataString());
		assertEquals("育儿嫂服务", sms.getStringExtra("sms_body"));
		// without a picture the text ends at the link
		grid = shareChoices(activity);
		// Choice 2 targets a fixed package and sends the title, a space and the entry's share
		// link.
		grid.performItemClick(grid.getAdapter().getView(2, null, grid), 2, 2);
		Intent sina = shadowOf(activity).getNextStartedActivity();
		assertEquals("com.sina.weibo", sina.getPackage());
		assertEquals("育儿嫂服务 http://127.0.0.1:8091/share/pi-3", sina.getStringExtra(Intent.EXTRA_TEXT));
	}

	/** Taps share and waits for the grid of share choices. */
	static GridView shareChoices(AppsFragmentContainerActivity activity) throws Exception {
		activity.findViewById(R.id.apps_navigation_share).performClick();
		// The grid can come after the dialog shows, so the wait also needs it present.
		Idle.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
				&& gridOf(ShadowDialog.getLatestDialog().getWindow().getDecorView()) != null);
		return gridOf(ShadowDialog.getLatestDialog().getWindow().getDecorView());
	}

	static GridView gridOf(View root) {
		// Depth first, root before children; null when no GridView is found.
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
		// Child 1 of the empty view is its message text.
		return ((TextView) ((android.view.ViewGroup) empty).getChildAt(1)).getText().toString();
	}
}
