/*
 * Click listener that calls PhoneCareService.shareToWechat when the attached view is tapped.
 */
package net.tortavia.app.ui;

import android.view.View;

class PhoneCareSecondClickListener implements View.OnClickListener {
	final PhoneCareService service;
	
	PhoneCareSecondClickListener(PhoneCareService service){
		this.service = service;
	}


	@Override
	public void onClick(View v) {
		service.shareToWechat();
	}

}
