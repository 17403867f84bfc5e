/*
 * When a scanned device is confirmed, stores its name and address in the SharedPreferences file
 * named by deviceTag, under keys that start with removeSpaces(redName). It then returns the same
 * pair to the caller with result code 1 and closes the activity.
 */
package net.tortavia.app;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;

class ConfirmAddListener implements DialogInterface.OnClickListener {
	private final ScanBleItemClickListener owner;
	ConfirmAddListener(ScanBleItemClickListener owner) {
		this.owner = owner;
	}
	public void onClick(DialogInterface dialog, int which) {
		// 针对不同设备保存不同设备的关联蓝牙历史
		SharedPreferences deviceSettings = owner.activity.getSharedPreferences(owner.activity.deviceTag, Context.MODE_PRIVATE);
		SharedPreferences.Editor deviceEditor = deviceSettings.edit();
		deviceEditor.putString(owner.activity.removeSpaces(owner.activity.redName) + "_history_BthName", owner.activity.selectedName);
		deviceEditor.putString(owner.activity.removeSpaces(owner.activity.redName) + "_history_BthAddress", owner.activity.selectedAddress);
		// commit() writes synchronously, so the history is stored before finish() runs.
		deviceEditor.commit();
		// 返回关联结果
		Intent data = new Intent();
		data.putExtra("name", owner.activity.selectedName);
		data.putExtra("address", owner.activity.selectedAddress);
		owner.activity.setResult(1, data);
		owner.activity.finish();
	}
}
