/*
 * Tests where launching goes: AppStart is built, the main looper runs two seconds past the splash,
 * and the next started activity tells which screen the app opened. The first launch goes to the ad
 * pages, a later one to login, and one after a login to MainActivity. A second test opens AppAdPic
 * directly and checks its three pages and indicators, and that its button leads to login.
 */
package net.tortavia.app;

import static net.tortavia.app.AppTestSupport.nextStartedActivity;
import static net.tortavia.app.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import net.tortavia.app.ui.MainActivity;
import net.tortavia.app.ui.UserLogin;

/** Job 1: the launch, the first-run ad pages, and the way on to login or home. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
	private final AppContext app = (AppContext) RuntimeEnvironment.getApplication();

	@Before
	public void setUp() {
		// Runs before each test; later calls return at once.
		AppTestSupport.startBackend();
	}

	/** Starts the app as the launcher does, lets the splash fade in and returns the screen it opens. */
	private String launch() {
		Robolectric.buildActivity(AppStart.class).setup();
		// Two seconds of looper time let the splash's delayed step start the next screen.
		Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		Intent next = nextStartedActivity();
		// Null when the splash started no screen in time.
		return next == null ? null : next.getComponent().getClassName();
	}

	@Test
	public void firstLaunchShowsTheAdsThenLaunchesGoByTheLogin() throws Exception {
		assertEquals(AppAdPic.class.getName(), launch());
		// The second launch in the same test skips the ads, because the first run has passed.
		assertEquals(UserLogin.class.getName(), launch());
		AppTestSupport.loginNew(app, "start");
		assertEquals(MainActivity.class.getName(), launch());
	}

	@Test
	public void adPagesAreAskedForAndLeadToTheLogin() {
		app.logout();
		AppAdPic ads = Robolectric.buildActivity(AppAdPic.class).setup().get();
		assertTrue(waitFor(() -> ads.adapter != null));
		// The ad pages were fetched and cached under "ad".
		assertTrue(app.hasCache("ad"));
		assertEquals(3, ads.viewPager.getAdapter().getCount());
		assertEquals(3, ads.indicatorGroup.getChildCount());
		AppTestSupport.viewWithText(ads, "立即体验").performClick();
		assertEquals(UserLogin.class.getName(), nextStartedActivity().getComponent().getClassName());
		assertTrue(ads.isFinishing());
	}
}
