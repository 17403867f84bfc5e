/*
 * Fires once from a Timer and posts a message with code 12 to the shared static
 * HealthSports.healthhandler, which acts on it.
 */
package net.velsaro.app.widget;

import android.os.Message;

import java.util.TimerTask;

class DelayedSyncTask extends TimerTask
{
	final SportsBroadcastReceiver receiver;
	DelayedSyncTask(SportsBroadcastReceiver sportsbroadcastreceiver)
	{
	    super();
	    receiver = sportsbroadcastreceiver;
	}

	public void run()
	{
	    Message message = new Message();
	    message.what = 12;
	    HealthSports.healthhandler.sendMessage(message);
	}
}
