/*
 * Confirm handler that copies the EditText text into the activity's location and the user object.
 * It then sets relationView from the user's location and nameView from the user's name, so
 * relationView displays the location just entered.
 */
package net.tortavia.app.ui;

import android.content.DialogInterface;
import android.widget.EditText;

class LocationInputClickListener
  implements DialogInterface.OnClickListener
{
  final ModifyMyFamilyInfoActivity activity;
  private final EditText input;

  LocationInputClickListener(ModifyMyFamilyInfoActivity paramModifyMyFamilyInfoActivity, EditText paramEditText)
  {
    this.activity = paramModifyMyFamilyInfoActivity;
    this.input = paramEditText;
  }

  public void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    this.activity.location = this.input.getText().toString();
    this.activity.user.setLocation(this.activity.location);
    this.activity.relationView.setText(this.activity.user.getLocation());
    this.activity.nameView.setText(this.activity.user.getName());
  }
}
