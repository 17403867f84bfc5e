/*
 * Dialog button listener that does nothing, so a click only closes the dialog, as Android's alert
 * dialogs do by default.
 */
package net.tortavia.app.ui;

import android.content.DialogInterface;

class TweetDialogNoOpListener
    implements DialogInterface.OnClickListener
{

    final TweetDetailsNew activity;

    TweetDialogNoOpListener(TweetDetailsNew tdn)
    {
        activity = tdn;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i)
    {
    }
}
