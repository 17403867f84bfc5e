/*
 * Dialog button listener for the profile screen that only dismisses the dialog it belongs to.
 */
package net.tortavia.app.ui;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {

  final EditMyProfile activity;

  DismissDialogListener(EditMyProfile activity) {
    this.activity = activity;
  }

  public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
  }
}
