/*
 * Timer task that posts a message with code 3 to the static HealthSports.healthhandler each time
 * it fires.
 */
package net.velsaro.app.widget;

import android.os.Message;

import java.util.TimerTask;

class PeriodicRefreshTask extends TimerTask
{
	final HealthSports sports;
	PeriodicRefreshTask(HealthSports healthsports)
	{
	    super();
	    sports = healthsports;
	}

	public void run()
	{
	    Message message = new Message();
	    message.what = 3;
	    HealthSports.healthhandler.sendMessage(message);
	}
}
