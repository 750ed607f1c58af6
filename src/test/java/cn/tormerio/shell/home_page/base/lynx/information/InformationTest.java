/*
 * Robolectric tests of the information list for tab 2101, its detail and zoom fragments, run
 * against the local ContentServer. The helpers open the list through Screens.start, tap an entry
 * to push the detail, and read whichever fragment sits in the apps_fragment_content container. The
 * tests cover the advert row and paging, comments, sharing, the reload broadcast and picture zoom.
 * They also cover offline runs, where stopTheServer drops the server so that cached data, notices
 * or the no-network view are checked.
 */
package cn.tormerio.shell.home_page.base.lynx.information;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import cn.tormerio.Idle;
import cn.tormerio.Screens;
import cn.tormerio.base.AppsFragmentContainerActivity;
import cn.tormerio.base.views.AppsDialog;
import cn.tormerio.shell.guangzhoujiazhengwangTM.R;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import server.ContentServer;

@RunWith(RobolectricTestRunner.class)
public class InformationTest {

	ContentServer server;

	@Before
	public void startServer() throws Exception {
		server = new ContentServer().start();
	}

	@After
	public void stopServer() {
		// The field is null after stopTheServer, which has already stopped it. A server restarted
		// by a test is stored back into the field, so it is stopped here.
		if (server != null) {
			server.stop();
		}
	}

	/**
	 * Simulates going offline in the middle of a test. Nulling the field keeps stopServer from
	 * stopping the same server twice.
	 */
	void stopTheServer() {
		server.stop();
		server = null;
	}

	/** Starts tab 2101's list and waits for the advert row and the first page (or the empty view). */
	static Home_PageLayaoutBaseLynxFragmentIormation list(AppsFragmentContainerActivity activity) throws Exception {
		final Home_PageLayaoutBaseLynxFragmentIormation list = (Home_PageLayaoutBaseLynxFragmentIormation) activity.rootFragment;
		// 11 rows means the advert row at index 0 plus ten entries. The emptyView check lets an
		// offline start with nothing cached return as well.
		Idle.until(() -> list.dataList.size() == 11 || list.emptyView.isShown());
		return list;
	}

	/** Taps entry number index (1 is the first under the advert row); returns the detail once its comments came. */
	static Home_PageLayaoutBaseLynxFragmentDetailIormation detail(AppsFragmentContainerActivity activity, int index) throws Exception {
		ListView listView = list(activity).refreshView;
		// Header views come before adapter rows in a ListView, so their count is added. Index 1 is
		// then the first entry after the advert row.
		int position = listView.getHeaderViewsCount() + index;
		// performItemClick with a freshly built row fires the list's item listener just as a tap
		// would.
		listView.performItemClick(listView.getAdapter().getView(position, null, listView), position, position);
		final Home_PageLayaoutBaseLynxFragmentDetailIormation detail = (Home_PageLayaoutBaseLynxFragmentDetailIormation) top(activity);
		// The detail shows loadingDialog while it fetches comments, so its closing marks the end
		// of that request.
		Idle.until(() -> !detail.loadingDialog.isShowing());
		return detail;
	}

	static Object top(AppsFragmentContainerActivity activity) {
		// After a push, this is the newly pushed fragment.
		return activity.getSupportFragmentManager().findFragmentById(R.id.apps_fragment_content);
	}

	static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void listHasAtMostFiveAdvertsFirstAndLoadsTheSecondPage() throws Exception {
		final Home_PageLayaoutBaseLynxFragmentIormation list = list(Screens.start(Home_PageLayaoutBaseLynxFragmentIormation.class, "2101", "资讯"));
		View advertRow = list.adapter.getView(0, null, list.refreshView);
		// The advert row is adapter position 0 and holds five adverts, which the test name gives
		// as the upper limit.
		assertEquals(5, ((ViewGroup) advertRow.findViewById(R.id.information_advert_layout)).getChildCount());
		assertEquals("家政服务员持证上岗新规", list.dataList.get(1).getTitle());
		assertEquals(list.getString(R.string.apps_list_load_more), Screens.footer(list.refreshView));

		// Loading more appends the second page: 11 rows plus two entries makes 13. The footer then
		// turns empty because no further page is offered.
		list.onLoadMore();
		Idle.until(() -> list.dataList.size() == 13);
		assertTrue(list.dataList.get(0).isFirst());
		assertEquals("婴儿睡眠指南", list.dataList.get(12).getTitle());
		assertEquals("", Screens.footer(list.refreshView));

		// A refresh replaces the rows instead of appending, so the count goes back to 11 with the
		// advert row still first.
		list.onRefresh();
		Idle.until(() -> list.dataList.size() == 11);
		assertTrue(list.dataList.get(0).isFirst());
	}

