/*
 * Turns GATT events for one BthBleManager into owner updates and broadcasts. A connect starts
 * service discovery; successful discovery runs the owner's enableNotifications and sends
 * ACTION_CONNECTED once per link; each notification from the owner's read characteristic is
 * counted and sent as ACTION_RECVDATA; a drop closes the owner and sends ACTION_DISCONNECTED.
 * Android calls these on a binder thread.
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

class BthClientCallback extends BluetoothGattCallback {
	
	final BthBleManager owner;
	
	BthClientCallback(BthBleManager m) {
		owner = m;
	}

    @Override  
    public void onCharacteristicChanged(BluetoothGatt gatt,   
            BluetoothGattCharacteristic characteristic) {
    	Log.w("BTHClient", "onCharacteristicChanged received: " + characteristic.getUuid());
    	
    	if (BthBleManager.readUuid.equals(characteristic.getUuid())) {
    		// Also requests a read, whose result only reaches onCharacteristicRead, which logs its
    		// status; the data below is the notified value.
    		owner.gatt.readCharacteristic(characteristic);
    		
    		byte[] data = characteristic.getValue();
    		if (data != null && data.length > 0) {
    			// Each byte prints as unsigned hex without padding, e.g. {0x0a, 0xff} gives 2
    			// bytes [a ff ].
    			String str = String.format("%d bytes [", data.length);
    			for (int n=0; n<data.length; n++) {
    				str += String.format("%x ", data[n]);
    			}
				str+= "]\r\n";
				Log.i("BTHClient", str);
				
				// Incremented before the broadcast, so receivers see a new id for each non-empty
				// notification; from 0, the first carries 1.
				++owner.status;
				
				// Any receiver registered for this action gets the bytes under buffer, their count
				// under length and the counter under id.
				Intent intent = new Intent("ACTION_RECVDATA");
				intent.putExtra("length", data.length);
				intent.putExtra("buffer", data);
				intent.putExtra("id", owner.status);
				owner.context.sendBroadcast(intent);
				if (owner.debugLog) {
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
    public void onCharacteristicRead(BluetoothGatt gatt,   
            BluetoothGattCharacteristic characteristic,  
            int status) {
    	Log.w("BTHClient", "onCharacteristicRead received: " + status);
    }

    @Override
    public void onCharacteristicWrite(BluetoothGatt gatt,BluetoothGattCharacteristic characteristic,int status) {
    	Log.w("BTHClient", 
    			"onCharacteristicWrite received: " + status);
    	// Cleared for any status, so a failed write also reads as finished.
    	owner.writePending = false;
    }

    // Device connect call back
    @Override
    public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
    	Log.i("BTHClient", "onConnectionStateChange.");
        if (newState == BluetoothProfile.STATE_CONNECTED) {
        	// Goes through the owner's stored handle; the boolean from discoverServices is only
        	// logged, and results come back in onServicesDiscovered.
        	Log.i("BTHClient", "Attempting to start service discovery:" + owner.gatt.discoverServices());
        	owner.writeLog("BluetoothProfile.STATE_CONNECTED");
        } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
        	// Cleared first so a later link can broadcast ACTION_CONNECTED again; the owner's
        	// disconnect then tears down the link.
        	owner.connected = false;
        	owner.disconnect();
        	
        	Intent intent = new Intent("ACTION_DISCONNECTED");
            owner.context.sendBroadcast(intent);
        	
            Log.i("BTHClient", "Disconnected from GATT server.90909");
            owner.writeLog("BluetoothProfile.STATE_DISCONNECTED");
        }
    }

    // New services discovered
    @Override
    public void onServicesDiscovered(BluetoothGatt gatt, int status) {
        if (status == BluetoothGatt.GATT_SUCCESS) {
        	Log.i("BTHClient", "ACTION_GATT_SERVICES_DISCOVERED");
        	
        	Iterator<BluetoothGattService> it = gatt.getServices().iterator();
        	while(it.hasNext()) {
        		BluetoothGattService service = (BluetoothGattService)it.next();
        		Log.d("BTHClient", "Found service: " + service.getUuid());
        	}
        	
        	// Only a 0 result leads to a broadcast; the connected check stops a repeated discovery
        	// from sending ACTION_CONNECTED twice.
        	if (owner.enableNotifications() == 0) {
        		if (!owner.connected) {
            		Intent intent = new Intent("ACTION_CONNECTED");
                	owner.context.sendBroadcast(intent);
                	owner.connected=true;
            	}
        	}
        } else {
            Log.w("BTHClient", "onServicesDiscovered received: " + status);
        }
    }
}
