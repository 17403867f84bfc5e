/*
 * Handles the choice from the long-press dialog and reaches MyFamily through the
 * FamilyLongClickListener that built it. The indices follow the item order: 0 opens EditMyProfile
 * with the member's "mem_userid" (0 when absent). 1 shows a confirmation dialog whose positive
 * button runs FamilyDeleteConfirmListener and whose negative button only closes it.
 */
package net.tortavia.app.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import yx.nianjia.com.cnn.R;

class FamilyMemberActionListener
  implements DialogInterface.OnClickListener
{
  final FamilyLongClickListener holder;

  FamilyMemberActionListener(FamilyLongClickListener paramFamilyLongClickListener)
  {
    this.holder = paramFamilyLongClickListener;
  }

  public void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    switch (paramInt)
    {
    case 0:
      Intent localIntent = new Intent(this.holder.family, EditMyProfile.class);
      localIntent.putExtra("userid", this.holder.family.member.optInt("mem_userid", 0));
      this.holder.family.startActivity(localIntent);
      break;
    case 1:
      new AlertDialog.Builder(this.holder.family).setTitle("确认删除？").setMessage("此操作将解除该家人关系").setPositiveButton(R.string.confirm, new FamilyDeleteConfirmListener(this)).setNegativeButton(R.string.cancel, null).show();
      break;
    default:
      break;
    }
  }
}
