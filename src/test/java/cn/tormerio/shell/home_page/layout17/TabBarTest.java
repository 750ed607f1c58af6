/*
 * Drives the layout-17 tab bar activity under Robolectric against a local ContentServer that each
 * test starts before and stops after. start() builds the activity through an ActivityController
 * kept in a field, so later tests can pause, resume or destroy that same activity. tabHost(),
 * current() and homeSections() read through tabBar, so start() must come first. top() gives the
 * screen last pushed on a tab's fragment stack, and homeSections() polls the home list until its
 * data has arrived. The tests cover the launch through the splash, the home sections and what
 * tapping them opens, tab switching, the More list, jumps by tab id and receiver cleanup.
 */
package cn.tormerio.shell.home_page.layout17;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import cn.tormerio.Idle;
import cn.tormerio.Screens;
import cn.tormerio.base.AppsFragmentContainerActivity;
import cn.tormerio.base.AppsRootFragment;
import cn.tormerio.base.lynx.product.LynxProductListLayout1FragmentDetail;
import cn.tormerio.shell.home_page.base.lynx.shop.Home_PageLayaoutBaseLynxFragmentShopDetail;
import cn.tormerio.base.utilities.AppsUtils;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.AppsFragmentInfo;
import cn.tormerio.shell.guangzhoujiazhengwangTM.AppsSplashActivity;
import cn.tormerio.shell.guangzhoujiazhengwangTM.R;
import cn.tormerio.shell.home_page.base.lynx.view.LynxBaseView;
import cn.tormerio.shell.home_page.base.lynx.view4.BottomAutoPlayViewpage4;
import cn.tormerio.shell.home_page.base.lynx.view4.HotSaleMoreView;
import cn.tormerio.shell.home_page.base.lynx.view4.HotSaleView;
import cn.tormerio.shell.home_page.base.lynx.view4.ProductClassView;
import cn.tormerio.shell.home_page.base.lynx.view4.ProductListView;
import cn.tormerio.shell.home_page.base.lynx.view4.RecommendBranchView;
import cn.tormerio.shell.home_page.base.lynx.view4.TOPAutoPlayViewpage4;
import cn.tormerio.shell.home_page.base.lynx3.BranchAutoPlayViewpage3;
import cn.tormerio.shell.tabs.lynxabout_merchant.layout1.LynxAbout_MerchantLayout1Fragment;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import server.ContentServer;

@RunWith(RobolectricTestRunner.class)
public class TabBarTest {

	/**
	 * Started fresh for each test, so every screen loads its data from it.
	 */
	ContentServer server;
	/**
	 * Kept so tests can drive later lifecycle steps such as pause, resume and destroy on the same
	 * activity.
	 */
	ActivityController<Home_PageLayout17FragmentActivity> controller;
	Home_PageLayout17FragmentActivity tabBar;

	@Before
	public void startServer() throws Exception {
		server = new ContentServer().start();
	}

	@After
	public void stopServer() {
		server.stop();
	}

	void start(Intent intent) {
		controller = Robolectric.buildActivity(Home_PageLayout17FragmentActivity.class, intent).setup();
		tabBar = controller.get();
	}

	TabHost tabHost() {
		return (TabHost) tabBar.findViewById(android.R.id.tabhost);
	}

	/** The container of the tab shown. */
	AppsFragmentContainerActivity current() {
		return Screens.shownTab(tabBar);
	}

	static Fragment top(AppsFragmentContainerActivity container) {
		// The tab's fragment stack lives in apps_fragment_content, so this is the screen pushed
		// last, or the root fragment once the stack is popped.
		return container.getSupportFragmentManager().findFragmentById(R.id.apps_fragment_content);
	}

	/** The home page's sections, once its data came. */
	List<LynxBaseView> homeSections() throws Exception {
		// Unwraps the pull-to-refresh wrapper to reach the plain ListView whose adapter holds the
		// sections; the tab shown must be the home tab.
		final ListView list = ((PullToRefreshListView) current().rootFragment.getView().findViewById(R.id.listView)).getRefreshableView();
		final List<LynxBaseView> sections = new ArrayList<LynxBaseView>();
		Idle.until(() -> {
			// Cleared on each poll so a retry does not keep sections from an earlier, partial
			// adapter state.
			sections.clear();
			for (int i = 0; i < list.getAdapter().getCount(); i++) {
				// Only LynxBaseView items count; any other adapter items are skipped.
				if (list.getAdapter().getItem(i) instanceof LynxBaseView) {
					sections.add((LynxBaseView) list.getAdapter().getItem(i));
				}
			}
			// The data counts as arrived once the last section is the product list, the final one
			// of the eight sections the first test expects.
			return sections.get(sections.size() - 1) instanceof ProductListView;
		});
		return sections;
	}

