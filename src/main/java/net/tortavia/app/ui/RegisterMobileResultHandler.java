/*
 * Handles message 131087 for UserRegisterMobile. It shows the Result message and, when the result
 * is OK, starts the count-down timer that locks the code button until it ends.
 */
package net.tortavia.app.ui;

import android.os.Handler;
import android.os.Message;

import net.velsaro.app.bean.Result;
import net.tellatra.util.AppUtils;

class RegisterMobileResultHandler extends Handler
{

    final UserRegisterMobile activity;

    RegisterMobileResultHandler(UserRegisterMobile userregistermobile)
    {
        super();
        activity = userregistermobile;
    }

    public void handleMessage(Message message)
    {
        switch(message.what)
        {
        case 131087: 
            Result result = (Result)message.obj;
            AppUtils.showShortToastMsg(activity, result.getMessage());
            if(result.OK())
                activity.countDownTimer.start();
            break;
        }
        super.handleMessage(message);
    }
}
