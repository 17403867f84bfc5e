/*
 * Enters blood pressure readings on BloodPressureRecord for a member set up by
 * VitalsSupport.loginMember and follows the stored "bp" row into the day view and the month
 * history. Incomplete or contradictory inputs must leave no row, and so must a user the backend
 * does not know.
 */
package net.tortavia.app.ui;

import static net.tortavia.app.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.Store;
import net.tortavia.app.AppContext;
import net.tortavia.app.VitalsSupport;

import yx.nianjia.com.cnn.R;

/** Jobs 12 and 13: a blood pressure reading entered by hand, then the day view and the month history. */
@RunWith(RobolectricTestRunner.class)
public class BloodPressureTest {
	private final AppContext app = (AppContext) RuntimeEnvironment.getApplication();

	/**
	 * Fills systolic, diastolic and heart rate, then taps submit; local checks answer with a toast
	 * at once, while server answers need waitFor.
	 */
	private BloodPressureRecord submit(String sbp, String dbp, String heartRate) {
		BloodPressureRecord record = Robolectric.buildActivity(BloodPressureRecord.class).setup().get();
		((EditText) record.findViewById(R.id.pressure_input_et_sbp)).setText(sbp);
		((EditText) record.findViewById(R.id.pressure_input_et_dbp)).setText(dbp);
		((EditText) record.findViewById(R.id.pressure_input_et_hr)).setText(heartRate);
		record.findViewById(R.id.pressure_input_tv_submit).performClick();
		return record;
	}

	@Test
	public void readingEnteredByHandShowsInTheDayViewAndTheHistory() throws Exception {
		String uid = VitalsSupport.loginMember(app);
		BloodPressureRecord record = submit("135", "85", "72");
		assertTrue(waitFor(record::isFinishing));
		JSONObject stored = Store.find("bp", "userid", uid);
		// The row keeps bp_sbp as a number and bp_pulse as text.
		assertEquals(135, stored.getInt("bp_sbp"));
		assertEquals("72", stored.getString("bp_pulse"));

		BloodPressure day = Robolectric.buildActivity(BloodPressure.class).setup().get();
		// Once sbpView is set, the first day fragment has loaded.
		assertTrue(waitFor(() -> day.fragments != null && day.fragments[0] != null && day.fragments[0].sbpView != null));
		assertEquals("135", day.fragments[0].sbpView.getText().toString());
		assertEquals("72", day.fragments[0].heartRateView.getText().toString());

		BloodPressureHistory history = Robolectric.buildActivity(BloodPressureHistory.class).setup().get();
		assertTrue(waitFor(() -> history.fragments != null && history.fragments[0] != null
				&& history.fragments[0].sbpValues != null));
		assertEquals(135f, history.fragments[0].sbpValues[0], 0f);
	}

	@Test
	public void incompleteOrRefusedReadingsAreNotRecorded() throws Exception {
		String uid = VitalsSupport.loginMember(app);
		submit("", "85", "72");
		assertEquals("请输入收缩压", ShadowToast.getTextOfLatestToast());
		submit("120", "130", "72");
		// Diastolic 130 is not below systolic 120, so the reading is refused before it is sent.
		assertEquals("舒张压应该小于收缩压", ShadowToast.getTextOfLatestToast());
		assertNull(Store.find("bp", "userid", uid));

		// The record screen takes the user id from IndexActivity.userInfo; an id with no user
		// makes the backend refuse the valid 120/80 reading, and the screen stays open.
		IndexActivity.userInfo.put("key_userid", "999999");
		BloodPressureRecord refused = submit("120", "80", "72");
		assertTrue(waitFor(() -> "用户不存在".equals(ShadowToast.getTextOfLatestToast())));
		assertFalse(refused.isFinishing());
	}
}
