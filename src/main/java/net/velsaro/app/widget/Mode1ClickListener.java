/*
 * Switches the activity to mode 1 whenever the attached view is clicked.
 */
package net.velsaro.app.widget;

import android.view.View;

class Mode1ClickListener implements View.OnClickListener{
 final HealthXueyaActivity activity;
 
 Mode1ClickListener(HealthXueyaActivity activity){
 	this.activity=activity;
 }
 public void onClick(View v) {
		activity.switchMode(1);
 }
}
