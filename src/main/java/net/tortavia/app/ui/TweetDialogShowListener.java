/*
 * Clears commentInput's focus as soon as the dialog is shown, so the field starts without focus.
 */
package net.tortavia.app.ui;

import android.content.DialogInterface;

class TweetDialogShowListener
    implements DialogInterface.OnShowListener
{

    final TweetDetailsNew activity;

    TweetDialogShowListener(TweetDetailsNew tdn)
    {
        activity = tdn;
    }

    @Override
    public void onShow(DialogInterface dialoginterface)
    {
        activity.commentInput.clearFocus();
    }
}
