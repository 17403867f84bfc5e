/*
 * UI-thread handler for UserRegister. Message 1 opens PerfectUserInfo, passing the activity's
 * userId as userid and the current mobilePassword text as upwd; every other message code is
 * ignored.
 */
package net.tortavia.app.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

class RegisterHandler extends Handler
{

    final UserRegister activity;

    RegisterHandler(UserRegister userregister)
    {
        super();
        activity = userregister;
    }

    public void handleMessage(Message message)
    {
        if(message.what >= 1)
            switch(message.what)
            {
            case 1:
                Intent intent = new Intent(activity, PerfectUserInfo.class);
                intent.putExtra("userid", activity.userId);
                intent.putExtra("upwd", activity.mobilePassword.getText().toString());
                activity.startActivity(intent);
                break;
            }
    }
}
