/*
 * Receiver for More that acts on the int "action" extra. Code 131079 reloads user info and updates
 * the nickname view. Code 131080 shows the image at the "url" extra in the icon view. Other
 * values, including a missing extra read as 0, are ignored.
 */
package net.tortavia.app.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import net.velsaro.app.common.StringUtils;

class MoreReceiver extends BroadcastReceiver
{
  final More moreActivity;

  MoreReceiver(More paramMore)
  {
    this.moreActivity = paramMore;
  }

  public void onReceive(Context paramContext, Intent paramIntent)
  {
    switch (paramIntent.getIntExtra("action", 0))
    {
    default:
      return;
    case 131079:
      this.moreActivity.user = this.moreActivity.appContext.loadUserInfo();
      this.moreActivity.nickView.setText(this.moreActivity.user.getName());
      return;
    case 131080:
    }
    String str = paramIntent.getStringExtra("url");
    if ((!StringUtils.isEmpty(str)) && (str.startsWith("http://")))
      this.moreActivity.imageLoader.display(str, this.moreActivity.iconView);
  }
}
