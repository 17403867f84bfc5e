package net.velsaro.app.widget;

import android.view.View;

class HealthXueyaActivitySubmitClickListener implements View.OnClickListener {
	final HealthXueyaActivity activity;

	HealthXueyaActivitySubmitClickListener(HealthXueyaActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Nothing happens unless checkInput passes. Then it switches to tab 1, disables list
		// clicks and submits the date and time text joined by a space.
		if(this.activity.checkInput()) {
			//更新界面
			this.activity.measureRadio.setClickable(true);
			this.activity.measureRadio.setChecked(true);
			this.activity.measureRadio.isSelected();
			this.activity.switchTab(1);
			this.activity.recordListView.setClickable(false);
			
			String title = this.activity.dateText.getText().toString()+" "+this.activity.timeText.getText().toString();
			this.activity.submitRecord(title);
		}
	}
}
