/*
 * Clears the focus of the adapter's edtInput whenever a dialog that uses this listener is shown.
 */
package net.velsaro.app.adapter;

import android.content.DialogInterface;

class SmallTalkDialogShowListener implements DialogInterface.OnShowListener {
	final SmallTalkListAdapter adapter;

	SmallTalkDialogShowListener(final SmallTalkListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onShow(DialogInterface dialog) {
		adapter.edtInput.clearFocus();
	}
}
