/*
 * Confirm handler for a dialog: it prints a line to standard output and runs a new
 * DelFamilyAsyncTask for the activity. A fresh task is created on each click, because an AsyncTask
 * instance can execute only once.
 */
package net.tortavia.app.ui;

import android.content.DialogInterface;

class DeleteFamilyClickListener
  implements DialogInterface.OnClickListener
{
  final ModifyMyFamilyInfoActivity activity;

  DeleteFamilyClickListener(ModifyMyFamilyInfoActivity paramModifyMyFamilyInfoActivity)
  {
    this.activity = paramModifyMyFamilyInfoActivity;
  }

  public void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    System.out.println("确认解除");
    new DelFamilyAsyncTask(this.activity).execute(new Void[0]);
  }
}
