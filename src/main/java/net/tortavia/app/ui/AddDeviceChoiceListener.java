/*
 * Copies the member picked in a dialog into the add-device screen: the item index selects both the
 * shown name and the JSON entry holding that member's user id.
 */
package net.tortavia.app.ui;

import android.content.DialogInterface;

class AddDeviceChoiceListener implements DialogInterface.OnClickListener {

  final AddDevice activity;

  AddDeviceChoiceListener(AddDevice activity) {
    this.activity = activity;
  }

  public void onClick(DialogInterface dialog, int which) {
    activity.memberView.setText(activity.memberNames[which]);
    activity.addUserId = activity.memberArray.optJSONObject(which).optInt("mem_userid");
  }
}
