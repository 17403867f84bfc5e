/*
 * When the login progress dialog is cancelled, cancels the LoginTask with interruption; AsyncTask
 * then skips onPostExecute.
 */
package net.tortavia.app.ui;

import android.content.DialogInterface;

class LoginCancelListener
    implements android.content.DialogInterface.OnCancelListener
{

    final LoginTask task;

    LoginCancelListener(LoginTask logintask)
    {
        task = logintask;
    }

    public void onCancel(DialogInterface dialoginterface)
    {
        task.cancel(true);
    }
}
