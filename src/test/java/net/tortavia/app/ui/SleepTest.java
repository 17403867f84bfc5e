/*
 * Records nights of sleep and reads them back through several screens. Two screens take a night,
 * the member's sleep screen and SleepRecord, and a third test enters one on TizhongRecord. On the
 * sleep screen, tab 3 is the entry form, tab 1 shows the latest night and tab 4 lists nights and
 * leads to the history chart. Nights for the report tests are inserted straight into the sleep
 * table by night(), and each test then checks a stored or displayed value against numbers worked
 * out from the chosen times.
 */
package net.tortavia.app.ui;

import static net.tortavia.app.AppTestSupport.nextStartedActivity;
import static net.tortavia.app.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;

import com.lee.pullrefresh.ui.PullToRefreshListView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Store;
import net.tortavia.app.AppContext;
import net.tortavia.app.AppTestSupport;
import net.tortavia.app.VitalsSupport;

import yx.nianjia.com.cnn.R;

/** Jobs 18 and 19: a night recorded (on the member's sleep screen and on its own), then its reports. */
@RunWith(RobolectricTestRunner.class)
public class SleepTest {
	private final AppContext app = (AppContext) RuntimeEnvironment.getApplication();
	/**
	 * today and yesterday use the same yyyy-MM-dd form as the stored uploadtime.
	 */
	private final String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
	/**
	 * yesterday is now minus 86,400,000 ms, which is exactly 24 hours.
	 */
	private final String yesterday = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() - 86400000L));

	private MyFamilySleepActivity open() {
		// key_time is given as empty, so the screen is opened without a particular date.
		Intent intent = new Intent(app, MyFamilySleepActivity.class).putExtra("key_time", "");
		return Robolectric.buildActivity(MyFamilySleepActivity.class, intent).setup().get();
	}

	private static void pickTime(MyFamilySleepActivity activity, int id, int hour, int minute) {
		// Tab content is built after the tab is clicked, so the picker view may not exist yet. The
		// wait prevents a null view.
		assertTrue(waitFor(() -> activity.findViewById(id) != null));
		AppTestSupport.pickTime(activity.findViewById(id), hour, minute);
	}

	private static String text(android.app.Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void nightRecordedOnTheSleepScreenIsStoredAndShown() throws Exception {
		String uid = VitalsSupport.loginMember(app);
		MyFamilySleepActivity activity = open();
		activity.findViewById(R.id.radio_tab3).performClick();
		// Asleep at 23:00 and up at 7:00 makes a span of 8 hours across midnight.
		pickTime(activity, R.id.sports_input_tv_date, 23, 0);
		pickTime(activity, R.id.sport_input_tv_time, 7, 0);
		activity.findViewById(R.id.sport_input_tv_xm).performClick();
		// The effective-hours dialog is closed with its negative button. The field then reads
		// "8h", the same as the whole span.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		assertTrue(waitFor(() -> text(activity, R.id.sport_input_tv_xm).equals("8h")));
		activity.findViewById(R.id.btn_save_data).performClick();

		assertTrue(waitFor(() -> Store.find("sleep", "userid", uid) != null));
		JSONObject night = Store.find("sleep", "userid", uid);
		// Effective and total hours are both 8, and that pair is stored with quality 睡眠质量高.
		assertEquals(8.0, night.getDouble("sleep_youxiao"), 0);
		assertEquals(8.0, night.getDouble("sleep_zong"), 0);
		assertEquals("睡眠质量高", night.getString("sleep_zhiliang"));
		assertEquals(today, night.getString("uploadtime"));
		// the saved night is shown on the first tab
		assertTrue(waitFor(() -> activity.behaviourFragment.isVisible() && text(activity, R.id.tvCurSteps).equals("8")));
	}

	@Test
	public void nightWithoutTimesOrLongerThanItsSpanIsRefused() throws Exception {
		String uid = VitalsSupport.loginMember(app);
		MyFamilySleepActivity activity = open();
		activity.findViewById(R.id.radio_tab3).performClick();
		// The save button is on tab 3's content, so the test waits for it to be built before
		// clicking.
		assertTrue(waitFor(() -> activity.findViewById(R.id.btn_save_data) != null));
		activity.findViewById(R.id.btn_save_data).performClick();
		// Saving with no times is refused before anything else is checked.
		assertTrue(waitFor(() -> "请选择入睡和起床时间".equals(ShadowToast.getTextOfLatestToast())));
		// From 1:00 to 6:00 is a 5-hour span, and the effective hours left as they are exceed it.
		// The save is refused.
		pickTime(activity, R.id.sports_input_tv_date, 1, 0);
		pickTime(activity, R.id.sport_input_tv_time, 6, 0);
		activity.findViewById(R.id.btn_save_data).performClick();
		assertTrue(waitFor(() -> "有效睡眠时间不能大于总睡眠".equals(ShadowToast.getTextOfLatestToast())));
		// Neither refused save stored a row.
		assertNull(Store.find("sleep", "userid", uid));
	}

	private static void night(String uid, String day, String start, String end, double effective) throws Exception {
		// sleep_zong is always 8 here, so only the effective hours differ between the nights a
		// test inserts.
		Store.insert("sleep", "id", new JSONObject().put("userid", uid).put("uploadtime", day).put("s_sleeptime", start)
				.put("e_sleeptime", end).put("sleep_youxiao", effective).put("sleep_zong", 8).put("sleep_zhiliang", "一般")
				.put("createtime", day + " 08:00:00").put("report_url", ""));
	}

	@Test
	public void nightsShowInTheReportsAndTheHistory() throws Exception {
		String uid = VitalsSupport.loginMember(app);
		// Yesterday's night has 6.5 effective hours and today's has 7.5, so the newest night is
		// the one with 7.5.
		night(uid, yesterday, "23:00", "06:00", 6.5);
		night(uid, today, "22:30", "06:30", 7.5);
		MyFamilySleepActivity activity = open();
		// The first tab shows the effective hours of today's night.
		assertTrue(waitFor(() -> text(activity, R.id.tvCurSteps).equals("7.5")));

		activity.findViewById(R.id.radio_tab4).performClick();
		assertTrue(waitFor(() -> activity.findViewById(R.id.tab4listviewRefresh) != null));
		ListView list = ((PullToRefreshListView) activity.findViewById(R.id.tab4listviewRefresh)).getRefreshableView();
		// Tab 4's list has one row per stored night, so two rows.
		assertTrue(waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2));
		activity.findViewById(R.id.btn_history).performClick();
		Intent chart = Shadows.shadowOf(activity).getNextStartedActivity();
		assertEquals(HistoryShuimianActivity.class.getName(), chart.getComponent().getClassName());
		// The chart's range starts at yesterday, the date of the earliest night.
		assertEquals(yesterday, chart.getStringExtra("start"));
		HistoryShuimianActivity shown = Robolectric.buildActivity(HistoryShuimianActivity.class, chart).setup().get();
		assertTrue(waitFor(() -> shown.sleepJson != null));

		Sleep report = Robolectric.buildActivity(Sleep.class).setup().get();
		// The second fragment of the report holds today's night. Its total shows "8.0", taken from
		// sleep_zong 8.
		assertTrue(waitFor(() -> report.fragments != null && report.fragments[1] != null
				&& report.fragments[1].totalView != null && report.fragments[1].effectiveHours == 7.5));
		assertEquals(today, report.timeText.getText().toString());
		assertEquals("8.0", report.fragments[1].totalView.getText().toString());

		SleepHistory history = Robolectric.buildActivity(SleepHistory.class).setup().get();
		assertTrue(waitFor(() -> history.fragments != null && history.fragments[history.fragments.length - 1] != null
				&& history.fragments[history.fragments.length - 1].sleepHours != null));
		float[] month = history.fragments[history.fragments.length - 1].sleepHours;
		// The last value of the month's hours is today's 7.5.
		assertEquals(7.5f, month[month.length - 1], 0f);
		history.popupMenu.findView(R.id.popup_ll_record).performClick();
		assertEquals(SleepRecord.class.getName(), nextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void memberWithoutNightsHasNoReport() throws Exception {
		VitalsSupport.loginMember(app);
		MyFamilySleepActivity activity = open();
		activity.findViewById(R.id.radio_tab4).performClick();
		assertTrue(waitFor(() -> activity.findViewById(R.id.tab4listviewRefresh) != null));
		ListView list = ((PullToRefreshListView) activity.findViewById(R.id.tab4listviewRefresh)).getRefreshableView();
		// With no nights the list is empty, and the history button only shows a toast.
		assertTrue(waitFor(() -> list.getAdapter() != null && list.getAdapter().isEmpty()));
		activity.findViewById(R.id.btn_history).performClick();
		assertEquals("无数据，无法查看数据报表", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void nightRecordedOnItsOwnScreenIsStored() throws Exception {
		String uid = VitalsSupport.loginMember(app);
		SleepRecord record = Robolectric.buildActivity(SleepRecord.class).setup().get();
		// From 23:30 to 7:00 is 7.5 hours. That stores quality 比较好, one grade below the 8-hour
		// night's 睡眠质量高.
		AppTestSupport.pickTime(record.findViewById(R.id.sleep_input_tv_sleeptime), 23, 30);
		AppTestSupport.pickTime(record.findViewById(R.id.sleep_input_tv_wakeuptime), 7, 0);
		record.findViewById(R.id.sleep_input_tv_submit).performClick();
		assertTrue(waitFor(record::isFinishing));
		JSONObject night = Store.find("sleep", "userid", uid);
		assertEquals(7.5, night.getDouble("sleep_youxiao"), 0);
		assertEquals("比较好", night.getString("sleep_zhiliang"));
	}

	@Test
	public void nightRecordedOnTheWeightScreenIsStored() throws Exception {
		String uid = VitalsSupport.loginMember(app);
		// (endHour + 16) % 24 is endHour minus 8 wrapped into 0–23. For example, endHour 5 gives
		// 21. endHour and startMinute are read from the screen itself.
		TizhongRecord record = Robolectric.buildActivity(TizhongRecord.class).setup().get();
		((EditText) record.findViewById(R.id.tizhong_input_et_effective)).setText("6");
		// the wake-up picker sets the hour fallen asleep: 8 hours before now
		AppTestSupport.pickTime(record.findViewById(R.id.tizhong_input_ll_wakeup), (record.endHour + 16) % 24, record.startMinute);
		record.findViewById(R.id.tizhong_input_tv_submit).performClick();
		assertTrue(waitFor(record::isFinishing));
		// The effective hours typed on the form, 6, are what is stored.
		assertEquals(6.0, Store.find("sleep", "userid", uid).getDouble("sleep_youxiao"), 0);
	}
}
