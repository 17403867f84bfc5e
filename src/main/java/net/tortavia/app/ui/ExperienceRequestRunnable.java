/*
 * Background request for ValueFromActivity. It builds parameters for the request type, fetches
 * JSON under an MD5-based cache key and posts the result to the activity's handler, with what
 * equal to the type. Only type 1 is handled; any other type sends a message with a null obj.
 */
package net.tortavia.app.ui;

import android.os.Message;

import java.util.HashMap;

import net.tellatra.util.AppUtils;

class ExperienceRequestRunnable implements Runnable
{

    private final int type;
    final ValueFromActivity activity;

    ExperienceRequestRunnable(ValueFromActivity valuefromactivity, int i)
    {
        activity = valuefromactivity;
        type = i;
    }

    public void run()
    {
        // obtainMessage(type) makes the handler dispatch on the same value as the switch below.
        Message message = activity.handler.obtainMessage(type);
        HashMap hashmap = new HashMap();
        switch(type)
        {
        case 1:
            hashmap.put("action", "getSystemExperience");
            hashmap.put("userid", activity.appContext.getUserId());
            hashmap.put("operating_type", Integer.valueOf(2));
            break;
        }
        try
        {
            if(type == 1)
            {
                // the cache key is built from the request URL, action, user and operating type
                String s = AppUtils.md5Hash16((new StringBuilder("http://app.example/action/json_201411/guanai.jspgetSystemExperience")).append(activity.appContext.getUserId()).append("2").toString());
                // loadPending stays true only when it was already set and a cache entry exists for
                // the key; the handler then runs one more load after showing this result. Every
                // other path clears it. For user 42 the hashed string ends in
                // getSystemExperience422.
                if(activity.loadPending)
                    if(activity.appContext.hasCache(s))
                    {
                        message.obj = activity.appContext.fetchJson(s, "http://app.example/action/json_201411/guanai.jsp", hashmap);
                        activity.loadPending = true;
                    } else
                    {
                        message.obj = activity.appContext.fetchJson(s, "http://app.example/action/json_201411/guanai.jsp", hashmap);
                        activity.loadPending = false;
                    }
                else
                {
                    message.obj = activity.appContext.fetchJson(s, "http://app.example/action/json_201411/guanai.jsp", hashmap);
                    activity.loadPending = false;
                }
            }
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
        // The message is sent even after an exception, leaving obj null, which the handler reports
        // as a failed fetch.
        activity.handler.sendMessage(message);
    }
}
