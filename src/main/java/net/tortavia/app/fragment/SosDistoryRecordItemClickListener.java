/*
 * Passes the tapped SOS record to owner.callbacks.onComplete. Positions outside the sosRecords
 * bounds are ignored, so no out-of-range index is forwarded.
 */
package net.tortavia.app.fragment;

import android.view.View;
import android.widget.AdapterView;

class SosDistoryRecordItemClickListener implements AdapterView.OnItemClickListener {

	private final SosDistoryRecordActivity owner;

	SosDistoryRecordItemClickListener(SosDistoryRecordActivity activity) {
		this.owner = activity;
	}

	@Override
	public void onItemClick(AdapterView parent, View arg1, int arg2, long arg3) {
		if (arg2 >= 0 && arg2 < owner.sosRecords.size()) {
			owner.callbacks.onComplete(owner.sosRecords.get(arg2));
		}
	}

}
