/*
 * Opens SelectSportActivity from HealthSports with an explicit intent; no extras are passed and no
 * result is requested, so nothing comes back here.
 */
package net.velsaro.app.widget;

import android.content.Intent;
import android.view.View;

import net.tortavia.app.ui.SelectSportActivity;

class SelectSportClickListener implements View.OnClickListener {

	final HealthSports sports;

	SelectSportClickListener(HealthSports sports) {
		this.sports = sports;
	}

	@Override
	public void onClick(View view) {
		Intent selectSportIntent = new Intent();
		selectSportIntent.setClass(sports, SelectSportActivity.class);
		sports.startActivity(selectSportIntent);
	}

}
