/*
 * Handles taps in the blood pressure popup menu. Record opens the entry screen for a result,
 * history opens the history screen, and ranking and share only show a toast.
 */
package net.tortavia.app.ui;

import android.content.Intent;
import android.view.View;

import net.tellatra.util.AppUtils;

import yx.nianjia.com.cnn.R;

class BloodPressureMenuListener implements View.OnClickListener {

	final BloodPressure pressure;

	BloodPressureMenuListener(BloodPressure pressure) {
		this.pressure = pressure;
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.popup_ll_record:
			Intent intent = new Intent(pressure, BloodPressureRecord.class);
			// Started for a result with request code 4, which comes back to this activity's result
			// callback.
			pressure.startActivityForResult(intent, 4);
			break;
		case R.id.popup_ll_history:
			intent = new Intent(pressure, BloodPressureHistory.class);
			pressure.startActivity(intent);
			break;
		case R.id.popup_ll_ranking:
			AppUtils.showShortToastMsg(pressure, "ranking");
			break;
		case R.id.popup_ll_share:
			AppUtils.showShortToastMsg(pressure, "share");
			break;
		}
		
		// The popup is dismissed after any tap, including ids not matched above.
		pressure.popupMenu.dismiss();
	}
}
