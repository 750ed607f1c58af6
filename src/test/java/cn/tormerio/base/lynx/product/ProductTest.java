/*
 * Drives the product tab under Robolectric. Before each test a ContentServer is started and the
 * tab's container is opened on the sort page with tab id 4001. Pages are pushed onto the
 * container's root fragment and read back from whichever fragment holds apps_fragment_content. The
 * helpers wait through Idle.until, so each assertion follows a wait for the reply it depends on,
 * and the names, prices, counts and phone numbers asserted are those the server answers with.
 */
package cn.tormerio.base.lynx.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import cn.tormerio.Idle;
import cn.tormerio.Screens;
import cn.tormerio.base.AppsFragmentContainerActivity;
import cn.tormerio.shell.guangzhoujiazhengwangTM.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import server.ContentServer;

@RunWith(RobolectricTestRunner.class)
public class ProductTest {

	ContentServer server;
	AppsFragmentContainerActivity activity;

	@Before
	public void startServer() throws Exception {
		server = new ContentServer().start();
		// Screens.start runs setup(), so the sort page exists before any test step.
		activity = Screens.start(LynxProductListLayoutSortFragment.class, "4001", "商品");
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/** The view of the page on top of the tab's stack. */
	View top() {
		// Reads whichever fragment holds the content area now, so after a push it is the new page.
		return activity.getSupportFragmentManager().findFragmentById(R.id.apps_fragment_content).getView();
	}

	View open(Fragment fragment, String key, String value) {
		Bundle bundle = new Bundle();
		bundle.putString(key, value);
		fragment.setArguments(bundle);
		// top() is read right after the push, so the page is expected to be in place without
		// idling.
		activity.rootFragment.push(fragment, true);
		return top();
	}

	View openDetail(String id) throws Exception {
		// Waiting for the name means the detail reply has been handled.
		View detail = open(new LynxProductListLayout1FragmentDetail(), "id", id);
		Screens.textOf(detail, R.id.product_detail_name);
		return detail;
	}

	static String textIn(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	static void tapCell(GridView grid, int position) {
		// getView with no convertView makes a new cell; clicking it runs the listener the adapter
		// attached, not the grid's item click.
		grid.getAdapter().getView(position, null, grid).performClick();
	}

	static boolean shows(View root, String text) {
		// Matches on contains, searching the tree depth-first.
		if (root instanceof TextView && ((TextView) root).getText().toString().contains(text)) {
			return true;
		}
		for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
			if (shows(((ViewGroup) root).getChildAt(i), text)) {
				return true;
			}
		}
		return false;
	}

	static View dialogShowing() throws Exception {
		// Waits for a showing dialog and returns its decor view, so shows() can search its text.
		Idle.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
		return ShadowDialog.getLatestDialog().getWindow().getDecorView();
	}

	@Test
	public void categoriesLeadToProductsAndTheirDetail() throws Exception {
		Screens.tapRow((ListView) top().findViewById(R.id.product_list), 0);
		final ListView second = (ListView) top().findViewById(R.id.product_list);
		// The second level has exactly 2 rows.
		Idle.until(() -> second.getAdapter().getCount() == 2);
		Screens.tapRow(second, 0);
		assertEquals("拖把", Screens.textOf(top(), R.id.product_list_title));
		final ListView products = (ListView) top().findViewById(R.id.product_list);
		// The first page gives 10 rows; selecting the last makes the list load the next page, and
		// the count going to 11 shows it came.
		Idle.until(() -> products.getAdapter().getCount() == 10);
		products.setSelection(9);
		Idle.until(() -> products.getAdapter().getCount() == 11);
		// Row 2 is tapped after the next page has been added.
		Screens.tapRow(products, 2);
		assertEquals("家安棉线拖把3号", Screens.textOf(top(), R.id.product_detail_name));
		assertEquals("HK$39.00", Screens.textOf(top(), R.id.product_detail_price));
	}

	@Test
	public void chosenConditionsNarrowTheList() throws Exception {
		View list = open(new LynxProductListLayoutConditionFragment(), "code", "0101");
		final ListView products = (ListView) list.findViewById(R.id.product_list);
		Idle.until(() -> products.getAdapter().getCount() == 10);
		list.findViewById(R.id.product_list_filter).performClick();
		final ViewGroup groups = (ViewGroup) top().findViewById(R.id.product_condition_container);
		Idle.until(() -> groups.getChildCount() == 2);
		GridView brand = (GridView) groups.getChildAt(0).findViewById(R.id.product_condition_group_grid);
		GridView material = (GridView) groups.getChildAt(1).findViewById(R.id.product_condition_group_grid);
		// one value per attribute: choosing 洁丽 after 家安 replaces it
		tapCell(brand, 1);
		tapCell(brand, 0);
		// Material cell 1 together with brand 0 leaves two matching products.
		tapCell(material, 1);
		top().findViewById(R.id.product_condition_ok).performClick();
		// isShown waits for the condition page to close and the list to come back.
		Idle.until(() -> products.isShown() && products.getAdapter().getCount() == 2);
		for (int i = 0; i < 2; i++) {
			String name = textIn(products.getAdapter().getView(i, null, products), R.id.product_item_name);
			assertTrue(name, name.startsWith("洁丽海绵"));
		}
	}

	@Test
	public void aRecycledConditionCellShowsItsOwnValueAndChoice() throws Exception {
		View list = open(new LynxProductListLayoutConditionFragment(), "code", "0101");
		final ListView products = (ListView) list.findViewById(R.id.product_list);
		Idle.until(() -> products.getAdapter().getCount() == 10);
		list.findViewById(R.id.product_list_filter).performClick();
		final ProductConditionFragment conditions = (ProductConditionFragment) activity.getSupportFragmentManager()
				.findFragmentById(R.id.apps_fragment_content);
		// Waits for both attribute groups to arrive.
		Idle.until(() -> conditions.conditionList.size() == 2);
		GridView brand = (GridView) conditions.conditionLayout.getChildAt(0).findViewById(R.id.product_condition_group_grid);
		tapCell(brand, 1);
		// 洁丽,家安,优佳 and a blank padding cell; the cell of 家安 (chosen) goes round all four
		CheckBox cell = (CheckBox) brand.getAdapter().getView(1, null, brand);
		assertTrue(cell.isChecked());
		// The chosen cell is reused for position 3, the blank padding cell: no text, unchecked and
		// disabled.
		brand.getAdapter().getView(3, cell, brand);
		assertEquals("", cell.getText().toString());
		assertFalse(cell.isChecked());
		assertFalse(cell.isEnabled());
		// Reused again for position 0, it takes that position's text and choice, so nothing is
		// left over from position 1.
		brand.getAdapter().getView(0, cell, brand);
		assertEquals("洁丽", cell.getText().toString());
		assertFalse(cell.isChecked());
		assertTrue(cell.isEnabled());
		brand.getAdapter().getView(1, cell, brand);
		assertTrue(cell.isChecked());
		// Group 0 holds only position 1 as its choice.
		assertEquals(Arrays.asList(1), conditions.selectedPositions.get(0));
	}

	@Test
	public void chosenColourAndSizeGoIntoTheOrderCall() throws Exception {
		View detail = openDetail("pd-1");
		// Colour cell 1 and size cell 2 are chosen.
		tapCell((GridView) detail.findViewById(R.id.product_detail_colors), 1);
		tapCell((GridView) detail.findViewById(R.id.product_detail_sizes), 2);
		// The trailing space in the colour text is part of the expected string.
		assertEquals("颜色-蓝色 ", textIn(detail, R.id.product_detail_color));
		assertEquals("尺寸-大号", textIn(detail, R.id.product_detail_size));
		detail.findViewById(R.id.product_detail_buy).performClick();
		View dialog = dialogShowing();
		assertTrue(shows(dialog, "已选：蓝色 大号"));
		dialog.findViewById(R.id.product_dialog_call).performClick();
		// The call button starts a dial intent with the shop's number.
		Intent dial = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:020-82000001", dial.getDataString());
		// The dialog closes once the call is made.
		assertTrue(!ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void freightShowsForASupportedCityAndNotForAnother() throws Exception {
		View detail = openDetail("pd-1");
		detail.findViewById(R.id.product_detail_choose_city).performClick();
		// The city dialog's third item has a freight price.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
		assertEquals("8.00元", Screens.textOf(detail, R.id.txt_cost));
		assertEquals("深圳", textIn(detail, R.id.txt_city));
		detail.findViewById(R.id.product_detail_choose_city).performClick();
		// The sixth item is a city without transport, so the message shows and the transport row
		// is hidden.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(5);
		assertEquals(activity.getString(R.string.sorry_transport_not_support), Screens.textOf(detail, R.id.txt_no_data));
		assertTrue(!detail.findViewById(R.id.product_detail_transport).isShown());
	}

	@Test
	public void postedCommentWithAPhotoAppearsInTheList() throws Exception {
		// from the tab bar's 更多 list, where the camera's answer comes back to the tab bar
		Activity tabBar = Screens.tabBar();
		tabBar.findViewById(R.id.layout14_more_information_layout).performClick();
		// From here, top(), open() and rootFragment work on the tab the tab bar shows.
		activity = Screens.shownTab(tabBar);
		// The more list is the first child of the root fragment's view.
		ListView more = (ListView) ((ViewGroup) activity.rootFragment.getView()).getChildAt(0);
		// The row is found by its text, not by a fixed position.
		Screens.tapRow(more, ((ArrayAdapter<String>) more.getAdapter()).getPosition("商品"));
		View detail = openDetail("pd-2");
		// The product starts with no comments.
		assertEquals("用户评论（0）", Screens.textOf(detail, R.id.product_detail_comment_title));
		detail.findViewById(R.id.product_detail_comment_title).performClick();
		View page = top();
		// Sending with empty text shows the empty-comment message.
		page.findViewById(R.id.product_comment_send).performClick();
		assertTrue(shows(dialogShowing(), activity.getString(R.string.product_comment_empty)));
		// Dismissed, so later checks see the next dialog showing, not this one.
		ShadowDialog.getLatestDialog().dismiss();

		page.findViewById(R.id.product_comment_photo).performClick();
		Dialog items = ShadowDialog.getLatestDialog();
		((ViewGroup) ((ViewGroup) items.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1).performClick();
		// The camera intent is started from the tab bar, which is where its result has to come
		// back.
		Intent camera = shadowOf(tabBar).getNextStartedActivity();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		// The camera returns its picture as the "data" extra; an 8x8 bitmap is enough for the
		// preview to show.
		shadowOf(tabBar).receiveResult(camera, Activity.RESULT_OK,
				new Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)));
		assertTrue(page.findViewById(R.id.product_comment_picture).isShown());

		((EditText) page.findViewById(R.id.product_comment_input)).setText("阿姨用了说好");
		page.findViewById(R.id.product_comment_send).performClick();
		final String done = activity.getString(R.string.product_comment_done);
		// Waits for the done message in a showing dialog, then for the list to reload.
		Idle.until(() -> ShadowDialog.getLatestDialog().isShowing() && shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), done));
		final ListView list = (ListView) page.findViewById(R.id.product_comment_list);
		Idle.until(() -> list.getAdapter().getCount() == 1);
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("阿姨用了说好", textIn(row, R.id.product_comment_item_text));
		// The row shows the posted picture.
		assertEquals(View.VISIBLE, row.findViewById(R.id.product_comment_item_pic).getVisibility());

		// Going back to the detail must refresh its comment count to 1.
		activity.findViewById(R.id.apps_navigation_back).performClick();
		Idle.until(() -> "用户评论（1）".equals(textIn(detail, R.id.product_detail_comment_title)));
	}
}
