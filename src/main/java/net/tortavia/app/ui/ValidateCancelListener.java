/*
 * Cancels the given ValidateTask when its progress dialog is cancelled.
 */
package net.tortavia.app.ui;

import android.content.DialogInterface;

/**
 * 取消登陆
 */
class ValidateCancelListener implements DialogInterface.OnCancelListener {

    ValidateCancelListener(ValidateTask task) {
        this.task = task;
    }

    /**
     * 立即取消登陆
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        // cancel(true) lets AsyncTask interrupt the background thread, and onPostExecute is then
        // skipped.
        task.cancel(true);
    }

    final ValidateTask task;
}
