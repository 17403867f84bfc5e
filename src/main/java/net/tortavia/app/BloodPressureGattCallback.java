/*
 * Receives a BleHelper's asynchronous GATT events and turns them into broadcasts:
 * BLEBP_ACTION_CONNECTED once services are found and notifications are on,
 * BLEBP_ACTION_DISCONNECTED when the link drops, and BLEBP_ACTION_RECVDATA for each non-empty
 * notification from fff2. It reads and writes the helper's gatt, connected, writePending and log
 * fields directly. Discovery is chained after connection, and enableNotifications() is called only
 * from a successful onServicesDiscovered.
 */
package net.tortavia.app;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Intent;
import android.util.Log;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.List;

class BloodPressureGattCallback extends BluetoothGattCallback {
	final BleHelper manager;
	BloodPressureGattCallback(BleHelper manager) {
		this.manager = manager;
	}
	@Override
	public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
		String intentAction;
		Log.i("BLEBloodPressure", "onConnectionStateChange.");
		// Discovery is started through manager.gatt, not through the gatt argument. Its boolean
		// result is only logged, and the outcome arrives in onServicesDiscovered.
		if (newState == BluetoothProfile.STATE_CONNECTED) { // 已连接
			// 尝试发现服务
			Log.i("BLEBloodPressure", "Attempting to start service discovery:" + manager.gatt.discoverServices());
			manager.writeLog("BluetoothProfile.STATE_CONNECTED");
		} else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
			manager.connected = false;
			// disconnect() closes and nulls the helper's gatt and its cached characteristics, so
			// isReady() is already false when the broadcast goes out.
			manager.disconnect(); // 析构BLE对象
			intentAction = "BLEBP_ACTION_DISCONNECTED";
			// 已经为断开连接状态,发送广播且将连接状态置为断开
			manager.context.sendBroadcast(new Intent(intentAction));
			Log.i("BLEBloodPressure", "Disconnected from GATT server.90909");
			manager.writeLog("BluetoothProfile.STATE_DISCONNECTED");
		}
	}
	@Override
	public void onServicesDiscovered(BluetoothGatt gatt, int status) {
		if (status == BluetoothGatt.GATT_SUCCESS) {
			Log.i("BLEBloodPressure", "ACTION_GATT_SERVICES_DISCOVERED");
			// 将该设备下所有服务打印
			List<BluetoothGattService> services = gatt.getServices();
			for (BluetoothGattService gattService : services) {
				Log.d("BLEBloodPressure", "Found service: " + gattService.getUuid());
			}
			// Because the connected flag is reset on disconnect, CONNECTED is broadcast once per
			// connection. If enableNotifications fails, nothing is broadcast and the helper stays
			// not ready.
			if (manager.enableNotifications() == 0) {
				if (!manager.connected) {
					manager.context.sendBroadcast(new Intent("BLEBP_ACTION_CONNECTED"));
					manager.connected = true;
				}
			}
		} else {
			Log.w("BLEBloodPressure", "onServicesDiscovered received: " + status);
		}
	}
	@Override
	public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
		Log.w("BLEBloodPressure", "onCharacteristicRead received: " + status);
	}
	@Override
	public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
		Log.w("BLEBloodPressure", "onCharacteristicWrite received: " + status);
		manager.writePending = false;
	}
	@Override
	public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
		Log.w("BLEBloodPressure", "onCharacteristicChanged received: " + characteristic.getUuid());
		if (BleHelper.notifyUuid.equals(characteristic.getUuid())) {
			// A read is requested, but the broadcast below uses the value already delivered with
			// this notification.
			manager.gatt.readCharacteristic(characteristic);
			byte[] data = characteristic.getValue();
			if (data != null && data.length > 0) {
				// Builds a hex dump with no zero padding; for example, bytes 0x01 and 0xFF give 2
				// bytes [1 ff ] followed by CRLF.
				String debug = String.format("%d bytes [", data.length);
				for (int i = 0; i < data.length; i++) {
					debug += String.format("%x ", data[i]);
				}
				debug += "]\r\n";
				Log.i("BLEBloodPressure", debug);

				// Receivers get the raw bytes under buffer and their count under length.
				Intent intent = new Intent("BLEBP_ACTION_RECVDATA");
				intent.putExtra("length", data.length);
				intent.putExtra("buffer", data);
				manager.context.sendBroadcast(intent);
				// The same dump is written to the log file only when debugLog is set.
				if (manager.debugLog) {
					String args = String.format("%d bytes [", data.length);
					for (int i = 0; i < data.length; i++) {
						args += String.format("%x ", data[i]);
					}
					args += "]\r\n";
					try {
						manager.logStream.write(args.getBytes());
					} catch (FileNotFoundException e) {
						e.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}
	}
}
