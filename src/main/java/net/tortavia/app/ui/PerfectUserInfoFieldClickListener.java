/*
 * On dialog confirm, copies the text from primaryEdit into contactView, leaving contactView
 * unchanged when the input is empty.
 */
package net.tortavia.app.ui;

import android.content.DialogInterface;

class PerfectUserInfoFieldClickListener implements DialogInterface.OnClickListener {
	
	final PerfectUserInfo info;
	
	PerfectUserInfoFieldClickListener(PerfectUserInfo info){
		this.info = info;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		String str = info.primaryEdit.getText().toString();
		if (str != null && str.length() > 0) {
			info.contactView.setText(str);
		}		
	}
	
	
}
