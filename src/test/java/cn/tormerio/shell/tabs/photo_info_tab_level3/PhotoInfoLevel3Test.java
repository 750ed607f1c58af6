/*
 * Tests, under Robolectric, a two-level category screen fed by a local ContentServer: the first
 * level lists categories, tapping one opens its entries under a strip of categories with left and
 * right arrows, and tapping an entry opens its detail. Each test starts a fresh server before it
 * and stops it after. The static helpers find the top fragment's list and strip and wait on
 * `Idle.until` until rows appear. The offline test stops the server partway, so later screens must
 * show stored pages or an empty view.
 */
package cn.tormerio.shell.tabs.photo_info_tab_level3;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import cn.tormerio.Idle;
import cn.tormerio.Screens;
import cn.tormerio.base.AppsFragmentContainerActivity;
import cn.tormerio.shell.guangzhoujiazhengwangTM.R;
import cn.tormerio.shell.tabs.photo_info_tab_level3.layout1.Photo_Info_Tab_Level3Layout1Fragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.ContentServer;

@RunWith(RobolectricTestRunner.class)
public class PhotoInfoLevel3Test {

	ContentServer server;

	@Before
	public void startServer() throws Exception {
		server = new ContentServer().start();
	}

	@After
	public void stopServer() {
		// The offline test stops the server itself and sets the field to null, so it is skipped
		// here and `stop` runs only once.
		if (server != null) {
			server.stop();
		}
	}

	static View top(AppsFragmentContainerActivity activity) {
		return activity.getSupportFragmentManager().findFragmentById(R.id.apps_fragment_content).getView();
	}

	static ListView list(AppsFragmentContainerActivity activity) {
		return (ListView) top(activity).findViewById(R.id.level2_list);
	}

	/** Waits until the top list holds rows (and its footer), the first showing title in its view titleId. */
	static void rowsShow(final AppsFragmentContainerActivity activity, final int rows, final int titleId, final String title)
			throws Exception {
		Idle.until(() -> {
			ListView list = list(activity);
			// The footer counts as an adapter row, so three data rows give a count of 4; row 0 is
			// inflated with no convertView to read its title.
			return list.getAdapter().getCount() == rows + 1
					&& title.equals(((TextView) list.getAdapter().getView(0, null, list).findViewById(titleId)).getText().toString());
		});
	}

	static TextView category(AppsFragmentContainerActivity activity, int position) {
		// The strip's first child is a row holding one view per category, and `position` indexes
		// into that row.
		ViewGroup row = (ViewGroup) ((ViewGroup) top(activity).findViewById(R.id.level2_choose_strip)).getChildAt(0);
		return (TextView) row.getChildAt(position).findViewById(R.id.gallery_bt);
	}

	static AppsFragmentContainerActivity openFirstCategory() throws Exception {
		AppsFragmentContainerActivity activity = Screens.start(Photo_Info_Tab_Level3Layout1Fragment.class, "5001", "分类");
		// The first level shows three categories; tapping row 0 replaces the list with that
		// category's two entries.
		rowsShow(activity, 3, R.id.textview_title, "家政服务");
		Screens.tapRow(list(activity), 0);
		rowsShow(activity, 2, R.id.level3_layout1_textview_name, "白班保姆");
		return activity;
	}

	@Test
	public void categoryOpensItsSecondLevelEntriesAndAnEntryItsDetail() throws Exception {
		AppsFragmentContainerActivity activity = openFirstCategory();
		assertEquals("育儿嫂", category(activity, 2).getText().toString());
		Screens.tapRow(list(activity), 1);
		assertEquals("住家保姆", Screens.textOf(activity.getWindow().getDecorView(), R.id.level3_layout1_textview_title));
	}

	@Test
	public void arrowsStopAtTheFirstAndTheLastCategory() throws Exception {
		AppsFragmentContainerActivity activity = openFirstCategory();
		int selected = activity.getResources().getColor(R.color.category_select_color);
		View left = top(activity).findViewById(R.id.level2_choose_left);
		View right = top(activity).findViewById(R.id.level2_choose_right);
		// The first category is already selected, so the left arrow keeps category 0 selected and
		// the list unchanged.
		left.performClick();
		assertEquals(selected, category(activity, 0).getCurrentTextColor());
		rowsShow(activity, 2, R.id.level3_layout1_textview_name, "白班保姆");
		right.performClick();
		rowsShow(activity, 1, R.id.level3_layout1_textview_name, "金牌月嫂");
		right.performClick();
		rowsShow(activity, 1, R.id.level3_layout1_textview_name, "早教育儿嫂");
		right.performClick();
		// At the last category the rows stay the same, so there is no new text to wait for; the
		// colour checks show category 2 stays selected and category 1 is unselected.
		Idle.until(() -> true);
		assertEquals(selected, category(activity, 2).getCurrentTextColor());
		assertEquals(activity.getResources().getColor(R.color.black), category(activity, 1).getCurrentTextColor());
		rowsShow(activity, 1, R.id.level3_layout1_textview_name, "早教育儿嫂");
		left.performClick();
		rowsShow(activity, 1, R.id.level3_layout1_textview_name, "金牌月嫂");
	}

	@Test
	public void offlineTheStoredFirstPageShowsAndAnUnstoredTabShowsNoNetwork() throws Exception {
		rowsShow(Screens.start(Photo_Info_Tab_Level3Layout1Fragment.class, "5001", "分类"), 3, R.id.textview_title, "家政服务");
		server.stop();
		server = null;
		// With the server down, tab 5001 still shows its three rows, which can only come from what
		// the online start stored.
		AppsFragmentContainerActivity offline = Screens.start(Photo_Info_Tab_Level3Layout1Fragment.class, "5001", "分类");
		rowsShow(offline, 3, R.id.textview_title, "家政服务");
		// Tab 5002 was never loaded online, so nothing is stored and its empty view shows the
		// no-network text as its second child.
		AppsFragmentContainerActivity unstored = Screens.start(Photo_Info_Tab_Level3Layout1Fragment.class, "5002", "分类");
		final View empty = top(unstored).findViewById(R.id.level2_list_empty);
		Idle.until(empty::isShown);
		assertEquals(unstored.getString(R.string.empty_no_network), ((TextView) ((ViewGroup) empty).getChildAt(1)).getText().toString());
	}
}
