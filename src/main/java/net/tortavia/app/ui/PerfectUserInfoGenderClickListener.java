/*
 * Sets sexView from the chosen dialog item: index 0 shows 男, and every other index shows 女.
 */
package net.tortavia.app.ui;

import android.content.DialogInterface;

class PerfectUserInfoGenderClickListener implements DialogInterface.OnClickListener {
	
	final PerfectUserInfo info;
	
	PerfectUserInfoGenderClickListener(PerfectUserInfo info){
		this.info = info;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (which == 0)
			info.sexView.setText("男");
		else
			info.sexView.setText("女");
	}
	
}
