/*
 * Polls done, idling the main looper and sleeping 10 ms between checks, and fails after 15 seconds
 * of wall time.
 */
package cn.tormerio;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.concurrent.Callable;

/** Runs the main looper until a request's callback has come. */
public final class Idle {

	public static void until(Callable<Boolean> done) throws Exception {
		long end = System.currentTimeMillis() + 15000;
		while (!done.call()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting");
			}
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		// One last idle runs work posted by the callback that made done true.
		shadowOf(Looper.getMainLooper()).idle();
	}
}
