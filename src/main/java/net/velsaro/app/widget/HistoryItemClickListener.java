package net.velsaro.app.widget;

import android.view.View;
import android.widget.AdapterView;

/**
 * Item-click callback with an empty body, so a tap on a history row does nothing.
 */
class HistoryItemClickListener implements AdapterView.OnItemClickListener {
	final HealthXueyaActivity activity;

	HistoryItemClickListener(HealthXueyaActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		
	}
}
