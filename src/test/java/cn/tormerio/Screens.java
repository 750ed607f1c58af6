package cn.tormerio;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import cn.tormerio.base.AppsFragmentContainerActivity;
import cn.tormerio.shell.guangzhoujiazhengwangTM.R;
import cn.tormerio.shell.home_page.layout17.Home_PageLayout17FragmentActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Starts a tab's screen the way the tab bar does, and reads what it shows. */
public final class Screens {

	public static AppsFragmentContainerActivity start(Class<?> fragment, String tabId, String title) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), AppsFragmentContainerActivity.class);
		// The fragment goes in by class name and the title is set, as the tab bar sets them; index
		// 0 is the first tab.
		intent.putExtra("fragment", fragment.getName());
		intent.putExtra("customizedTabId", tabId);
		intent.putExtra("sysTabName", fragment.getSimpleName());
		intent.putExtra("title", title);
		intent.putExtra("index", 0);
		// setup() runs the activity from create through resume.
		return Robolectric.buildActivity(AppsFragmentContainerActivity.class, intent).setup().get();
	}

	/** Starts the tab bar, as the splash does. */
	public static Home_PageLayout17FragmentActivity tabBar() {
		return Robolectric.buildActivity(Home_PageLayout17FragmentActivity.class).setup().get();
	}

	/** The container of the tab that the tab bar shows. */
	public static AppsFragmentContainerActivity shownTab(Activity tabBar) {
		TabHost tabHost = (TabHost) tabBar.findViewById(android.R.id.tabhost);
		// The cast holds only while the content view's context is the container activity itself.
		return (AppsFragmentContainerActivity) tabHost.getCurrentView().findViewById(R.id.apps_fragment_content).getContext();
	}

	/** Waits until the list has rows, then taps the row at position. */
	public static void tapRow(final ListView list, int position) throws Exception {
		// position must be lower than the row count; otherwise the wait times out.
		Idle.until(() -> list.getAdapter() != null && list.getAdapter().getCount() > position);
		// Clicks a freshly built row view, not the row on screen; the id passed is the position.
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
	}

	/** Waits until the text view with this id, on the top screen, shows text; returns it. */
	public static String textOf(final View root, final int id) throws Exception {
		Idle.until(() -> {
			TextView view = (TextView) root.findViewById(id);
			// isShown also requires every parent to be visible.
			return view != null && view.isShown() && view.getText().length() > 0;
		});
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	/** The text of the list's last row, its footer. */
	public static String footer(ListView list) {
		// The cast fails if the last row is anything other than a TextView.
		return ((TextView) list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list)).getText().toString();
	}
}
