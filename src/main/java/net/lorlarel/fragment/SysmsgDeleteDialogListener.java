/*
 * The dialog from SysmsgItemLongClickListener has one item, delete. Any click starts a
 * DeleteMessageTask for the message that listener selected.
 */
package net.lorlarel.fragment;

import android.content.DialogInterface;

class SysmsgDeleteDialogListener implements DialogInterface.OnClickListener {
	final SysmsgItemLongClickListener listener;
	SysmsgDeleteDialogListener(SysmsgItemLongClickListener listener){
		this.listener=listener;
	}
	@Override
	public void onClick(DialogInterface dialog, int arg1) {
		new DeleteMessageTask(listener.system).execute();		
	}
}