	@Test
	public void detailShowsTheEntryAndItsComments() throws Exception {
		AppsFragmentContainerActivity activity = Screens.start(Home_PageLayaoutBaseLynxFragmentIormation.class, "2101", "资讯");
		Home_PageLayaoutBaseLynxFragmentDetailIormation detail = detail(activity, 1);
		assertEquals("家政服务员持证上岗新规", text(activity.getWindow().getDecorView(), R.id.information_detail_title));
		assertEquals(2, detail.commentLayout.getChildCount());
		// The first comment has a named author and a picture. The second has no author, shows 游客,
		// and its picture view is hidden.
		View first = detail.commentLayout.getChildAt(0);
		assertEquals("持证上岗更放心", text(first, R.id.sq_level1_layout1_textview_comment_comment));
		assertEquals("来自：陈", text(first, R.id.sq_level1_layout1_textview_comment_local));
		assertTrue(first.findViewById(R.id.comment_cell_image).isShown());
		View second = detail.commentLayout.getChildAt(1);
		assertEquals("来自：游客", text(second, R.id.sq_level1_layout1_textview_comment_local));
		assertFalse(second.findViewById(R.id.comment_cell_image).isShown());
	}

	@Test
	public void shareChoiceStartsThatAppsIntent() throws Exception {
		AppsFragmentContainerActivity activity = Screens.start(Home_PageLayaoutBaseLynxFragmentIormation.class, "2101", "资讯");
		final Home_PageLayaoutBaseLynxFragmentDetailIormation detail = detail(activity, 2);
		activity.findViewById(R.id.apps_navigation_share).performClick();
		Idle.until(() -> detail.shareDialog != null && detail.shareDialog.isShowing());
		// The dialog's content view holds the channel grid as its first child.
		GridView grid = (GridView) ((ViewGroup) detail.shareDialog.findViewById(android.R.id.content)).getChildAt(0);
		// Channel 3 is SMS here: the started intent's sms_body is the entry's title, and choosing
		// a channel closes the dialog.
		grid.performItemClick(grid.getAdapter().getView(3, null, grid), 3, 3);
		Intent sms = shadowOf(activity).getNextStartedActivity();
		assertEquals("家居保洁的几个要点", sms.getStringExtra("sms_body"));
		assertFalse(detail.shareDialog.isShowing());
	}

