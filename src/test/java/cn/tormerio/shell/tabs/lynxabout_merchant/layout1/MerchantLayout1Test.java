/*
 * Checks merchant tab 3001 against a local ContentServer. It covers loading the list with its
 * leading advert row, the category and region filters, the merchant detail with its share, web
 * link and zoomed picture, and what shows when the server is gone. Tests that read list must call
 * openList() first. stopTheServer() stops the server mid-test and nulls the field so the @After
 * step skips it. titles() turns the rows into one string, so a single assertion checks both the
 * order and the advert count.
 */
package cn.tormerio.shell.tabs.lynxabout_merchant.layout1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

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
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import server.ContentServer;

@RunWith(RobolectricTestRunner.class)
public class MerchantLayout1Test {

	ContentServer server;
	/**
	 * Set by openList, or by a test that starts the screen itself.
	 */
	AppsFragmentContainerActivity activity;
	LynxAbout_MerchantLayout1Fragment list;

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

	void stopTheServer() {
		server.stop();
		// Nulling marks it stopped, so stopServer does not stop it a second time.
		server = null;
	}

	/** Starts the merchant tab 3001 and waits for its rows: one advert row and eight merchants. */
	void openList() throws Exception {
		activity = Screens.start(LynxAbout_MerchantLayout1Fragment.class, "3001", "商户");
		list = (LynxAbout_MerchantLayout1Fragment) activity.rootFragment;
		// Nine rows are the first page's advert row plus eight merchants, so the wait ends once
		// that page is in.
		Idle.until(() -> list.pageInfoList.size() == 9);
	}

	String titles() {
		StringBuilder titles = new StringBuilder();
		for (int i = 0; i < list.pageInfoList.size(); i++) {
			// The advert row prints as its advert count in brackets and every other row as a space
			// and its title, e.g. "[2 adverts] 金牌月嫂中心 乐家保姆".
			titles.append(list.pageInfoList.get(i).isFirst() ? "[" + list.pageInfoList.get(i).getChildSQBranchesInfors().size() + " adverts]" : " " + list.pageInfoList.get(i).getTitle());
		}
		return titles.toString();
	}

	static void tap(final ListView view, int position) throws Exception {
		// The filter lists fill asynchronously, so it waits until the row exists before asking the
		// adapter for its view.
		Idle.until(() -> view.getAdapter() != null && view.getAdapter().getCount() > position);
		// A freshly built row view is passed as the clicked view, so the listener gets a real
		// view.
		view.performItemClick(view.getAdapter().getView(position, null, view), position, position);
	}

	/** Taps the first merchant row (below the advert row) and waits for its detail. */
	View openDetail() throws Exception {
		// Row 1, because row 0 is the advert row.
		Screens.tapRow(list.listView, 1);
		View root = activity.getWindow().getDecorView();
		assertEquals("金牌月嫂中心", Screens.textOf(root, R.id.merchant_detail_title));
		return root;
	}

	@Test
	public void listLoadsAndFiltersNarrowIt() throws Exception {
		openList();
		assertTrue(titles().startsWith("[2 adverts] 金牌月嫂中心 乐家保姆"));
		activity.findViewById(R.id.merchant_filter_category).performClick();
		// Category 0 leaves an advert row and four merchants: five rows.
		tap(list.leftListView, 0);
		Idle.until(() -> list.pageInfoList.size() == 5);
		assertEquals("[2 adverts] 洁净之家 新居开荒保洁 天河擦窗保洁 海珠家居保洁", titles());
		// Narrowing to sub-category 1 leaves one advert row and one merchant.
		tap(list.rightListView, 1);
		Idle.until(() -> list.pageInfoList.size() == 2);
		assertEquals("[1 adverts] 新居开荒保洁", titles());
		activity.findViewById(R.id.merchant_filter_region).performClick();
		// Region 1 then sub-region 1 gives a result with no advert row, so the string starts with
		// a space.
		tap(list.leftListView, 1);
		Idle.until(() -> list.pageInfoList.size() == 4);
		tap(list.rightListView, 1);
		Idle.until(() -> list.pageInfoList.size() == 2);
		assertEquals(" 新居开荒保洁 芙蓉育婴月嫂", titles());
	}

	@Test
	public void advertsAfterAMerchantGatherIntoOneLeadingRow() throws Exception {
		openList();
		// Feeds a page response straight to the listener without the server; in it one merchant is
		// followed by two adverts.
		new BranchRequestListener(list, false, 1, true).httpRequestDidFinish(null, null, "apps123callback({\"current\":1,\"pageList\":["
				+ "{\"id\":\"b-3\",\"title\":\"金牌月嫂中心\"},{\"id\":\"b-1\",\"title\":\"安心家政天河店\",\"isAdvertisement\":true},"
				+ "{\"id\":\"b-2\",\"title\":\"好帮手保洁\",\"isAdvertisement\":true}]})");
		// Both adverts end up in a single leading row ahead of the merchant, and this page
		// replaces the nine rows loaded before.
		assertEquals("[2 adverts] 金牌月嫂中心", titles());
	}

