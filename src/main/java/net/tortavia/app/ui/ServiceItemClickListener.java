/*
 * Forwards taps on HealthService's list to openItem with the raw adapter position, leaving any
 * offset handling to HealthService.
 */
package net.tortavia.app.ui;

import android.view.View;
import android.widget.AdapterView;

class ServiceItemClickListener implements AdapterView.OnItemClickListener {
	final HealthService service;

	ServiceItemClickListener(HealthService service) {
		this.service = service;
	}

	public void onItemClick(AdapterView arg0, View arg1, int position, long arg3) {
		service.openItem(position);
	}
}
