/*
 * Drives a band through a BthBleManager: it keeps the target address, opens the link while a
 * once-per-second timer runs, and builds 20-byte command frames that it passes to sendData.
 * connect only proceeds from state 0 with a non-empty address and moves state to 1; onConnected
 * and abort set 2; reset, stopSync and disconnect return it to 0. The timer task and handler are
 * given this object as owner.
 */
package net.tortavia.app;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.text.format.Time;
import android.util.Log;

import java.util.Timer;

public class BleDeviceManager {
	
	String tag = "MyBLE";
	
	private String pendingAddress = "";
	private String address = "";
	private String deviceName = "";
	private BthBleManager bleClient = null;
	int elapsed = 0;
	
	Context context = null;
	
	private ProgressDialog progressDialog = null;
	private Timer timer = null;
	Handler handler = null;
	
	int state = 0;  //0: NONE, 1: CONNECTING, 2: CONNECTED or ABORT
	
	private int limitHigh = 170;
	private int limitLow = 60;
	private int limitMid = 80;
	
	private int connectTimeoutMs = 10000;
	
	
	/**
	 * Frame: byte 0 is the command code, byte 1 is 3, bytes 2 and 3 are the low eight bits of
	 * cookie and timestamp, byte 4 is 3, and byte 5 is the XOR of bytes 2 to 4; the rest stay
	 * zero. For cookie 1 and timestamp 5 the check byte is 1^5^3 = 7. Returns -9 without a client,
	 * otherwise sendData's result.
	 */
	public int requestHourData(int cookie, int timestamp)	{
		if (bleClient == null)
			return -9;
		else {
			
			Log.i("", "....................................................ble_get3hDate index:" + cookie + " hour:" + timestamp);
			byte[] data = new byte[20];
			data[0] = (byte)0xc4;   
			data[1] = 3;
			data[2] = (byte)cookie;
			data[3] = (byte)timestamp;
			data[4] = 3;
			data[5] = (byte)(data[2]^data[3]^data[4]);
			
			int bytesSent = bleClient.sendData(data, 20);
			return bytesSent;
		}
	}

	
	
	public void reset(){
		if (timer != null) {
    		timer.cancel();
    		timer = null;
    	}
    	
    	state = 0;
	}
	
	public void setPendingAddress(String pendingAddr)
	{
		pendingAddress = pendingAddr;
	}
	
	
	public boolean connect(Context ctx){

		// A second call while state is 1 or 2 returns false. The client is reused across calls,
		// and state becomes 1 only when its connect returns 0.
		if (state == 0 && this.address.length() != 0) {
			context = ctx;
		
			if (bleClient == null)
				bleClient = new BthBleManager(context);
			if (bleClient.connect(address) == 0) {
				state = 1;   // connecting
				elapsed = 0;
				ConnectTimerTask timerTask = new ConnectTimerTask(this);
		    	// Daemon timer, so it does not keep the process alive; it first fires after 1000
		    	// ms and then every 1000 ms, and is created only when no timer exists yet.
		    	if (timer == null) {
		    		timer = new Timer(true);
		    		timer.schedule(timerTask, 1000, 1000);
		    	}
		    	
		    	Log.i("", "ble_connect 005");
		    	if (handler == null)  
	    			handler = new ConnectCountHandler(this);
		    	
		    	return true;
			}
		
		}
		
		return false;
	}
	
	public void setDeviceName(String name) {
		deviceName = name;
	}

	/** The band answered: the connect timer stops and the state is 2. */
	public void onConnected() {
		// reset zeroes state and cancels the timer, so 2 has to be set after it.
		reset();
		state = 2;
	}

	public int getState(){
		return state;
	}
	
	public void setDeviceAddress(String addr) {
		address = addr;
	}
	
	/**
	 * Dropping the client makes the next connect build a fresh BthBleManager; the timer is left
	 * for reset or stopSync.
	 */
	public void disconnect() {
		if (bleClient != null) {
			bleClient.disconnect();
			bleClient = null;
		}
		state = 0;
	}

	
	
	public void abort() {
		if (timer != null) {
    		timer.cancel();
    		timer = null;
    	}
		
    	if (progressDialog != null) {
			progressDialog.dismiss();
    		progressDialog = null;
    	}
    	
    	// 2 rather than 0, so connect refuses until reset, stopSync or disconnect brings state
    	// back to 0.
    	state = 2;
	}
	
	/** Ends the band's connect timer and state; true when the band was connected. */
	public boolean stopSync() {
		// Read before state is cleared below, so it reflects the state from before this call.
		boolean connected = state == 2;
    	if (timer != null) {
    		timer.cancel();
    		timer = null;
    	}
    	
		if (progressDialog != null) {
			progressDialog.dismiss();
    		progressDialog = null;
    	}
    	
    	state = 0;
    	return connected;
    }
	
	public boolean isConnected() {
		// False without asking the client when there is no address or no client.
		return address.length() != 0 && bleClient != null? bleClient.isReady() : false;
	}

	

    /**
     * Four bytes padded to 20; true only when sendData returns 0, and false without a client.
     */
    public boolean requestCurrentSteps() {
    	if (bleClient != null) {
    		byte[] data = new byte[20];
    		data[0] = (byte)0xc6;   
    		data[1] = 1;
    		data[2] = (byte)0x09;
    		data[3] = (byte)0x09;
    		int bytesSent = bleClient.sendData(data, 20);
    		
    		return bytesSent == 0;
    	}
    	
    	return false;
    }
    
    /**
     * Layout: code, 7, year minus 2000, month made 1..12 from Time's 0-based month, day, hour,
     * minute, second, then weekday with Sunday's 0 sent as 7, then a check byte at 9.
     */
    public boolean startSync() {
    	if (bleClient != null) {
    		byte[] data = new byte[20];
    		data[0] = (byte)0xc2;   
    		data[1] = 7;
    		Time now = new Time();
            now.setToNow();
    		data[2] = (byte)(now.year-2000);
    		data[3] = (byte)(now.month + 1);
    		data[4] = (byte)(now.monthDay);
    		data[5] = (byte)(now.hour);
    		data[6] = (byte)(now.minute);
    		data[7] = (byte)(now.second);
    		data[8] = (byte)(now.weekDay==0?7:now.weekDay);
    		
    		// XOR checksum over bytes 2..8
    		data[9] = data[2];
    		// For bytes 2 to 8 of 5,6,7,8,9,10,1 this gives 5^6^7^8^9^10^1 = 14.
    		for (int n=3; n<=8; n++)
    			data[9] ^= data[n];
    		
    		int bytesSent = bleClient.sendData(data, 20);
    		
    		return bytesSent == 0;
    	}
    	
    	return false;
    }
}
