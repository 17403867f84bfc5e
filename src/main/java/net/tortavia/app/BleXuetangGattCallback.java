/*
 * Turns GATT events for one BleTestClient into owner updates and broadcasts. A connect starts
 * service discovery; successful discovery runs setupCharacteristics and sends
 * BLEXT_ACTION_CONNECTED once per link; each notification from the read characteristic goes out as
 * BLEXT_ACTION_RECVDATA with its bytes; a drop closes the owner and sends
 * BLEXT_ACTION_DISCONNECTED. Android calls these methods on a binder thread, and the owner's
 * fields hold all state.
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
import java.util.Iterator;

class BleXuetangGattCallback extends BluetoothGattCallback {

	final BleTestClient owner;
	
	BleXuetangGattCallback(BleTestClient m) {
		owner = m;
	}

    @Override  
    public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {    	     
    	Log.w("BLEXuetang", "onCharacteristicChanged received: " + characteristic.getUuid());
    	
    	if (BleTestClient.READ_CHARACTERISTIC_UUID.equals(characteristic.getUuid())) {
    		// Also requests a read, whose result only reaches onCharacteristicRead, which logs it;
    		// the bytes broadcast below come from the notification itself.
    		owner.gatt.readCharacteristic(characteristic);
    		
    		byte[] data = characteristic.getValue();
    		if (data != null && data.length > 0) {
    			// Each byte is printed as unsigned hex without padding, e.g. {0x0a, 0xff} gives 2
    			// bytes [a ff ].
    			String str = String.format("%d bytes [", data.length);
    			for (int n=0; n<data.length; n++) {
    				str += String.format("%x ", data[n]);
    			}
				str += "]\r\n";
				Log.i("BLEXuetang", str);
				
				
				// Broadcast to any receiver registered for this action, with the array under
				// buffer and its size under length.
				Intent intent = new Intent("BLEXT_ACTION_RECVDATA");
				intent.putExtra("length", data.length);
				intent.putExtra("buffer", data);
				owner.context.sendBroadcast(intent);
				if (owner.logEnabled) {
					str = String.format("%d bytes [", data.length);
	    			for (int n=0; n<data.length; n++) {
	    				str += String.format("%x ", data[n]);
	    			}
					str+= "]\r\n";
					try {
						owner.logStream.write(str.getBytes());
					} catch (FileNotFoundException e) {
						e.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
    	}
    }
    	
    @Override 
    public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
    	Log.w("BLEXuetang", "onCharacteristicRead received: " + status);
    }

    @Override
    public void onCharacteristicWrite(BluetoothGatt gatt,BluetoothGattCharacteristic characteristic,int status) {
    	Log.w("BLEXuetang", "onCharacteristicWrite received: " + status);
    	// Reset for any status, so a failed write also reads as finished.
    	owner.writePending = false;
    }

    // Device connect call back
    @Override
    public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
    	Log.i("BLEXuetang", "onConnectionStateChange.");
        if (newState == BluetoothProfile.STATE_CONNECTED) {
        	// Uses the handle stored by connect; discovery results arrive later in
        	// onServicesDiscovered.
        	Log.i("BLEXuetang", "Attempting to start service discovery:" + owner.gatt.discoverServices());
        	owner.log("BluetoothProfile.STATE_CONNECTED");
        } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
        	// Cleared first so a later link can broadcast CONNECTED again; disconnect then nulls
        	// the handles, so sendData returns -1.
        	owner.connected = false;
        	owner.disconnect();
        	
        	Intent intent = new Intent("BLEXT_ACTION_DISCONNECTED");
            owner.context.sendBroadcast(intent);
        	
            Log.i("BLEXuetang", "Disconnected from GATT server.90909");
            owner.log("BluetoothProfile.STATE_DISCONNECTED");
        }
    }

    // New services discovered
    @Override
    public void onServicesDiscovered(BluetoothGatt gatt, int status) {
        if (status == BluetoothGatt.GATT_SUCCESS) {
        	Log.i("BLEXuetang", "ACTION_GATT_SERVICES_DISCOVERED");
        	
        	Iterator<BluetoothGattService> it = gatt.getServices().iterator();
        	while(it.hasNext()) {
        		BluetoothGattService service = (BluetoothGattService)it.next();
        		Log.d("BLEXuetang", "Found service: " + service.getUuid());
        	}
        	
        	// A failed setup sends nothing; a repeated discovery on a live link does not broadcast
        	// a second time.
        	if (owner.setupCharacteristics() == 0) {
        		if (!owner.connected) {
            		Intent intent = new Intent("BLEXT_ACTION_CONNECTED");
                	owner.context.sendBroadcast(intent);
                	owner.connected = true;
            	}
        	}
        } else {
            Log.w("BLEXuetang", "onServicesDiscovered received: " + status);
        }
    }
}
