/*
 * Positive button of the delete dialog built by FamilyMemberActionListener. It starts an
 * OrgListLoader on a new thread and hands it this listener.
 */
package net.tortavia.app.ui;

import android.content.DialogInterface;

class FamilyDeleteConfirmListener
  implements DialogInterface.OnClickListener
{
  final FamilyMemberActionListener actionListener;

  FamilyDeleteConfirmListener(FamilyMemberActionListener paramFamilyMemberActionListener)
  {
    this.actionListener = paramFamilyMemberActionListener;
  }

  public void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    new Thread(new OrgListLoader(this)).start();
  }
}
