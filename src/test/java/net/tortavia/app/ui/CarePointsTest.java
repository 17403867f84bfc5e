/*
 * Checks the care points screen CarePiety for a new user: a sign-in raises the stored guanaizhi by
 * 5 and works once a day, and the rules screen lists every row of "experience_rules".
 */
package net.tortavia.app.ui;

import static net.tortavia.app.AppTestSupport.started;
import static net.tortavia.app.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.Store;
import net.tortavia.app.AppContext;
import net.tortavia.app.AppTestSupport;

import yx.nianjia.com.cnn.R;

/** Job 28: the daily sign-in earns care points, and the rules of earning are listed. */
@RunWith(RobolectricTestRunner.class)
public class CarePointsTest {
	private final AppContext app = (AppContext) RuntimeEnvironment.getApplication();

	/**
	 * Opens CarePiety and waits until its first load is over and the item list exists.
	 */
	private static CarePiety piety() {
		CarePiety piety = Robolectric.buildActivity(CarePiety.class).setup().get();
		assertTrue(waitFor(() -> !piety.firstLoad && piety.items != null));
		return piety;
	}

	@Test
	public void signInEarnsPointsOnceADay() throws Exception {
		int uid = AppTestSupport.loginNew(app, "piety");
		CarePiety piety = piety();
		assertEquals("0", piety.valueView.getText().toString());
		assertTrue(piety.signInView.isEnabled());

		piety.signInView.performClick();
		assertTrue(waitFor(() -> "5".equals(piety.valueView.getText().toString())));
		assertFalse(piety.signInView.isEnabled());
		// The sign-in adds the only item in the list.
		assertEquals(1, piety.items.size());
		assertEquals(5, Store.user(uid).optInt("guanaizhi"));

		// The server refuses a second sign-in request on the same day, and the points stay at 5; a
		// newly opened screen also starts with sign-in disabled.
		piety.requestData(1);
		assertTrue(waitFor(() -> "今天已经签到过了".equals(ShadowToast.getTextOfLatestToast())));
		assertEquals(5, Store.user(uid).optInt("guanaizhi"));
		assertFalse(piety().signInView.isEnabled());
	}

	@Test
	public void rulesOfEarningAreListed() throws Exception {
		AppTestSupport.loginNew(app, "piety");
		piety().findViewById(R.id.tv_know).performClick();
		ValueFromActivity rules = started(ValueFromActivity.class);
		// Done once loading is over and there is one value per rule row.
		assertTrue(waitFor(() -> !rules.loadPending && rules.values.size() == Store.rows("experience_rules").size()));
	}
}
