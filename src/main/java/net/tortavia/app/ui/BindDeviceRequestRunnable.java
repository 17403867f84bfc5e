/*
 * Worker-thread body that posts a request built from the stored type and passes the response to
 * the static handler of BindDevice.
 */
package net.tortavia.app.ui;

import android.os.Message;

import java.util.HashMap;

class BindDeviceRequestRunnable implements Runnable
{

    private final int type;
    final BindDeviceClickListener listener;

    BindDeviceRequestRunnable(BindDeviceClickListener binddeviceclicklistener, int i)
    {
        listener = binddeviceclicklistener;
        type = i;
    }

    public void run()
    {
        Message message = new Message();
        // The code 0x2000a is set whether or not the request succeeds; on an exception obj stays
        // null, so the receiving handler must accept a null result.
        message.what = 0x2000a;
        HashMap hashmap = new DeleteDeviceParams(this, type);
        try
        {
            message.obj = listener.activity.appContext.postForResult("http://app.example/action/json/deveice.jsp", hashmap, null);
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
        // If the static handler has been cleared, the message is dropped.
        if(BindDevice.handler != null)
            BindDevice.handler.sendMessage(message);
    }
}
