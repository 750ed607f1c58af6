/*
 * Runs level-2 photo-info layouts of tab 2001 against a local ContentServer. Layouts 1, 2 and 4
 * open on one category's entries, with a strip of categories above the list. Layouts 3, 5 and 6
 * first list the categories and open a category's entries on a tap, the path categoryThenEntry()
 * walks. The helpers read the screen on top of the tab's fragment stack, so after each tap they
 * see the screen just pushed, and firstRowShows() is the wait used after every load. Further tests
 * cover row reuse, a link tapped before the detail arrives, paging to the last page, and stored
 * data when the server is gone.
 */
package cn.tormerio.shell.tabs.photo_info_tab_level2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.tormerio.Idle;
import cn.tormerio.Screens;
import cn.tormerio.base.AppsFragmentContainerActivity;
import cn.tormerio.shell.guangzhoujiazhengwangTM.R;
import cn.tormerio.shell.tabs.photo_info_tab_level2.layout1.Photo_Info_Tab_Level2Layout1Fragment;
import cn.tormerio.shell.tabs.photo_info_tab_level2.layout2.Photo_Info_Tab_Level2Layout2Fragment;
import cn.tormerio.shell.tabs.photo_info_tab_level2.layout3.Photo_Info_Tab_Level2Layout3Fragment_cell;
import cn.tormerio.shell.tabs.photo_info_tab_level2.layout4.Photo_Info_Tab_Level2Layout4Fragment;
import cn.tormerio.shell.tabs.photo_info_tab_level2.layout5.Photo_Info_Tab_Level2Layout5Fragment_cell;
import cn.tormerio.shell.tabs.photo_info_tab_level2.layout6.Photo_Info_Tab_Level2Layout6Fragment_cell;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.ContentServer;

@RunWith(RobolectricTestRunner.class)
public class PhotoInfoLevel2Test {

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

	/** The view of the screen on top of the tab's stack. */
	static View top(AppsFragmentContainerActivity activity) {
		// The fragment in apps_fragment_content is the one pushed last.
		return activity.getSupportFragmentManager().findFragmentById(R.id.apps_fragment_content).getView();
	}

	static ListView list(AppsFragmentContainerActivity activity) {
		// The category lists and the entry lists share this list id, so it finds either.
		return (ListView) top(activity).findViewById(R.id.level2_list);
	}

	/** Waits until the top list's first row shows title, through the row's own title view. */
	static void firstRowShows(final AppsFragmentContainerActivity activity, final int titleId, final String title) throws Exception {
		Idle.until(() -> {
			ListView list = list(activity);
			// Needs more than one row before row 0 is read; a fresh row view is built from the
			// adapter, so the check does not depend on which rows are laid out.
			return list.getAdapter().getCount() > 1
					&& title.equals(((TextView) list.getAdapter().getView(0, null, list).findViewById(titleId)).getText().toString());
		});
	}

	static View category(AppsFragmentContainerActivity activity, int position) {
		// The strip's first child is the row holding one item per category, counted from 0 left to
		// right.
		ViewGroup row = (ViewGroup) ((ViewGroup) top(activity).findViewById(R.id.level2_choose_strip)).getChildAt(0);
		return row.getChildAt(position).findViewById(R.id.gallery_bt);
	}

	static String detailTitle(AppsFragmentContainerActivity activity, int id) throws Exception {
		return Screens.textOf(activity.getWindow().getDecorView(), id);
	}

	@Test
	public void layout1TappedCategoryShowsItsEntries() throws Exception {
		AppsFragmentContainerActivity activity = Screens.start(Photo_Info_Tab_Level2Layout1Fragment.class, "2001", "分类");
		// Category 0's first entry shows at start.
		firstRowShows(activity, R.id.level2_layout1_textview_title, "两小时保洁");
		TextView appliances = (TextView) category(activity, 1);
		appliances.performClick();
		firstRowShows(activity, R.id.level2_layout1_textview_title, "空调清洗");
		assertEquals(3, list(activity).getAdapter().getCount());
		// The tapped category's text takes the select color.
		assertEquals(activity.getResources().getColor(R.color.category_select_color), appliances.getCurrentTextColor());
	}

