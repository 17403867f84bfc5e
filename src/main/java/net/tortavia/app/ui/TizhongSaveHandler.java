/*
 * Takes the save result on the main thread: a non-null Result is toasted with its message and,
 * when OK, ends the activity with RESULT_OK; a null obj shows the load-failed text.
 */
package net.tortavia.app.ui;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import net.tellatra.util.AppUtils;
import net.velsaro.app.bean.Result;

import yx.nianjia.com.cnn.R;

class TizhongSaveHandler extends Handler
{

    final TizhongRecord activity;

    TizhongSaveHandler(TizhongRecord record)
    {
        activity = record;
    }

    @Override
    public void handleMessage(Message message)
    {
        switch(message.what)
        {
        case 131111:
            if(message.obj != null)
            {
                Result result = (Result)message.obj;
                AppUtils.showShortToastMsg(activity, result.getMessage());
                if(result.OK())
                {
                    activity.setResult(Activity.RESULT_OK);
                    activity.finish();
                }
            } else
            {
                AppUtils.showShortToastRes(activity, R.string.load_failed);
            }
            // Both paths end here, hiding the progress bar and making submit clickable again; an
            // OK result still runs these after finish().
            activity.progressBar.setVisibility(View.GONE);
            activity.submitView.setClickable(true);
            break;

        default:
            break;
        }
    }

}
