/*
 * Switches the SOS screen between a health fragment and a record fragment that the activity holds.
 * Each fragment is created and added to the sos_fragment container only the first time its tab is
 * checked. Later checks just show one fragment and hide the other, so the same instance and its
 * state are reused.
 */
package net.tortavia.app.ui;

import android.widget.RadioGroup;

import net.tortavia.app.fragment.SosDistoryRecordActivity;
import net.tortavia.app.fragment.SosHealthPosition;

import yx.nianjia.com.cnn.R;

class SosTabCheckListener implements RadioGroup.OnCheckedChangeListener {
	final SosManageCheckActivity activity;
	SosTabCheckListener(SosManageCheckActivity activity){
		this.activity=activity;
	}
	@Override
	public void onCheckedChanged(RadioGroup group,  int checkedId) {
        switch (checkedId) {
        case R.id.sos_radio_tab1:
        //设置碎片类第一个
        if (activity.healthFragment == null) {
        	activity.healthFragment = new SosHealthPosition();
        	activity.fragmentManager.beginTransaction().add(R.id.sos_fragment, activity.healthFragment).commit();
       }
        activity.showFragment(activity.healthFragment);
        activity.hideFragment(activity.recordFragment);
        break;

        case R.id.sos_radio_tab2:
        if (activity.recordFragment == null) {
        	activity.recordFragment = new SosDistoryRecordActivity();
        	activity.fragmentManager.beginTransaction().add(R.id.sos_fragment, activity.recordFragment).commit();
      }
        activity.hideFragment(activity.healthFragment);
        activity.showFragment(activity.recordFragment);
        break;

        default:
        break;
        }
	}
}
