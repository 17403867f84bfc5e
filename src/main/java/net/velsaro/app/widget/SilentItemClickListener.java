/*
 * A no-op item click handler: clicks are received and nothing happens, and the stored sports field
 * is not read.
 */
package net.velsaro.app.widget;

import android.view.View;
import android.widget.AdapterView;

class SilentItemClickListener implements AdapterView.OnItemClickListener {

	final HealthSports sports;

	SilentItemClickListener(HealthSports sports) {
		this.sports = sports;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

	}

}
