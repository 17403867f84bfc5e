/*
 * Handles the result of sending a code. A what of 0 toasts success and starts the activity's
 * countdown. A what of -2 toasts the message in obj, and any other value, such as -1, is ignored.
 */
package net.tortavia.app.ui;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

/**
 * 发送验证码handler
 */
class SendCodeHandler extends Handler {

    final BindingAccount activity;

    SendCodeHandler(BindingAccount activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 0) {
            Toast.makeText(activity, "验证码发送成功", Toast.LENGTH_SHORT)
                    .show();
            activity.countDownTimer.start();
        }
        if (msg.what == -2) {
            Toast.makeText(activity, (String) msg.obj,
                    Toast.LENGTH_SHORT).show();
        }
    }

}
