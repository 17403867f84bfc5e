/*
 * Deletes the article of a TweetDetailsNew activity for the current user and reports the outcome
 * to that activity's handler.
 */
package net.tortavia.app.ui;

import android.os.Message;

import net.tortavia.app.AppException;
import net.velsaro.app.api.ApiClient;

class DetailsRequestRunnable implements Runnable
{
    final ConfirmClickListener listener;

    DetailsRequestRunnable(ConfirmClickListener confirmclicklistener)
    {
        listener = confirmclicklistener;
    }

    public void run()
    {
        Message message = new Message();
        // what stays -1 unless deleteArticle returns normally, so the handler sees -1 with a null
        // obj on failure and 0x2000a with the result on success.
        message.what = -1;
        try
        {
            message.obj = ApiClient.deleteArticle(listener.activity.appContext, listener.activity.appContext.getUserId(), listener.activity.articleId);
            message.what = 0x2000a;
        }
        catch(AppException appexception)
        {
            appexception.printStackTrace();
        }
        listener.activity.handler.sendMessage(message);
    }
}
