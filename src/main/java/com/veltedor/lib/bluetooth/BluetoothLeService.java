/*
 * Bound service that keeps the GATT connection to one LE device and republishes its events as
 * broadcasts. ServiceGattCallback drives it through package-private members. A connection leads to
 * service discovery, then displayGattServices caches the notify and write characteristics and
 * turns on notifications. Incoming values reach broadcastCharacteristic, which hex-encodes them
 * into an intent extra. Unbinding closes the connection and clears gatt.
 */
package com.veltedor.lib.bluetooth;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import yx.nianjia.com.cnn.R;

/**
 * Service for managing connection and data communication with a GATT server
 * hosted on a given Bluetooth LE device.
 */
public class BluetoothLeService extends Service {

	private BluetoothAdapter adapter;
	BluetoothGatt gatt;
	/**
	 * ServiceGattCallback stores BluetoothProfile constants here; the initial 0 equals
	 * BluetoothProfile.STATE_DISCONNECTED.
	 */
	int connectionState = STATE_DISCONNECTED;

	private static final int STATE_DISCONNECTED = 0;
	/**
	 * UUID.equals compares values, so these mixed-case strings still match UUIDs reported by the
	 * stack.
	 */
	public final static UUID notificationUuid = UUID.fromString(BleUuids.notifyUuidString);
	public final static UUID writeUuid = UUID.fromString(BleUuids.writeUuidString);
	private BluetoothGattCharacteristic notifyCharacteristic, writeCharacteristic;
	/**
	 * Holds one inner list of characteristics per discovered service, in service order; each
	 * displayGattServices call replaces it.
	 */
	private ArrayList gattCharacteristics = new ArrayList();
	/**
	 * Static, so every instance shares it; it starts at -10 and is updated from onReadRemoteRssi.
	 */
	static int rssi = -10;

	

	/**
	 * Callbacks
	 */
	// GATT Callbacks
	private final BluetoothGattCallback gattCallback = new ServiceGattCallback(this);

	
	// Send broadcast events
	void broadcastAction(final String action) {

		final Intent intent = new Intent(action);
		sendBroadcast(intent);
	}

	/**
	 * Both branches encode the value the same way: each byte becomes two upper-case hex digits and
	 * a space, so {0x0A, 0xFF} gives "0A FF ". A null or empty value sends the intent with no
	 * extra.
	 */
	void broadcastCharacteristic(final String action, final BluetoothGattCharacteristic characteristic) {

		final Intent intent = new Intent(action);

		if (notificationUuid.equals(characteristic.getUuid())) {
			int flag = characteristic.getProperties();
			if ((flag & 0x01) != 0) {
			}

			final byte[] data = characteristic.getValue();
			if (data != null && data.length > 0) {
				final StringBuilder stringBuilder = new StringBuilder(data.length);
				for (byte byteChar : data) {
					stringBuilder.append(String.format("%02X ", byteChar));
				}
				intent.putExtra("com.example.bluetooth.le.EXTRA_DATA", stringBuilder.toString());
			}
		} else {
			final byte[] data = characteristic.getValue();
			if (data != null && data.length > 0) {
				final StringBuilder stringBuilder = new StringBuilder(data.length);
				for (byte byteChar : data) {
					stringBuilder.append(String.format("%02X ", byteChar));
				}
				intent.putExtra("com.example.bluetooth.le.EXTRA_DATA", stringBuilder.toString());
			}
		}
		sendBroadcast(intent);
	}

	private final IBinder binder = new LocalBinder(this);




	private final String keyName = "NAME";
	private final String keyUuid = "UUID";
	
