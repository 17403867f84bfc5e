/*
 * onCreate reads the user and device ids from the intent, binds the views and switches, starts the
 * family member load and calls refresh. refresh hides the form while DeviceManagerLoader fetches
 * the settings, and DeviceSettingHandler receives the background results. Rows are parsed with
 * parseValues and written back with joinValues, and each switch mirrors flag 0 of its row through
 * showRow. Editing a reminder or an alarm opens AlarmSetting with request code 0 to 5 and takes
 * the edited row back in onActivityResult. Save starts SubmitDeviceSettingTask only once
 * settingJson has loaded with type true.
 */
package net.tortavia.app.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import net.tortavia.app.AppContext;
import net.velsaro.app.bean.User;
import net.velsaro.app.widget.Draw_SwitchButton;
import net.velsaro.app.widget.OnSwitchChangeListener;

import org.json.JSONArray;
import org.json.JSONObject;

import yx.nianjia.com.cnn.R;

/**
 * Sets up a bound device (extras "userId" and "deviceID"): the member wearing it, step target,
 * height, weight and stride, three reminders, three alarms and the sedentary reminder. Rows of the
 * reminders, alarms and sedentary setting are '@'-separated numbers whose first value is the
 * on/off flag; the settings load and submit run on background threads.
 */
public class DeviceSetting extends BaseActivity implements View.OnClickListener {

