/*
 * Uploads the activity's image file as the circle's head image. It posts the Result as message
 * 131080, or an empty -1 message on AppException, to the edit handler.
 */
package net.tortavia.app.ui;

import android.os.Message;

import net.tortavia.app.AppException;
import net.velsaro.app.api.ApiClient;
import net.velsaro.app.bean.Result;

class UpdateFriendSterRunnable implements Runnable {

  final EditFriendSter activity;

  UpdateFriendSterRunnable(EditFriendSter activity) {
    this.activity = activity;
  }

  public void run() {
    try {
      Result result = ApiClient.editStarHead(activity.app, activity.app.getUserId(), activity.friendSter.optInt("fs_id"), activity.imageFile);
      Message msg = new Message();
      msg.obj = result;
      msg.what = 131080;
      activity.handler.sendMessage(msg);
    } catch (AppException e) {
      e.printStackTrace();
      activity.handler.sendEmptyMessage(-1);
    }
  }

}
