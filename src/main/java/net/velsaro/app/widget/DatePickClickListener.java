/*
 * Opens a cancellable date picker seeded with the year, month and day that DateHelper gives for
 * "now".
 */
package net.velsaro.app.widget;

import android.app.DatePickerDialog;
import android.view.View;

import net.velsaro.app.api.DateHelper;

class DatePickClickListener implements View.OnClickListener {
	final HealthXueyaActivity activity;

	DatePickClickListener(HealthXueyaActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		int y = DateHelper.currentField("Y","now");
		int m = DateHelper.currentField("M","now");
		int d = DateHelper.currentField("D","now");
		// The month is lowered by one because DatePickerDialog counts months from 0;
		// DatePickSetListener adds it back.
		DatePickerDialog proDateDialog = new DatePickerDialog(this.activity.context, new DatePickSetListener(this), y, m-1, d);
		proDateDialog.setCancelable(true);
		proDateDialog.setCanceledOnTouchOutside(true);
		proDateDialog.show();
	}
}
