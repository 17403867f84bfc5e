/*
 * Each timer run posts a what=1 message to the manager's handler, so the counting happens on the
 * handler's thread and not on the timer thread.
 */
package net.tortavia.app;

import android.os.Message;

import java.util.TimerTask;

class ConnectTimerTask extends TimerTask
{
	final BleDeviceManager manager;

	ConnectTimerTask(BleDeviceManager manager)
	{
		this.manager = manager;
	}
	
	public void run()
	{
		Message msg = new Message();
		msg.what = 1;
		manager.handler.sendMessage(msg);
	}
}
