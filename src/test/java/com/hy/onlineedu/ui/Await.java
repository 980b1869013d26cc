package com.hy.onlineedu.ui;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Looper;

import java.time.Duration;
import java.util.function.Supplier;

import org.robolectric.shadows.ShadowDialog;

/** The UI tests' wait: runs the main looper until a value is there (background calls reach the server meanwhile). */
final class Await {

	static <T> T await(Supplier<T> value) throws InterruptedException {
		for (long end = System.currentTimeMillis() + 15000; System.currentTimeMillis() < end;) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			T v = value.get();
			if (v != null && !Boolean.FALSE.equals(v)) {
				return v;
			}
			Thread.sleep(20);
		}
		throw new AssertionError("timed out");
	}

	/** The next alert dialog shown after {@code before}. */
	static AlertDialog awaitDialog(Dialog before) throws InterruptedException {
		return await(() -> {
			Dialog d = ShadowDialog.getLatestDialog();
			return d != before && d instanceof AlertDialog && d.isShowing() ? (AlertDialog) d : null;
		});
	}
}
