package cn.tormerio;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import cn.tormerio.shell.guangzhoujiazhengwangTM.R;
import cn.tormerio.shell.home_page.base.lynx.view4.ProductListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

import server.ContentServer;

/**
 * The start: runs the content-server stand-in, launches the manifest's launcher activity with Robolectric (the
 * app's host here), follows the activities it starts (the splash opens the tab bar), lets the main looper run
 * until the home page has loaded, prints the texts on screen and saves target/start.png.
 * Run only when named: mvn test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

	@Test
	public void start() throws Exception {
		// Started before any activity so the first requests reach it; the finally block always
		// stops it.
		ContentServer server = new ContentServer().start();
		try {
			Application app = RuntimeEnvironment.getApplication();
			Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
			Activity activity = null;
			// Follows each started activity until one starts no other. A null launch intent leaves
			// activity null.
			while (intent != null) {
				System.out.println("start " + intent.getComponent().getClassName());
				activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class),
						intent).setup().get();
				// One second of looper time lets delayed work run, such as a splash's timed start.
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
				intent = shadowOf(activity).getNextStartedActivity();
			}
			final View root = activity.getWindow().getDecorView();
			// The tab's own window (a root namespace) is found through the tab bar's TabHost.
			final TabHost tabHost = (TabHost) root.findViewById(android.R.id.tabhost);
			Idle.until(() -> {
				// Checks the second-to-last item because the last one is the list's footer.
				ListView list = (ListView) tabHost.getCurrentView().findViewById(R.id.listView).findViewById(android.R.id.list);
				return list.getAdapter().getItem(list.getAdapter().getCount() - 2) instanceof ProductListView;
			});
			// Gives background threads time to post their results; the following until then runs
			// the looper to take them.
			Thread.sleep(500);
			Idle.until(() -> true);
			printTexts(root);
			// The decor view must already be laid out, because a zero width or height makes
			// createBitmap throw.
			Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
			root.draw(new Canvas(bitmap));
			FileOutputStream out = new FileOutputStream("target/start.png");
			// PNG is lossless, so the quality value 100 has no effect.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.close();
			System.out.println("screen saved to target/start.png");
		} finally {
			server.stop();
		}
	}

	static void printTexts(View view) {
		// Prints only TextViews that are shown and not empty, walking the children in order.
		if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
			System.out.println(((TextView) view).getText());
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				printTexts(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
