/*
 * Exercises the HealthSports screen, always opened with an empty key_time extra. The band test
 * connects a band through shadowed GATT and answers each of the 24 hourly requests with four
 * 20-byte frames. It then checks the upload in the Store, the local SQLite copy and the reloaded
 * total. The other tests cover the day's totals and picking a sport through SelectSportActivity,
 * setting a step target with an empty one refused, and deleting a record by long press.
 */
package net.velsaro.app.widget;

import static net.tortavia.app.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;
import java.util.Arrays;
import java.util.UUID;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Store;
import net.tortavia.app.AppContext;
import net.tortavia.app.BthBleManager;
import net.tortavia.app.VitalsSupport;
import net.tortavia.app.ui.SelectSportActivity;

import yx.nianjia.com.cnn.R;

/** Job 16 on HealthSports: the day, the band's steps uploaded, the sport picked, the target. */
@RunWith(RobolectricTestRunner.class)
public class HealthSportsTest {
	/**
	 * Paired as a WP803 in the band test, whose GATT is then looked up by this same address.
	 */
	private static final String BAND = "AA:BB:CC:00:08:03";
	private final AppContext app = (AppContext) RuntimeEnvironment.getApplication();

	private HealthSports open() {
		Intent intent = new Intent(app, HealthSports.class).putExtra("key_time", "");
		return Robolectric.buildActivity(HealthSports.class, intent).setup().get();
	}

	private static String text(HealthSports sports, int id) {
		return ((TextView) sports.findViewById(id)).getText().toString();
	}

