/*
 * Writes the user's weight to the text view with a kg suffix and back onto the user, using 60 when
 * the stored weight is 0.
 */
package net.tortavia.app.ui;

import android.content.DialogInterface;

class WeightConfirmListener implements DialogInterface.OnClickListener {

  final EditMyProfile activity;

  WeightConfirmListener(EditMyProfile activity) {
    this.activity = activity;
  }

  public void onClick(DialogInterface dialog, int which) {
    int age = activity.user.getWeight();
    if(age == 0){
      age = 60;
    }
    activity.weightText.setText(new StringBuilder().append(age).append("kg").toString());
    activity.user.setWeight(age);
  }
}
