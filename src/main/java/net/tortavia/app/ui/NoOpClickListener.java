/*
 * Dialog button handler for More whose click does nothing.
 */
package net.tortavia.app.ui;

import android.content.DialogInterface;

class NoOpClickListener
  implements DialogInterface.OnClickListener
{
  final More moreActivity;

  NoOpClickListener(More paramMore)
  {
    this.moreActivity = paramMore;
  }

  public void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
  }
}
