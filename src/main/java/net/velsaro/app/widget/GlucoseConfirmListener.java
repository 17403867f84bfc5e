/*
 * Confirm action of the glucose dialog. It writes the chosen value into glucoseText and falls back
 * to 7.0 when no value has been picked (empty) or the value is 0.
 */
package net.velsaro.app.widget;

import android.content.DialogInterface;

class GlucoseConfirmListener implements android.content.DialogInterface.OnClickListener {
    final GlucoseInputClickListener parent;

    GlucoseConfirmListener(GlucoseInputClickListener parent) {
        this.parent = parent;
    }

    public void onClick(DialogInterface dialogInterface, int which) {
        if ((parent.activity.glucoseValue.equals("")) || (parent.activity.glucoseValue.equals("0")))
            parent.activity.glucoseText.setText("7.0");
        else
            parent.activity.glucoseText.setText(new StringBuilder(String.valueOf(parent.activity.glucoseValue)).toString());
    }
}