	AppContext appContext;
	Handler handler = new DeviceSettingHandler(this);
	String userId, deviceId;
	JSONObject memberJson, settingJson, dataJson;
	JSONArray memberArray;
	String[] memberNames;
	/**
	 * -1 marks that no member index is chosen; every index into memberArray is 0 or more.
	 */
	int selectedIndex = -1;
	int target, stride, weight, height;
	/** The values picked in the dialogs. */
	User picker = new User();
	/**
	 * Rows 0-2 of each array belong to the three reminder switches and the three alarm switches.
	 */
	int[][] reminders, alarms;
	/**
	 * Index 0 is the on/off flag, indexes 2 and 3 are the start hour and minute, and indexes 4 and
	 * 5 are the end hour and minute, all as handed to the time pickers.
	 */
	int[] sedentarySettings;
	/**
	 * Picker index i shows label i, so index 2 stands for 90 minutes here and for 10000 steps in
	 * targetOptions.
	 */
	String[] minuteLabels = {"30", "60", "90", "120"};
	String[] targetOptions = {"5000", "8000", "10000", "15000", "20000"};
	TextView memberView, targetView, strideView, weightView, heightView, minuteView, startTimeView, endTimeView;
	Draw_SwitchButton sedentarySwitch;
	private Draw_SwitchButton[] reminderSwitches, alarmSwitches;
	View progressBar, contentView, timeRangeLayout, intervalLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.device_setting);
		appContext = (AppContext) getApplication();
		userId = getIntent().getStringExtra("userId");
		deviceId = getIntent().getStringExtra("deviceID");
		memberView = (TextView) findViewById(R.id.device_tv_member);
		targetView = (TextView) findViewById(R.id.device_tv_target);
		strideView = (TextView) findViewById(R.id.device_tv_stride);
		weightView = (TextView) findViewById(R.id.device_tv_weight);
		heightView = (TextView) findViewById(R.id.device_tv_height);
		minuteView = (TextView) findViewById(R.id.device_tv_minutes);
		startTimeView = (TextView) findViewById(R.id.device_tv_start);
		endTimeView = (TextView) findViewById(R.id.device_tv_end);
		progressBar = findViewById(R.id.device_progress);
		contentView = findViewById(R.id.device_content);
		timeRangeLayout = findViewById(R.id.device_ll_timerange);
		intervalLayout = findViewById(R.id.device_ll_interval);
		ReminderSwitchListener switchListener = new ReminderSwitchListener(this);
		// One listener serves all seven switches: three reminders, three alarms and the sedentary
		// switch.
		reminderSwitches = switches(this, switchListener, R.id.device_sb_reminder1, R.id.device_sb_reminder2,
				R.id.device_sb_reminder3);
		alarmSwitches = switches(this, switchListener, R.id.device_sb_alarm1, R.id.device_sb_alarm2, R.id.device_sb_alarm3);
		sedentarySwitch = (Draw_SwitchButton) findViewById(R.id.device_sb_sedentariness);
		sedentarySwitch.setOnChangeListener(switchListener);
		// Runs alongside the settings load started by refresh, and the two may finish in either
		// order.
		new Thread(new FamilyMemberLoader(this, true)).start();
		refresh();
	}

	/** Loads the device's settings again. */
	void refresh() {
		// The form is hidden while the reload runs, so stale values cannot be edited in the
		// meantime.
		progressBar.setVisibility(View.VISIBLE);
		contentView.setVisibility(View.GONE);
		new Thread(new DeviceManagerLoader(this, true, deviceId, userId)).start();
	}

	/** "1@0@2@" gives {1, 0, 2}. */
	static int[] parseValues(String row) {
		// split drops trailing empty strings, so the final '@' of "1@0@2@" adds no element. An
		// empty row splits into one empty part, which parseInt rejects with NumberFormatException.
		String[] parts = row.split("@");
		int[] values = new int[parts.length];
		for (int i = 0; i < parts.length; i++)
			values[i] = Integer.parseInt(parts[i].trim());
		return values;
	}

	/** The rows joined back: values by '@', rows by ';'. */
	static String joinValues(int[]... rows) {
		StringBuilder text = new StringBuilder();
		for (int[] row : rows) {
			// The ';' goes before every row except the first, so {1,0} and {2} give "1@0;2", and
			// no rows at all give "".
			if (text.length() > 0)
				text.append(';');
			for (int i = 0; i < row.length; i++)
				text.append(i > 0 ? "@" : "").append(row[i]);
		}
		return text.toString();
	}

	/** The switches with the ids, each reporting to the listener. */
	static Draw_SwitchButton[] switches(Activity activity, OnSwitchChangeListener listener, int... ids) {
		Draw_SwitchButton[] switches = new Draw_SwitchButton[ids.length];
		for (int i = 0; i < ids.length; i++) {
			// The cast throws ClassCastException if an id is not a Draw_SwitchButton in the
			// layout.
			switches[i] = (Draw_SwitchButton) activity.findViewById(ids[i]);
			switches[i].setOnChangeListener(listener);
		}
		return switches;
	}

	/** Switch i shows the on/off flag of row i; rows past the switches are not shown. */
	static void showRow(Draw_SwitchButton[] switches, int[][] rows, int i) {
		// rows[i] must hold at least one value; flag 1 turns the switch on and any other value
		// turns it off.
		if (i < switches.length)
			switches[i].setSwitch(rows[i][0] == 1);
	}

	static void refreshReminder(DeviceSetting setting, int i) {
		showRow(setting.reminderSwitches, setting.reminders, i);
	}

	void updateAlarm(int i) {
		showRow(alarmSwitches, alarms, i);
	}

	private NumberPicker numberPicker(int min, int max, int value, NumberPicker.OnValueChangeListener listener) {
		NumberPicker numberPicker = new NumberPicker(this);
		numberPicker.setMinValue(min);
		numberPicker.setMaxValue(max);
		// The start value is clamped into range, so a value of 0 for height opens the picker at
		// 100.
		numberPicker.setValue(Math.max(min, Math.min(max, value)));
		numberPicker.setOnValueChangedListener(listener);
		return numberPicker;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Codes 0-2 carry a reminder row and 3-5 an alarm row, matching
		// startActivityForResult(intent, row) in onClick; code 4, for example, replaces alarms[1].
		// A cancelled or empty result changes nothing.
		if (resultCode == RESULT_OK && data != null && requestCode < 3) {
			// The returned array replaces the whole row, and then that row's switch is redrawn.
			reminders[requestCode] = data.getIntArrayExtra("settings");
			refreshReminder(this, requestCode);
		} else if (resultCode == RESULT_OK && data != null && requestCode < 6) {
			alarms[requestCode - 3] = data.getIntArrayExtra("settings");
			updateAlarm(requestCode - 3);
		}
	}

	@Override
	public void onClick(View v) {
		// A new builder is made on every click; cases that show no dialog leave it unused.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		switch (v.getId()) {
		case R.id.device_back:
			finish();
			break;
		case R.id.device_ll_member:
			if (memberNames != null)
				builder.setTitle("选择家人").setItems(memberNames, new MemberSelectListener(this)).show();
			break;
		case R.id.device_ll_target:
			// The picker always opens at index 0 (5000), not at the current target.
			NumberPicker targetPicker = numberPicker(0, targetOptions.length - 1, 0, new TargetPickerListener(this));
			targetPicker.setDisplayedValues(targetOptions);
			builder.setTitle("每日目标").setView(targetPicker)
					.setPositiveButton(R.string.sure, new TargetDialogConfirmListener(this))
					.setNegativeButton(R.string.cancle, new DeviceSettingCancelListener(this)).show();
			break;
		case R.id.device_ll_height:
			builder.setTitle("身高").setView(numberPicker(100, 220, picker.getHeight(), new DeviceSettingHeightPickerListener(this)))
					.setPositiveButton(R.string.sure, new DeviceSettingHeightDialogConfirmListener(this))
					.setNegativeButton(R.string.cancle, new HeightDialogDismissListener(this)).show();
			break;
		case R.id.device_ll_weight:
			builder.setTitle("体重").setView(numberPicker(20, 200, picker.getWeight(), new DeviceSettingWeightPickerListener(this)))
					.setPositiveButton(R.string.sure, new DeviceSettingWeightDialogConfirmListener(this))
					.setNegativeButton(R.string.cancle, new DeviceSettingDismissListener(this)).show();
			break;
		case R.id.device_ll_interval:
			// The picker always opens at index 0, the 30 minute label.
			NumberPicker minutePicker = numberPicker(0, minuteLabels.length - 1, 0, new MinutesPickerListener(this));
			minutePicker.setFormatter(new DeviceSettingValueFormatter(this));
			builder.setTitle("提醒间隔").setView(minutePicker)
					.setPositiveButton(R.string.sure, new MinutesDialogConfirmListener(this))
					.setNegativeButton(R.string.cancle, new DeviceSettingDialogDismissListener(this)).show();
			break;
		case R.id.device_tv_start:
			// Opens in 24-hour mode at the stored start time; sedentarySettings must be loaded
			// before this tap.
			new TimePickerDialog(this, new StartTimeSetListener(this), sedentarySettings[2], sedentarySettings[3], true).show();
			break;
		case R.id.device_tv_end:
			new TimePickerDialog(this, new EndTimeSetListener(this), sedentarySettings[4], sedentarySettings[5], true).show();
			break;
		case R.id.device_ll_reminder1:
		case R.id.device_ll_reminder2:
		case R.id.device_ll_reminder3:
		case R.id.device_ll_alarm1:
		case R.id.device_ll_alarm2:
		case R.id.device_ll_alarm3:
			// the row's alarm editor; request codes 0-2 are the reminders, 3-5 the alarms
			int row = ((String) v.getTag()).charAt(0) - '0';
			// Taps made before settingJson is set do nothing, because the rows to edit come from
			// the loaded settings.
			if (settingJson != null) {
				Intent intent = new Intent(this, AlarmSetting.class);
				intent.putExtra("settings", row < 3 ? reminders[row] : alarms[row - 3]);
				startActivityForResult(intent, row);
			}
			break;
		case R.id.device_save:
			// If the load never arrived, or its type is not true, the user is offered a reload
			// instead of a save, so values that were never loaded are not submitted.
			if (settingJson == null || !settingJson.optBoolean("type", false)) {
				builder.setMessage("设备设置未能读取，是否重新读取？")
						.setPositiveButton(R.string.sure, new DismissAndRefreshListener(this))
						.setNegativeButton(R.string.cancle, new DeviceSettingCancelListener(this)).show();
			} else {
				progressBar.setVisibility(View.VISIBLE);
				contentView.setVisibility(View.GONE);
				// The form stays hidden while the submit runs.
				new Thread(new SubmitDeviceSettingTask(this)).start();
			}
			break;
		}
	}
}
