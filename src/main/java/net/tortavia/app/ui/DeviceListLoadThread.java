/*
 * Fetches the current user's device list on a worker thread and posts it to BindDevice's static
 * handler, with the constructor's code as the message's what. The cache key carries the user id,
 * so each user's list is cached apart.
 */
package net.tortavia.app.ui;

import android.os.Message;

class DeviceListLoadThread extends Thread
{

    final BindDevice activity;
    private final int messageWhat;
    private final boolean useCache;

    DeviceListLoadThread(BindDevice device, int i, boolean flag)
    {
        activity = device;
        messageWhat = i;
        useCache = flag;
    }

    @Override
    public void run()
    {
        Message message = BindDevice.handler.obtainMessage(messageWhat);
        String s = "deveicelist" + activity.appContext.getUserId();
        VelsaroParameters parameters = new VelsaroParameters() {

            protected void addParams()
            {
                super.addParams();
                params.put("admin", "list");
                params.put("mem_id", activity.appContext.getUserId());
            }
        };
        try
        {
            // A failed load still sends the message, with obj left null.
            message.obj = activity.appContext.loadJson(s, "http://app.example/action/json/deveice.jsp", useCache, parameters);
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
        BindDevice.handler.sendMessage(message);
    }

}
