/*
 * Handles the measure button. In state 0 it sets state 1 and starts a Bluetooth scan. In state 2
 * it clears the last reading and measureState and posts code 3, so BpDisplayHandler shows "--".
 * Clicks in other states do nothing.
 */
package net.velsaro.app.widget;

import android.os.Message;
import android.view.View;

class BpMeasureClickListener implements View.OnClickListener {
	final HealthBloodPressure pressure;

	BpMeasureClickListener(HealthBloodPressure pressure) {
		this.pressure = pressure;
	}

	@Override
	public void onClick(View v) {
		if (pressure.state == 0) {

			pressure.state = 1;
			pressure.updateStateText();

			pressure.scanBleDevice(true);

		} else if (pressure.state == 2) {

			pressure.sbpValue = 0;
			pressure.dbpValue = 0;
			pressure.pulseValue = 0;
			pressure.measureState = 0;
			Message message = pressure.bleHandler.obtainMessage(131109);

			// Setting what replaces the code given to obtainMessage, so the handler sees 3.
			message.what = 3;
			pressure.bleHandler.sendMessage(message);
		}
	}
}
