/*
 * Dialog confirm handler that runs DetailsRequestRunnable on a new thread, so its delete request
 * stays off the UI thread.
 */
package net.tortavia.app.ui;

import android.content.DialogInterface;

class ConfirmClickListener implements android.content.DialogInterface.OnClickListener
{

    final TweetDetailsNew activity;

    ConfirmClickListener(TweetDetailsNew tweetdetailsnew)
    {
        activity = tweetdetailsnew;
    }

    public void onClick(DialogInterface dialoginterface, int i)
    {
        (new Thread(new DetailsRequestRunnable(this))).start();
    }
}
