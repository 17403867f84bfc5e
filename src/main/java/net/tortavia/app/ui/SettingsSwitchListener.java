/*
 * Copies each switch's new state into the matching flag on SettingsMsg. The switch is identified
 * by reference, and a switch not listed here is ignored.
 */
package net.tortavia.app.ui;

import net.velsaro.app.widget.Draw_SwitchButton;
import net.velsaro.app.widget.OnSwitchChangeListener;

class SettingsSwitchListener implements OnSwitchChangeListener {

	final SettingsMsg settings;
	
	SettingsSwitchListener(SettingsMsg settings) {
		this.settings = settings;
	}
	
	@Override
	public void onSwitchChanged(Draw_SwitchButton switchButton, boolean onOff) {
		if (switchButton == settings.nightSwitch) {
			settings.nightOn = onOff;
		} else if (switchButton == settings.allSwitch) {
			// Only the master switch also calls updateEnabledState. It runs after allOn is set, so
			// that method sees the new value.
			settings.allOn = onOff;
			settings.updateEnabledState();
		} else if (switchButton == settings.soundSwitch) {
			settings.soundOn = onOff;
		} else if (switchButton == settings.vibrateSwitch) {
			settings.vibrateOn = onOff;
		} else if (switchButton == settings.myMovementSwitch) {
			settings.myMovementOn = onOff;
		} else if (switchButton == settings.myHealthSwitch) {
			settings.myHealthOn = onOff;
		} else if (switchButton == settings.fmMovementSwitch) {
			settings.fmMovementOn = onOff;
		} else if (switchButton == settings.fmHealthSwitch) {
			settings.fmHealthOn = onOff;
		}
	}

}
