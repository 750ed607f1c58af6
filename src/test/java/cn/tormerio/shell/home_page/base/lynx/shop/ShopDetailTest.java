/*
 * Tests of the shop detail fragment and the pages it opens, run against ContentServer from a root
 * on tab 6001. open pushes the fragment with an "id" argument and waits for mSQEnterprise only for
 * ids starting with "s-", which the tests use for shops that load. The tests check product rows,
 * the picture cache, row recycling, links turned into intents, the picture grid and zoom with its
 * file cache, and the map page. They also check the notices shown when a shop or its products
 * cannot load.
 */
package cn.tormerio.shell.home_page.base.lynx.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import cn.tormerio.Idle;
import cn.tormerio.Screens;
import cn.tormerio.base.AppsFragmentContainerActivity;
import cn.tormerio.base.AppsRootFragment;
import cn.tormerio.base.views.AppsDialog;
import cn.tormerio.base.vo.SpecialPhotoInfoTabVO;
import cn.tormerio.shell.guangzhoujiazhengwangTM.R;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;

import server.ContentServer;

@RunWith(RobolectricTestRunner.class)
public class ShopDetailTest {

	ContentServer server;
	AppsFragmentContainerActivity activity;

	@Before
	public void startServer() throws Exception {
		server = new ContentServer().start();
		// A fresh activity per test, with its root fragment on tab 6001, is what open pushes onto.
		activity = Screens.start(AppsRootFragment.class, "6001", "首页");
	}

	@After
	public void stopServer() {
		server.stop();
	}

	Fragment topFragment() {
		return activity.getSupportFragmentManager().findFragmentById(R.id.apps_fragment_content);
	}

	/** Pushes the shop detail as the home page does, with the shop's id; waits for it when it is known. */
	Home_PageLayaoutBaseLynxFragmentShopDetail open(String id) throws Exception {
		final Home_PageLayaoutBaseLynxFragmentShopDetail shop = new Home_PageLayaoutBaseLynxFragmentShopDetail();
		Bundle bundle = new Bundle();
		bundle.putString("id", id);
		shop.setArguments(bundle);
		// Pushed on the root fragment, so topFragment returns this shop afterwards.
		activity.rootFragment.push(shop, true);
		// Other ids never set mSQEnterprise, so waiting for them would not end; the test handles
		// their notice instead.
		if (id.startsWith("s-")) {
			Idle.until(() -> shop.mSQEnterprise != null);
		}
		return shop;
	}

	static String textIn(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	/** Waits for the notice dialog and taps its button. */
	static void tapNotice() throws Exception {
		// Waits until the latest dialog is a showing AppsDialog, then taps the first Button found
		// in its window.
		Idle.until(() -> ShadowDialog.getLatestDialog() instanceof AppsDialog && ShadowDialog.getLatestDialog().isShowing());
		find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), Button.class).performClick();
		assertTrue(!ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void aShopShowsItsProductsAndOneOpensItsDetail() throws Exception {
		final Home_PageLayaoutBaseLynxFragmentShopDetail shop = open("s-1");
		assertEquals("洁家家政用品店", Screens.textOf(shop.getView(), R.id.shop_detail_name));
		assertEquals(3, shop.adapter.getCount());
		View first = shop.adapter.getView(0, null, shop.listView);
		assertEquals("29.00", textIn(first, R.id.textview_price));
		// The first product shows its price with two decimals and the currency with its unit, here
		// "¥/把".
		assertEquals("¥/把", textIn(first, R.id.textview_unit));
		// purpose 2 shows its name in place of the price and hides the unit; a unit text wins over the unit
		View second = shop.adapter.getView(1, null, shop.listView);
		assertEquals("到店面议", textIn(second, R.id.textview_price));
		assertEquals(View.GONE, second.findViewById(R.id.textview_unit).getVisibility());
		assertEquals("¥/套", textIn(shop.adapter.getView(2, null, shop.listView), R.id.textview_unit));
		// the picture comes rounded into the cache, and the next getView draws it
		Idle.until(() -> shop.adapter.imageCache.containsKey("http://127.0.0.1:8091/pictures/green.png"));
		// The row built before the picture loaded has no bitmap, so getView is called again to
		// draw it from imageCache.
		first = shop.adapter.getView(0, null, shop.listView);
		assertTrue(first.findViewById(R.id.imageView).getBackground() instanceof BitmapDrawable);

		// Tapping the row's layout pushes that product's detail.
		first.findViewById(R.id.mLimearlayout_shopdetail).performClick();
		assertEquals("洁丽棉线拖把1号", Screens.textOf(topFragment().getView(), R.id.product_detail_name));
		// back on the shop, its share button shows again and shares the shop
		activity.findViewById(R.id.apps_navigation_back).performClick();
		View share = activity.findViewById(R.id.apps_navigation_share);
		assertTrue(share.isShown());
		share.performClick();
		Idle.until(() -> shop.share_dialog != null && shop.share_dialog.isShowing());
	}

	@Test
	public void aRecycledRowKeepsNoPictureRatingOrPriceOfTheRowBefore() throws Exception {
		final Home_PageLayaoutBaseLynxFragmentShopDetail shop = open("s-1");
		View row = shop.adapter.getView(0, null, shop.listView);
		Idle.until(() -> shop.adapter.imageCache.containsKey("http://127.0.0.1:8091/pictures/green.png"));
		// Reusing the row as convertView draws the cached picture into it.
		shop.adapter.getView(0, row, shop.listView);
		assertTrue(row.findViewById(R.id.imageView).getBackground() instanceof BitmapDrawable);
		// a product with no price or rating yet, whose picture is not loaded yet
		shop.products.add(SpecialPhotoInfoTabVO.SpecialPageInfo.createFromJSON(new JSONObject(
				"{\"productName\":\"新品\",\"productImageVOList\":[{\"imageURL\":\"http://127.0.0.1:8091/pictures/blue.png\"}]}")));
		shop.adapter.notifyDataSetChanged();
		// Index 3 is the added product after the three loaded ones. The reused row must clear the
		// picture, price and rating left from row 0.
		shop.adapter.getView(3, row, shop.listView);
		assertNull(row.findViewById(R.id.imageView).getBackground());
		assertEquals("", textIn(row, R.id.textview_price));
		// The rating view's "rating" field is read by reflection, since the view is checked only
		// through its stored value.
		assertEquals(0, (int) ReflectionHelpers.getField(row.findViewById(R.id.rating_view), "rating"));
		// Waits for the blue picture so that its load finishes before the test ends.
		Idle.until(() -> shop.adapter.imageCache.containsKey("http://127.0.0.1:8091/pictures/blue.png"));
	}

	@Test
	public void aLinkWithItsSchemeOpensAsItIs() throws Exception {
		Home_PageLayaoutBaseLynxFragmentShopDetail shop = open("s-1");
		// Replaces the loaded shop with one holding only an https androidUrl, which must open
		// unchanged.
		shop.mSQEnterprise = SpecialPhotoInfoTabVO.createFromJSON(new JSONObject().put("androidUrl", "https://apps.example.com/android/jiejia"));
		shop.merchant_android_appTextView.performClick();
		assertEquals("https://apps.example.com/android/jiejia", shadowOf(activity).getNextStartedActivity().getDataString());
	}

	@Test
	public void thePictureListAndTheZoom() throws Exception {
		Home_PageLayaoutBaseLynxFragmentShopDetail shop = open("s-1");
		// The shop picture opens the picture list, whose page hides the share button.
		shop.mImageView.performClick();
		assertEquals("店铺图片", Screens.textOf(topFragment().getView(), R.id.shop_image_title));
		assertFalse(activity.findViewById(R.id.apps_navigation_share).isShown());
		GridView grid = (GridView) topFragment().getView().findViewById(R.id.shop_image_grid);
		assertEquals(2, grid.getAdapter().getCount());
		// Picture 1 of the two opens the zoom page.
		grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 1);
		final Home_PageLayaoutBaseLynxFragmentShopDetailImageZoom zoom = (Home_PageLayaoutBaseLynxFragmentShopDetailImageZoom) topFragment();
		Idle.until(() -> zoom.bitmap != null);
		// A non-empty blue.png in the zoom's imageCacheDir shows that the picture was written to
		// disk.
		assertTrue(new File(Home_PageLayaoutBaseLynxFragmentShopDetailImageZoom.imageCacheDir, "blue.png").length() > 0);
	}

