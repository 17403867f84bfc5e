/*
 * Each time the wheel moves, it stores glucoseValues at the new index as the activity's
 * glucoseValue and shows it in glucoseText at once, before the dialog is confirmed.
 */
package net.velsaro.app.widget;

import android.widget.NumberPicker;

class GlucoseValueChangeListener implements NumberPicker.OnValueChangeListener {
    final GlucoseInputClickListener parent;

    GlucoseValueChangeListener(GlucoseInputClickListener parent) {
        this.parent = parent;
    }

    public void onValueChange(NumberPicker numberPicker, int oldval, int newval) {
        parent.activity.glucoseValue = parent.activity.glucoseValues[newval];
        parent.activity.glucoseText.setText(new StringBuilder(String.valueOf(parent.activity.glucoseValue)).toString());
    }
}
