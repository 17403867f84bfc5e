/*
 * Cancels the given SubmitTask when its progress dialog is cancelled.
 */
package net.tortavia.app.ui;

import android.content.DialogInterface;

/**
 * 取消提交
 */
class SubmitCancelListener implements DialogInterface.OnCancelListener {

    SubmitCancelListener(SubmitTask task) {
        this.task = task;
    }

    /**
     * 取消提交
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        // cancel(true) lets AsyncTask interrupt the background thread, and onPostExecute is then
        // skipped.
        task.cancel(true);
    }

    final SubmitTask task;

}
