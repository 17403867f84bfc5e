/*
 * Turns GATT events for one BleConnector into owner updates and broadcasts. A connect starts
 * service discovery; successful discovery runs setupCharacteristics and broadcasts
 * BLEVSCALE_ACTION_CONNECTED once; each notification from the read characteristic goes out as
 * BLEVSCALE_ACTION_RECVDATA; a drop closes the owner and broadcasts BLEVSCALE_ACTION_DISCONNECTED.
 * Android delivers these callbacks on a binder thread, and all state lives in the owner's fields.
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

class BleVScaleGattCallback extends BluetoothGattCallback {

	final BleConnector owner;
	
	BleVScaleGattCallback(BleConnector m) {
		owner = m;
	}

    @Override  
    public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {    	     
    	Log.w("BLEVScaleClient", "onCharacteristicChanged received: " + characteristic.getUuid());
    	
    	if (BleConnector.READ_CHARACTERISTIC_UUID.equals(characteristic.getUuid())) {
    		// Requests a fresh read, whose result only reaches onCharacteristicRead, which logs
    		// the status; the bytes broadcast below are the notified value.
    		owner.gatt.readCharacteristic(characteristic);
    		
    		byte[] data = characteristic.getValue();
    		if (data != null && data.length > 0) {
    			// %x on a byte prints it as unsigned without padding, e.g. {0x0a, 0xff} becomes 2
    			// bytes [a ff ].
    			String str = String.format("%d bytes [", data.length);
    			for (int n=0; n<data.length; n++) {
    				str += String.format("%x ", data[n]);
    			}
				str += "]\r\n";
				Log.i("BLEVScaleClient", str);
				
				
				// Any receiver registered for this action gets the raw array under buffer and its
				// size under length.
				Intent intent = new Intent("BLEVSCALE_ACTION_RECVDATA");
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
    	Log.w("BLEVScaleClient", "onCharacteristicRead received: " + status);
    }

    @Override
    public void onCharacteristicWrite(BluetoothGatt gatt,BluetoothGattCharacteristic characteristic,int status) {
    	Log.w("BLEVScaleClient", "onCharacteristicWrite received: " + status);
    	// Cleared whatever the status, so a failed write also counts as finished.
    	owner.writePending = false;
    }

    // Device connect call back
    @Override
    public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
    	Log.i("BLEVScaleClient", "onConnectionStateChange.");
        if (newState == BluetoothProfile.STATE_CONNECTED) {
        	// Goes through the owner's stored handle; the boolean from discoverServices is only
        	// logged, and the results arrive in onServicesDiscovered.
        	Log.i("BLEVScaleClient", "Attempting to start service discovery:" + owner.gatt.discoverServices());
        	owner.log("BluetoothProfile.STATE_CONNECTED");
        } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
        	// Clearing connected lets the next link broadcast CONNECTED again; disconnect also
        	// nulls the handles, so writes are refused until setup runs again.
        	owner.connected = false;
        	owner.disconnect();
        	
        	Intent intent = new Intent("BLEVSCALE_ACTION_DISCONNECTED");
            owner.context.sendBroadcast(intent);
        	
            Log.i("BLEVScaleClient", "Disconnected from GATT server.90909");
            owner.log("BluetoothProfile.STATE_DISCONNECTED");
        }
    }

    // New services discovered
    @Override
    public void onServicesDiscovered(BluetoothGatt gatt, int status) {
        if (status == BluetoothGatt.GATT_SUCCESS) {
        	Log.i("BLEVScaleClient", "ACTION_GATT_SERVICES_DISCOVERED");
        	
        	Iterator<BluetoothGattService> it = gatt.getServices().iterator();
        	while(it.hasNext()) {
        		BluetoothGattService service = (BluetoothGattService)it.next();
        		Log.d("BLEVScaleClient", "Found service: " + service.getUuid());
        	}
        	
        	// A non-zero setup code sends no broadcast; the connected check keeps a repeated
        	// discovery from broadcasting twice.
        	if (owner.setupCharacteristics() == 0) {
        		if (!owner.connected) {
            		Intent intent = new Intent("BLEVSCALE_ACTION_CONNECTED");
                	owner.context.sendBroadcast(intent);
                	owner.connected = true;
            	}
        	}
        } else {
            Log.w("BLEVScaleClient", "onServicesDiscovered received: " + status);
        }
    }
}
