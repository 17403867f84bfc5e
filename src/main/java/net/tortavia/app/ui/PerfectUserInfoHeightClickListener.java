/*
 * On dialog confirm, shows heightValue with a cm suffix in heightView, e.g. 170 becomes 170cm;
 * heightValue is written by PerfectUserInfoWeightPickerListener.
 */
package net.tortavia.app.ui;

import android.content.DialogInterface;

class PerfectUserInfoHeightClickListener implements DialogInterface.OnClickListener {
	final PerfectUserInfo info;
	
	PerfectUserInfoHeightClickListener(PerfectUserInfo info){
		this.info = info;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		info.heightView.setText(new StringBuilder(""+info.heightValue).append("cm").toString());	
	}
	
}
