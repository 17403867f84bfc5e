package net.velsaro.app.widget;

import static net.tortavia.app.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.content.DialogInterface;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Store;
import net.tortavia.app.AppContext;
import net.tortavia.app.VitalsSupport;

import yx.nianjia.com.cnn.R;

/** Job 14 with the glucometer, and job 15's day view on the same screen. */
@RunWith(RobolectricTestRunner.class)
public class HealthXuetangActivityTest {
	private final AppContext app = (AppContext) RuntimeEnvironment.getApplication();

	private HealthXuetangActivity measure(String... frames) throws Exception {
		VitalsSupport.pairDevice(app, "BF4030", "00:11:22:33:44:66");
		HealthXuetangActivity activity = Robolectric.buildActivity(HealthXuetangActivity.class).setup().get();
		activity.findViewById(R.id.xuetang_btn_device).performClick();
		byte[][] bytes = new byte[frames.length][];
		for (int i = 0; i < frames.length; i++)
			bytes[i] = frames[i].getBytes("ISO-8859-1");
		VitalsSupport.playMeter(activity.bleClient, bytes);
		return activity;
	}

	@Test
	public void meterReadingIsRecordedAndShownInTheDay() throws Exception {
		String uid = VitalsSupport.loginMember(app);
		// ready, strip in, blood, then the value 5.6 mmol/L as tenths (0x00 0x38)
		HealthXuetangActivity activity = measure("glmlk\n", "gliap\n", "glsai\n", "gln\u0000\u0038\n");
		assertTrue(waitFor(() -> Store.find("bg", "userid", uid) != null));
		assertEquals("5.6", Store.find("bg", "userid", uid).getString("bloodglucose"));
		assertTrue(waitFor(() -> activity.xuetangAdapter != null && activity.xuetangAdapter.getCount() == 1));
		assertEquals("5.6", activity.xuetangAdapter.getItem(0).getValue());

		// the week table: today is its last row, the reading's time slot (1) its column
		activity.findViewById(R.id.xuetang_rb_stats).performClick();
		assertTrue(waitFor(() -> "5.6".equals(activity.dayCells[6][1].getText().toString())));
	}

	@Test
	public void meterErrorRecordsNothing() throws Exception {
		String uid = VitalsSupport.loginMember(app);
		measure("glerr\n");
		assertTrue(waitFor(() -> "检测出错".equals(ShadowToast.getTextOfLatestToast())));
		assertNull(Store.find("bg", "userid", uid));
	}

	@Test
	public void handReadingKeepsItsDayWhenALaterOneIsRefused() throws Exception {
		String uid = VitalsSupport.loginMember(app);
		HealthXuetangActivity activity = Robolectric.buildActivity(HealthXuetangActivity.class).setup().get();
		String today = activity.recordDateText.getText().toString();
		activity.findViewById(R.id.xuetang_rb_input).performClick();
		activity.recordDateText.performClick();
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		Calendar next = Calendar.getInstance();
		next.add(Calendar.DAY_OF_MONTH, 2);
		picker.updateDate(next.get(Calendar.YEAR), next.get(Calendar.MONTH), next.get(Calendar.DAY_OF_MONTH));
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertTrue(waitFor(() -> "不能选择未来的时间".equals(ShadowToast.getTextOfLatestToast())));
		activity.glucoseValue = "5.6";
		activity.findViewById(R.id.xuetang_btn_save).performClick();
		// the refused day was kept and sent with the reading
		assertTrue(waitFor(() -> Store.find("bg", "userid", uid) != null));
		assertTrue(Store.find("bg", "userid", uid).getString("bg_measure_time").startsWith(today));
	}
}
