/*
 * UI-thread handler for UserRegisterMobile. Message 1 opens PerfectUserInfo, passing the
 * activity's userId as the userid extra; every other code is ignored.
 */
package net.tortavia.app.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

class RegisterMobileHandler extends Handler
{

    final UserRegisterMobile activity;

    RegisterMobileHandler(UserRegisterMobile userregistermobile)
    {
        super();
        activity = userregistermobile;
    }

    public void handleMessage(Message message)
    {
        if(message.what >= 1)
            switch(message.what)
            {
            case 1:
                Intent intent = new Intent(activity, PerfectUserInfo.class);
                intent.putExtra("userid", activity.userId);
                activity.startActivity(intent);
                break;
            }
    }
}
