package net.tortavia.app;

import android.content.Intent;
import android.os.Looper;

import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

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
}
