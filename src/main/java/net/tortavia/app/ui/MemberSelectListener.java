package net.tortavia.app.ui;

import android.content.DialogInterface;

/**
 * Handles a pick in the member list dialog. which is the list index, so the dialog's items must be
 * in the same order as memberNames.
 */
class MemberSelectListener implements DialogInterface.OnClickListener {
	
	final DeviceSetting deviceSetting;
	
	MemberSelectListener(DeviceSetting setting){
		deviceSetting = setting;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		deviceSetting.selectedIndex = which;
		deviceSetting.memberView.setText(deviceSetting.memberNames[which]);
	}
}
