/*
 * Adds one to the manager's shared elapsed counter for each message with what 1. Once the counter
 * reaches 20 while the manager reports no connection, it resets the manager, sets state to 0,
 * broadcasts ACTION_CONNECTTIMEOUT and disconnects. Other message codes do nothing.
 */
package net.tortavia.app;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

class ConnectCountHandler extends Handler
{
	final BleDeviceManager manager;

	ConnectCountHandler(BleDeviceManager manager)
	{
		this.manager = manager;
	}
	
	public void handleMessage(Message msg)
	{
		switch(msg.what)
		{
		case 1:
		{
			manager.elapsed += 1;
			if(manager.elapsed >= 20 && !manager.isConnected())
			{
				Log.i("", "dfsdf");
				manager.reset();
				manager.state = 0;
				//加上判断如果正在连接 发送超时广播
				Intent intent = new Intent("ACTION_CONNECTTIMEOUT");
				manager.context.sendBroadcast(intent);
				manager.disconnect();
			}
			
		    Log.i(manager.tag, String.format("mnConnectCount %d", manager.elapsed));
		} break;
		case 0:
		default:
			break;
		}
	}
}
