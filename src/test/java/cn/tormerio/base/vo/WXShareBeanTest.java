/*
 * Robolectric tests of how WXShareBean is built from a request. With the local ContentServer
 * running, the callback fires, the bean carries the partner value and no dialog stays showing. A
 * WeChat share then starts an activity in the com.tencent.mm package that carries the app id.
 * Without a started server, the bean stays null but the callback still runs.
 */
package cn.tormerio.base.vo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import cn.tormerio.Idle;
import cn.tormerio.base.utilities.ShareHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.atomic.AtomicBoolean;

import server.ContentServer;

@RunWith(RobolectricTestRunner.class)
public class WXShareBeanTest {

	@Test
	public void accountArrivesAndInitialisesWeChatShare() throws Exception {
		ContentServer server = new ContentServer().start();
		try {
			Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
			final AtomicBoolean done = new AtomicBoolean();
			// The callback only sets the flag, and Idle.until is polled on that flag, so the
			// assertions below run only after the creation has reported back.
			WXShareBean.createWXShareBean(activity, true, () -> done.set(true));
			Idle.until(done::get);

			assertEquals("2088000000000001", WXShareBean.getWxShareBean().getAppPartner());
			assertFalse(ShadowDialog.getLatestDialog().isShowing());
			ShareHelper.getInstance().shareToWX(0, activity, "t", "c", "http://x", null);
			Intent sent = shadowOf(activity).getNextStartedActivity();
			assertEquals("com.tencent.mm", sent.getComponent().getPackageName());
			assertEquals("wx5a1c0ffee0000001", sent.getStringExtra("appId"));
		} finally {
			// Stopped in finally so that a failed assertion does not leave the server running into
			// the next test.
			server.stop();
		}
	}

	@Test
	public void failedRequestLeavesNoBeanAndStillCallsBack() throws Exception {
		final AtomicBoolean done = new AtomicBoolean();
		WXShareBean.createWXShareBean(Robolectric.buildActivity(Activity.class).setup().get(), false,
				() -> done.set(true));
		Idle.until(done::get);
		assertNull(WXShareBean.getWxShareBean());
	}
}
