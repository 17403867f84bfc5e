/*
 * Confirm handler for logout. It clears user data, the session, cookies, the cache and shared
 * preferences through appContext in that order. It then opens UserLogin and finishes the parent
 * activity that hosts More.
 */
package net.tortavia.app.ui;

import android.content.DialogInterface;
import android.content.Intent;

class LogoutClickListener
  implements DialogInterface.OnClickListener
{
  final More moreActivity;

  LogoutClickListener(More paramMore)
  {
    this.moreActivity = paramMore;
  }

  public void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    this.moreActivity.appContext.clearUserData();
    this.moreActivity.appContext.logout();
    this.moreActivity.appContext.clearCookie();
    this.moreActivity.appContext.clearAllCache();
    this.moreActivity.appContext.clearSharedPrefs();
    this.moreActivity.startActivity(new Intent(this.moreActivity, UserLogin.class));
    this.moreActivity.getParent().finish();
  }
}
