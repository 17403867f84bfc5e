package net.velsaro.app.widget;

import android.content.DialogInterface;

class LowPressureConfirmListener implements DialogInterface.OnClickListener {
	final LowPressureClickListener clickListener;

	LowPressureConfirmListener(
			LowPressureClickListener lowpressureclicklistener) {
		super();
		this.clickListener = lowpressureclicklistener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// 0 counts as unset, so the text falls back to 100, the picker's starting value.
		if(this.clickListener.activity.lowPressure == 0) {
        	this.clickListener.activity.lowPressureText.setText("100");
        }else {
        	this.clickListener.activity.lowPressureText.setText(new StringBuilder().append(this.clickListener.activity.lowPressure).toString());
        }
	}
}
