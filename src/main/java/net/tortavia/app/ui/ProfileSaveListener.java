/*
 * Reads the three password fields from the dialog and, when the activity's validation accepts
 * them, runs the change request on a new thread.
 */
package net.tortavia.app.ui;

import android.content.DialogInterface;

class ProfileSaveListener implements DialogInterface.OnClickListener {
  final EditMyProfile activity;

  ProfileSaveListener(EditMyProfile activity) {
    this.activity = activity;
  }
  public void onClick(DialogInterface dialog, int which) {
    activity.oldPassword = activity.oldPasswordField.getText().toString();
    activity.newPassword = activity.oldPasswordInput.getText().toString();
    activity.confirmPassword = activity.confirmPasswordInput.getText().toString();
    if (activity.validatePasswordInput()) {
      // The network call stays off the UI thread, and its result returns through the activity's
      // handler.
      final Runnable runnable = new ProfileSaveRunnable(this); 
      new Thread(runnable).start();
    }

  }
}
