/*
 * Applies background results to the profile editing screen. It handles a reload of the saved user,
 * an uploaded avatar URL, profile JSON and the password change result from ProfileSaveRunnable.
 */
package net.tortavia.app.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import net.tellatra.util.AppUtils;
import net.velsaro.app.bean.Result;
import net.velsaro.app.common.StringUtils;

import org.json.JSONObject;

import yx.nianjia.com.cnn.R;

class EditMyProfileHandler extends Handler {
  final EditMyProfile activity;

  EditMyProfileHandler(EditMyProfile activity) {
    this.activity = activity;
  }
  public void handleMessage(Message msg) {
    switch(msg.what) {
    case -1:
      AppUtils.showShortToastRes(activity, R.string.unknow_error);
    // Case -1 has no break, so after the error toast it also reloads the saved user and the phone
    // number.
    case 131073:
      activity.cachedUser = activity.appContext.loadUserInfo();
      activity.phoneText.setText(activity.cachedUser.getMobile());
      break;
    case 131080:
      // A null obj means the request failed before producing a Result.
      if (msg.obj != null) {
        Result res = (Result)msg.obj;
        if (res.OK()) {
          String obj = (String) res.getObject();
          if (!StringUtils.isEmpty(obj) && obj.startsWith("http://")) {

            activity.imageLoader.display(obj, activity.iconImage);
            activity.cachedUser.setFace(obj);
            activity.appContext.saveUser(activity.cachedUser);
            Intent intent = new Intent();
            intent.setAction("yx.nianjia.com.cn.PROFILE");
            intent.putExtra("action", 131080);
            intent.putExtra("url", obj);
            activity.sendBroadcast(intent);
          }
        }
        AppUtils.showShortToastMsg(activity, res.getMessage());
      } else {
        AppUtils.showShortToastRes(activity, R.string.connection_error);
      }
      break;
    case 131081:
      activity.loadProfile((JSONObject) msg.obj);
      break;
    case 131096:
      // ProfileSaveRunnable leaves obj null when its post throws, which lands in the connection
      // error branch.
      if (msg.obj != null) {
        Result res = (Result) msg.obj;
        AppUtils.showShortToastMsg(activity, res.getMessage());
      } else {
        AppUtils.showShortToastRes(activity, R.string.connection_error);
      }
      break;
    }
  }
}
