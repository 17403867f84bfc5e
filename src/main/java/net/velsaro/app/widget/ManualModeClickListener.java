/*
 * When its view is clicked, prints a line to standard output and switches the activity to mode 3.
 */
package net.velsaro.app.widget;

import android.view.View;

//手动测量
class ManualModeClickListener implements View.OnClickListener{
	final HealthXueyaActivity activity;
	
	ManualModeClickListener(HealthXueyaActivity activity){
		this.activity=activity;
	}
	
  public void onClick(View v) {
  	System.out.println("进入手动几率血压");
  	activity.switchMode(3);
  	activity.recordList.size();
  }
	}
