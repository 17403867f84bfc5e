/*
 * Saves each service switch to the host's preferences under the user id plus a per-service key. It
 * keeps host.initialState as a sum of one decimal place per service: pressure 1, glucose 10,
 * sports 100, sleep 1000. For example, pressure and sleep on with the others off gives 1001. An
 * unknown switch id changes nothing but still commits.
 */
package net.tortavia.app.ui;

import android.content.SharedPreferences;

import net.velsaro.app.widget.Draw_SwitchButton;
import net.velsaro.app.widget.OnSwitchChangeListener;

import yx.nianjia.com.cnn.R;

class ServiceSwitchListener implements OnSwitchChangeListener {
	final AddService host;
	ServiceSwitchListener(AddService host) {
		this.host = host;
	}
	
	@Override
	public void onSwitchChanged(Draw_SwitchButton wi, boolean ch) {
		SharedPreferences.Editor editor = host.preferences.edit();
		switch (wi.getId()) {
			case R.id.service_sb_pressure:
				editor.putBoolean(host.userId + "service_pressure_on", ch);
				if(ch){
					host.initialState+=1;
				}else{
					host.initialState-=1;
				}
				break;
			case R.id.service_sb_sports:
				editor.putBoolean(host.userId + "service_sports_on", ch);
				if(ch){
					host.initialState+=100;
				}else{
					host.initialState-=100;
				}
				break;
			case R.id.service_sb_sleep:
				editor.putBoolean(host.userId + "service_sleep_on", ch);
				if(ch){
					host.initialState+=1000;
				}else{
					host.initialState-=1000;
				}
				break;
			case R.id.service_sb_glucose:
				editor.putBoolean(host.userId + "service_glucose_on", ch);
				if(ch){
					host.initialState+=10;
				}else{
					host.initialState-=10;
				}
				break;
		}
		// commit writes synchronously, so the new value is stored before this method returns.
		editor.commit();
	}
}
