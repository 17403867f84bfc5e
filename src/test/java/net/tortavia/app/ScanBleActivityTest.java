/*
 * Tests ScanBleActivity with Robolectric's Bluetooth shadows. With the permissions granted and the
 * adapter on, a scan starts, its leScanCallback is fed the same device twice, and picking that
 * device and confirming the dialog finishes the activity with the device's address and stores its
 * name. With the adapter off, both creating the screen and pressing scan ask for Bluetooth to be
 * enabled, and no scan starts.
 */
package net.tortavia.app;

import static net.tortavia.app.AppTestSupport.nextStartedActivity;
import static net.tortavia.app.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

/** Job 23: a Bluetooth device found by a scan and picked for the screen that asked for it. */
@RunWith(RobolectricTestRunner.class)
public class ScanBleActivityTest {
	private final Context app = RuntimeEnvironment.getApplication();
	private final BluetoothAdapter adapter = VitalsSupport.adapter(app);

	@Test
	public void deviceFoundByTheScanIsPickedAndRemembered() {
		// The scan and connect runtime permissions are granted before the screen is built.
		Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_SCAN,
				Manifest.permission.BLUETOOTH_CONNECT);
		Shadows.shadowOf(adapter).setEnabled(true);
		ScanBleActivity scan = Robolectric.buildActivity(ScanBleActivity.class,
				new Intent().putExtra("redname", "BP Cuff")).setup().get();
		scan.scanButton.performClick();
		// State 1 is expected once the scan has started.
		assertEquals(1, scan.state);
		BluetoothDevice cuff = adapter.getRemoteDevice("00:11:22:33:44:55");
		Shadows.shadowOf(cuff).setName("Cuff");
		scan.leScanCallback.onLeScan(cuff, -40, new byte[0]);
		// The same device is reported again with another signal strength; the list must still hold
		// one entry.
		scan.leScanCallback.onLeScan(cuff, -42, new byte[0]);
		ListView list = (ListView) scan.pullToRefreshListView.getRefreshableView();
		assertTrue(waitFor(() -> scan.devices.size() == 1));
		// Clicking the device opens a confirmation dialog, and its positive button accepts the
		// choice.
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		assertTrue(waitFor(scan::isFinishing));
		ShadowActivity shadow = Shadows.shadowOf(scan);
		// The screen returns result code 1 with the picked device's address under "address".
		assertEquals(1, shadow.getResultCode());
		assertEquals("00:11:22:33:44:55", shadow.getResultIntent().getStringExtra("address"));
		assertEquals("Cuff", app.getSharedPreferences("BLE_Device", 0).getString("BPCuff_history_BthName", ""));
	}

	@Test
	public void scanAsksForBluetoothWhileItIsOff() {
		Shadows.shadowOf(adapter).setEnabled(false);
		ScanBleActivity scan = Robolectric.buildActivity(ScanBleActivity.class).setup().get();
		// Creating the screen with Bluetooth off starts the enable request at once.
		assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, nextStartedActivity().getAction());
		scan.scanButton.performClick();
		assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, nextStartedActivity().getAction());
		// Pressing scan while Bluetooth is off asks again and leaves the state at 0.
		assertEquals(0, scan.state);
	}
}
