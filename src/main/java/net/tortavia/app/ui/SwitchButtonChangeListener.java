/*
 * Records each switch toggle on MyFamily_Msg. The button is matched by reference against the
 * activity's eight switch fields, and isChecked is copied into the paired flag.
 */
package net.tortavia.app.ui;

import net.velsaro.app.widget.Draw_SwitchButton;
import net.velsaro.app.widget.OnSwitchChangeListener;

class SwitchButtonChangeListener implements OnSwitchChangeListener {
	final MyFamily_Msg activity;

	SwitchButtonChangeListener(MyFamily_Msg myFamily_Msg) {
		super();
		activity = myFamily_Msg;
	}

	@Override
	public void onSwitchChanged(Draw_SwitchButton button, boolean isChecked) {
		if(button == activity.guanaiSwitch) {
			activity.guanaiOn = isChecked;
		}else if(button == activity.yundongSwitch) {
			activity.yundongOn = isChecked;			
		}else if(button == activity.shuimianSwitch) {
			activity.shuimianOn = isChecked;
		}else if(button == activity.xueyaSwitch) {
			activity.xueyaOn = isChecked;
		}else if(button == activity.xuetangSwitch) {
			activity.xuetangOn = isChecked;
		}else if(button == activity.tiwenSwitch) {
			activity.tiwenOn = isChecked;
		}else if(button == activity.tizhongSwitch) {
			activity.tizhongOn = isChecked;
		}else if(button == activity.shuifenSwitch) {
			activity.shuifenOn = isChecked;
		}
		// Settings are saved on every toggle, even for a button that matches none of the fields.
		activity.saveSettings();
	}
}
