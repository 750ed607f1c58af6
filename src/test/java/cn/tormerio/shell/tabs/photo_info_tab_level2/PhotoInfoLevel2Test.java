package cn.tormerio.shell.tabs.photo_info_tab_level2;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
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
		return activity.getSupportFragmentManager().findFragmentById(R.id.apps_fragment_content).getView();
	}

	static ListView list(AppsFragmentContainerActivity activity) {
		return (ListView) top(activity).findViewById(R.id.level2_list);
	}

	/** Waits until the top list's first row shows title, through the row's own title view. */
	static void firstRowShows(final AppsFragmentContainerActivity activity, final int titleId, final String title) throws Exception {
		Idle.until(() -> {
			ListView list = list(activity);
			return list.getAdapter().getCount() > 1
					&& title.equals(((TextView) list.getAdapter().getView(0, null, list).findViewById(titleId)).getText().toString());
		});
	}

	static View category(AppsFragmentContainerActivity activity, int position) {
		ViewGroup row = (ViewGroup) ((ViewGroup) top(activity).findViewById(R.id.level2_choose_strip)).getChildAt(0);
		return row.getChildAt(position).findViewById(R.id.gallery_bt);
	}

	static String detailTitle(AppsFragmentContainerActivity activity, int id) throws Exception {
		return Screens.textOf(activity.getWindow().getDecorView(), id);
	}

	@Test
	public void layout1TappedCategoryShowsItsEntries() throws Exception {
		AppsFragmentContainerActivity activity = Screens.start(Photo_Info_Tab_Level2Layout1Fragment.class, "2001", "分类");
		firstRowShows(activity, R.id.level2_layout1_textview_title, "两小时保洁");
		TextView appliances = (TextView) category(activity, 1);
		appliances.performClick();
		firstRowShows(activity, R.id.level2_layout1_textview_title, "空调清洗");
		assertEquals(3, list(activity).getAdapter().getCount());
		assertEquals(activity.getResources().getColor(R.color.category_select_color), appliances.getCurrentTextColor());
	}

	@Test
	public void layout2RightArrowSelectsTheNextCategoryAndARowOpensItsDetail() throws Exception {
		AppsFragmentContainerActivity activity = Screens.start(Photo_Info_Tab_Level2Layout2Fragment.class, "2001", "分类");
		firstRowShows(activity, R.id.level2_layout2_textview_name, "两小时保洁");
		top(activity).findViewById(R.id.level2_choose_right).performClick();
		firstRowShows(activity, R.id.level2_layout2_textview_name, "空调清洗");
		Screens.tapRow(list(activity), 1);
		assertEquals("油烟机清洗", detailTitle(activity, R.id.level2_layout2_textview_title));
	}

	@Test
	public void layout4RowOpensDetailWithPrice() throws Exception {
		AppsFragmentContainerActivity activity = Screens.start(Photo_Info_Tab_Level2Layout4Fragment.class, "2001", "分类");
		firstRowShows(activity, R.id.textview_title, "两小时保洁");
		Screens.tapRow(list(activity), 2);
		assertEquals("四小时保洁", detailTitle(activity, R.id.level2_layout4_textview_title));
		assertEquals("110", ((TextView) activity.findViewById(R.id.level2_layout4_price)).getText().toString());
	}

	/** The tab's categories, then the chosen category's entries, then an entry's detail. */
	static void categoryThenEntry(Class<?> screen, int category, int rowTitleId, String firstEntry, int detailTitleId)
			throws Exception {
		AppsFragmentContainerActivity activity = Screens.start(screen, "2001", "分类");
		firstRowShows(activity, rowTitleId, "日常保洁");
		Screens.tapRow(list(activity), category);
		firstRowShows(activity, rowTitleId, firstEntry);
		Screens.tapRow(list(activity), 0);
		assertEquals(firstEntry, detailTitle(activity, detailTitleId));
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
		Idle.until(() -> list.getAdapter().getCount() == 11);
		assertEquals(activity.getString(R.string.apps_list_load_more), Screens.footer(list));
		list.setSelection(9);
		Idle.until(() -> list.getAdapter().getCount() == 13);
		assertEquals(activity.getString(R.string.apps_list_last_page), Screens.footer(list));
	}

	@Test
	public void withoutTheServerStoredListAndDetailShowAndAnUnstoredCategoryShowsNoNetwork() throws Exception {
		AppsFragmentContainerActivity online = Screens.start(Photo_Info_Tab_Level2Layout2Fragment.class, "2001", "分类");
		firstRowShows(online, R.id.level2_layout2_textview_name, "两小时保洁");
		Screens.tapRow(list(online), 0);
		detailTitle(online, R.id.level2_layout2_textview_title);
		server.stop();
		server = null;
		AppsFragmentContainerActivity offline = Screens.start(Photo_Info_Tab_Level2Layout2Fragment.class, "2001", "分类");
		firstRowShows(offline, R.id.level2_layout2_textview_name, "两小时保洁");
		Screens.tapRow(list(offline), 0);
		assertEquals("两小时保洁", detailTitle(offline, R.id.level2_layout2_textview_title));
		offline.findViewById(R.id.apps_navigation_back).performClick();
		category(offline, 2).performClick();
		final View empty = top(offline).findViewById(R.id.level2_list_empty);
		Idle.until(empty::isShown);
		assertEquals(offline.getString(R.string.empty_no_network), ((TextView) ((ViewGroup) empty).getChildAt(1)).getText().toString());
	}
}
