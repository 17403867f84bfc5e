/*
 * Worker that requests a phone code for the trimmed number in mobileUsername of UserRegister. It
 * then posts the result to smsHandler as message 131087.
 */
package net.tortavia.app.ui;

import android.os.Message;

import java.util.HashMap;

class RegisterRequestRunnable implements Runnable
{

    final UserRegister activity;

    public void run()
    {
        Message message = activity.smsHandler.obtainMessage(131087);
        HashMap hashmap = new HashMap() {
            {
                put("action", "getPhoneCode");
                put("phonenumber", activity.mobileUsername.getText().toString().trim());
            }
        };
        try
        {
            message.obj = activity.appContext.postForResult("http://app.example/action/json_201411/login.jsp", hashmap, null);
        }
        catch(Exception exception)
        {
            // An exception leaves obj null; the message is sent anyway, so the handler always gets
            // a reply.
            exception.printStackTrace();
        }
        activity.smsHandler.sendMessage(message);
    }

    RegisterRequestRunnable(UserRegister userregister)
    {
        activity = userregister;
    }
}
