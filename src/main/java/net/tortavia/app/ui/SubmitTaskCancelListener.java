/*
 * When the dialog is cancelled, asks the submit task to cancel with the interrupt flag set.
 */
package net.tortavia.app.ui;

import android.content.DialogInterface;

class SubmitTaskCancelListener implements DialogInterface.OnCancelListener {

  private final EditFriendSterSubmitTask task;

  SubmitTaskCancelListener(EditFriendSterSubmitTask task) {
    this.task = task;
  }

  public void onCancel(DialogInterface dialog) {
    task.cancel(true);
  }
}
