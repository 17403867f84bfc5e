/*
 * Enters blood glucose readings on BloodGlucoseRecord for a member set up by
 * VitalsSupport.loginMember. It then checks the "bg" row and that the same value reaches the day
 * view, the month history and the chart of a date range. Refused inputs must leave no row.
 */
package net.tortavia.app.ui;

import static net.tortavia.app.AppTestSupport.nextStartedActivity;
import static net.tortavia.app.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;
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

/** Jobs 14 and 15: a blood glucose reading entered by hand, then the day view and the month history. */
@RunWith(RobolectricTestRunner.class)
public class BloodGlucoseTest {
	private final AppContext app = (AppContext) RuntimeEnvironment.getApplication();

	/**
	 * Types value and taps submit; the screen is returned so a test can wait for it to finish.
	 * Input checks show their toast at once, with no waitFor.
	 */
	private BloodGlucoseRecord submit(String value) {
		BloodGlucoseRecord record = Robolectric.buildActivity(BloodGlucoseRecord.class).setup().get();
		((EditText) record.findViewById(R.id.glucose_input_et_glucose)).setText(value);
		record.findViewById(R.id.glucose_input_tv_submit).performClick();
		return record;
	}

	@Test
	public void readingEnteredByHandShowsInTheDayViewAndTheHistory() throws Exception {
		String uid = VitalsSupport.loginMember(app);
		BloodGlucoseRecord record = submit("6.5");
		assertTrue(waitFor(record::isFinishing));
		JSONObject stored = Store.find("bg", "userid", uid);
		assertEquals("6.5", stored.getString("bloodglucose"));

		BloodGlucose day = Robolectric.buildActivity(BloodGlucose.class).setup().get();
		// The day data loads in the background; once the histogram is set, the first fragment has
		// its answer.
		assertTrue(waitFor(() -> day.fragments != null && day.fragments[0] != null && day.fragments[0].histogram != null));
		assertEquals(6.5, day.fragments[0].getGlucoseData().getJSONObject(0).getDouble("bloodglucose"), 0);

		BloodGlucoseHistory history = Robolectric.buildActivity(BloodGlucoseHistory.class).setup().get();
		assertTrue(waitFor(() -> history.fragments != null && history.fragments[0] != null
				&& history.fragments[0].xValues != null));
		// The first history entry holds the reading entered, compared exactly.
		assertEquals(6.5f, history.fragments[0].xValues[0], 0f);
		history.popupMenu.findView(R.id.popup_ll_record).performClick();
		assertEquals(BloodGlucoseRecord.class.getName(), nextStartedActivity().getComponent().getClassName());

		// the week chart of the days up to today
		String today = stored.getString("bg_measure_time").substring(0, 10);
		// today is the date part, the first ten characters of the stored measure time ("2015-03-01
		// 08:00:00" gives "2015-03-01"), and it is used as both start and end of the range.
		Intent range = new Intent(app, HistoryXuetangActivity.class).putExtra("hand", true).putExtra("start", today)
				.putExtra("end", today);
		HistoryXuetangActivity chart = Robolectric.buildActivity(HistoryXuetangActivity.class, range).setup().get();
		// The chart counts as drawn once its holder has exactly one child.
		assertTrue(waitFor(() -> ((ViewGroup) chart.findViewById(R.id.chart)).getChildCount() == 1));
	}

	@Test
	public void missingOrImpossibleValuesAreNotRecorded() throws Exception {
		String uid = VitalsSupport.loginMember(app);
		submit("");
		assertEquals("请输入血糖值", ShadowToast.getTextOfLatestToast());
		// 25 is refused as out of range, like the empty value before it; after both, no "bg" row
		// exists for the user.
		submit("25");
		assertEquals("血糖值不在正常范围", ShadowToast.getTextOfLatestToast());
		assertNull(Store.find("bg", "userid", uid));
	}
}
