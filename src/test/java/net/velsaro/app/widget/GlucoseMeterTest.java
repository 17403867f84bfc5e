package net.velsaro.app.widget;

import static net.tortavia.app.AppTestSupport.waitFor;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import net.tortavia.app.AppContext;
import net.tortavia.app.AppTestSupport;
import net.tortavia.app.VitalsSupport;

import yx.nianjia.com.cnn.R;

/** Job 14 on the meter screen and on the family tab: the meter is found by scanning and its value shows. */
@RunWith(RobolectricTestRunner.class)
public class GlucoseMeterTest {
	private final AppContext app = (AppContext) RuntimeEnvironment.getApplication();
	/** Ready, then the value 6.1 mmol/L in tenths (0x00 0x3D), each frame ending in a newline. */
	private static final byte[][] FRAMES = { "glmlk\n".getBytes(), { 'g', 'l', 'n', 0, 0x3D, '\n' } };

	private void answerScan() {
		VitalsSupport.answerScan(app, "00:11:22:33:44:88", "BF4030");
	}

	@Test
	public void meterScreenShowsTheValue() throws Exception {
		VitalsSupport.loginMember(app);
		VitalsSupport.pairDevice(app, "none", "");
		HealthXuetang screen = Robolectric.buildActivity(HealthXuetang.class).setup().get();
		screen.findViewById(R.id.xt_btn_measure).performClick();
		answerScan();
		VitalsSupport.playMeter(screen.bleService, FRAMES);
		assertTrue(waitFor(() -> "61".equals(screen.valueText.getText().toString())));
	}

	@Test
	public void familyTabShowsTheValue() throws Exception {
		VitalsSupport.loginMember(app);
		VitalsSupport.pairDevice(app, "none", "");
		FragmentXuetang tab = AppTestSupport.host(new FragmentXuetang());
		assertTrue(waitFor(() -> tab.getView() != null));
		tab.getView().findViewById(R.id.btnTest).performClick();
		answerScan();
		VitalsSupport.playMeter(tab.bleClient, FRAMES);
		assertTrue(waitFor(() -> "61".equals(tab.statusView.getText().toString())));
		// below the meter's range: no value, only the status
		VitalsSupport.playMeter(tab.bleClient, "glbul\n".getBytes());
		assertTrue(waitFor(() -> "--".equals(tab.statusView.getText().toString())));
	}
}
