/*
 * Holds one GATT link to a peripheral identified by the three fixed UUIDs below. connect only
 * starts the link. BleVScaleGattCallback then runs service discovery and calls
 * setupCharacteristics, which looks up the service and both characteristics and turns on
 * notifications. The callback also broadcasts received values, so writeData succeeds only after
 * that chain has filled service, readCharacteristic and writeCharacteristic. The fields are
 * package-visible because the callback reads and writes gatt, connected, writePending, context and
 * logStream directly, and disconnect clears the looked-up objects so connect has to run again.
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

public class BleConnector {
	
	BluetoothManager bluetoothManager = null;
	BluetoothAdapter adapter = null; 
    boolean logEnabled = false;
    /**
     * Opened only in the constructor, and only when logEnabled is already true there; log and
     * disconnect touch it only under the same flag.
     */
    FileOutputStream logStream;
    
	Context context = null;
	String address;
	
	BluetoothGatt gatt;
	BluetoothDevice device;
	

    byte[] rxBuffer = new byte[4096];
    byte[] txBuffer = new byte[4096];
    int rxIndex=0;
    int txIndex=0;
    /**
     * Set by writeData and cleared by the callback's onCharacteristicWrite whatever its status; no
     * method here waits on it.
     */
    boolean writePending = false;

    /**
     * Set by the callback after the first successful setup and cleared on a drop, so CONNECTED is
     * broadcast once per link.
     */
    boolean connected = false;
    
    BluetoothGattService service = null;
    BluetoothGattCharacteristic readCharacteristic = null;
    BluetoothGattCharacteristic writeCharacteristic = null;

    public final static UUID SERVICE_UUID = UUID.fromString("f433bd80-75b8-11e2-97d9-0002a5d5c51b");
    public final static UUID WRITE_CHARACTERISTIC_UUID = UUID.fromString("29f11080-75b9-11e2-8bf6-0002a5d5c51b");
    public final static UUID READ_CHARACTERISTIC_UUID = UUID.fromString("1a2ea400-75b9-11e2-be05-0002a5d5c51b");

	/**
	 * Built once per connector with this as owner, so every link that connect opens reports into
	 * this object's fields.
	 */
	private final BluetoothGattCallback gattCallback = new BleVScaleGattCallback(this);
	
	public BleConnector(Context ctx) {
		context = ctx;
		
		bluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        adapter = bluetoothManager.getAdapter();
		
		if (logEnabled) {
			File path = Environment.getExternalStorageDirectory();
	        try {
				String logfile = String.format("%s/data.txt", path.getCanonicalPath());
				logStream = new FileOutputStream(logfile);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Returns 0 when an attempt was started, -1 with no adapter and -2 with Bluetooth off; 0 does
	 * not mean connected, which is known only later through the callback.
	 */
	public int connect(String addr) {
		
		int rc = 0;
		address = addr;
		
		if (adapter == null) {
		       rc = -1;
		} else if (adapter.isEnabled() != true) {   // If bluetooth not enabled, cannot connect
			rc = -2;
		} else {
			device = adapter.getRemoteDevice(address);
      
			// autoConnect false asks for a direct attempt; the handle is stored at once because
			// the callback calls discoverServices through it.
			gatt = device.connectGatt(context, false, gattCallback);
		                Log.i("BLEVScaleClient", "Connect 99");
		}
		
		return rc;
	}
	
	/**
	 * Returns -1 until setupCharacteristics has found everything; otherwise it requests one write
	 * and returns 0, which means only that the write was requested.
	 */
	public int writeData(byte[] value) {
		if (isConnected() != true) {
			// If not connected, return
			Log.i("BLEVScaleClient", "!IsConnected().");
			return -1;
		} else {
			writePending = true;
			writeCharacteristic.setValue(value);
			gatt.writeCharacteristic(writeCharacteristic);
			return 0;
		}
	}
	
	public boolean isConnected()
	{
        // The connected flag is not consulted; disconnect nulls gatt and all three handles, so
        // this reads false right after any drop.
        if (gatt != null && service != null && readCharacteristic != null && writeCharacteristic != null)
            return true;
            else
            return false;
    }
	
	/**
	 * The codes follow lookup order: -4 for no service, -6 for no write characteristic, -5 for no
	 * read characteristic. Each failure returns before the later fields are set and before
	 * notifications are enabled.
	 */
	public int setupCharacteristics()
    {
		service = gatt.getService(SERVICE_UUID);
		if (service == null) {
            Log.i("BLEVScaleClient", "myBluetoothGattService1 == null");        
           return -4;
        }

		writeCharacteristic = service.getCharacteristic(WRITE_CHARACTERISTIC_UUID);
	              if (writeCharacteristic == null) {
	            	  Log.i("BLEVScaleClient", "mBluetoothGattCharacteristicWrite == null");
	                               return -6;
	               }
	
		readCharacteristic = service.getCharacteristic(READ_CHARACTERISTIC_UUID);
	            if (readCharacteristic == null) {
	                    Log.i("BLEVScaleClient", "mBluetoothGattCharacteristicRead == null");
	                              return -5;
	            }
	
		// Enable notifications on the read characteristic via its client configuration descriptor
		gatt.setCharacteristicNotification(readCharacteristic, true);
					// Writing this descriptor is what makes the peripheral start notifying;
					// setCharacteristicNotification alone only routes notifications to
					// onCharacteristicChanged on this side.
					BluetoothGattDescriptor d = readCharacteristic.getDescriptor(
					UUID.fromString("00002902-0000-1000-8000-00805f9b34fb")	);
					d.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
					gatt.writeDescriptor(d);
	
		return 0;
	}
	
    void log(String msg) {
    	if (logEnabled) {
			msg += "\r\n";
			try {
				logStream.write(msg.getBytes());
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
    }
    
	/**
	 * The callback also calls this on each drop; with gatt already null the close is skipped, but
	 * the handles are still cleared and 0 is returned.
	 */
	public int disconnect(){
		if (gatt != null) {
	        gatt.close();
	        gatt = null;
	        
	        connected = false;
	    }
	    
	    service = null;
	    readCharacteristic = null;
	    writeCharacteristic = null;
	    
	    if (logEnabled) {
	    	try {
				logStream.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
	    }
	    
	    return 0;
	}
	
}
