/*
 * Click listener that asks PhoneCareService to load its share content when the attached view is
 * tapped.
 */
package net.tortavia.app.ui;

import android.view.View;

class PhoneCareActionClickListener implements View.OnClickListener {
	
	final PhoneCareService service;
	
	PhoneCareActionClickListener(PhoneCareService service){
		this.service = service;
	}


	@Override
	public void onClick(View v) {
		service.loadShareContent();
	}

	
}
