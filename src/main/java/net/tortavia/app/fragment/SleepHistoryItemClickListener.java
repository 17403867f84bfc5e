/*
 * Passes the tapped history record to the owner's listener through onComplete. Position arg2
 * indexes owner.records directly, so that list must follow the adapter's order.
 */
package net.tortavia.app.fragment;

import android.view.View;
import android.widget.AdapterView;

import net.tortavia.app.ui.model.HealthRecord;

class SleepHistoryItemClickListener implements AdapterView.OnItemClickListener {

	private final SleepHistoryFragment owner;

	SleepHistoryItemClickListener(SleepHistoryFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onItemClick(AdapterView parent, View arg1, int arg2, long arg3) {
		if (owner.listener != null) {
			HealthRecord record = (HealthRecord) owner.records.get(arg2);
			owner.listener.onComplete(record);
		}
	}

}
