/*
 * On dialog confirm, shows weightValue with a kg suffix in weightView, e.g. 60 becomes 60kg;
 * weightValue is written by PerfectUserInfoHeightPickerListener.
 */
package net.tortavia.app.ui;

import android.content.DialogInterface;

class PerfectUserInfoWeightClickListener implements DialogInterface.OnClickListener {
	final PerfectUserInfo info;
	
	PerfectUserInfoWeightClickListener(PerfectUserInfo info){
		this.info = info;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		info.weightView.setText(new StringBuilder(""+info.weightValue).append("kg").toString());	
	}
	
}
