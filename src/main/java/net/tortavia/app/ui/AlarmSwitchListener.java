/*
 * Mirrors the on/off switch into the owning AlarmSetting: settings[0] becomes 1 or 0, and the
 * status label shows the matching on or off text.
 */
package net.tortavia.app.ui;

import net.velsaro.app.widget.Draw_SwitchButton;
import net.velsaro.app.widget.OnSwitchChangeListener;

class AlarmSwitchListener implements OnSwitchChangeListener {

		final AlarmSetting owner;
		AlarmSwitchListener(AlarmSetting _p){
			owner = _p;
		}
		@Override
		public void onSwitchChanged(Draw_SwitchButton view, boolean isChecked) {
			if (isChecked) {
				owner.settings[0] = 1;
				owner.statusView.setText("打开");
			} else {
				owner.settings[0] = 0;
				owner.statusView.setText("关闭");
			}
		}

	}
