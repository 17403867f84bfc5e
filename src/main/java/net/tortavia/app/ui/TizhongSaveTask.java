package net.tortavia.app.ui;

import android.os.Message;

import java.util.HashMap;

class TizhongSaveTask
    implements Runnable
{

    final TizhongRecord activity;

    TizhongSaveTask(TizhongRecord record)
    {
        activity = record;
    }

    @Override
    public void run()
    {
        // The message is sent even when postForResult throws; obj then stays null and the handler
        // reports a load failure.
        Message message = activity.handler.obtainMessage(131111);
        try
        {
            TizhongSaveParams parameters = new TizhongSaveParams(this);
            message.obj = activity.appContext.postForResult("http://app.example/action/json/sleep.jsp", (HashMap)parameters, (String)null);
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
        activity.handler.sendMessage(message);
    }

}
