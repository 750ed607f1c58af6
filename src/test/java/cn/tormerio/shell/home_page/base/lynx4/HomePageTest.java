/*
 * Robolectric tests of the tab 6001 home page run against ContentServer. startHome opens it and
 * waits for the product section to hold five rows. The tests pull up for the next product page
 * until the last-page toast, recover from an offline start with a pull, search products by name,
 * and decode a QR picture returned from the camera.
 */
package cn.tormerio.shell.home_page.base.lynx4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.tormerio.Idle;
import cn.tormerio.Screens;
import cn.tormerio.base.AppsFragmentContainerActivity;
import cn.tormerio.shell.guangzhoujiazhengwangTM.R;
import cn.tormerio.shell.home_page.base.lynx.view4.ProductListView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.ContentServer;

@RunWith(RobolectricTestRunner.class)
public class HomePageTest {

	ContentServer server;
	AppsFragmentContainerActivity activity;
	Home_PageLayoutBaseLynxkFragment4 home;
	PullToRefreshListView list;

	@Before
	public void startHome() throws Exception {
		server = new ContentServer().start();
		activity = Screens.start(Home_PageLayoutBaseLynxkFragment4.class, "6001", "首页");
		home = (Home_PageLayoutBaseLynxkFragment4) activity.rootFragment;
		list = (PullToRefreshListView) home.getView().findViewById(R.id.listView);
		productRows(5);
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/** Waits until the last section is the product list with this many rows. */
	void productRows(final int rows) throws Exception {
		final ListView listView = list.getRefreshableView();
		Idle.until(() -> {
			// The product section is the adapter item just before the last one, at count minus 2.
			Object last = listView.getAdapter().getItem(listView.getAdapter().getCount() - 2);
			// The section holds one child more than its product rows, so five products means six
			// children.
			return last instanceof ProductListView && ((ProductListView) last).getChildCount() == rows + 1;
		});
	}

	View top() {
		Fragment top = activity.getSupportFragmentManager().findFragmentById(R.id.apps_fragment_content);
		return top.getView();
	}

	@Test
	public void pullingUpLoadsTheNextProductPageUntilTheLast() throws Exception {
		// Calls the pull listener directly. The first pull adds a sixth product; the second finds
		// no more, toasts the last page and leaves six rows.
		new RefreshListener(home).onRefresh(list);
		productRows(6);
		new RefreshListener(home).onRefresh(list);
		Idle.until(() -> !home.loadingDialog.isShowing());
		assertEquals("亲！已经是最后一页了", ShadowToast.getTextOfLatestToast());
		productRows(6);
	}

	@Test
	public void aPullAfterAnOfflineStartLoadsTheHomePage() throws Exception {
		// The new activity starts offline, and the test waits until its loading dialog closes.
		server.stop();
		activity = Screens.start(Home_PageLayoutBaseLynxkFragment4.class, "6001", "首页");
		home = (Home_PageLayoutBaseLynxkFragment4) activity.rootFragment;
		list = (PullToRefreshListView) home.getView().findViewById(R.id.listView);
		Idle.until(() -> !home.loadingDialog.isShowing());
		server = new ContentServer().start();
		// Once a new server is running, a pull loads the home page with its five products.
		new RefreshListener(home).onRefresh(list);
		productRows(5);
	}

	@Test
	public void searchListsTheProductsWhoseNameHoldsTheText() throws Exception {
		View navigationBar = (View) activity.findViewById(R.id.apps_navigation_title).getParent();
		// The navigation bar is hidden on the home page and shown on the search page it pushes.
		assertFalse(navigationBar.isShown());
		home.getView().findViewById(R.id.search_content).performClick();
		View search = top();
		// the product tab's id, from the settings
		assertEquals("4001", activity.getSupportFragmentManager().findFragmentById(R.id.apps_fragment_content).getArguments().getString("customizeTabId"));
		assertTrue(navigationBar.isShown());
		search.findViewById(R.id.search_text_button).performClick();
		// Searching with empty input only shows a toast.
		assertEquals("请输入要搜索的商品名称", ShadowToast.getTextOfLatestToast());
		((EditText) search.findViewById(R.id.search_text_input)).setText("海绵");
		search.findViewById(R.id.search_text_button).performClick();
		final ListView results = (ListView) search.findViewById(R.id.search_text_list);
		Idle.until(() -> results.getAdapter().getCount() == 6);
		// Each result reads as the name, two spaces, then ¥ and the price.
		assertEquals("洁丽海绵拖把2号  ¥34.00", results.getAdapter().getItem(0));
		Screens.tapRow(results, 0);
		assertEquals("洁丽海绵拖把2号", Screens.textOf(top(), R.id.product_detail_name));
		activity.rootFragment.popToRoot();
		// Back at the root, the navigation bar is hidden again.
		assertFalse(navigationBar.isShown());
	}

	@Test
	public void aQrPictureFromTheCameraOpensItsLink() throws Exception {
		// The scan page's camera request is started for a result on the tab bar activity, so
		// results are delivered there.
		Activity tabBar = Screens.tabBar();
		activity = Screens.shownTab(tabBar);
		activity.rootFragment.getView().findViewById(R.id.img_qrcode_17).performClick();
		View scan = top();
		scan.findViewById(R.id.qrcode_scan).performClick();
		Intent camera = shadowOf(tabBar).getNextStartedActivityForResult().intent;
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		String link = "http://127.0.0.1:8091/adverts/home-1";
		// Encodes the link into a 200×200 bit matrix. Each cell is painted black or white so the
		// bitmap can be returned as the camera's "data" extra.
		BitMatrix matrix = new QRCodeWriter().encode(link, BarcodeFormat.QR_CODE, 200, 200);
		Bitmap picture = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
		for (int x = 0; x < 200; x++) {
			for (int y = 0; y < 200; y++) {
				picture.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
			}
		}
		shadowOf(tabBar).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("data", picture));
		assertEquals(link, ((TextView) scan.findViewById(R.id.qrcode_result)).getText().toString());
		// The decoded link is shown on the page and opened as the data of an intent.
		assertEquals(link, shadowOf(activity).getNextStartedActivity().getDataString());
		// An all-white picture holds no QR code, so the page shows its not-found message.
		picture.eraseColor(Color.WHITE);
		shadowOf(tabBar).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("data", picture));
		assertEquals("照片中没有识别到二维码", ((TextView) scan.findViewById(R.id.qrcode_result)).getText().toString());
	}
}
