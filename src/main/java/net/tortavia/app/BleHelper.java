/*
 * Manages one GATT link to a device that exposes service fff0. connect() starts an asynchronous
 * connection whose events arrive in a BloodPressureGattCallback built over this object. That
 * callback runs enableNotifications() after service discovery, which caches the service and its
 * write and notify characteristics and turns notifications on. isReady() reports whether all of
 * these are cached, and disconnect() closes the link and clears the cache.
 */
package net.tortavia.app;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.UUID;

/**
* 血压计BLE类
*/
public class BleHelper {
	Context context;
	public final static UUID serviceUuid = UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb");
	public final static UUID writeUuid = UUID.fromString("0000fff1-0000-1000-8000-00805f9b34fb");
	public final static UUID notifyUuid = UUID.fromString("0000fff2-0000-1000-8000-00805f9b34fb");
	BluetoothAdapter adapter;
	BluetoothGatt gatt;
	BluetoothManager manager;
	BluetoothDevice device;
	String deviceAddress;
	boolean debugLog = false;
	byte[] rxBuffer = new byte[4096];
	byte[] txBuffer = new byte[4096];
	int rxLength = 0;
	int txLength = 0;
	boolean writePending = false;
	boolean connected = false;
	BluetoothGattService service = null;
	BluetoothGattCharacteristic notifyCharacteristic = null;
	BluetoothGattCharacteristic writeCharacteristic = null;
	FileOutputStream logStream;
	public BleHelper(Context context) {
		this.context = context;
		this.manager = (BluetoothManager) this.context.getSystemService(Context.BLUETOOTH_SERVICE);
		this.adapter = manager.getAdapter();
		// debugLog is false as initialized, so the log file is not opened. writeLog and disconnect
		// check the same flag before they touch logStream.
		if (debugLog) {
			File sdcard = Environment.getExternalStorageDirectory();
			String logname;
			try {
				logname = String.format("%s/data.txt", sdcard.getCanonicalPath());
				logStream = new FileOutputStream(logname);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * Returns -1 when there is no Bluetooth adapter, -2 when it is switched off, and 0 once a
	 * connection attempt has started. A 0 does not mean connected; that is reported later through
	 * the callback.
	 */
	public int connect(final String address) {
		this.deviceAddress = address;
		if (this.adapter == null) {
			return -1;
		}
		if (!this.adapter.isEnabled()) {
			return -2;
		}
		device = this.adapter.getRemoteDevice(deviceAddress);
		// autoConnect false asks for a direct connection. Events go to gattCallback, whose field
		// initializer has already run before any method can be called.
		gatt = device.connectGatt(this.context, false, gattCallback);
		Log.i("BLEBloodPressure", "Connect 99");
		return 0;
	}
	public boolean isReady() {
		if (gatt == null || service == null || notifyCharacteristic == null || writeCharacteristic == null) {
			return false;
		}
		return true;
	}
	/**
	 * Must run after service discovery, because getService returns null before then. Returns -4 if
	 * service fff0 is missing, -6 if write characteristic fff1 is missing, -5 if notify
	 * characteristic fff2 is missing, and 0 once notifications have been requested.
	 */
	public int enableNotifications() {
		service = gatt.getService(serviceUuid);
		if (service == null) {
			Log.i("BLEBloodPressure", "myBluetoothGattService1 == null");
			return -4;
		}
		writeCharacteristic = service.getCharacteristic(writeUuid);
		if (writeCharacteristic == null) {
			Log.i("BLEBloodPressure", "mBluetoothGattCharacteristicWrite == null");
			return -6;
		}
		notifyCharacteristic = service.getCharacteristic(notifyUuid);
		if (notifyCharacteristic == null) {
			Log.i("BLEBloodPressure", "mBluetoothGattCharacteristicRead == null");
			return -5;
		}
		gatt.setCharacteristicNotification(notifyCharacteristic, true);

		// Enabling notification locally is not enough; writing ENABLE_NOTIFICATION_VALUE to the
		// standard client configuration descriptor 0x2902 tells the device to start sending.
		BluetoothGattDescriptor descriptor = notifyCharacteristic.getDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"));
		descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
		gatt.writeDescriptor(descriptor);
		return 0;
	}
	void writeLog(String args) {
		if (debugLog) {
			String data = String.format("%s\r\n", args);
			try {
				logStream.write(data.getBytes());
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * Works when already disconnected: the null check skips close(), and the cached service and
	 * characteristics are cleared either way, so isReady() then returns false.
	 */
	public int disconnect() {
		if (gatt != null) {
			gatt.close();
			gatt = null;
			connected = false;
		}
		service = null;
		notifyCharacteristic = null;
		writeCharacteristic = null;
		if (debugLog) {
			try {
				logStream.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return 0;
	}
	private final BluetoothGattCallback gattCallback = new BloodPressureGattCallback(this);
}
