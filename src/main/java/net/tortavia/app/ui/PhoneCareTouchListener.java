/*
 * Dismisses and clears the service's menu popup on any touch of the attached view.
 */
package net.tortavia.app.ui;

import android.view.MotionEvent;
import android.view.View;

class PhoneCareTouchListener implements View.OnTouchListener {
	final PhoneCareService service;
	
	PhoneCareTouchListener(PhoneCareService service){
		this.service = service;
	}
	
	@Override
	public boolean onTouch(View view, MotionEvent event) {
		if (service.menuPopup != null && service.menuPopup.isShowing()) {
			service.menuPopup.dismiss();
			service.menuPopup = null;
		}
		// Returning false leaves the touch unconsumed, so the view still handles it as usual.
		return false;
	}
	
}
