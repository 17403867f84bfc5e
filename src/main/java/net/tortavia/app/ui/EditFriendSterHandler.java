/*
 * Handles background results for the circle edit screen on the UI thread: -1 shows a generic
 * error, 131074 is the leave-circle result and 131080 is the circle image update result.
 */
package net.tortavia.app.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import net.tellatra.util.AppUtils;
import net.velsaro.app.bean.Result;

import yx.nianjia.com.cnn.R;

class EditFriendSterHandler extends Handler {

  final EditFriendSter activity;

  EditFriendSterHandler(EditFriendSter activity) {
    this.activity = activity;
  }

  public void handleMessage(Message msg) {
    switch(msg.what) {
    case -1:
      AppUtils.showShortToastRes(activity, R.string.unknow_error);
      return;
    case 131074:
      Result result = (Result) msg.obj;
      AppUtils.showShortToastMsg(activity, result.getMessage());
      // On success, a broadcast carrying the circle id tells other screens, then this screen
      // closes. On failure, the exit button regains its label and clickability, which the confirm
      // listener had taken away.
      if(result.OK()){
        Intent i = new Intent();
        i.setAction("yx.nianjia.com.cn.STER");
        i.putExtra("action", 8206);
        i.putExtra("fsid", activity.friendSter.optInt("fs_id"));
        activity.sendBroadcast(i);
        activity.finish();
      }else{
        activity.exitButton.setText("退出圈子");
        activity.exitButton.setClickable(true);
      }
      return;
    case 131080:
      result = (Result) msg.obj;
      AppUtils.showShortToastMsg(activity, result.getMessage());
      result.OK();
      return;
    }
  }
}
