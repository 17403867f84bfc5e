/*
 * Sends the leave-circle request for the current user and circle id, then reports to the edit
 * handler.
 */
package net.tortavia.app.ui;

import android.os.Message;

import net.tortavia.app.AppException;
import net.velsaro.app.api.ApiClient;

class QuitCircleRunnable implements Runnable {

  final QuitCircleConfirmListener listener;

  QuitCircleRunnable(QuitCircleConfirmListener listener) {
    this.listener = listener;
  }

  public void run() {
    Message msg = new Message();
    // what starts at -1 and becomes 131074 only after the call returns, so an AppException reaches
    // the handler as the generic error.
    msg.what = -1;
    try {
      msg.obj = ApiClient.doStarAction(listener.activity.app, "outmember", listener.activity.app.getUserId(), listener.activity.friendSter.optInt("fs_id"));
      msg.what = 131074;
    } catch (AppException e) {
      e.printStackTrace();
    }
    listener.activity.handler.sendMessage(msg);
  }
}
