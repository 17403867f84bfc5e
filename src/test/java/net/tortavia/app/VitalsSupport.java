package net.tortavia.app;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;

import java.util.HashMap;
import java.util.UUID;

import org.json.JSONObject;
import org.robolectric.Shadows;

import backend.Store;
import net.tortavia.app.ui.IndexActivity;
import net.tortavia.app.ui.MyFamily;
import net.velsaro.app.api.ApiClient;
import net.velsaro.app.bean.User;

/**
 * For the blood pressure and glucose tests: a new user logged in through the real login and chosen
 * as the member the screens show, and the cuff and the glucometer played at their GATT connection.
 */
public final class VitalsSupport {
	private VitalsSupport() {
	}

	/** Registers and logs in a new user (its session and its profile kept by the app), shown as the current member. */
	public static String loginMember(AppContext app) throws Exception {
		AppTestSupport.startBackend();
		String name = "vitals" + System.nanoTime();
		Store.addUser(name, "secret1");
		User user = ApiClient.loginUser(app, name, "secret1", null, null);
		app.saveUser(user);
		String uid = String.valueOf(user.getUid());
		HashMap info = new HashMap();
		info.put("key_userid", uid);
		info.put("key_name", name);
		info.put("key_headpic", "");
		info.put("key_time", "");
		IndexActivity.userInfo = info;
		MyFamily.currentMember = new JSONObject().put("mem_userid", user.getUid());
		return uid;
	}

	/** Switches Bluetooth on and remembers the device of redName as the one chosen in ScanBleActivity. */
	public static void pairDevice(Context context, String redName, String address) {
		BluetoothAdapter adapter = ((BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
		Shadows.shadowOf(adapter).setEnabled(true);
		context.getSharedPreferences("BLE_Device", Context.MODE_PRIVATE).edit()
				.putString(redName.replace(" ", "") + "_history_BthAddress", address).commit();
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

	private static void play(BluetoothGatt gatt, UUID service, UUID write, UUID notify, byte[]... frames) {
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
		for (byte[] frame : frames) {
			data.setValue(frame);
			callback.onCharacteristicChanged(gatt, data);
		}
	}
}
