package com.hy.onlineedu;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Deque;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/**
 * The start command: Robolectric is the app's host. Starts the stand-in server, launches the
 * manifest's launcher activity, follows each activity it starts, writes a PNG of every screen
 * (and of its dialog) into target/screens/ and prints the visible texts. The user's input comes
 * from -Dinput=a,b,...: "swipe" swipes right to left, "pull" drags down from mid-screen, "back" presses Back, "restart" launches
 * the app again, "offline" / "online" switch the network and stop / start the stand-in server (before the
 * launch when it comes first), any other word taps the view (or dialog button: button1 = positive,
 * button2 = negative) with that id, else the shown text (the dialog's first), scrolling it into view;
 * the first clickable view from it up to its list row gets the tap, else the list's item click;
 * "long:word" long-presses it the same way; "id=text" types the text into the view with that id.
 * Gives the splash 30 s to start the next screen; follows up to 200 screens and says so when that
 * ends a run.
 * Kept out of the normal test run (pom.xml); run it with mvn -B test -Dtest=RunApp.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public final class RunApp {

	private static final int SCREENS = 200;
	private final File dir = new File("target/screens");
	private int shots;
	private NetworkInfo network;

	@Test
	public void run() throws Exception {
		StubServer.start();
		dir.mkdirs();
		String in = System.getProperty("input", "");
		Deque<String> input = new ArrayDeque<>(Arrays.asList(in.isEmpty() ? new String[0] : in.split(",")));
		Context app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Intent intent = launch;
		if (!input.isEmpty() && network(input.peek())) {
			input.remove();
		}
		while (intent != null && shots < SCREENS) {
			if (intent.getComponent() == null) {
				System.out.println("== started outside the app: " + intent);
				break;
			}
			// the launcher (splash) gets 30 s to start the next activity
			int wait = intent.getComponent().equals(launch.getComponent()) ? 600 : 60;
			Activity activity = Robolectric.buildActivity(
					Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
			intent = settle(activity, wait);
			show(activity);
			while (intent == null && !input.isEmpty()) {
				String word = input.remove();
				System.out.println("-> " + word);
				if (word.equals("restart")) {
					intent = launch;
				} else if (network(word)) {
					continue;
				} else if (!give(activity, word)) {
					System.out.println("   (not on this screen)");
					break;
				} else if ((intent = settle(activity, wait)) == null && activity.isFinishing()) {
					System.out.println("== " + activity.getClass().getSimpleName() + " finished");
					return;
				} else if (intent == null) {
					show(activity);
				}
			}
		}
		if (intent != null && shots >= SCREENS) {
			System.out.println("== stopped: " + SCREENS + " screens shown, the limit of a run");
		}
	}

	/** "offline" / "online": the host's network, and with it the stand-in server, goes off / on again. */
	private boolean network(String word) throws IOException {
		if (!word.equals("offline") && !word.equals("online")) {
			return false;
		}
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (network == null) {
			network = cm.getActiveNetworkInfo();
		}
		shadowOf(cm).setActiveNetworkInfo(word.equals("online") ? network : null);
		if (word.equals("online")) {
			StubServer.start();
		} else {
			StubServer.stop();
		}
		return true;
	}

	/**
	 * Runs the main looper (background work goes on meanwhile) until an activity is started or the
	 * steps (50 ms each) pass; past 3 s a dialog ends the wait.
	 */
	private static Intent settle(Activity activity, int steps) throws InterruptedException {
		for (int i = 0; i < steps && (i < 60 || dialog() == null); i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Intent next = shadowOf(activity).getNextStartedActivity();
			if (next != null) {
				return next;
			}
			Thread.sleep(50);
		}
		return null;
	}

	private static Dialog dialog() {
		Dialog d = ShadowDialog.getLatestDialog();
		return d != null && d.isShowing() ? d : null;
	}

	private void show(Activity activity) throws Exception {
		String name = String.format("%02d-%s", ++shots, activity.getClass().getSimpleName());
		System.out.println("== " + name);
		shoot(activity.getWindow().getDecorView(), name);
		Toast toast = ShadowToast.getLatestToast();
		if (toast != null && toast.getView() != null) {
			System.out.println("== " + name + " toast\n   " + ((TextView) toast.getView().findViewById(R.id.toast_text)).getText());
			ShadowToast.reset();
		}
		Dialog d = dialog();
		if (d != null) {
			System.out.println("== " + name + " dialog");
			shoot(d.getWindow().getDecorView(), name + "-dialog");
		}
	}

	private void shoot(View view, String name) throws Exception {
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		texts(view);
	}

	private static void texts(View view) {
		if (view instanceof TextView && view.isShown() && view.getGlobalVisibleRect(new Rect())
				&& ((TextView) view).getText().length() > 0) {
			System.out.println("   " + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				texts(((ViewGroup) view).getChildAt(i));
			}
		}
	}

	/**
	 * One input: Back, a swipe, typing, or a tap (long press) on the view with that id or text if it
	 * is shown, scrolled into view.
	 */
	private static boolean give(Activity activity, String word) {
		if (word.equals("back")) {
			activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
			return true;
		}
		if (word.equals("swipe") || word.equals("pull")) {
			View root = activity.getWindow().getDecorView();
			boolean pull = word.equals("pull");
			int x = root.getWidth() / 2;
			int y = root.getHeight() / 2;
			long t = SystemClock.uptimeMillis();
			root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, pull ? x : root.getWidth() * 0.9f, pull ? root.getHeight() * 0.4f : y, 0));
			for (int i = 1; i <= 8; i++) {
				root.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, pull ? x : root.getWidth() * (0.9f - i * 0.1f), pull ? root.getHeight() * (0.4f + i * 0.06f) : y, 0));
			}
			root.dispatchTouchEvent(MotionEvent.obtain(t, t + 90, MotionEvent.ACTION_UP, pull ? x : root.getWidth() * 0.1f, pull ? root.getHeight() * 0.88f : y, 0));
			return true;
		}
		boolean press = word.startsWith("long:");
		word = press ? word.substring(5) : word;
		String text = word.contains("=") ? word.substring(word.indexOf('=') + 1) : null;
		word = text == null ? word : word.substring(0, word.indexOf('='));
		int id = activity.getResources().getIdentifier(word, "id", activity.getPackageName());
		if (id == 0) {
			id = activity.getResources().getIdentifier(word, "id", "android");
		}
		View view = find(activity, id, word);
		// out of sight: scroll down (the dialog's lists first) until it shows
		for (int i = 0; i < 50 && (view == null || !view.isShown()) && (dialog() != null
				&& scroll(dialog().getWindow().getDecorView()) || scroll(activity.getWindow().getDecorView())); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			view = find(activity, id, word);
		}
		if (view == null || !view.isShown()) {
			return false;
		}
		Rect seen = new Rect();
		if (!view.getGlobalVisibleRect(seen) || seen.height() < view.getHeight()) {
			view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
			shadowOf(Looper.getMainLooper()).idle();
		}
		if (text != null && view instanceof TextView) {
			((TextView) view).setText(text);
			return true;
		}
		// the first view from it up to its list row that takes the tap (e.g. a tab's title: the tab;
		// a row with its own listener: the row); a list row that doesn't: the list's item click
		while (!(press ? view.isLongClickable() : view.isClickable()) && view.getParent() instanceof View
				&& !(view.getParent() instanceof AdapterView)) {
			view = (View) view.getParent();
		}
		if (press) {
			// a list row that isn't long-clickable goes on to the list's item long click
			view.performLongClick();
		} else if (!view.isClickable() && view.getParent() instanceof AdapterView) {
			AdapterView<?> list = (AdapterView<?>) view.getParent();
			int position = list.getPositionForView(view);
			return list.performItemClick(view, position, list.getItemIdAtPosition(position));
		} else {
			view.performClick();
		}
		return true;
	}

	/** The view with that id, else the shown text; in the dialog first. */
	private static View find(Activity activity, int id, String word) {
		Dialog d = dialog();
		View view = id == 0 ? null : d != null && d.findViewById(id) != null ? d.findViewById(id) : activity.findViewById(id);
		if (view == null && d != null) {
			view = withText(d.getWindow().getDecorView(), word);
		}
		return view != null ? view : withText(activity.getWindow().getDecorView(), word);
	}

	/** Scrolls the first shown view that can scroll down by half its height; false when none can. */
	private static boolean scroll(View view) {
		if (view.isShown() && view.getGlobalVisibleRect(new Rect()) && view.canScrollVertically(1)) {
			if (view instanceof AbsListView) {
				((AbsListView) view).scrollListBy(view.getHeight() / 2);
			} else {
				view.scrollBy(0, view.getHeight() / 2);
			}
			return true;
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			if (scroll(((ViewGroup) view).getChildAt(i))) {
				return true;
			}
		}
		return false;
	}

	/** The shown view whose text is the word. */
	private static View withText(View view, String word) {
		if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().equals(word)) {
			return view;
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			View found = withText(((ViewGroup) view).getChildAt(i), word);
			if (found != null) {
				return found;
			}
		}
		return null;
	}
}
