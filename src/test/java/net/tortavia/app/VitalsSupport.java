package net.tortavia.app;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;

import java.util.UUID;

import org.json.JSONObject;
import org.robolectric.Shadows;

import net.tortavia.app.ui.MyFamily;

/**
 * For the blood pressure and glucose tests: a new user logged in through the real login and chosen
 * as the member the screens show, and the cuff and the glucometer played at their GATT connection.
 */
public final class VitalsSupport {
	private VitalsSupport() {
	}

	/**
	 * Registers and logs in a new user (its session and its profile kept by the app, shown as the current
	 * member), who is also MyFamily's current member; returns its id.
	 */
	public static String loginMember(AppContext app) throws Exception {
		int uid = AppTestSupport.loginNew(app, "vitals");
		MyFamily.currentMember = new JSONObject().put("mem_userid", uid);
		MyFamily.memberId = uid;
		return String.valueOf(uid);
	}

	/** The device's Bluetooth adapter. */
	public static BluetoothAdapter adapter(Context context) {
		return ((BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
	}

	/** Switches Bluetooth on and remembers the device of redName as the one chosen in ScanBleActivity. */
	public static void pairDevice(Context context, String redName, String address) {
		Shadows.shadowOf(adapter(context)).setEnabled(true);
		context.getSharedPreferences("BLE_Device", Context.MODE_PRIVATE).edit()
				.putString(redName.replace(" ", "") + "_history_BthAddress", address).commit();
	}

	/** The device of address, named name, answers the scan that the app started. */
	public static void answerScan(Context context, String address, String name) {
		BluetoothAdapter adapter = adapter(context);
		BluetoothDevice device = adapter.getRemoteDevice(address);
		Shadows.shadowOf(device).setName(name);
		Shadows.shadowOf(adapter).getSingleLeScanCallback().onLeScan(device, -40, new byte[0]);
	}

	/** The cuff behind the helper's connection: it connects, shows its services, then sends each frame. */
	public static void playCuff(BleHelper helper, byte[]... frames) {
		play(helper.gatt, BleHelper.serviceUuid, BleHelper.writeUuid, BleHelper.notifyUuid, frames);
	}

	/** The glucometer behind the client's connection, likewise. */
	public static void playMeter(BleTestClient client, byte[]... frames) {
		play(client.gatt, BleTestClient.SERVICE_UUID, BleTestClient.WRITE_CHARACTERISTIC_UUID,
				BleTestClient.READ_CHARACTERISTIC_UUID, frames);
	}

	/**
	 * The device behind the connection connects and shows its service: the write characteristic, and the
	 * notifying data characteristic (with its 0x2902 descriptor), which is returned.
	 */
	public static BluetoothGattCharacteristic connect(BluetoothGatt gatt, UUID service, UUID write, UUID notify) {
		BluetoothGattService gattService = new BluetoothGattService(service, BluetoothGattService.SERVICE_TYPE_PRIMARY);
		gattService.addCharacteristic(new BluetoothGattCharacteristic(write, BluetoothGattCharacteristic.PROPERTY_WRITE, 0));
		BluetoothGattCharacteristic data = new BluetoothGattCharacteristic(notify,
				BluetoothGattCharacteristic.PROPERTY_NOTIFY | BluetoothGattCharacteristic.PROPERTY_READ, 0);
		data.addDescriptor(new BluetoothGattDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"), 0));
		gattService.addCharacteristic(data);
		Shadows.shadowOf(gatt).addDiscoverableService(gattService);
		BluetoothGattCallback callback = Shadows.shadowOf(gatt).getGattCallback();
		callback.onConnectionStateChange(gatt, BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
		callback.onServicesDiscovered(gatt, BluetoothGatt.GATT_SUCCESS);
		return data;
	}

	private static void play(BluetoothGatt gatt, UUID service, UUID write, UUID notify, byte[]... frames) {
		BluetoothGattCharacteristic data = connect(gatt, service, write, notify);
		BluetoothGattCallback callback = Shadows.shadowOf(gatt).getGattCallback();
		for (byte[] frame : frames) {
			data.setValue(frame);
			callback.onCharacteristicChanged(gatt, data);
		}
	}
}
