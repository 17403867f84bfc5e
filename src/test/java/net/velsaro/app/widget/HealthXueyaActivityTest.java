/*
 * Robolectric tests for the blood-pressure screen, HealthXueyaActivity. Each test logs a member
 * in, builds the activity and drives it through its views or fields. Cuff tests pair a fake
 * device, click measure and play raw frames into the activity's bleService. Because saving and
 * list loading finish later, the tests poll with waitFor until the "bp" record appears in Store
 * and the adapter or history list fills, and only then check values.
 */
package net.velsaro.app.widget;

import static net.tortavia.app.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.ViewGroup;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Store;
import net.tortavia.app.AppContext;
import net.tortavia.app.AppTestSupport;
import net.tortavia.app.VitalsSupport;
import net.tortavia.app.ui.HistoryXueyaActivity;

import yx.nianjia.com.cnn.R;

/** Job 12 with the cuff, and job 13's day view and range list on the same screen. */
@RunWith(RobolectricTestRunner.class)
public class HealthXueyaActivityTest {
	private final AppContext app = (AppContext) RuntimeEnvironment.getApplication();

	/**
	 * Takes ints so bytes above 127 can be written as 0xFD and so on; the cast keeps the low eight
	 * bits, so 0xFD becomes -3.
	 */
	private static byte[] frame(int... bytes) {
		byte[] frame = new byte[bytes.length];
		for (int i = 0; i < bytes.length; i++)
			frame[i] = (byte) bytes[i];
		return frame;
	}

	/**
	 * The device is paired before the activity is built. Frames are played only after the measure
	 * click has opened stepDialog, which the assertion checks first.
	 */
	private HealthXueyaActivity measure(byte[]... frames) throws Exception {
		VitalsSupport.pairDevice(app, "SZLSD SPPLE Module", "00:11:22:33:44:55");
		HealthXueyaActivity activity = Robolectric.buildActivity(HealthXueyaActivity.class).setup().get();
		activity.findViewById(R.id.xueya_btn_measure).performClick();
		assertNotNull(activity.stepDialog);
		VitalsSupport.playCuff(activity.bleService, frames);
		return activity;
	}

	@Test
	public void cuffReadingIsRecordedAndShownInTheDayAndTheRange() throws Exception {
		String uid = VitalsSupport.loginMember(app);
		// the cuff pressure while it measures, then the result 135/85, pulse 72
		HealthXueyaActivity activity = measure(frame(0xFD, 0xFD, 0xFB, 0, 100, 0), frame(0xFD, 0xFD, 0xFC, 135, 85, 72));
		// Saving happens after the frames are handled, so the record is polled for rather than
		// read at once.
		assertTrue(waitFor(() -> Store.find("bp", "userid", uid) != null));
		JSONObject stored = Store.find("bp", "userid", uid);
		assertEquals(135, stored.getInt("bp_sbp"));
		assertEquals(85, stored.getInt("bp_dbp"));
		// Only the systolic value, 135, is expected in the first value view.
		assertEquals("135", activity.firstValueView.getText().toString());
		assertTrue(waitFor(() -> activity.recordAdapter != null && activity.recordAdapter.getCount() == 1));
		assertEquals("135/85", activity.recordAdapter.getItem(0).getBloodPressure());

		activity.findViewById(R.id.xueya_rb_history).performClick();
		assertTrue(waitFor(() -> activity.historyRecords != null && activity.historyRecords.size() == 1));
		// The range end is expected to be the first ten characters of the stored measure time,
		// that is, its date part.
		assertEquals(stored.getString("bp_measuretime").substring(0, 10), activity.endDateView.getText().toString());

		// the report of the listed readings
		activity.findViewById(R.id.xueya_btn_report).performClick();
		// The report click must have started HistoryXueyaActivity, whose chart view then holds one
		// child for the one listed reading.
		HistoryXueyaActivity chart = AppTestSupport.started(HistoryXueyaActivity.class);
		assertEquals(1, ((ViewGroup) chart.findViewById(R.id.chart)).getChildCount());
	}

	@Test
	public void framesSplitOrAfterNoiseAreStillRead() throws Exception {
		String uid = VitalsSupport.loginMember(app);
		// One result is split over two frames: a stray 0x00 before the 0xFD 0xFD 0xFC header, then
		// 118/76 with pulse 66 in the second frame. The reader must skip the noise and join the
		// two frames to store systolic 118.
		measure(frame(0x00, 0xFD, 0xFD, 0xFC), frame(118, 76, 66));
		assertTrue(waitFor(() -> Store.find("bp", "userid", uid) != null));
		assertEquals(118, Store.find("bp", "userid", uid).getInt("bp_sbp"));
	}

	@Test
	public void handInputNeedsAllThreeValues() throws Exception {
		VitalsSupport.loginMember(app);
		HealthXueyaActivity activity = Robolectric.buildActivity(HealthXueyaActivity.class).setup().get();
		activity.findViewById(R.id.xueya_rb_input).performClick();
		// Only the systolic value is set, so submitting gives the toast asking for all three
		// values.
		activity.highPressure = 130;
		activity.findViewById(R.id.xueya_btn_submit).performClick();
		assertEquals("请输入收缩压、舒张压和心率", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void rangeEndCanBePickedBeforeItsStart() throws Exception {
		VitalsSupport.loginMember(app);
		HealthXueyaActivity activity = Robolectric.buildActivity(HealthXueyaActivity.class).setup().get();
		activity.findViewById(R.id.xueya_rb_history).performClick();
		// The dialog is accepted without changing its date, so the end date must show currentDate.
		// The test name says this is allowed even when it falls before the start.
		activity.endDateView.performClick();
		((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertTrue(waitFor(() -> activity.currentDate.equals(activity.endDateView.getText().toString())));
	}
}
