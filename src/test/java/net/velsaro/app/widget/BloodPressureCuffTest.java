/*
 * Measures blood pressure with a scanned cuff, once on the cuff screen and once on the family tab.
 * Each test logs in a member and pairs the placeholder device "none" with an empty address. It
 * opens the screen or hosts the fragment and presses measure. The test then answers the scan that
 * press started and plays the RESULT bytes into the screen's BLE client. The displayed and stored
 * values must then match the bytes: systolic 142, diastolic 92 and heart rate 80.
 */
package net.velsaro.app.widget;

import static net.tortavia.app.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.Store;
import net.tortavia.app.AppContext;
import net.tortavia.app.AppTestSupport;
import net.tortavia.app.VitalsSupport;

import yx.nianjia.com.cnn.R;

/** Job 12 on the cuff screen and on the family tab: the cuff is found by scanning, measures, and its result shows. */
@RunWith(RobolectricTestRunner.class)
public class BloodPressureCuffTest {
	private final AppContext app = (AppContext) RuntimeEnvironment.getApplication();
	/**
	 * The last three bytes carry the values the tests expect: systolic 142, diastolic 92, heart
	 * rate 80.
	 */
	private static final byte[] RESULT = { (byte) 0xFD, (byte) 0xFD, (byte) 0xFC, (byte) 142, 92, 80 };

	/** The cuff answers the scan that the app started. */
	private void answerScan() {
		// Must run after the measure button, since it answers the scan that the press started.
		VitalsSupport.answerScan(app, "00:11:22:33:44:77", "SZLSD SPPLE Module");
	}

	@Test
	public void cuffScreenUploadsTheResult() throws Exception {
		String uid = VitalsSupport.loginMember(app);
		VitalsSupport.pairDevice(app, "none", "");
		HealthBloodPressure screen = Robolectric.buildActivity(HealthBloodPressure.class).setup().get();
		screen.findViewById(R.id.bp_btn_measure).performClick();
		answerScan();
		VitalsSupport.playCuff(screen.bleClient, RESULT);
		assertTrue(waitFor(() -> "142".equals(screen.sbpView.getText().toString())));
		// The upload is asynchronous, so the bp row is awaited before its diastolic value is read.
		assertTrue(waitFor(() -> Store.find("bp", "userid", uid) != null));
		assertEquals(92, Store.find("bp", "userid", uid).getInt("bp_dbp"));
	}

	@Test
	public void familyTabShowsTheResult() throws Exception {
		VitalsSupport.loginMember(app);
		VitalsSupport.pairDevice(app, "none", "");
		FragmentBloodPressure tab = AppTestSupport.host(new FragmentBloodPressure());
		// The fragment's view exists only after hosting completes, and the button lives in it.
		assertTrue(waitFor(() -> tab.getView() != null));
		tab.getView().findViewById(R.id.family_btn_bp_test).performClick();
		answerScan();
		VitalsSupport.playCuff(tab.bleHelper, RESULT);
		assertTrue(waitFor(() -> "142".equals(tab.sbpText.getText().toString())));
		assertEquals("80", tab.hrText.getText().toString());
	}
}
