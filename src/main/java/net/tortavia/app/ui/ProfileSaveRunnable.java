/*
 * Posts a password change for the cached user's mobile number and sends the result to the profile
 * handler as message 131096.
 */
package net.tortavia.app.ui;

import android.os.Message;

import java.util.HashMap;

class ProfileSaveRunnable implements Runnable {
  final ProfileSaveListener listener;

  ProfileSaveRunnable(ProfileSaveListener listener) {
    this.listener = listener;
  }

  public void run() {
    // obtainMessage targets the activity's handler with what already set to 131096.
    Message msg = listener.activity.handler.obtainMessage(131096);
    try {
      HashMap<String, Object> params = new HashMap<String, Object>() {
        private static final long serialVersionUID = 1L;

        {
          put("act", "modpass");
          put("mobile", listener.activity.cachedUser.getMobile());
          put("oldpsw", listener.activity.oldPassword);
          put("newpsw", listener.activity.newPassword);
        }
      };
      // If the post throws, obj stays null and the handler shows a connection error; the message
      // is sent either way.
      msg.obj = listener.activity.appContext.postForResult("http://app.service.example/action/json_201411/login.jsp", params, null);
    } catch (Exception e) {
      e.printStackTrace();
    }
    listener.activity.handler.sendMessage(msg);
  }

}
