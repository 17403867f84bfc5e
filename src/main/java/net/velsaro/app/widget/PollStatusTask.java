/*
 * Timer task posting code 20 to HealthSports.healthhandler on each run; SportsBroadcastReceiver
 * schedules it every 5 seconds after a 1 second delay.
 */
package net.velsaro.app.widget;

import android.os.Message;

import java.util.TimerTask;

class PollStatusTask extends TimerTask
{
	final SportsBroadcastReceiver receiver;
	PollStatusTask(SportsBroadcastReceiver sportsbroadcastreceiver)
	{
	    super();
	    receiver = sportsbroadcastreceiver;
	}

	public void run()
	{
	    Message message = new Message();
	    message.what = 20;
	    HealthSports.healthhandler.sendMessage(message);
	}
}