	@Test
	public void detailShowsAndItsShareStartsTheSmsApp() throws Exception {
		openList();
		View root = openDetail();
		assertEquals("广州市天河区13号", Screens.textOf(root, R.id.merchant_detail_address));
		activity.findViewById(R.id.apps_navigation_share).performClick();
		// The share dialog's grid can come after the dialog shows, so the wait also needs a
		// GridView inside it.
		Idle.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
				&& find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), GridView.class) != null);
		GridView grid = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), GridView.class);
		// Choice 3 is SMS, whose body carries the merchant's name and summary.
		grid.performItemClick(grid.getAdapter().getView(3, null, grid), 3, 3);
		Intent sms = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO, sms.getAction());
		assertEquals("金牌月嫂中心，持证上岗，上门服务", sms.getStringExtra("sms_body"));
	}

	@Test
	public void theWebLinkAndTheZoomedPictureLoadFromTheServer() throws Exception {
		openList();
		View root = openDetail();
		root.findViewById(R.id.merchant_detail_url).performClick();
		WebView web = (WebView) root.findViewById(R.id.merchant_link_webview);
		String url = shadowOf(web).getLastLoadedUrl();
		// The link goes to the server's branch site page for the detail's branch id b-3.
		assertEquals("http://127.0.0.1:8091/Apps123/tabs_getBranchSite.action?branchId=b-3", url);
		// The web view client's callbacks are called by hand; the progress view must show on start
		// and hide on finish.
		shadowOf(web).getWebViewClient().onPageStarted(web, url, null);
		assertTrue(activity.findViewById(R.id.apps_navigation_progress).isShown());
		shadowOf(web).getWebViewClient().onPageFinished(web, url);
		assertTrue(!activity.findViewById(R.id.apps_navigation_progress).isShown());

		// Back leaves the web page for the detail, where the picture is.
		activity.findViewById(R.id.apps_navigation_back).performClick();
		root.findViewById(R.id.merchant_detail_picture).performClick();
		final ImageView zoom = (ImageView) root.findViewById(R.id.merchant_zoom_image);
		Idle.until(() -> zoom.getDrawable() != null);
		// The zoomed picture is also written to the zoom screen's cache folder.
		assertTrue(new File(LynxAbout_MerchantLayout1_Zoom_Fragment.imageCachePath, "amber.png").length() > 0);
	}

	@Test
	public void aFailedRefreshShowsTheCachedFirstPage() throws Exception {
		openList();
		list.onLoadMore();
		// Twelve rows: the nine of page one plus three from page two.
		Idle.until(() -> list.pageInfoList.size() == 12);
		stopTheServer();
		list.onRefresh();
		// With no server the refresh falls back to the stored first page, so the rows drop back to
		// nine and the list stays visible.
		Idle.until(() -> list.pageInfoList.size() == 9);
		assertTrue(list.listView.isShown());
	}

	@Test
	public void nothingCachedAndNoServerShowsNoNetwork() throws Exception {
		// Stopped before the first load, so no page has been stored to fall back on.
		stopTheServer();
		activity = Screens.start(LynxAbout_MerchantLayout1Fragment.class, "3001", "商户");
		final View empty = activity.findViewById(R.id.merchant_empty);
		Idle.until(empty::isShown);
	}

	@Test
	public void aDetailThatCannotLoadPopsBackToTheList() throws Exception {
		openList();
		stopTheServer();
		Screens.tapRow(list.listView, 1);
		Idle.until(() -> ShadowDialog.getLatestDialog() instanceof AppsDialog && ShadowDialog.getLatestDialog().isShowing());
		// The first button found depth first closes the dialog and leaves the list showing.
		find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), Button.class).performClick();
		assertTrue(!ShadowDialog.getLatestDialog().isShowing());
		assertTrue(list.listView.isShown());
	}

	static <T extends View> T find(View root, Class<T> type) {
		// Depth first, root before children; returns the first match, or null when there is none.
		if (type.isInstance(root)) {
			return type.cast(root);
		}
		// The instanceof check in the condition ends the loop at once for a plain view, so it is
		// never cast.
		for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
			T found = find(((ViewGroup) root).getChildAt(i), type);
			if (found != null) {
				return found;
			}
		}
		return null;
	}
}
