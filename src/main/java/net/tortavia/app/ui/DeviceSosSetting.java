/*
 * Loads, edits and saves a watch's settings on one screen. onCreate reads the device id from the
 * launch JSON, wires the views and one shared switch listener, then starts the member load and the
 * device load on two threads while the content stays hidden. Taps in onClick open pickers and time
 * dialogs over the shared fields, which listener classes in this package read and write directly.
 * Saving runs DeviceSettingLoader on another thread.
 */
package net.tortavia.app.ui;

import android.app.AlertDialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import net.tortavia.app.AppContext;
import net.velsaro.app.widget.Draw_SwitchButton;

import org.json.JSONArray;
import org.json.JSONObject;

import yx.nianjia.com.cnn.R;

/**
 * Sets up an SOS watch: the member wearing it, step goal, stride, weight, reminders, alarms and the
 * sedentary reminder, as DeviceSetting does. Started with the device's list entry as JSON text in
 * the extra "userInfo" (its "userid" and "deve_id").
 */
public class DeviceSosSetting extends BaseActivity implements View.OnClickListener {

	AppContext appContext;
	Handler handler = new DeviceSosSettingHandler(this);
	JSONObject userInfo;
	String deviceId;
	JSONObject response, dataJson, memberResponse;
	JSONArray memberArray;
	String[] memberNames;
	/**
	 * -1 means no member has been picked; DeviceSosSettingMemberSelectListener stores the tapped
	 * dialog row here, as an index into memberNames.
	 */
	int selectedMember = -1;
	int stepGoal, heightCm, weightKg;
	/**
	 * One row per switch, rows 0 to 2; slot 0 of each row is the on flag, 1 or 0, written by the
	 * shared switch listener.
	 */
	int[][] reminderTimes, alarmTimes;
	/**
	 * Slot 0 is the on flag; slots 2 and 3 seed the start time dialog's hour and minute, and slots
	 * 4 and 5 seed the end time dialog's.
	 */
	int[] sedentarySettings;
	/**
	 * Picker labels; showPicker ranges its picker over their indexes, so for steps index 2 is the
	 * label 10000.
	 */
	String[] stepValues = {"5000", "8000", "10000", "15000", "20000"};
	String[] heightValues = {"50", "55", "60", "65", "70", "75", "80", "85", "90"};
	String[] weightValues = {"40", "50", "60", "70", "80", "90", "100"};
	String[] intervalValues = {"30", "60", "90", "120"};
	TextView memberView, stepView, heightView, weightView, intervalView, startTimeView, endTimeView;
	Draw_SwitchButton sedentarySwitch;
	private Draw_SwitchButton[] reminderSwitches, alarmSwitches;
	View loadingView, contentView, sedentaryNote, sedentaryPanel;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.device_setting);
		appContext = (AppContext) getApplication();
		try {
			// A missing or malformed extra throws into the catch and leaves an empty object, so
			// deviceId below becomes an empty string.
			userInfo = new JSONObject(getIntent().getStringExtra("userInfo"));
		} catch (Exception e) {
			userInfo = new JSONObject();
		}
		deviceId = userInfo.optString("deve_id");
		memberView = (TextView) findViewById(R.id.device_tv_member);
		stepView = (TextView) findViewById(R.id.device_tv_target);
		heightView = (TextView) findViewById(R.id.device_tv_stride);
		weightView = (TextView) findViewById(R.id.device_tv_weight);
		intervalView = (TextView) findViewById(R.id.device_tv_minutes);
		startTimeView = (TextView) findViewById(R.id.device_tv_start);
		endTimeView = (TextView) findViewById(R.id.device_tv_end);
		loadingView = findViewById(R.id.device_progress);
		contentView = findViewById(R.id.device_content);
		sedentaryNote = findViewById(R.id.device_ll_interval);
		sedentaryPanel = findViewById(R.id.device_ll_timerange);
		// Only the layout's height row is hidden here; the stride row, bound to heightView, stays.
		findViewById(R.id.device_ll_height).setVisibility(View.GONE);
		// One listener serves all seven switches and tells them apart by view ID.
		DeviceSosSettingReminderSwitchListener switchListener = new DeviceSosSettingReminderSwitchListener(this);
		reminderSwitches = DeviceSetting.switches(this, switchListener, R.id.device_sb_reminder1, R.id.device_sb_reminder2,
				R.id.device_sb_reminder3);
		alarmSwitches = DeviceSetting.switches(this, switchListener, R.id.device_sb_alarm1, R.id.device_sb_alarm2, R.id.device_sb_alarm3);
		sedentarySwitch = (Draw_SwitchButton) findViewById(R.id.device_sb_sedentariness);
		sedentarySwitch.setOnChangeListener(switchListener);
		loadingView.setVisibility(View.VISIBLE);
		contentView.setVisibility(View.GONE);
		// The two loads run on their own threads, so they may finish in either order.
		new Thread(new MemberListLoader(this, true)).start();
		new Thread(new DeviceMemberLoader(this, true)).start();
	}

	static int[] parseIntArray(String row) {
		return DeviceSetting.parseValues(row);
	}

	static void applyReminder(DeviceSosSetting setting, int i) {
		DeviceSetting.showRow(setting.reminderSwitches, setting.reminderTimes, i);
	}

	static void applyAlarm(DeviceSosSetting setting, int i) {
		DeviceSetting.showRow(setting.alarmSwitches, setting.alarmTimes, i);
	}

	/** A dialog with a picker over the labels; the listener takes each change at once. */
	private void showPicker(String title, String[] labels, NumberPicker.Formatter formatter,
			NumberPicker.OnValueChangeListener listener) {
		NumberPicker picker = new NumberPicker(this);
		picker.setMinValue(0);
		picker.setMaxValue(labels.length - 1);
		picker.setFormatter(formatter);
		picker.setOnValueChangedListener(listener);
		// The OK button only closes the dialog, since the change listener has already applied each
		// value as the picker turned.
		new AlertDialog.Builder(this).setTitle(title).setView(picker).setPositiveButton(R.string.sure, null).show();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.device_back:
			finish();
			break;
		case R.id.device_ll_member:
			// Until the member names have loaded, this tap does nothing.
			if (memberNames != null)
				new AlertDialog.Builder(this).setTitle("选择家人").setItems(memberNames, new DeviceSosSettingMemberSelectListener(this)).show();
			break;
		case R.id.device_ll_target:
			showPicker("每日目标", stepValues, new StepFormatter(this), new StepChangeListener(this));
			break;
		case R.id.device_ll_stride:
			showPicker("步幅", heightValues, new HeightFormatter(this), new HeightChangeListener(this));
			break;
		case R.id.device_ll_weight:
			showPicker("体重", weightValues, new WeightFormatter(this), new WeightChangeListener(this));
			break;
		case R.id.device_ll_interval:
			showPicker("提醒间隔", intervalValues, new IntervalFormatter(this), new IntervalChangeListener(this));
			break;
		case R.id.device_tv_start:
			// sedentarySettings must be filled before these taps; both dialogs open in 24-hour
			// mode.
			new TimePickerDialog(this, new SosStartTimeListener(this), sedentarySettings[2], sedentarySettings[3], true).show();
			break;
		case R.id.device_tv_end:
			new TimePickerDialog(this, new SosEndTimeListener(this), sedentarySettings[4], sedentarySettings[5], true).show();
			break;
		case R.id.device_save:
			// Saving is allowed only after a settings response with type true; otherwise the tap
			// is ignored.
			if (response != null && response.optBoolean("type", false)) {
				loadingView.setVisibility(View.VISIBLE);
				contentView.setVisibility(View.GONE);
				new Thread(new DeviceSettingLoader(this)).start();
			}
			break;
		}
	}
}