	@Test
	public void reloadBroadcastOfTheTabReloadsTheComments() throws Exception {
		final Home_PageLayaoutBaseLynxFragmentDetailIormation detail = detail(
				Screens.start(Home_PageLayaoutBaseLynxFragmentIormation.class, "2101", "资讯"), 2);
		assertEquals(1, detail.commentLayout.getChildCount());
		// Cleared so that only a real reload can bring the count back to one comment.
		detail.commentLayout.removeAllViews();
		// The action is the package name, " :reloadDetailListData:" and a tab id. A broadcast for
		// tab 9999 must leave the detail idle, while one for 2101 reloads its comments.
		String action = RuntimeEnvironment.getApplication().getPackageName() + " :reloadDetailListData:";
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent(action + "9999"));
		// A condition that is always true only gives the first broadcast its turn before the
		// check.
		Idle.until(() -> true);
		assertFalse(detail.loadingDialog.isShowing());
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent(action + "2101"));
		Idle.until(() -> detail.commentLayout.getChildCount() == 1);
		assertEquals("很实用", text(detail.commentLayout.getChildAt(0), R.id.sq_level1_layout1_textview_comment_comment));
	}

	@Test
	public void commentPictureOpensZoomAndIsKeptLocally() throws Exception {
		AppsFragmentContainerActivity activity = Screens.start(Home_PageLayaoutBaseLynxFragmentIormation.class, "2101", "资讯");
		Home_PageLayaoutBaseLynxFragmentDetailIormation detail = detail(activity, 1);
		View picture = detail.commentLayout.getChildAt(0).findViewById(R.id.comment_cell_image);
		picture.performClick();
		final Home_PageLayaoutBaseLynxFragmentZoomIormation zoom = (Home_PageLayaoutBaseLynxFragmentZoomIormation) top(activity);
		Idle.until(() -> zoom.zoomBitmap != null);
		// The zoom holds a 160-pixel-wide bitmap, and the image view shows that same instance.
		assertEquals(160, zoom.zoomBitmap.getWidth());
		assertSame(zoom.zoomBitmap, ((BitmapDrawable) zoom.imageView.getDrawable()).getBitmap());
		float fit = scaleOf(zoom);
		// Tapping the image doubles the horizontal scale of the fitted matrix.
		zoom.imageView.performClick();
		assertEquals(2 * fit, scaleOf(zoom), 0.001f);

		activity.findViewById(R.id.apps_navigation_back).performClick();
		// With the server gone, opening the same picture again still yields the 160-wide bitmap,
		// so it was kept locally.
		stopTheServer();
		picture.performClick();
		final Home_PageLayaoutBaseLynxFragmentZoomIormation again = (Home_PageLayaoutBaseLynxFragmentZoomIormation) top(activity);
		Idle.until(() -> again.zoomBitmap != null);
		assertEquals(160, again.zoomBitmap.getWidth());
	}

	static float scaleOf(Home_PageLayaoutBaseLynxFragmentZoomIormation zoom) {
		float[] values = new float[9];
		// getValues fills the nine entries of the 3×3 matrix. MSCALE_X is the horizontal scale.
		zoom.imageView.getImageMatrix().getValues(values);
		return values[Matrix.MSCALE_X];
	}

	@Test
	public void offlineShowsTheCachedListAndComments() throws Exception {
		// The online run caches the list and the comments of entry 1. The second, offline start
		// must show both.
		detail(Screens.start(Home_PageLayaoutBaseLynxFragmentIormation.class, "2101", "资讯"), 1);
		stopTheServer();
		AppsFragmentContainerActivity offline = Screens.start(Home_PageLayaoutBaseLynxFragmentIormation.class, "2101", "资讯");
		Home_PageLayaoutBaseLynxFragmentIormation list = list(offline);
		assertTrue(list.refreshView.isShown());
		assertEquals(5, list.dataList.get(0).getAdvertisementList().size());
		assertEquals(2, detail(offline, 1).commentLayout.getChildCount());
	}

	@Test
	public void uncachedCommentsOfflineGiveANotice() throws Exception {
		AppsFragmentContainerActivity activity = Screens.start(Home_PageLayaoutBaseLynxFragmentIormation.class, "2101", "资讯");
		list(activity);
		stopTheServer();
		// Entry 3 was never opened, so its comments are not cached and the detail shows an
		// AppsDialog notice instead.
		detail(activity, 3);
		AppsDialog notice = (AppsDialog) ShadowDialog.getLatestDialog();
		assertTrue(notice.isShowing());
		ViewGroup content = (ViewGroup) ((ViewGroup) notice.findViewById(android.R.id.content)).getChildAt(0);
		// The second child of the notice's content layout is its button, and tapping it closes the
		// notice.
		content.getChildAt(1).performClick();
		assertFalse(notice.isShowing());
	}

	@Test
	public void aRefreshAfterAnOfflineStartPutsTheAdvertsFirst() throws Exception {
		// The list starts offline with nothing cached. After the server restarts, a refresh must
		// rebuild the rows with the advert row at index 0.
		stopTheServer();
		final Home_PageLayaoutBaseLynxFragmentIormation list = list(Screens.start(Home_PageLayaoutBaseLynxFragmentIormation.class, "2101", "资讯"));
		server = new ContentServer().start();
		list.onRefresh();
		Idle.until(() -> list.dataList.size() >= 10);
		assertTrue(list.dataList.get(0).isFirst());
		assertEquals("家政服务员持证上岗新规", list.dataList.get(1).getTitle());
	}

	@Test
	public void aShareImageThatFailsStillOffersTheChannels() throws Exception {
		AppsFragmentContainerActivity activity = Screens.start(Home_PageLayaoutBaseLynxFragmentIormation.class, "2101", "资讯");
		final Home_PageLayaoutBaseLynxFragmentDetailIormation detail = detail(activity, 2);
		// Points the share picture at a file the server does not have. The channel dialog must
		// still open and the loading dialog must be closed.
		detail.pageInfo.setPicture1("http://127.0.0.1:8091/pictures/missing.png");
		activity.findViewById(R.id.apps_navigation_share).performClick();
		Idle.until(() -> detail.shareDialog != null && detail.shareDialog.isShowing());
		assertFalse(detail.loadingDialog.isShowing());
	}

	@Test
	public void nothingCachedAndOfflineShowsNoNetwork() throws Exception {
		stopTheServer();
		Home_PageLayaoutBaseLynxFragmentIormation list = list(Screens.start(Home_PageLayaoutBaseLynxFragmentIormation.class, "2101", "资讯"));
		// Offline with no cache, the list is hidden and the empty view's second child shows the
		// no-network text.
		assertFalse(list.refreshView.isShown());
		assertEquals(RuntimeEnvironment.getApplication().getString(R.string.empty_no_network),
				((TextView) list.emptyView.getChildAt(1)).getText().toString());
	}
}
