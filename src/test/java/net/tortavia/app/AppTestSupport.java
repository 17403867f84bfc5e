package net.tortavia.app;

import android.app.Activity;
import android.app.TabActivity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import backend.Backend;

/** Shared by the tests: the backend replacement, and waiting for the app's threads. */
public final class AppTestSupport {
	/** How long the app's threads get to answer. */
	public static final long TIMEOUT_MS = 5000;

	private AppTestSupport() {
	}

	/** Starts the backend replacement (once per JVM; later calls return at once). */
	public static void startBackend() {
		Backend.start();
	}

	/**
	 * Idles the main looper, with short sleeps between, until the condition holds or TIMEOUT_MS has
	 * passed; returns whether it holds.
	 */
	public static boolean waitFor(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + TIMEOUT_MS;
		while (true) {
			Shadows.shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean())
				return true;
			if (System.currentTimeMillis() > end)
				return false;
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
				return false;
			}
		}
	}

	/** Waits for the next activity that the app starts and returns its intent, or null if none starts in time. */
	public static Intent nextStartedActivity() {
		Intent[] next = new Intent[1];
		waitFor(() -> (next[0] = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
		return next[0];
	}

	/** The first view of the activity whose text contains the given text (a label or a button), or null. */
	public static View viewWithText(Activity activity, String text) {
		ArrayList<View> found = new ArrayList<>();
		activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
		return found.isEmpty() ? null : found.get(0);
	}

	/**
	 * The screen of a host's tab, started as the host's TabHost starts it (Robolectric's TabHost keeps
	 * a tab's intent but starts nothing): from the tab's intent, with the host as its parent.
	 */
	@SuppressWarnings("unchecked")
	public static <T extends Activity> T tab(TabActivity host, String tag) throws ClassNotFoundException {
		Intent intent = Shadows.shadowOf(Shadows.shadowOf(host.getTabHost()).getSpecByTag(tag)).getContentAsIntent();
		ActivityController<T> controller = Robolectric.buildActivity(
				(Class<T>) Class.forName(intent.getComponent().getClassName()), intent);
		Shadows.shadowOf(controller.get()).setParent(host);
		return controller.setup().get();
	}
}
