/*
 * Timer task posting code 13 to HealthSports.healthhandler; SportsBroadcastReceiver runs it every
 * second, starting 5 seconds after a connection.
 */
package net.velsaro.app.widget;

import android.os.Message;

import java.util.TimerTask;

class SyncTimerTask extends TimerTask
{
	final SportsBroadcastReceiver receiver;
	SyncTimerTask(SportsBroadcastReceiver sportsbroadcastreceiver)
	{
	    super();
	    receiver = sportsbroadcastreceiver;
	}

	public void run()
	{
	    Message message = new Message();
	    message.what = 13;
	    HealthSports.healthhandler.sendMessage(message);
	}
}
