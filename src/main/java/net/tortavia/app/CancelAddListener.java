/*
 * Handles the dialog's cancel choice by doing nothing, so saved device history and the activity
 * result stay as they are.
 */
package net.tortavia.app;

import android.content.DialogInterface;

class CancelAddListener implements DialogInterface.OnClickListener {
	private final ScanBleItemClickListener owner;
	CancelAddListener(ScanBleItemClickListener owner) {
		this.owner = owner;
	}
	public void onClick(DialogInterface dialog, int which) {
		
	}
}
