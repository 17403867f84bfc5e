/*
 * Loads data for activity.user through appCtx.loadJson on a background thread, using a key built
 * from "userdata" and the user's uid, and passes forceRefresh through. It posts the result to the
 * activity's handler under 2097170, with obj null if loading throws.
 */
package net.tortavia.app.ui;

import android.os.Message;

class UserDataLoader
  implements Runnable
{
  final ModifyMyFamilyInfoActivity activity;
  private final boolean forceRefresh;

  UserDataLoader(ModifyMyFamilyInfoActivity paramModifyMyFamilyInfoActivity, boolean paramBoolean)
  {
    this.activity = paramModifyMyFamilyInfoActivity;
    this.forceRefresh = paramBoolean;
  }

  public void run()
  {
    Message localMessage = this.activity.handler.obtainMessage(2097170);
    String str1 = "userdata" + this.activity.user.getUid();
    FamilyMemberInfoParams params = new FamilyMemberInfoParams(this);
    try
    {
      localMessage.obj = this.activity.appCtx.loadJson(str1, "http://app.example/action/newjson/user.jsp", this.forceRefresh, params);
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
    this.activity.handler.sendMessage(localMessage);
  }
}
