/*
 * Mirrors the weekday check boxes of an AlarmSetting screen into its settings array, storing 1 for
 * checked and 0 for unchecked. One listener instance can serve all seven boxes, because it tells
 * them apart by view id.
 */
package net.tortavia.app.ui;

import android.widget.CompoundButton;

import yx.nianjia.com.cnn.R;

class AlarmWeekdayCheckListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * Set once by the constructor. A null owner would throw a NullPointerException on the first
     * weekday change.
     */
    AlarmSetting owner = null;

    AlarmWeekdayCheckListener(AlarmSetting c) {
        owner = c;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        int id = buttonView.getId();
        switch (id) {
            // Box ids map in order onto array slots 4 to 10, so box n writes settings[n + 4]. For
            // example, checking weekday3 sets settings[7] = 1, and unchecking it sets settings[7]
            // = 0.
            case R.id.alarm_cb_weekday0:
                if (isChecked) {
                    owner.settings[4] = 1;
                } else {
                    owner.settings[4] = 0;
                }
                break;
            case R.id.alarm_cb_weekday1:
                if (isChecked) {
                    owner.settings[5] = 1;
                } else {
                    owner.settings[5] = 0;
                }
                break;
            case R.id.alarm_cb_weekday2:
                if (isChecked) {
                    owner.settings[6] = 1;
                } else {
                    owner.settings[6] = 0;
                }
                break;
            case R.id.alarm_cb_weekday3:
                if (isChecked) {
                    owner.settings[7] = 1;
                } else {
                    owner.settings[7] = 0;
                }
                break;
            case R.id.alarm_cb_weekday4:
                if (isChecked) {
                    owner.settings[8] = 1;
                } else {
                    owner.settings[8] = 0;
                }
                break;
            case R.id.alarm_cb_weekday5:
                if (isChecked) {
                    owner.settings[9] = 1;
                } else {
                    owner.settings[9] = 0;
                }
                break;
            case R.id.alarm_cb_weekday6:
                if (isChecked) {
                    owner.settings[10] = 1;
                } else {
                    owner.settings[10] = 0;
                }
                break;

            // A view with any other id leaves the settings array unchanged.
            default:
                break;

        }
    }

}
