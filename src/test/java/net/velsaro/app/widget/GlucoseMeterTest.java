package net.velsaro.app.widget;

import static net.tortavia.app.AppTestSupport.waitFor;
import static org.junit.Assert.assertTrue;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.support.v4.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import net.tortavia.app.AppContext;
import net.tortavia.app.VitalsSupport;

import yx.nianjia.com.cnn.R;

/** Job 14 on the meter screen and on the family tab: the meter is found by scanning and its value shows. */
@RunWith(RobolectricTestRunner.class)
public class GlucoseMeterTest {
	private final AppContext app = (AppContext) RuntimeEnvironment.getApplication();
	/** Ready, then the value 6.1 mmol/L in tenths (0x00 0x3D), each frame ending in a newline. */
	private static final byte[][] FRAMES = { "glmlk\n".getBytes(), { 'g', 'l', 'n', 0, 0x3D, '\n' } };

	private void answerScan() {
		BluetoothAdapter adapter = ((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
		BluetoothDevice meter = adapter.getRemoteDevice("00:11:22:33:44:88");
		Shadows.shadowOf(meter).setName("BF4030");
		Shadows.shadowOf(adapter).getSingleLeScanCallback().onLeScan(meter, -40, new byte[0]);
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
		FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		FragmentXuetang tab = new FragmentXuetang();
		host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commit();
		assertTrue(waitFor(() -> tab.getView() != null));
		tab.getView().findViewById(R.id.btnTest).performClick();
		answerScan();
		VitalsSupport.playMeter(tab.bleClient, FRAMES);
		assertTrue(waitFor(() -> "61".equals(tab.statusView.getText().toString())));
	}
}
