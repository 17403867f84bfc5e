/*
 * Covers steps entered by hand and read back, then the day's step target. The submit helper fills
 * the three fields of SportsRecord and taps submit without waiting. Each caller then waits for the
 * screen to finish or checks the toast. A stored entry is checked in the sports table, in
 * SportsHistory's month values and in HistoryYundongActivity's range chart. The target test hosts
 * a SportsFragment with one day's data as its arguments.
 */
package net.tortavia.app.ui;

import static net.tortavia.app.AppTestSupport.nextStartedActivity;
import static net.tortavia.app.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.LinearLayout;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Store;
import net.tortavia.app.AppContext;
import net.tortavia.app.AppTestSupport;
import net.tortavia.app.VitalsSupport;

import yx.nianjia.com.cnn.R;

/** Jobs 16 and 17 outside HealthSports: steps entered by hand, the step target, the history by month and range. */
@RunWith(RobolectricTestRunner.class)
public class SportsTest {
	private final AppContext app = (AppContext) RuntimeEnvironment.getApplication();
	private final String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());

	/**
	 * The record screen is returned unfinished, so callers can check whether a valid submit closed
	 * it.
	 */
	private SportsRecord submit(String steps, String distance, String kcal) {
		SportsRecord record = Robolectric.buildActivity(SportsRecord.class).setup().get();
		((EditText) record.findViewById(R.id.sports_input_et_steps)).setText(steps);
		((EditText) record.findViewById(R.id.sports_input_et_distance)).setText(distance);
		((EditText) record.findViewById(R.id.sports_input_et_calorie)).setText(kcal);
		record.findViewById(R.id.sports_input_tv_submit).performClick();
		return record;
	}

	@Test
	public void stepsByHandAreStoredAndShowInTheMonthAndTheRange() throws Exception {
		String uid = VitalsSupport.loginMember(app);
		SportsRecord record = submit("6500", "4800", "260");
		assertTrue(waitFor(record::isFinishing));
		JSONObject stored = Store.find("sports", "userid", uid);
		// Steps are stored under am_data.
		assertEquals(6500, stored.getInt("am_data"));
		assertEquals(today, stored.getString("uploadtime"));

		SportsHistory history = Robolectric.buildActivity(SportsHistory.class).setup().get();
		assertTrue(waitFor(() -> history.fragments != null && history.fragments[0] != null
				&& history.fragments[0].calorieValues != null));
		// The first month is today's yyyy-MM, the first seven characters of the date.
		assertEquals(today.substring(0, 7), history.months[0]);
		assertEquals(6500f, history.fragments[0].stepValues[0], 0f);
		assertEquals(260f, history.fragments[0].calorieValues[0], 0f);
		// The record entry in the history's menu opens the entry screen again.
		history.popupMenu.findView(R.id.popup_ll_record).performClick();
		assertEquals(SportsRecord.class.getName(), nextStartedActivity().getComponent().getClassName());

		// A range from today to today with hand set, so the chart covers only the entry just made.
		Intent range = new Intent(app, HistoryYundongActivity.class).putExtra("hand", true).putExtra("start", today)
				.putExtra("end", today);
		HistoryYundongActivity chart = Robolectric.buildActivity(HistoryYundongActivity.class, range).setup().get();
		assertTrue(waitFor(() -> chart.dataJson != null));
		assertEquals(260, new JSONArray(chart.dataJson).getJSONObject(0).getInt("kcal"));
		// One day of data draws a single chart view.
		assertEquals(1, ((LinearLayout) chart.findViewById(R.id.chart)).getChildCount());
	}

	@Test
	public void stepsOutOfRangeOrForNoOneAreNotStored() throws Exception {
		String uid = VitalsSupport.loginMember(app);
		// Empty steps are refused with a toast, before any range checks.
		submit("", "4800", "260");
		assertEquals("请输入步数", ShadowToast.getTextOfLatestToast());
		// 5000 kcal is outside the accepted calorie range, so this submit is refused.
		submit("6500", "4800", "5000");
		assertEquals("热量不在正常范围", ShadowToast.getTextOfLatestToast());
		// currentMember is a static field, so this points the next submit at member id 999999,
		// which does not exist.
		MyFamily.currentMember = new JSONObject().put("mem_userid", 999999);
		SportsRecord refused = submit("6500", "4800", "260");
		assertTrue(waitFor(() -> "用户不存在".equals(ShadowToast.getTextOfLatestToast())));
		assertTrue(!refused.isFinishing());
		// None of the three submits stored a row for the real member.
		assertNull(Store.find("sports", "userid", uid));
	}

	@Test
	public void targetOfTheDayIsSet() throws Exception {
		String uid = VitalsSupport.loginMember(app);
		// One day with 3000 steps and a target of 6000, in the JSON form the fragment reads from
		// sports_data.
		String day = new JSONArray().put(new JSONObject().put("uploadtime", today).put("am_data", 3000).put("target", 6000))
				.toString();
		// a day of SportsFragment, as a pager of days would host it
		SportsFragment fragment = new SportsFragment();
		Bundle args = new Bundle();
		args.putString("sports_data", day);
		fragment.setArguments(args);
		AppTestSupport.host(fragment).getActivity().findViewById(R.id.sports_iv_setaim).performClick();
		// The dialog's negative button confirms the target, as with the sleep screen's
		// effective-hours dialog.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		assertTrue(waitFor(() -> Store.find("sporttarget", "userid", uid) != null));
		// Nothing in the dialog was changed, so the stored target is the day's 6000.
		assertEquals(6000, Store.find("sporttarget", "userid", uid).getInt("target"));
		assertTrue(waitFor(() -> "设置成功".equals(ShadowToast.getTextOfLatestToast())));
	}
}
