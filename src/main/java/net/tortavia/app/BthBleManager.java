/*
 * Mirrors BleHelper for a device with two services. Writes go through characteristic ffe9 of
 * service ffe5, and incoming data through notifications on ffe4 of service ffe0. connect() starts
 * the link with a BthClientCallback built over this object. enableNotifications() must succeed
 * before isReady() turns true and sendData() will transmit, and disconnect() closes the link and
 * drops the cached handles. debugLog starts true, so the constructor opens data.txt in external
 * storage.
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
import android.widget.Toast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.UUID;

/**
* 蓝牙共用BLE类
*/
public class BthBleManager {
	Context context;
	/**
	 * enableNotifications looks up write characteristic ffe9 in service ffe5 and read
	 * characteristic ffe4 in service ffe0.
	 */
	public final static UUID service1Uuid = UUID.fromString("0000ffe5-0000-1000-8000-00805f9b34fb");
	public final static UUID service2Uuid = UUID.fromString("0000ffe0-0000-1000-8000-00805f9b34fb");
	public final static UUID writeUuid = UUID.fromString("0000ffe9-0000-1000-8000-00805f9b34fb");
	public final static UUID readUuid = UUID.fromString("0000ffe4-0000-1000-8000-00805f9b34fb");
	BluetoothAdapter adapter;
	BluetoothGatt gatt;
	BluetoothManager manager;
	BluetoothDevice device;
	String deviceAddress;
	boolean debugLog = true;
	byte[] rxBuffer = new byte[4096];
	byte[] txBuffer = new byte[4096];
	int rxLength = 0;
	int txLength = 0;
	boolean writePending = false;
	boolean connected = false;
	BluetoothGattService service1 = null;
	BluetoothGattService service2 = null;
	BluetoothGattCharacteristic readCharacteristic = null;
	BluetoothGattCharacteristic writeCharacteristic = null;
	FileOutputStream logStream;
	int status = 0;
	public BthBleManager(Context context) {
		this.context = context;
		this.manager = (BluetoothManager) this.context.getSystemService(Context.BLUETOOTH_SERVICE);
		this.adapter = manager.getAdapter();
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
	public int connect(final String address) {
		this.deviceAddress = address;
		if (this.adapter == null) {
			return -1;
		}
		// When Bluetooth is off, it shows a toast and asks the adapter to turn on, then returns -2
		// without connecting. The caller has to call connect() again once the adapter is on.
		if (!this.adapter.isEnabled()) {
			Toast.makeText(context, "正在为您开启蓝牙,请稍候重试.", Toast.LENGTH_LONG).show();
			this.adapter.enable();
			return -2;
		}
		device = this.adapter.getRemoteDevice(deviceAddress);
		gatt = device.connectGatt(this.context, false, gattCallback);
		Log.i("BTHClient", "Connect 99");
		return 0;
	}
	/**
	 * Sends one write of at most 20 bytes and returns -1 if not ready, otherwise 0. For example,
	 * length 8 on an 8-byte array writes the array as is. Length 30 on a 30-byte array copies only
	 * the first 20 bytes, and the other 10 are not sent by this call.
	 */
	public int sendData(byte[] data, int length) {
		if (!this.isReady()) {
			Log.i("BTHClient", "!IsConnected().");
			return -1;
		}
		// 20 bytes is the payload of a single write at the default BLE MTU of 23, after the 3-byte
		// ATT header.
		int sl = Math.min(20, length);
		if (sl == data.length) {
			writePending = true;
			writeCharacteristic.setValue(data);
			gatt.writeCharacteristic(writeCharacteristic);
		} else {
			byte[] buf = new byte[sl];
			System.arraycopy(data, 0, buf, 0, sl);
			writePending = true;
			writeCharacteristic.setValue(buf);
			gatt.writeCharacteristic(writeCharacteristic);
		}
		return 0;
	}
	public boolean isReady() {
		// Requires both services and both characteristics, so a partly failed enableNotifications
		// leaves this false.
		if (gatt == null || service1 == null || service2 == null || readCharacteristic == null || writeCharacteristic == null) {
			return false;
		}
		return true;
	}
	/**
	 * Returns -4 if ffe5 is missing and -6 if ffe9 is missing. It returns -5 both when ffe0 is
	 * missing and when ffe4 is missing, and 0 once notifications have been requested.
	 */
	public int enableNotifications() {
		service1 = gatt.getService(service1Uuid);
		if (service1 == null) {
			Log.i("BTHClient", "myBluetoothGattService1 == null");
			return -4;
		}
		service2 = gatt.getService(service2Uuid);
		if (service2 == null) {
			Log.i("BTHClient", "myBluetoothGattService2 == null");
			return -5;
		}
		writeCharacteristic = service1.getCharacteristic(writeUuid);
		if (writeCharacteristic == null) {
			Log.i("BTHClient", "mBluetoothGattCharacteristicWrite == null");
			return -6;
		}
		readCharacteristic = service2.getCharacteristic(readUuid);
		if (readCharacteristic == null) {
			Log.i("BTHClient", "mBluetoothGattCharacteristicRead == null");
			return -5;
		}
		gatt.setCharacteristicNotification(readCharacteristic, true);

		BluetoothGattDescriptor descriptor = readCharacteristic.getDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"));
		descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
		gatt.writeDescriptor(descriptor);
		return 0;
	}
	/**
	 * Appends the text plus CRLF to data.txt through the stream opened in the constructor.
	 */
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
	 * Beyond clearing the link and cached handles, this also closes logStream whenever debugLog is
	 * set.
	 */
	public int disconnect() {
		if (gatt != null) {
			gatt.close();
			gatt = null;
			connected = false;
		}
		service1 = null;
		service2 = null;
		readCharacteristic = null;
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
	private final BluetoothGattCallback gattCallback = new BthClientCallback(this);
}
