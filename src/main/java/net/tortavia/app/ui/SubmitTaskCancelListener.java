package net.tortavia.app.ui;

import android.content.DialogInterface;

class SubmitTaskCancelListener implements DialogInterface.OnCancelListener {

  private final SubmitTask2 task;

  SubmitTaskCancelListener(SubmitTask2 task) {
    this.task = task;
  }

  public void onCancel(DialogInterface dialog) {
    task.cancel(true);
  }
}
