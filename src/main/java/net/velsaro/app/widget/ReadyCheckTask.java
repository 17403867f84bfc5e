/*
 * Timer task posting code 21 to HealthSports.healthhandler; SportsBroadcastReceiver runs it once,
 * 2 seconds after a connection is reported.
 */
package net.velsaro.app.widget;

import android.os.Message;

import java.util.TimerTask;

class ReadyCheckTask extends TimerTask
{
	final SportsBroadcastReceiver receiver;
	ReadyCheckTask(SportsBroadcastReceiver sportsbroadcastreceiver)
	{
	    super();
	    receiver = sportsbroadcastreceiver;
	}

	public void run()
	{
	    Message message = new Message();
	    message.what = 21;
	    HealthSports.healthhandler.sendMessage(message);
	}
}