	/** The first cell of a section's first row of cells. */
	static ViewGroup firstCell(LynxBaseView section) {
		// Child 1 of a section, below child 0, is its first row of cells.
		return (ViewGroup) ((ViewGroup) section.getChildAt(1)).getChildAt(0);
	}

	@Test
	public void startShowsTheSettingsTabsAndTheHomeSections() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// The launcher intent must name the splash; the tab bar is then started from the intent
		// the splash sends, as on a real launch.
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		assertEquals(AppsSplashActivity.class.getName(), launch.getComponent().getClassName());
		AppsSplashActivity splash = Robolectric.buildActivity(AppsSplashActivity.class, launch).setup().get();
		// Advancing the main looper one second gives the splash time to start its next activity,
		// which is read back on the next line.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		start(shadowOf(splash).getNextStartedActivity());
		// A static the splash fills in, so it is checked only after the splash has run.
		assertTrue(AppsSplashActivity.screenHeight > 0);
		List<String> titles = new ArrayList<String>();
		// Bar labels in order: home, the three service tabs, then More.
		for (int id : new int[] { R.id.layout14_home_page_text, R.id.layout14_two_information_textview,
				R.id.layout14_three_information_textview, R.id.layout14_four_information_textview,
				R.id.layout14_more_information_textview }) {
			titles.add(((TextView) tabBar.findViewById(id)).getText().toString());
		}
		assertEquals(Arrays.asList("首页", "服务1", "服务2", "服务3", "更多"), titles);
		List<Class<?>> kinds = new ArrayList<Class<?>>();
		for (LynxBaseView section : homeSections()) {
			kinds.add(section.getClass());
		}
		assertEquals(Arrays.asList(TOPAutoPlayViewpage4.class, ProductClassView.class, HotSaleView.class, HotSaleMoreView.class,
				BottomAutoPlayViewpage4.class, RecommendBranchView.class, BranchAutoPlayViewpage3.class, ProductListView.class), kinds);
		// Ten products of the first page, two to a row under the section's title.
		assertEquals(6, homeSections().get(7).getChildCount());
		// In a category cell, child 1 is its label.
		assertEquals("拖把", ((TextView) firstCell(homeSections().get(1)).getChildAt(1)).getText().toString());
		// Each hot sale shows its own currency: pd-1 in yuan, pd-3 in Hong Kong dollars.
		ViewGroup hotSales = (ViewGroup) homeSections().get(2).getChildAt(1);
		// Child 1 of a hot sale cell is its text: the name, a line break, then the price with its
		// currency symbol.
		assertEquals("洁丽棉线拖把1号\n¥29.00", ((TextView) ((ViewGroup) hotSales.getChildAt(0)).getChildAt(1)).getText().toString());
		assertEquals("家安棉线拖把3号\nHK$39.00", ((TextView) ((ViewGroup) hotSales.getChildAt(2)).getChildAt(1)).getText().toString());
	}

	@Test
	public void sectionTapsOpenWhatTheirDataNames() throws Exception {
		start(null);
		List<LynxBaseView> sections = homeSections();
		// The first section's child 0 is the advert banner pager.
		ViewPager banner = (ViewPager) sections.get(0).getChildAt(0);
		// Instantiating page 1 by hand adds its view as the pager's last child, so the next line
		// clicks that page without scrolling.
		banner.getAdapter().instantiateItem(banner, 1);
		banner.getChildAt(banner.getChildCount() - 1).performClick();
		// The banner tap starts an activity whose data is the advert's address on the local
		// server.
		assertEquals("http://127.0.0.1:8091/adverts/home-2", shadowOf(tabBar).getNextStartedActivity().getDataString());
		// A category cell pushes a product list titled with the category's name.
		firstCell(sections.get(1)).performClick();
		assertEquals("拖把", ((TextView) top(current()).getView().findViewById(R.id.product_list_title)).getText().toString());
		// A product cell pushes the product detail, with the product's id as its argument.
		firstCell(sections.get(7)).performClick();
		assertTrue(top(current()) instanceof LynxProductListLayout1FragmentDetail);
		assertEquals("pd-1", top(current()).getArguments().getString("id"));
		// Returning to the root first means the branch tap below pushes onto the home page rather
		// than onto the product detail.
		current().rootFragment.popToRoot();
		firstCell(sections.get(5)).performClick();
		assertTrue(top(current()) instanceof Home_PageLayaoutBaseLynxFragmentShopDetail);
		assertEquals("s-1", top(current()).getArguments().getString("id"));
		// its answer comes before the server stops, not into the next test
		final TextView name = (TextView) top(current()).getView().findViewById(R.id.shop_detail_name);
		Idle.until(() -> name.getText().length() > 0);
	}

	@Test
	public void commentsThatAnswerAfterGoingHomeDoNotCrash() throws Exception {
		start(null);
		// Opens the first category's product list, then the detail of its first product.
		firstCell(homeSections().get(1)).performClick();
		Screens.tapRow((ListView) top(current()).getView().findViewById(R.id.product_list), 0);
		final TextView comments = (TextView) top(current()).getView().findViewById(R.id.product_detail_comment_title);
		// The comment title fills once the detail's own request is answered.
		Idle.until(() -> comments.getText().length() > 0);
		comments.performClick();
		// Emptied so the wait below passes only when the repeated request's answer writes the text
		// again.
		comments.setText("");
		// on the way home the detail shows for a moment and asks for its comments again; they answer after it has gone
		tabBar.findViewById(R.id.layout14_home_page_layout).performClick();
		// The home tap has popped the stack back to the root fragment before any late answer
		// comes.
		assertSame(current().rootFragment, top(current()));
		// The test passes if this late answer lands in the view of the detail that has gone,
		// without an exception.
		Idle.until(() -> comments.getText().length() > 0);
	}

	@Test
	public void switchingTabsOpensEachPartsFirstScreen() throws Exception {
		start(null);
		// Every tab, including those beyond the bar: index 0 is home, 1 to 3 the service buttons,
		// and 4 onward the More list's rows.
		List<AppsFragmentInfo> tabs = AppsDataInfo.getInstance(tabBar).getAllTabWithMoreList();
		int[] buttons = { R.id.layout14_two_information_layout, R.id.layout14_three_information_layout,
				R.id.layout14_four_information_layout };
		for (int i = 0; i < buttons.length; i++) {
			tabBar.findViewById(buttons[i]).performClick();
			// Button i is tab i + 1 because home is tab 0.
			assertEquals(i + 1, tabHost().getCurrentTab());
			assertEquals(tabs.get(i + 1).getClassName(), current().rootFragment.getClass().getName());
			// The pressed button gets a background and home loses its own, which marks the
			// selection.
			assertNotNull(tabBar.findViewById(buttons[i]).getBackground());
			assertNull(tabBar.findViewById(R.id.layout14_home_page_layout).getBackground());
		}
		tabBar.findViewById(R.id.layout14_more_information_layout).performClick();
		// The More tab's root view has its list as child 0.
		ListView more = (ListView) ((ViewGroup) current().rootFragment.getView()).getChildAt(0);
		// For example, seven tabs leave three rows in the More list.
		assertEquals(tabs.size() - 4, more.getAdapter().getCount());
		for (int i = 4; i < tabs.size(); i++) {
			// Row i - 4 stands for tab i; the view is null because the click is handled from the
			// position and id.
			more.performItemClick(null, i - 4, i - 4);
			AppsRootFragment opened = (AppsRootFragment) top(current());
			assertEquals(tabs.get(i).getClassName(), opened.getClass().getName());
			// Besides the class, the opened screen's info must carry that tab's customize id.
			assertEquals(tabs.get(i).getCustomizeTabId(), opened.fragmentInfo.getCustomizeTabId());
			// Popping back before the next row keeps top() pointing at the screen opened from the
			// list.
			current().rootFragment.popToRoot();
		}
	}

	@Test
	public void closingTheTabBarLetsGoOfItsReceiver() throws Exception {
		start(null);
		// Waits for the home data first, because the receiver is asserted to be registered by
		// then.
		homeSections();
		Intent status = new Intent("STATUCOLOR_ACTION");
		assertTrue(shadowOf(RuntimeEnvironment.getApplication()).hasReceiverForIntent(status));
		// Driving the lifecycle in order through destroy must unregister the receiver.
		controller.pause().stop().destroy();
		assertFalse(shadowOf(RuntimeEnvironment.getApplication()).hasReceiverForIntent(status));
	}

	@Test
	public void aJumpOpensTheTabOfTheGivenId() throws Exception {
		start(null);
		// A static request that the tab bar reads; setting it and then pausing and resuming makes
		// the activity act on it.
		AppsUtils.jumpTabId = "3001";
		controller.pause().resume();
		// Half a second of looper time lets the posted tab switch run.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		// Tab 3001 has no bar button of its own, so it opens under tab 4, the More tab, with the
		// merchant screen pushed on top.
		assertEquals(4, tabHost().getCurrentTab());
		assertTrue(top(current()) instanceof LynxAbout_MerchantLayout1Fragment);
		// Cleared after use, so a later resume does not jump again.
		assertNull(AppsUtils.jumpTabId);
		AppsUtils.jumpTabId = "1001";
		controller.pause().resume();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		// Tab 1001 is the first service tab on the bar, so the jump selects tab 1 directly.
		assertEquals(1, tabHost().getCurrentTab());
	}
}