	@Test
	public void layout2RightArrowSelectsTheNextCategoryAndARowOpensItsDetail() throws Exception {
		AppsFragmentContainerActivity activity = Screens.start(Photo_Info_Tab_Level2Layout2Fragment.class, "2001", "分类");
		firstRowShows(activity, R.id.level2_layout2_textview_name, "两小时保洁");
		// The right arrow moves from category 0 to category 1.
		top(activity).findViewById(R.id.level2_choose_right).performClick();
		firstRowShows(activity, R.id.level2_layout2_textview_name, "空调清洗");
		// Row 1 of category 1 is its second entry, whose detail title is checked.
		Screens.tapRow(list(activity), 1);
		assertEquals("油烟机清洗", detailTitle(activity, R.id.level2_layout2_textview_title));
	}

	@Test
	public void layout4RowOpensDetailWithPrice() throws Exception {
		AppsFragmentContainerActivity activity = Screens.start(Photo_Info_Tab_Level2Layout4Fragment.class, "2001", "分类");
		firstRowShows(activity, R.id.textview_title, "两小时保洁");
		Screens.tapRow(list(activity), 2);
		assertEquals("四小时保洁", detailTitle(activity, R.id.level2_layout4_textview_title));
		// Layout 4's detail also shows a price.
		assertEquals("110", ((TextView) activity.findViewById(R.id.level2_layout4_price)).getText().toString());
	}

	/** The tab's categories, then the chosen category's entries, then an entry's detail. */
	static void categoryThenEntry(Class<?> screen, int category, int rowTitleId, String firstEntry, int detailTitleId)
			throws Exception {
		AppsFragmentContainerActivity activity = Screens.start(screen, "2001", "分类");
		// The category list's first row names the first category.
		firstRowShows(activity, rowTitleId, "日常保洁");
		// category is the row position of the category to open, counted from 0.
		Screens.tapRow(list(activity), category);
		firstRowShows(activity, rowTitleId, firstEntry);
		Screens.tapRow(list(activity), 0);
		assertEquals(firstEntry, detailTitle(activity, detailTitleId));
	}

	/** Binds row 0 and waits for its picture, then binds that view to row 1, which has none, as a new row shows it. */
	static View row1InRow0sView(final ListView list, final int imageId) throws Exception {
		// Row 1, built fresh, shows the bitmap used when an entry has no picture; it is the
		// reference for the identity checks.
		final Bitmap none = picture(list.getAdapter().getView(1, null, list), imageId);
		final View row = list.getAdapter().getView(0, null, list);
		// Waits until row 0's own picture has replaced that bitmap.
		Idle.until(() -> picture(row, imageId) != none);
		list.getAdapter().getView(1, row, list);
		// Rebinding must bring back that very no-picture bitmap rather than keep row 0's.
		assertSame(none, picture(row, imageId));
		return row;
	}

	static Bitmap picture(View row, int imageId) {
		// Expects the image to hold a BitmapDrawable.
		return ((BitmapDrawable) ((ImageView) row.findViewById(imageId)).getDrawable()).getBitmap();
	}

	@Test
	public void aRecycledRowForAnEntryWithoutPictureOrBriefShowsNeitherOfTheRowBefore() throws Exception {
		AppsFragmentContainerActivity layout2 = Screens.start(Photo_Info_Tab_Level2Layout2Fragment.class, "2001", "分类");
		firstRowShows(layout2, R.id.level2_layout2_textview_name, "两小时保洁");
		// In category 2, row 1 has neither a picture nor a brief.
		category(layout2, 2).performClick();
		firstRowShows(layout2, R.id.level2_layout2_textview_name, "居民搬家");
		row1InRow0sView(list(layout2), R.id.level2_layout2_imageView);

		AppsFragmentContainerActivity layout6 = Screens.start(Photo_Info_Tab_Level2Layout6Fragment_cell.class, "2001", "分类");
		firstRowShows(layout6, R.id.level2_layout6_textview_title, "日常保洁");
		Screens.tapRow(list(layout6), 2);
		firstRowShows(layout6, R.id.level2_layout6_textview_title, "居民搬家");
		View row = row1InRow0sView(list(layout6), R.id.level2_layout6_imageView1);
		// Layout 6 must also clear the brief text left over from row 0.
		assertEquals("", ((TextView) row.findViewById(R.id.level2_layout6_textview_desc)).getText().toString());
	}

