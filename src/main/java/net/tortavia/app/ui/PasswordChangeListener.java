/*
 * Checks a password change entered in a dialog. The old password must equal the one in the saved
 * user info, and both new entries must match, before the new password is shown and set on the
 * user.
 */
package net.tortavia.app.ui;

import android.content.DialogInterface;

import net.tellatra.util.AppUtils;

class PasswordChangeListener implements DialogInterface.OnClickListener {

  final EditMyProfile activity;

  PasswordChangeListener(EditMyProfile activity) {
    this.activity = activity;
  }

  public void onClick(DialogInterface dialog, int which) {
    activity.oldPassword = activity.oldPasswordField.getText().toString();
    activity.newPassword = activity.oldPasswordInput.getText().toString();
    activity.confirmPassword = activity.confirmPasswordInput.getText().toString();
    // Each failed check shows a toast and returns before anything is assigned to the user.
    if(!activity.oldPassword.equals(activity.appContext.loadUserInfo().getPwd())){
      AppUtils.showShortToastMsg(activity, "旧密码输入错误!");
      return;
    }
    if(!activity.confirmPassword.equals(activity.newPassword)){
      AppUtils.showShortToastMsg(activity, "重复密码输入错误!");
      return;
    }
    activity.pswText.setText(activity.confirmPassword);
    activity.fsName = activity.confirmPassword;
    activity.user.setPwd(activity.confirmPassword);
  }
}
