/*
 * Receives connection and data broadcasts for HealthSports and turns them into UI updates, timers
 * and handler messages. On ACTION_CONNECTED it tells gattManager, refreshes the connection UI and,
 * the first time only, starts four daemon timers whose tasks post codes to
 * HealthSports.healthhandler. A timeout reports 101, shows an error toast and disconnects.
 * Received bytes and their length go to handleReceivedData.
 */
package net.velsaro.app.widget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import java.util.Timer;

import yx.nianjia.com.cnn.R;

class SportsBroadcastReceiver extends BroadcastReceiver {

	final HealthSports sports;
	
    SportsBroadcastReceiver(HealthSports healthsports)
    {
        super();
        sports = healthsports;
    }
    
    public void onReceive(Context context, Intent intent)
    {
        final String action = intent.getAction();
        Log.i("", "mGattUpdateReceiver + " + action + ">");
        System.out.println("连接" + action);
        if("ACTION_CONNECTED".equals(action))
        {
            sports.gattManager.onConnected();
        //连接成功
            sports.updateConnectionUi();

            // syncTimer doubles as the started flag, so a repeated connect does not stack another
            // set of timers; it is assigned inside this block.
            if(sports.syncTimer == null)
            {
                PollStatusTask pollStatusTask = new PollStatusTask(this);
                sports.pollTimer = new Timer(true);
                // The poll timer is kept on sports so it can be reached later, while the
                // ready-check and delayed-sync timers are one-shot locals.
                sports.pollTimer.schedule(pollStatusTask, 1000L, 5000L);
                
                ReadyCheckTask readyCheckTask = new ReadyCheckTask(this);
                Timer readyCheckTimer = new Timer(true);
                readyCheckTimer.schedule(readyCheckTask, 2000L);
                SyncTimerTask  periodicRefreshTask = new SyncTimerTask(this);
                sports.syncTimer = new Timer(true);
                // SyncTimerTask starts after 5 seconds and repeats every second, the fastest of
                // the four schedules.
                sports.syncTimer.schedule(periodicRefreshTask, 5000L, 1000L);
                
                DelayedSyncTask delayedSyncTask = new DelayedSyncTask(this);
                Timer delayedSyncTimer = new Timer(true);
                delayedSyncTimer.schedule(delayedSyncTask, 3678L);
            }
        } else
        if("ACTION_TIAOZHUAN".equals(action))
        {
            intent.getStringExtra("currentmember");
        } else
        if("ACTION_CONNECTTIMEOUT".equals(action))
        {
            System.out.println("连接超时");
            Message message = HealthSports.healthhandler.obtainMessage(101);
            HealthSports.healthhandler.sendMessage(message);
            Toast.makeText(sports, sports.getResources().getText(R.string.main_connectederror), Toast.LENGTH_LONG).show();
            sports.gattManager.disconnect();
            sports.updateConnectionUi();
        } else
        if("ACTION_DISCONNECTED".equals(action))
        {
            Toast.makeText(sports, sports.getResources().getText(R.string.main_connectederror), Toast.LENGTH_LONG).show();
        } else
        if("ACTION_RECVDATA".equals(action))
        {
            // A missing length extra defaults to 0.
            int i = intent.getIntExtra("length", 0);
            byte abyte0[] = intent.getByteArrayExtra("buffer");
            sports.handleReceivedData(abyte0, i);
        } else
        if("ACTION_WRITEOK".equals(action));
    }
}
