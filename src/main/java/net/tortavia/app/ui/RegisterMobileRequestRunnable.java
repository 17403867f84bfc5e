/*
 * Worker that asks the login endpoint to send a phone code to the trimmed number typed in
 * UserRegisterMobile. It then posts the result to registerHandler as message 131087.
 */
package net.tortavia.app.ui;

import android.os.Message;

import java.util.HashMap;

class RegisterMobileRequestRunnable implements Runnable
{

    final UserRegisterMobile activity;

    public void run()
    {
        Message message = activity.registerHandler.obtainMessage(131087);
        HashMap hashmap = new HashMap() {
            {
                put("action", "getPhoneCode");
                put("phonenumber", activity.username.getText().toString().trim());
            }
        };
        try
        {
            message.obj = activity.appContext.postForResult("http://app.example/action/json_201411/login.jsp", hashmap, null);
        }
        catch(Exception exception)
        {
            // On failure obj stays null, but the message is still sent so the handler gets a
            // reply.
            exception.printStackTrace();
        }
        activity.registerHandler.sendMessage(message);
    }

    RegisterMobileRequestRunnable(UserRegisterMobile userregistermobile)
    {
        activity = userregistermobile;
    }
}
