/*
 * Edits an alarm held in one int array, passed in and out through the "settings" extra. Index 0 is
 * the on/off switch, 1 and 2 are the hour and minute, 3 is a minute count shown with 分钟, and 4 to
 * 10 hold one flag per weekday. onCreate copies the array into the views and attaches listeners
 * built around this activity. Leaving by the title or the back key returns the array with
 * RESULT_OK.
 */
package net.tortavia.app.ui;

import android.app.AlertDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.NumberPicker;
import android.widget.TextView;

import net.tellatra.util.AppUtils;
import net.velsaro.app.widget.Draw_SwitchButton;

import yx.nianjia.com.cnn.R;

public class AlarmSetting extends BaseActivity {
	
	private Draw_SwitchButton switchButton;
	TextView statusView;
	TextView timeView;
	TextView repeatView;
	
	private CheckBox[] weekdayBoxes;
	private CompoundButton.OnCheckedChangeListener weekdayListener;
	
	int[] settings;
	/**
	 * Picker index i shows repeatLabels[i], so the steps run 1 to 5, then fives up to 40, then 50
	 * and 60.
	 */
	String[] repeatLabels = new String[]{
		"1", "2", "3", "4", "5", "10", "15", "20", "25", "30", "35", "40", "50", "60"
	};
	
	public void onClick(View view) {
		int id = view.getId();
		switch (id) {
		case R.id.alarm_tv_title:
			Intent intent = new Intent();
			intent.putExtra("settings", settings);
			setResult(RESULT_OK, intent);
			finish();
			break;
		case R.id.alarm_ll_time:
			// settings[1] and settings[2] give the picker its starting hour and minute, in 24-hour
			// mode.
			TimePickerDialog dlg = new TimePickerDialog(this, new AlarmTimeSetListener(this), 
					settings[1], settings[2], true);
			dlg.setCancelable(true);
			dlg.setCanceledOnTouchOutside(true);
			dlg.show();
			break;
		case R.id.alarm_ll_repeat:
			NumberPicker picker = new NumberPicker(this);
			picker.setFormatter(new AlarmFormatter(this));
			picker.setWrapSelectorWheel(false);
			int length = repeatLabels.length;
			picker.setMinValue(0);
			picker.setMaxValue(length - 1);
			picker.setDisplayedValues(repeatLabels);
			picker.setFocusable(false);
			
			// map the minutes to the index of the matching label
			int index;
			// Worked example: 3 gives index 2 (label 3); 10 gives 10/5+3 = 5 (label 10); 40 gives
			// 11; 45 gives 45/10+7 = 11 (label 40); 50 gives 12; 60 gives 13. Values of 1 or less
			// are clamped to index 0.
			if (settings[3] <= 5) {
				index = settings[3] - 1;
				picker.setValue(index > 0 ? index : 0);
			}
			else if (settings[3] <= 40) {
				index = settings[3] / 5 + 3;
				picker.setValue(index);
			}
			else if (settings[3] <= 60) {
				index = settings[3] / 10 + 7;
				picker.setValue(index <= (length-1) ? index : (length-1));
			}
			
			picker.setOnValueChangedListener(new AlarmMinuteChangeListener(this));

			// The dialog sets no buttons; changes reach AlarmMinuteChangeListener as the wheel
			// moves.
			new AlertDialog.Builder(this).setTitle(R.string.sports_target)
					.setView(picker).setCancelable(true).create().show();
			settings[3] =0 ;
			break;
		default:
			break;
		}		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.alarm_setting);
		// The caller must supply an array of at least 11 entries; if the extra is missing,
		// settings is null.
		settings = this.getIntent().getIntArrayExtra("settings");
		switchButton = (Draw_SwitchButton)findViewById(R.id.alarm_sb_switch);
		statusView = (TextView)findViewById(R.id.alarm_tv_status);
		timeView = (TextView)findViewById(R.id.alarm_tv_time);
		repeatView = (TextView)findViewById(R.id.alarm_tv_repeat);
		
		// The repeat row starts hidden, so its click branch is not reached while it stays hidden;
		// repeatView still shows the stored value.
		findViewById(R.id.alarm_ll_repeat).setVisibility(View.GONE);
		
		weekdayBoxes = new CheckBox[7];
		weekdayBoxes[0] = (CheckBox)findViewById(R.id.alarm_cb_weekday0);
		weekdayBoxes[1] = (CheckBox)findViewById(R.id.alarm_cb_weekday1);
		weekdayBoxes[2] = (CheckBox)findViewById(R.id.alarm_cb_weekday2);
		weekdayBoxes[3] = (CheckBox)findViewById(R.id.alarm_cb_weekday3);
		weekdayBoxes[4] = (CheckBox)findViewById(R.id.alarm_cb_weekday4);
		weekdayBoxes[5] = (CheckBox)findViewById(R.id.alarm_cb_weekday5);
		weekdayBoxes[6] = (CheckBox)findViewById(R.id.alarm_cb_weekday6);
		
		if (settings[0] == 0) {
			switchButton.setSwitch(false);
			statusView.setText("关闭");
		}
		else {
			switchButton.setSwitch(true);
			statusView.setText("打开");
		}
		
		timeView.setText(AppUtils.formatTime(settings[1], settings[2]));
		repeatView.setText(settings[3] + "分钟");
		
		int length = weekdayBoxes.length;
		for (int i = 0; i < length; i++) {
			if (settings[i+4] == 0) {
				weekdayBoxes[i].setChecked(false);
			}
			else {
				weekdayBoxes[i].setChecked(true);
			}
		}
		
		// One listener is shared by all seven boxes and is attached only after the setChecked
		// calls above, so loading the saved state does not fire it.
		weekdayListener = new AlarmWeekdayCheckListener(this);		
		
		for (int i = 0; i < length; i++) {
			weekdayBoxes[i].setOnCheckedChangeListener(weekdayListener);
		}
		
		switchButton.setOnChangeListener(new AlarmSwitchListener(this));
	}

	/**
	 * Back returns the settings and is consumed. Other keys get the default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			Intent intent = new Intent();
			intent.putExtra("settings", settings);
			setResult(RESULT_OK, intent);
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