	/** The band: it connects and shows its services; the callback it reports to is returned. */
	private BluetoothGattCallback connectBand(BluetoothGatt gatt, BluetoothGattCharacteristic data) {
		// The write service carries a writable characteristic for requests; the read service
		// carries the notifying data characteristic.
		BluetoothGattService write = new BluetoothGattService(BthBleManager.service1Uuid, 0);
		write.addCharacteristic(new BluetoothGattCharacteristic(BthBleManager.writeUuid,
				BluetoothGattCharacteristic.PROPERTY_WRITE, 0));
		BluetoothGattService read = new BluetoothGattService(BthBleManager.service2Uuid, 0);
		// 0x2902 is the standard client characteristic configuration descriptor, which a client
		// writes to turn notifications on.
		data.addDescriptor(new BluetoothGattDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"), 0));
		read.addCharacteristic(data);
		Shadows.shadowOf(gatt).addDiscoverableService(write);
		Shadows.shadowOf(gatt).addDiscoverableService(read);
		BluetoothGattCallback callback = Shadows.shadowOf(gatt).getGattCallback();
		// Connection is reported before service discovery, the same order a real stack uses.
		callback.onConnectionStateChange(gatt, BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
		callback.onServicesDiscovered(gatt, BluetoothGatt.GATT_SUCCESS);
		return callback;
	}

	@Test
	public void bandStepsAreKeptUploadedAndShown() throws Exception {
		String uid = VitalsSupport.loginMember(app);
		VitalsSupport.pairDevice(app, "WP803", BAND);
		HealthSports sports = open();
		sports.findViewById(R.id.yundong_btn_connect).performClick();
		BluetoothGatt gatt = Shadows.shadowOf(VitalsSupport.adapter(app).getRemoteDevice(BAND)).getBluetoothGatts().get(0);
		BluetoothGattCharacteristic data = new BluetoothGattCharacteristic(BthBleManager.readUuid,
				BluetoothGattCharacteristic.PROPERTY_NOTIFY | BluetoothGattCharacteristic.PROPERTY_READ, 0);
		BluetoothGattCallback callback = connectBand(gatt, data);
		// the band answers each hour asked for in four frames; at 9:00 it counted 300 steps walking
		// (type 1), at 9:02 another 200
		for (int hour = 0; hour < 24; hour++) {
			// Each request is 0xc4, 3, 1, hour; only its first four bytes are compared, and the
			// answer is sent only once that exact request has been written.
			byte[] ask = { (byte) 0xc4, 3, 1, (byte) hour };
			assertTrue(waitFor(() -> Shadows.shadowOf(gatt).getLatestWrittenBytes() != null
					&& Arrays.equals(ask, Arrays.copyOf(Shadows.shadowOf(gatt).getLatestWrittenBytes(), 4))));
			for (int part = 0; part < 4; part++) {
				byte[] frame = new byte[20];
				// Answer frames start 0xc4, 1, hour, part; all data bytes stay zero except hour 9,
				// part 0.
				frame[0] = (byte) 0xc4;
				frame[1] = 1;
				frame[2] = (byte) hour;
				frame[3] = (byte) part;
				if (hour == 9 && part == 0) {
					frame[4] = (byte) (0x40 | 1);
					frame[5] = (byte) 44;
					frame[6] = (byte) 0x40;
					frame[7] = (byte) 200;
				}
				data.setValue(frame);
				callback.onCharacteristicChanged(gatt, data);
			}
		}
		assertTrue(waitFor(() -> Store.find("sports", "userid", uid) != null));
		JSONObject uploaded = Store.find("sports", "userid", uid);
		// 300 + 200 = 500 steps, counted in am_data since both fall at 9 o'clock.
		assertEquals(500, uploaded.getInt("am_data"));
		assertEquals(1, uploaded.getInt("quxian"));
		// the 720 slots go up as their 1440 bytes, two hex digits each; 9:00 is slot 270
		String curve = uploaded.getString("all_data");
		// 720 slots of 2 bytes make 1440 bytes, and at two hex digits each 2880 characters.
		assertEquals(2880, curve.length());
		// At 30 slots per hour, slot 270 is 9 × 30; its offset is 270 × 4 = 1080, and the eight
		// characters are the 9:00 and 9:02 slots, matching frame bytes 0x41, 44 (0x2c), 0x40, 200
		// (0xc8).
		assertEquals("412c40c8", curve.substring(1080, 1088));
		// The band's steps are also kept in a local database named "dbdb", in its wp808_table.
		SQLiteDatabase db = app.openOrCreateDatabase("dbdb", 0, null);
		try (Cursor kept = db.rawQuery("select steps from wp808_table", null)) {
			assertTrue(kept.moveToFirst());
			assertEquals(500, kept.getInt(0));
		}
		// the day is loaded again 2 s after the upload ends
		assertTrue(waitFor(() -> {
			// Advancing the main looper 500 ms per check lets the delayed reload run without a
			// real 2 s wait.
			Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
			return text(sports, R.id.yundong_tv_total).equals("500");
		}));
	}

	@Test
	public void dayShowsTotalsAndThePickedSport() throws Exception {
		String uid = VitalsSupport.loginMember(app);
		String today = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
		Store.insert("sports", "id", new JSONObject().put("userid", uid).put("uploadtime", today).put("time", "")
				.put("sport_item", "0").put("am_data", 4200).put("pm_data", 0).put("kcal", 150).put("distance", 3000)
				.put("all_data", "").put("quxian", 0));
		HealthSports sports = open();
		assertTrue(waitFor(() -> text(sports, R.id.yundong_tv_total).equals("4200")));
		// With no target stored the screen shows 8000, and 4200 below it reads as not reached.
		assertEquals("目标8000", text(sports, R.id.yundong_tv_target));
		assertEquals("未达标", text(sports, R.id.yundong_tv_status));

		sports.findViewById(R.id.yundong_tv_type).performClick();
		Intent pick = Shadows.shadowOf(sports).getNextStartedActivity();
		assertEquals(SelectSportActivity.class.getName(), pick.getComponent().getClassName());
		// The picker is built from the intent the screen started, so its choice flows back to
		// HealthSports.
		SelectSportActivity select = Robolectric.buildActivity(SelectSportActivity.class, pick).setup().get();
		select.findViewById(R.id.ll_selectsport_run).performClick();
		assertTrue(waitFor(() -> text(sports, R.id.yundong_tv_type).equals("跑步")));
	}

	@Test
	public void targetIsSetAndAnEmptyOneRefused() throws Exception {
		String uid = VitalsSupport.loginMember(app);
		HealthSports sports = open();
		sports.findViewById(R.id.yundong_rb_goal).performClick();
		sports.findViewById(R.id.yundong_btn_goal).performClick();
		// Pressing the goal button with no input is refused with a prompt and stores nothing.
		assertTrue(waitFor(() -> "请输入目标步数".equals(ShadowToast.getTextOfLatestToast())));
		sports.goalInput.setText("10000");
		sports.findViewById(R.id.yundong_btn_goal).performClick();
		assertTrue(waitFor(() -> Store.find("sporttarget", "userid", uid) != null));
		assertEquals(10000, Store.find("sporttarget", "userid", uid).getInt("target"));
		// The saved target of 10000 replaces the default in the displayed text.
		assertTrue(waitFor(() -> text(sports, R.id.yundong_tv_target).equals("目标10000")));
	}

	@Test
	public void recordIsDeletedAfterTheLongPress() throws Exception {
		String uid = VitalsSupport.loginMember(app);
		String today = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
		Store.insert("sports", "id", new JSONObject().put("userid", uid).put("uploadtime", today).put("time", "")
				.put("sport_item", "0").put("am_data", 4200).put("pm_data", 0).put("all_data", "").put("quxian", 0));
		HealthSports sports = open();
		// as the pull-down does
		sports.loadSports("getsports", 0, sports.handler, 2, 0);
		ListView items = (ListView) sports.pullView.getRefreshableView();
		assertTrue(waitFor(() -> {
			items.measure(0, 0);
			// Robolectric creates the list's child rows only after measure and layout, so both run
			// on each check.
			items.layout(0, 0, 1000, 2000);
			return items.getChildCount() > 0;
		}));
		items.getOnItemLongClickListener().onItemLongClick(items, items.getChildAt(0), 0, 0);
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// the reply has no day totals; it was read as such and crashed
		assertTrue(waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast())));
		// The seeded record must be gone from the Store after the confirmed delete.
		assertEquals(null, Store.find("sports", "userid", uid));
	}
}
