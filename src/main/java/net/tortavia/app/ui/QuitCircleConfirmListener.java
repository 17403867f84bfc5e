/*
 * Confirms leaving a circle. The exit button is disabled and relabelled before the request thread
 * starts, so repeated taps cannot start a second request.
 */
package net.tortavia.app.ui;

import android.content.DialogInterface;

class QuitCircleConfirmListener implements DialogInterface.OnClickListener {

  final EditFriendSter activity;

  QuitCircleConfirmListener(EditFriendSter activity) {
    this.activity = activity;
  }

  public void onClick(DialogInterface dialog, int which) {
    activity.exitButton.setClickable(false);
    activity.exitButton.setText("请求中...");
    Runnable runnable = new QuitCircleRunnable(this); 
    new Thread(runnable).start();
  }

}