	@Test
	public void layout6LinkTappedBeforeTheDetailHasComeDoesNothing() throws Exception {
		AppsFragmentContainerActivity activity = Screens.start(Photo_Info_Tab_Level2Layout6Fragment_cell.class, "2001", "分类");
		firstRowShows(activity, R.id.level2_layout6_textview_title, "日常保洁");
		Screens.tapRow(list(activity), 0);
		firstRowShows(activity, R.id.level2_layout6_textview_title, "两小时保洁");
		Screens.tapRow(list(activity), 0);
		// The map link is tapped right after the row, before the detail's data comes.
		activity.findViewById(R.id.level2_layout6_detail_map).performClick();
		// That tap starts no activity, and the screen still shows the entry's title.
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertEquals("两小时保洁", detailTitle(activity, R.id.level2_layout6_detail_textview_title));
	}

	@Test
	public void layout3CategoryListOpensEntriesThenDetail() throws Exception {
		categoryThenEntry(Photo_Info_Tab_Level2Layout3Fragment_cell.class, 1, R.id.textview_title, "空调清洗",
				R.id.level2_layout3_textview_title);
	}

	@Test
	public void layout5CategoryListOpensEntriesThenDetail() throws Exception {
		categoryThenEntry(Photo_Info_Tab_Level2Layout5Fragment_cell.class, 2, R.id.info_tab2_stextview_title, "居民搬家",
				R.id.level2_layout5_textview_title);
	}

	@Test
	public void layout6CategoryListOpensEntriesThenDetail() throws Exception {
		categoryThenEntry(Photo_Info_Tab_Level2Layout6Fragment_cell.class, 0, R.id.level2_layout6_textview_title, "两小时保洁",
				R.id.level2_layout6_detail_textview_title);
	}

	@Test
	public void scrollingLoadsTheNextPageUntilTheLast() throws Exception {
		AppsFragmentContainerActivity activity = Screens.start(Photo_Info_Tab_Level2Layout1Fragment.class, "2001", "分类");
		final ListView list = list(activity);
		// Eleven on the first load, and the footer offers to load more.
		Idle.until(() -> list.getAdapter().getCount() == 11);
		assertEquals(activity.getString(R.string.apps_list_load_more), Screens.footer(list));
		// Selecting row 9 reaches the end of the first page and asks for the next.
		list.setSelection(9);
		Idle.until(() -> list.getAdapter().getCount() == 13);
		// The count grows to thirteen and the footer now says this is the last page.
		assertEquals(activity.getString(R.string.apps_list_last_page), Screens.footer(list));
	}

	@Test
	public void withoutTheServerStoredListAndDetailShowAndAnUnstoredCategoryShowsNoNetwork() throws Exception {
		AppsFragmentContainerActivity online = Screens.start(Photo_Info_Tab_Level2Layout2Fragment.class, "2001", "分类");
		firstRowShows(online, R.id.level2_layout2_textview_name, "两小时保洁");
		Screens.tapRow(list(online), 0);
		// Opening the detail online, before the server stops, is what lets the offline run below
		// show it.
		detailTitle(online, R.id.level2_layout2_textview_title);
		server.stop();
		server = null;
		// A fresh screen offline: category 0's list and detail come from what the online run
		// stored.
		AppsFragmentContainerActivity offline = Screens.start(Photo_Info_Tab_Level2Layout2Fragment.class, "2001", "分类");
		firstRowShows(offline, R.id.level2_layout2_textview_name, "两小时保洁");
		Screens.tapRow(list(offline), 0);
		assertEquals("两小时保洁", detailTitle(offline, R.id.level2_layout2_textview_title));
		offline.findViewById(R.id.apps_navigation_back).performClick();
		// Category 2 was never opened online, so the list's empty view shows the no-network
		// message.
		category(offline, 2).performClick();
		final View empty = top(offline).findViewById(R.id.level2_list_empty);
		Idle.until(empty::isShown);
		assertEquals(offline.getString(R.string.empty_no_network), ((TextView) ((ViewGroup) empty).getChildAt(1)).getText().toString());
	}
}