	/**
	 * Returns at once on null input. Otherwise it walks every characteristic of every service. A
	 * later match overwrites an earlier one for both cached characteristics.
	 */
	void displayGattServices(List gattServices) {
		if (gattServices == null) {
			return;
		}

		String uuid = null;
		String unknownServiceString = getResources().getString(R.dimen.text_size_30);
		String unknownCharaString = getResources().getString(R.dimen.text_size_31);
		ArrayList gattServiceData = new ArrayList();
		ArrayList gattCharacteristicData = new ArrayList();
		// The field is reset here; inside the loop a local of the same name shadows it, hence the
		// this. below.
		gattCharacteristics = new ArrayList();

		// Loops through available GATT Services.
		for (BluetoothGattService gattService : (List<BluetoothGattService>) gattServices) {
			HashMap currentServiceData = new HashMap();
			uuid = gattService.getUuid().toString();
			currentServiceData.put(keyName, BleUuids.lookupName(uuid, unknownServiceString));
			currentServiceData.put(keyUuid, uuid);
			gattServiceData.add(currentServiceData);

			ArrayList gattCharacteristicGroupData = new ArrayList();
			List gattCharacteristics =
					gattService.getCharacteristics();
			ArrayList charas = new ArrayList();

			// Loops through available Characteristics.
			for (BluetoothGattCharacteristic gattCharacteristic : (List<BluetoothGattCharacteristic>)gattCharacteristics) {
				charas.add(gattCharacteristic);
				HashMap currentCharaData = new HashMap();
				uuid = gattCharacteristic.getUuid().toString();
				currentCharaData.put(keyName, BleUuids.lookupName(uuid,
						unknownCharaString));
				currentCharaData.put(keyUuid, uuid);
				gattCharacteristicGroupData.add(currentCharaData);

				// Get all properties of characteristic
				final int charaProp = gattCharacteristic.getProperties();

				// The notify characteristic is kept only if it advertises PROPERTY_NOTIFY; the
				// write characteristic is kept by UUID alone.
				if (notificationUuid.equals(gattCharacteristic.getUuid())) {
					if ((charaProp & BluetoothGattCharacteristic.PROPERTY_NOTIFY) > 0) {
						notifyCharacteristic = gattCharacteristic;
						setCharacteristicNotification(
								gattCharacteristic, true);
					}
				} else if (writeUuid.equals(gattCharacteristic.getUuid())) {
					writeCharacteristic = gattCharacteristic;
				}
			}
			this.gattCharacteristics.add(charas);
			gattCharacteristicData.add(gattCharacteristicGroupData);
		}
	}

	/**
	 * After the first call gatt is null, so later calls return at once and
	 * getSupportedGattServices yields null.
	 */
	public void close() {
		if (gatt == null) {
			return;
		}
		gatt.close();
		gatt = null;
	}

	/**
	 * Logs and does nothing unless both adapter and gatt are set. The local call only routes
	 * notifications to the callback. For the notify UUID, the descriptor write asks the remote
	 * device to start sending them.
	 */
	public void setCharacteristicNotification(BluetoothGattCharacteristic characteristic,
			boolean enabled) {
		if (adapter == null || gatt == null) {
			Log.w("Lam", "BluetoothAdapter not initialized");
			return;
		}
		gatt.setCharacteristicNotification(characteristic, enabled);

		if (notificationUuid.equals(characteristic.getUuid())) {
			BluetoothGattDescriptor descriptor = characteristic
					.getDescriptor(UUID.fromString(BleUuids.descriptorUuidString));
			descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
			gatt.writeDescriptor(descriptor);
		}
	}

	/**
	 * Returns null when there is no connection object; displayGattServices treats that as nothing
	 * to do.
	 */
	public List getSupportedGattServices() {
		if (gatt == null) {
			return null;
		}
		return gatt.getServices();
	}

	@Override
	public IBinder onBind(Intent intent) {
		// Every client gets the same binder, which exposes this instance to callers in the same
		// process.
		return binder;
	}

	@Override
	public boolean onUnbind(Intent intent) {
		// After using a given device, you should make sure that
		// BluetoothGatt.close() is called
		// such that resources are cleaned up properly. Here,
		// close() is
		// invoked when the UI is disconnected from the Service.
		close();
		return super.onUnbind(intent);
	}
}
