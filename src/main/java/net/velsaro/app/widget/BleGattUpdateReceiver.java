/*
 * Receives the BLE service's broadcasts for the activity and updates its state. Connect, timeout
 * and disconnect set connectState and refresh the view, and a connect also plays a sound and
 * schedules a delayed what=1 message. Data broadcasts append bytes to the activity's recvBuffer.
 * They are then passed to DynamicAnalyticalProtocolString, which returns how many bytes it
 * consumed.
 */
package net.velsaro.app.widget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.util.Timer;
import java.util.TimerTask;

class BleGattUpdateReceiver extends BroadcastReceiver {
	final HealthXueyaActivity activity;

	BleGattUpdateReceiver(HealthXueyaActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
    public void onReceive(Context context, Intent intent) {
        final String action = intent.getAction();
        Log.i("","mGattUpdateReceiver + "+action+">");
        if ("BLEBP_ACTION_CONNECTED".equals(action)) {
        	// 2 marks connected and 0 marks idle; the scan listeners start a connection only while
        	// the state is 0.
        	activity.connectState =2;
        	activity.updateConnectState();
        	activity.soundPool.play(activity.soundId, 1, 1, 0, 0, 1);
			
        	Timer timer = new Timer(true);  
            TimerTask task = new ConnectedDelayTask(this);  
            // Timer(true) runs on a daemon thread; the task fires once after 2000 ms.
            timer.schedule(task, 2*1000);  
        	
        	
        } else if ("BLEBP_ACTION_CONNECTTIMEOUT".equals(action)) {
        	activity.connectState =0 ;
        	activity.updateConnectState();
		}else if ("BLEBP_ACTION_DISCONNECTED".equals(action)) {
			activity.connectState =0 ;
			activity.updateConnectState();
				

		}
        else if ("BLEBP_ACTION_RECVDATA".equals(action)) {
        	int nlen = intent.getIntExtra("length", 0);
        	
        	byte[] szLetterBuffer = intent.getByteArrayExtra("buffer");
        	Log.i("","<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<< transform 01 _"+nlen);
        	
        	// A chunk that would push the total past 256 bytes is dropped whole, and the buffered
        	// bytes stay as they were.
        	if(nlen > (256-activity.bufferSize))
        	{
        		return;
        	}
        	else
        	{
        		System.arraycopy(szLetterBuffer, 0, activity.recvBuffer, activity.bufferSize, nlen);
        		activity.bufferSize = activity.bufferSize+nlen;
        		
        		// 按协议逐帧解析，解析掉的数据从缓冲区头部移除
        		while(activity.bufferSize >= 6)
        		{
            		// Example: 4 buffered bytes plus a 10-byte chunk give 14. If 8 are consumed,
            		// bytes 8..13 move to 0..5 and bufferSize becomes 6, so the loop tries again.
            		int nReadLength = activity.DynamicAnalyticalProtocolString(activity.recvBuffer,activity.bufferSize);
            		// The shift is skipped when the whole buffer was consumed, because bufferSize
            		// simply drops to 0.
            		if(nReadLength > 0 && activity.bufferSize > nReadLength)
            		{
            			System.arraycopy(activity.recvBuffer, 0, activity.tempBuffer, 0, activity.bufferSize);
            			System.arraycopy(activity.tempBuffer, nReadLength, activity.recvBuffer, 0, activity.bufferSize-nReadLength);
            			Log.i("","===========================");
            			for(int i=0;i<(activity.bufferSize-nReadLength);i++)
	            		{
            				Log.i("",String.format("["+i+"]%x", activity.recvBuffer[i]));
	            		}	
            			Log.i("","===========================>");
            		}
            		
            		activity.bufferSize = activity.bufferSize-nReadLength;
            		
            		Log.i("","mnBufferSize:"+activity.bufferSize);
            		
            		// A return of 0 leaves the bytes in place until the next broadcast adds more.
            		if(nReadLength == 0)
            		{
            			break;
            		}
        		}
        		
        		Log.i("dddd","mnBufferSize:"+activity.bufferSize);
        	}
        	
        } else if ("BLEBP_ACTION_WRITEOK".equals(action)) {
        }
    }
}
