/*
 * Holds one GATT link to a peripheral found by the three fixed UUIDs below, with
 * BleXuetangGattCallback as its event handler. connect only starts the attempt; the callback then
 * discovers services, calls setupCharacteristics and broadcasts incoming values. sendData works
 * only after setupCharacteristics has stored service, readCharacteristic and writeCharacteristic.
 * The callback reaches into gatt, connected, writePending, context and logStream directly, which
 * is why they are package-visible. disconnect closes the link and clears the stored objects, so a
 * new connect is needed afterwards.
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

public class BleTestClient {
	
	BluetoothManager bluetoothManager = null;
	BluetoothAdapter adapter = null; 
    boolean logEnabled = false;
    /**
     * Opened only by the constructor when logEnabled is true at that point; log and disconnect use
     * it only under the same flag.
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
     * Set on each sendData and reset by onCharacteristicWrite for any status; nothing here blocks
     * on it.
     */
    boolean writePending = false;

    /**
     * Lets onServicesDiscovered broadcast CONNECTED only once per link; a drop clears it.
     */
    boolean connected = false;
    
    BluetoothGattService service = null;
    BluetoothGattCharacteristic readCharacteristic = null;
    BluetoothGattCharacteristic writeCharacteristic = null;

    public final static UUID SERVICE_UUID = UUID.fromString("000018f0-0000-1000-8000-00805f9b34fb");
    public final static UUID WRITE_CHARACTERISTIC_UUID = UUID.fromString("00002af1-0000-1000-8000-00805f9b34fb");
    public final static UUID READ_CHARACTERISTIC_UUID = UUID.fromString("00002af0-0000-1000-8000-00805f9b34fb");

	/**
	 * One callback per client, owning this object, so every link opened by connect updates these
	 * fields.
	 */
	private final BluetoothGattCallback gattCallback = new BleXuetangGattCallback(this);
	
	
	public BleTestClient(Context ctx) {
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
	 * 0 means an attempt was started, not that the link is up; -1 means no adapter, -2 means
	 * Bluetooth is off.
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
      
			// autoConnect false asks for a direct attempt; the returned handle is stored at once
			// because the callback starts discovery through it.
			gatt = device.connectGatt(context, false, gattCallback);
		                Log.i("BLEXuetang", "Connect 99");
		}
		
		return rc;
	}
	
	/**
	 * Returns -1 before setupCharacteristics has found all three objects; otherwise it requests
	 * one write and returns 0, meaning only that the write was requested.
	 */
	public int sendData(byte[] value) {
		if (IsConnected() != true) {
			// If not connected, return
			Log.i("BLEXuetang", "!IsConnected().");
			return -1;
		} else {
			writePending = true;
			writeCharacteristic.setValue(value);
			gatt.writeCharacteristic(writeCharacteristic);

			return 0;
		}
	}
	
	public boolean IsConnected()
	{
        // Uses only the stored handles, not the connected flag; after disconnect nulls them it
        // reads false.
        if (gatt != null && service != null && readCharacteristic != null && writeCharacteristic != null)
            return true;
            else
            return false;
    }
	
	/**
	 * -4 means no service, -6 no write characteristic, -5 no read characteristic; a failure
	 * returns before later fields are set and before notifications are turned on.
	 */
	public int setupCharacteristics()
    {
		service = gatt.getService(SERVICE_UUID);
		if (service == null) {
            Log.i("BLEXuetang", "myBluetoothGattService1 == null");        
           return -4;
        }

		writeCharacteristic = service.getCharacteristic(WRITE_CHARACTERISTIC_UUID);
	              if (writeCharacteristic == null) {
	            	  Log.i("BLEXuetang", "mBluetoothGattCharacteristicWrite == null");
	                               return -6;
	               }
	
		readCharacteristic = service.getCharacteristic(READ_CHARACTERISTIC_UUID);
	            if (readCharacteristic == null) {
	                    Log.i("BLEXuetang", "mBluetoothGattCharacteristicRead == null");
	                              return -5;
	            }
	
		// Enable notifications on the read characteristic via its client configuration descriptor
		gatt.setCharacteristicNotification(readCharacteristic, true);
		// The descriptor write is what makes the peripheral start notifying; the call above only
		// enables local delivery to onCharacteristicChanged.
		BluetoothGattDescriptor d = readCharacteristic.getDescriptor(
				UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"));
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
	 * Also called from the callback on each drop; with gatt already null the close is skipped, the
	 * handles are still cleared, and 0 is returned.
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
