package net.velsaro.app.adapter;

import android.content.DialogInterface;

/** Clears the focus of PlazaListAdapter's comment input when its dialog shows. */
class DialogShowListener implements DialogInterface.OnShowListener {
	final PlazaListAdapter adapter;

	DialogShowListener(final PlazaListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onShow(DialogInterface dialog) {
		adapter.edtInput.clearFocus();
	}
}