	@Test
	public void linksThePhoneAndTheLocationEndInIntents() throws Exception {
		Home_PageLayaoutBaseLynxFragmentShopDetail shop = open("s-1");
		shop.merchant_web_btTextView.performClick();
		Intent web = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, web.getAction());
		assertEquals("http://jiejia-shop.example.com", web.getDataString());
		// a link without its scheme gets http://
		shop.merchant_iso_appTextView.performClick();
		assertEquals("http://apps.example.com/ios/jiejia", shadowOf(activity).getNextStartedActivity().getDataString());
		shop.merchant_phoneTextView.performClick();
		Intent call = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		// The phone link becomes ACTION_CALL with a tel: URI.
		assertEquals("tel:020-86000001", call.getDataString());

		// The location link pushes the map page with the shop's name and coordinates.
		shop.merchant_location_btTextView.performClick();
		View map = topFragment().getView();
		assertEquals("洁家家政用品店", Screens.textOf(map, R.id.shop_map_name));
		assertEquals("纬度 23.1372，经度 113.3219", textIn(map, R.id.shop_map_coordinates));
		map.findViewById(R.id.shop_map_open).performClick();
		// Its open button sends a geo: URI of latitude and longitude with a query repeating them
		// and an encoded label in parentheses.
		Intent geo = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, geo.getAction());
		assertEquals("geo:23.1372,113.3219?q=23.1372,113.3219(%E6%B4%81%E5%AE%B6%E5%AE%B6%E6%94%BF%E7%94%A8%E5%93%81%E5%BA%97)",
				geo.getDataString());
	}

	@Test
	public void aShopThatCannotLoadPopsAfterTheNotice() throws Exception {
		// An unknown shop shows the notice, and tapping it pops back to the root.
		open("x-unknown");
		tapNotice();
		assertSame(activity.rootFragment, topFragment());
	}

	@Test
	public void aShopWithoutProductsStaysAndWithoutCoordinatesHasNoMap() throws Exception {
		// s-2 loads without products: the notice appears but the shop stays, and with no
		// coordinates the location tap pushes nothing.
		Home_PageLayaoutBaseLynxFragmentShopDetail shop = open("s-2");
		tapNotice();
		assertSame(shop, topFragment());
		shop.merchant_location_btTextView.performClick();
		assertSame(shop, topFragment());
	}

	/**
	 * Depth-first search that returns root itself when it matches, else the first match among its
	 * children in order, or null when none is found.
	 */
	static <T extends View> T find(View root, Class<T> type) {
		if (type.isInstance(root)) {
			return type.cast(root);
		}
		// The instanceof test sits in the loop condition, so a leaf view ends the loop at once.
		for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
			T found = find(((ViewGroup) root).getChildAt(i), type);
			if (found != null) {
				return found;
			}
		}
		return null;
	}
}
