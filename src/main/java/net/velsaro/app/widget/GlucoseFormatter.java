package net.velsaro.app.widget;

import android.widget.NumberPicker;

/**
 * Shows picker index i as glucoseValues[i], so every index the picker can reach must exist in that
 * array.
 */
class GlucoseFormatter implements NumberPicker.Formatter {
    final GlucoseInputClickListener parent;

    GlucoseFormatter(GlucoseInputClickListener parent) {
        this.parent = parent;
    }

    public String format(int value) {
        return parent.activity.glucoseValues[value];
    }
}
