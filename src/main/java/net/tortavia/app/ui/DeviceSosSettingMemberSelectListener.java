/*
 * Dialog click listener that stores the clicked index as selectedMember and shows memberNames at
 * that index.
 */
package net.tortavia.app.ui;

import android.content.DialogInterface;

class DeviceSosSettingMemberSelectListener implements DialogInterface.OnClickListener {
	
	final DeviceSosSetting setting;

    DeviceSosSettingMemberSelectListener(DeviceSosSetting param) {
		this.setting = param;
	}

	public void onClick(DialogInterface dialog, int which) {
		setting.selectedMember = which;
		setting.memberView.setText(setting.memberNames[which]);
	}
	
}
