/*
 * Dialog button listener for the circle edit screen that does nothing, so a click only closes the
 * dialog.
 */
package net.tortavia.app.ui;

import android.content.DialogInterface;

class NoOpDialogListener implements DialogInterface.OnClickListener {

  final EditFriendSter activity;

  NoOpDialogListener(EditFriendSter activity) {
    this.activity = activity;
  }

  public void onClick(DialogInterface dialog, int which) {
  }
}
