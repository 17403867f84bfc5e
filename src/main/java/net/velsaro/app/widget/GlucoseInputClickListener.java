/*
 * Builds a new number picker over the activity's glucoseValues on every tap and shows it in a
 * dialog. Moving the wheel updates the value right away through GlucoseValueChangeListener, and
 * the dialog's button applies it through GlucoseConfirmListener.
 */
package net.velsaro.app.widget;

import android.app.AlertDialog;
import android.view.View;
import android.widget.NumberPicker;

class GlucoseInputClickListener implements View.OnClickListener {
    final HealthXuetangActivity activity;

    GlucoseInputClickListener(HealthXuetangActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.glucosePicker = new NumberPicker(activity.context);
        // 格式化
        activity.glucosePicker.setFormatter(new GlucoseFormatter(this));
        // 禁止wrap-around转动
        activity.glucosePicker.setWrapSelectorWheel(false);
        activity.glucosePicker.setMinValue(0);
        // 总条目为101，如果有需要，自己修改吧
        activity.glucosePicker.setMaxValue(100);
        activity.glucosePicker.setDisplayedValues(activity.glucoseValues);
        activity.glucosePicker.setFocusable(false);
        // The wheel starts at index 50, the middle of the range; glucoseValue only changes when
        // the wheel is moved.
        activity.glucosePicker.setValue(50);
        activity.glucosePicker.setOnValueChangedListener(new GlucoseValueChangeListener(this));
        activity.glucoseDialog = new android.app.AlertDialog.Builder(activity).setTitle("血糖值mmol/L").setView(activity.glucosePicker).setCancelable(true)
                .setNegativeButton("确定", new GlucoseConfirmListener(this)).create();
        activity.glucoseDialog.show();
    }
}
