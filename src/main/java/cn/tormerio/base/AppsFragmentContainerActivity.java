/*
 * Hosts one tab: a navigation bar with title, back, share and progress views, above a content area
 * that holds a stack of fragments. onCreate builds the tab's root page by reflection from the
 * Intent's extras and adds it without a back-stack entry, so the back stack holds only pages
 * pushed later. Pages reach push, pop, popToRoot and the bar's views through
 * AppsRootFragment.container(). The back button shows only while pushed pages exist. Activity
 * results, pause and resume are handed to whichever fragment currently sits on top of the content
 * area.
 */
package cn.tormerio.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.tormerio.base.utilities.ImageUtils;
import cn.tormerio.base.vo.AppsFragmentInfo;
import cn.tormerio.shell.guangzhoujiazhengwangTM.R;

/**
 * 一个栏目的容器：导航栏（标题、返回、分享、进度）和页面栈。根页面是 Intent 的 "fragment" 所指的类
 */
public class AppsFragmentContainerActivity extends FragmentActivity implements FragmentManager.OnBackStackChangedListener {

	public AppsRootFragment rootFragment;

	TextView titleView;

	Button backButton;

	Button shareButton;

	ProgressBar progressBar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_apps_fragment_container);
		ImageUtils.init(this);
		titleView = (TextView) findViewById(R.id.apps_navigation_title);
		backButton = (Button) findViewById(R.id.apps_navigation_back);
		shareButton = (Button) findViewById(R.id.apps_navigation_share);
		progressBar = (ProgressBar) findViewById(R.id.apps_navigation_progress);
		// One tap pops one page; the root page is never on the back stack, so it cannot be popped.
		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				pop();
			}
		});
		getSupportFragmentManager().addOnBackStackChangedListener(this);

		Intent intent = getIntent();
		AppsFragmentInfo info = new AppsFragmentInfo();
		info.setClassName(intent.getStringExtra("fragment"));
		info.setCustomizeTabId(intent.getStringExtra("customizedTabId"));
		info.setSysTabName(intent.getStringExtra("sysTabName"));
		info.setHomePage(intent.getStringExtra("homePage"));
		info.setTitle(intent.getStringExtra("title"));
		// A missing "index" extra gives 0.
		info.setIndex(intent.getIntExtra("index", 0));
		titleView.setText(info.getTitle());
		try {
			// The class named by "fragment" must be an AppsRootFragment subclass with a public
			// no-argument constructor; a missing extra, an unknown class or a wrong type all end
			// in the IllegalArgumentException below.
			rootFragment = (AppsRootFragment) Class.forName(info.getClassName()).newInstance();
		} catch (Exception e) {
			throw new IllegalArgumentException("fragment " + info.getClassName(), e);
		}
		// Set before the add is committed, so the root already has its tab info when its lifecycle
		// runs.
		rootFragment.fragmentInfo = info;
		// Added without addToBackStack, so popping every entry leaves the root showing and the
		// entry count at 0.
		getSupportFragmentManager().beginTransaction().add(R.id.apps_fragment_content, rootFragment).commit();
	}

	/** 隐藏当前页面，显示 fragment，并记入返回栈 */
	void push(Fragment fragment) {
		FragmentManager manager = getSupportFragmentManager();
		Fragment current = manager.findFragmentById(R.id.apps_fragment_content);
		// Hiding instead of replacing keeps the page below alive with its views; popping the entry
		// reverses the transaction, removing the new page and showing the old one.
		manager.beginTransaction().hide(current).add(R.id.apps_fragment_content, fragment).addToBackStack(null).commit();
		// Runs the transaction at once, so the new page is attached before push returns and the
		// back button updates immediately.
		manager.executePendingTransactions();
	}

	void pop() {
		getSupportFragmentManager().popBackStackImmediate();
	}

	void popToRoot() {
		FragmentManager manager = getSupportFragmentManager();
		if (manager.getBackStackEntryCount() > 0) {
			// Popping inclusively up to the first entry undoes every push: root plus pages A and B
			// is two entries, both are removed and the root shows.
			manager.popBackStackImmediate(manager.getBackStackEntryAt(0).getId(),
					FragmentManager.POP_BACK_STACK_INCLUSIVE);
		}
	}

	@Override
	public void onBackStackChanged() {
		// INVISIBLE rather than GONE keeps the button's space in the bar.
		backButton.setVisibility(getSupportFragmentManager().getBackStackEntryCount() > 0 ? View.VISIBLE : View.INVISIBLE);
	}

	/** 页面通过本 Activity 发起的请求（相册、相机）的结果交给最上面的页面 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// findFragmentById returns the fragment most recently added to the content area, which is
		// the page on top.
		Fragment current = getSupportFragmentManager().findFragmentById(R.id.apps_fragment_content);
		if (current != null) {
			current.onActivityResult(requestCode, resultCode, data);
		}
	}

	/** 底部栏切走本栏目：最上面的页面暂停 */
	public void onContainerPause() {
		Fragment current = getSupportFragmentManager().findFragmentById(R.id.apps_fragment_content);
		if (current != null) {
			// Calls the page's lifecycle callback directly, since switching tabs does not pause
			// this activity's fragments on its own.
			current.onPause();
		}
	}

	/** 底部栏切回本栏目：最上面的页面恢复 */
	public void onContainerResume() {
		Fragment current = getSupportFragmentManager().findFragmentById(R.id.apps_fragment_content);
		if (current != null) {
			current.onResume();
		}
	}
}
