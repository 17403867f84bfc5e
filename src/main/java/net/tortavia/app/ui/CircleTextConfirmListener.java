/*
 * Takes the circle description typed into the shared edit field and, unless it is empty, shows it
 * and stores it as the activity's note.
 */
package net.tortavia.app.ui;

import android.content.DialogInterface;

class CircleTextConfirmListener implements DialogInterface.OnClickListener {

  final EditFriendSter activity;

  CircleTextConfirmListener(EditFriendSter activity) {
    this.activity = activity;
  }

  public void onClick(DialogInterface dialog, int which) {
    String editResult = activity.editText.getText().toString();

    if(editResult != null && editResult.length() > 0){
      activity.contentText.setText(editResult);
      activity.note = editResult;
    }
  }
}
