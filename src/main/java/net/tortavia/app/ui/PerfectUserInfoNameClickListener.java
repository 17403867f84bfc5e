/*
 * On dialog confirm, copies non-empty primaryEdit text into nickView; empty input leaves the
 * current nickname shown.
 */
package net.tortavia.app.ui;

import android.content.DialogInterface;

class PerfectUserInfoNameClickListener implements DialogInterface.OnClickListener {

	final PerfectUserInfo info;
	

	PerfectUserInfoNameClickListener(PerfectUserInfo info){
		this.info = info;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		String str = info.primaryEdit.getText().toString();
		if (str != null && str.length() > 0) {
			info.nickView.setText(str);
			
		}
	}	
}
