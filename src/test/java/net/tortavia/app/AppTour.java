package net.tortavia.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import yx.nianjia.com.cnn.R;

/**
 * The README's start command (not a test: its name keeps it out of the test run). Launches the
 * manifest's launcher activity as a new user would, lets the splash end, and follows each screen
 * that opens, printing its class and its visible texts: the ad pages on a first run, then login.
 */
@RunWith(RobolectricTestRunner.class)
public class AppTour {
	@Test
	public void tour() throws Exception {
		AppTestSupport.startBackend();
		android.app.Application app = RuntimeEnvironment.getApplication();
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		for (int step = 0; intent != null && step < 10; step++) {
			Activity screen = Robolectric.buildActivity(
					Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
					.setup().get();
			// the splash's animation, then the screen's own loads
			Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
			long settled = System.currentTimeMillis() + 1500;
			AppTestSupport.waitFor(() -> System.currentTimeMillis() > settled);
			System.out.println("== " + screen.getClass().getName());
			ViewPager pager = screen.findViewById(R.id.viewpager);
			if (screen instanceof AppAdPic && AppTestSupport.waitFor(() -> pager.getAdapter() != null)) {
				// the ad pages, one by one, then the button on the last page
				for (int page = 0; page < pager.getAdapter().getCount(); page++) {
					pager.setCurrentItem(page);
					Shadows.shadowOf(Looper.getMainLooper()).idle();
					System.out.println("-- ad page " + (page + 1) + " of " + pager.getAdapter().getCount());
					print(screen.getWindow().getDecorView());
				}
				AppTestSupport.viewWithText(screen, "立即体验").performClick();
			} else {
				print(screen.getWindow().getDecorView());
			}
			intent = Shadows.shadowOf(app).getNextStartedActivity();
		}
	}

	private static void print(View view) {
		if (!view.isShown())
			return;
		if (view instanceof TextView) {
			TextView text = (TextView) view;
			String shown = text.getText().toString().trim();
			if (shown.isEmpty() && view instanceof EditText && text.getHint() != null)
				shown = "[" + text.getHint() + "]";
			if (!shown.isEmpty())
				System.out.println("   " + view.getClass().getSimpleName() + ": " + shown);
		}
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				print(((ViewGroup) view).getChildAt(i));
	}
}
