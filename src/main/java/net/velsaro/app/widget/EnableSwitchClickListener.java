/*
 * When HealthSports allows it, turns the enable switch on, makes the disabled switch unclickable,
 * and only then calls applySwitch to act on the new state.
 */
package net.velsaro.app.widget;

import android.view.View;

class EnableSwitchClickListener implements View.OnClickListener {

	final HealthSports sports;

	EnableSwitchClickListener(HealthSports sports) {
		this.sports = sports;
	}

	@Override
	public void onClick(View view) {
		if (sports.canEnableSwitch()) {
			sports.enableSwitch.setClickable(true);
			sports.enableSwitch.setChecked(true);
			sports.enableSwitch.isSelected();
			sports.disabledSwitch.setClickable(false);

			sports.applySwitch();

		}

	}

}
