/*
 * Handles a booking reply on the main thread: code 100 saves state 1 for proId and opens
 * TijianIntro for result, request 3, with the package id and the booking id; -1 shows the
 * AppException's own toast; -2 toasts the text in obj.
 */
package net.tortavia.app.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import net.tortavia.app.AppException;

class TijianHandler extends Handler
{

    final Tijianyuyuexinxi activity;

    TijianHandler(Tijianyuyuexinxi tijianyuyuexinxi)
    {
        activity = tijianyuyuexinxi;
    }

    @Override
    public void handleMessage(Message message)
    {
        // Runs before any code check, so the button comes back even for codes no branch handles.
        activity.submitButton.setEnabled(true);
        if(message.what == 100)
        {
            activity.saveState("state", activity.proId, 1);
            activity.intent = new Intent(activity, TijianIntro.class);
            activity.intent.putExtra("taocan", activity.packageId);
            activity.intent.putExtra("yuyueid", (new StringBuilder()).append(message.arg1).toString());
            activity.intent.putExtra("yuyue_state", 0);
            activity.startActivityForResult(activity.intent, 3);
        } else
        if(message.what == -1)
        {
            ((AppException)message.obj).makeToast(activity);
        } else
        if(message.what == -2)
        {
            Toast.makeText(activity, (String)message.obj, Toast.LENGTH_SHORT).show();
        }
    }
}
