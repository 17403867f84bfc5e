package net.tortavia.app;

import android.os.Looper;

import java.lang.reflect.Method;

import org.robolectric.Shadows;
import org.robolectric.TestLifecycleApplication;

/**
 * The application of every test (robolectric.properties): after each test it lets the app's threads
 * that are still at work (loads, picture fetches) end and hands their answers to the screens within
 * that test. One that arrived later would be handed to the next test's start, where the app is gone.
 */
public class TestAppContext extends AppContext implements TestLifecycleApplication {
	@Override
	public void beforeTest(Method method) {
	}

	@Override
	public void prepareTest(Object test) {
	}

	@Override
	public void afterTest(Method method) {
		settle();
	}

	/** Lets the app's threads that are at work end, and hands their answers to the screens. */
	public static void settle() {
		AppTestSupport.waitFor(() -> Thread.getAllStackTraces().entrySet().stream()
				.noneMatch(thread -> thread.getKey() != Thread.currentThread() && runsAppCode(thread.getValue())));
		Shadows.shadowOf(Looper.getMainLooper()).idle();
	}

	private static boolean runsAppCode(StackTraceElement[] frames) {
		for (StackTraceElement frame : frames)
			if (frame.getClassName().matches("(net\\.(tortavia|velsaro|lorlarel|tellatra)|com\\.solrivex|com\\.veltedor|yx\\.nianjia)\\..*"))
				return true;
		return false;
	}
}
