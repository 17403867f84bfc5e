/*
 * On a long press, records the selected message and its position, vibrates for 200 ms and shows a
 * one-item delete dialog handled by SysmsgDeleteDialogListener.
 */
package net.lorlarel.fragment;

import android.app.AlertDialog;
import android.app.Service;
import android.os.Vibrator;
import android.view.View;
import android.widget.AdapterView;

import yx.nianjia.com.cnn.R;

class SysmsgItemLongClickListener implements AdapterView.OnItemLongClickListener {
	final MessageOfSystem system;
	SysmsgItemLongClickListener(MessageOfSystem system){
		this.system=system;
	}
	
	@Override
	public boolean onItemLongClick(AdapterView<?> adapterView, View view,
			int index, long arg3) {
		system.selectedMessage = system.adapter.getItem(index);

		// When the index has no message, returning false leaves the long press unconsumed and
		// nothing is recorded.
		if (system.selectedMessage == null) {
			return false;
		}

		// SysmsgActionHandler removes this position from the list after a successful delete.
		system.selectedPosition = index;

		// 震动
		Vibrator vibrator = (Vibrator) system.activity.getSystemService(Service.VIBRATOR_SERVICE);    
		vibrator.vibrate(200); 
		// 弹出删除
		String[] items = new String[] { system.getString(R.string.delete) };
		new AlertDialog.Builder(system.activity).setItems(
				items,new SysmsgDeleteDialogListener(this)).show();

		return true;
	}
}
