/*
 * A page inside a tab. Each page holds its tab's root page and tab info; push copies both onto the
 * new page before handing it to the hosting container activity, so every page on one stack points
 * at the same root. The navigation-bar helpers reach the container's share button, progress bar
 * and title bar directly, and container() returns null once the page is detached.
 */
package cn.tormerio.base;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Button;

import cn.tormerio.base.utilities.ImageUtils;
import cn.tormerio.base.vo.AppsFragmentInfo;

/**
 * 栏目中的页面：知道所在栏目（fragmentInfo）和栏目的根页面（navigationFragment），通过所在的
 * AppsFragmentContainerActivity 压入、弹出页面和控制导航栏
 */
public class AppsRootFragment extends Fragment {

	/** 栏目的根页面，页面栈由它所在的容器管理 */
	public AppsRootFragment navigationFragment = this;

	/**
	 * Tab info; a root page gets it from its container, and pushed pages get it from push.
	 */
	public AppsFragmentInfo fragmentInfo;

	protected ImageUtils imageLoader = new ImageUtils();

	AppsFragmentContainerActivity container() {
		return (AppsFragmentContainerActivity) getActivity();
	}

	/** 把 fragment 压入本栏目的页面栈并显示 */
	public void push(Fragment fragment, boolean animated) {
		// Only AppsRootFragment pages inherit the tab; any other fragment is pushed unchanged.
		if (fragment instanceof AppsRootFragment) {
			((AppsRootFragment) fragment).navigationFragment = navigationFragment;
			((AppsRootFragment) fragment).fragmentInfo = fragmentInfo;
		}
		container().push(fragment);
	}

	public void pushNext(Fragment fragment, boolean animated) {
		push(fragment, animated);
	}

	/** 弹出最上面的页面 */
	public void pop() {
		container().pop();
	}

	/** 弹出根页面以上的所有页面 */
	public void popToRoot() {
		container().popToRoot();
	}

	public void appsFragmentsetShareBtVisiable() {
		// The share button is shared by every page in the container, so each page sets its
		// visibility and listener for itself.
		container().shareButton.setVisibility(View.VISIBLE);
	}

	public void appsFragmentsetShareBtINVISIBLE() {
		// The null check lets this run while the page is being detached.
		if (container() != null) {
			container().shareButton.setVisibility(View.INVISIBLE);
		}
	}

	public void appsFragmentsetShareBtClicktListener(final ShareBtClickListener listener) {
		container().shareButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.appsShareBtClickt((Button) v);
			}
		});
	}

	public void appsFragmentProgressBarVisiable() {
		container().progressBar.setVisibility(View.VISIBLE);
	}

	public void appsFragmentProgressBartINVISIBLE() {
		container().progressBar.setVisibility(View.INVISIBLE);
	}

	/** 本页面显示时隐藏导航栏（showNavigationBar(false)）；其上压入的页面显示导航栏 */
	boolean hidesNavigationBar;

	public void showNavigationBar(boolean show) {
		// Remembered so that onHiddenChanged can put the bar back; the bar is the title view's
		// parent.
		hidesNavigationBar = !show;
		((View) container().titleView.getParent()).setVisibility(show ? View.VISIBLE : View.GONE);
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// When this page is covered by a pushed page (hidden is true), the bar is shown for the
		// new page; when it is uncovered, the bar is hidden again. A page that hides the bar and
		// pushes a detail page therefore gives the detail page a bar, and popping back removes it.
		if (hidesNavigationBar && container() != null) {
			((View) container().titleView.getParent()).setVisibility(hidden ? View.VISIBLE : View.GONE);
		}
	}
}
