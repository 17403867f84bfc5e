/*
 * Activity for editing a device's sleep window and the wearer's height, weight, step target and
 * stride, then submitting them. onCreate sets appContext, then initViews finds the views, starts
 * two background loads, shows the progress bar and fills in default values. Dialog, picker and
 * time listeners each receive this activity, and its package-private fields, such as user, target
 * and the sleep times, are the state they can reach. Saving runs DeviceHideSettingSubmitRunnable
 * on a new thread, and its parameters are read from those same fields.
 */
package net.tortavia.app.ui;

import android.app.AlertDialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.Calendar;

import net.tortavia.app.AppContext;
import net.tortavia.app.ui.util.HeightFormat;
import net.tellatra.util.AppUtils;
import net.velsaro.app.bean.User;

import org.json.JSONArray;
import org.json.JSONObject;

import yx.nianjia.com.cnn.R;

public class DeviceHideSetting extends BaseActivity implements View.OnClickListener {
	String userId = null;
	String deviceId = null;
	ProgressBar progressBar;
	
	private TextView backView;
	TextView saveView, targetView, heightView, accountView;
	
	TextView strideView, weightView, stopTimeView, startTimeView;
	private LinearLayout memberLayout, heightLayout, targetLayout, strideLayout, weightLayout, startSleepLayout, stopSleepLayout;
	String []labels;
	TextView [] textViews;
	JSONArray familyArray;
	int selectedIndex = -1;
	/**
	 * Step target in steps. showTargetDialog maps it to a picker index, and initValues copies it
	 * into user.
	 */
	int target = 10000;
	private AlertDialog dialog;
	private NumberPicker picker;
	String startSleepTime, stopSleepTime;
	int hour, minute;
	
	AppContext appContext;
	
	JSONObject startSleepInfo, stopSleepInfo, settingsInfo;
	User user;
	/**
	 * Defaults copied into user by initValues before anything is loaded.
	 */
	int defaultFollowers = 65, defaultWeight = 60; // 默认体重
	int defaultHeight = 170;
	
	private void initViews() {
		progressBar = (ProgressBar)findViewById(R.id.device_hide_progress);
		saveView = (TextView)findViewById(R.id.device_hide_save);
		backView = (TextView)findViewById(R.id.device_hide_back);
		memberLayout = (LinearLayout)findViewById(R.id.device_linearhide_member);
		targetView = (TextView)findViewById(R.id.device_hide_target);
		strideView = (TextView)findViewById(R.id.device_hide_stride);
		weightView = (TextView)findViewById(R.id.device_hide_weight);
		accountView = (TextView)findViewById(R.id.device_editor_member);
		stopTimeView = (TextView)findViewById(R.id.show_stop_time);
		startTimeView = (TextView)findViewById(R.id.show_start_time);
		heightView = (TextView)findViewById(R.id.device_hide_height);
		heightLayout = (LinearLayout)findViewById(R.id.linear_hide_height);
		memberLayout=(LinearLayout)findViewById(R.id.device_linearhide_member);
		targetLayout = (LinearLayout)findViewById(R.id.device_linear_target);
		strideLayout=(LinearLayout)findViewById(R.id.linear_hide_stride);
		weightLayout=(LinearLayout)findViewById(R.id.linear_hide_weight);
		startSleepLayout = (LinearLayout)findViewById(R.id.linear_start_sleeptime);
		stopSleepLayout = (LinearLayout)findViewById(R.id.linear_stop_sleeptime);
	
		// The family-member load takes its user id from appContext, so it does not depend on the
		// intent extras read below. The device load gets userId and deviceId as arguments.
		fetchFamilyMembers(false);
	    userId = getIntent().getStringExtra("userId");
		deviceId = getIntent().getStringExtra("deviceID");
	    fetchDeviceMembers(true, userId, deviceId);
	    
		// The save button is hidden and the progress bar shown from the moment the loads start.
		progressBar.setVisibility(View.VISIBLE);
		saveView.setVisibility(View.GONE);
		
		user = new User();
	    initValues();
	}
	
	private void fetchFamilyMembers(boolean directFile) {
		new Thread(new DeviceHideSettingMembersRunnable(this, directFile)).start();
	}
	
	private void fetchDeviceMembers(boolean directFile, String userId, String deviceId) {
		new Thread(new DeviceHideSettingManagerRunnable(this, directFile, userId, deviceId)).start();
	}
	
	/**
	 * Both sleep times start at the current time of day, formatted by AppUtils.formatTime. The
	 * account comes from appContext, which onCreate assigns before initViews runs.
	 */
	private void initValues() {
		Calendar calendar = Calendar.getInstance();
		hour = calendar.get(Calendar.HOUR_OF_DAY);
		minute = calendar.get(Calendar.MINUTE);
		accountView.setText(appContext.loadUserInfo().getAccount());
		user.setFollowers(defaultFollowers);
		user.setTarget(target);
		user.setHeight(defaultHeight);
		user.setWeight(defaultWeight);
		heightView.setText(user.getHeight() + "cm");
		targetView.setText(user.getTarget() + "步");
		// Stride is derived from height rather than stored, so the default 170 cm gives the stride
		// HeightFormat.toStride returns for 170.
		strideView.setText(HeightFormat.toStride(user.getHeight()) + "cm");
		weightView.setText(user.getWeight() + "kg");
		startSleepTime = AppUtils.formatTime(hour, minute);
		stopSleepTime = AppUtils.formatTime(hour, minute);
		stopTimeView.setText(stopSleepTime);
		startTimeView.setText(startSleepTime);
		
		textViews = new TextView[3];

		saveView.setOnClickListener(this);
		backView.setOnClickListener(this);
		memberLayout.setOnClickListener(this);
		targetLayout.setOnClickListener(this);
		strideLayout.setOnClickListener(this);
		weightLayout.setOnClickListener(this);
		heightLayout.setOnClickListener(this);
		startSleepLayout.setOnClickListener(this);
		stopSleepLayout.setOnClickListener(this);
	}

	/**
	 * Created during construction with this activity, before onCreate runs.
	 */
	Handler handler = new DeviceHideSettingHandler(this);
	
	/**
	 * The submit runs off the UI thread. Its parameters are read from this activity's sleep times,
	 * ids and user fields.
	 */
	private void saveSettings() {
		new Thread(new DeviceHideSettingSubmitRunnable(this)).start();
	}

	/**
	 * Range 120 to 250 cm, and an unset height of 0 opens at 170. A new picker replaces the
	 * previous one each time.
	 */
	private void showHeightDialog() {
		picker = new NumberPicker(this);
		picker.setMinValue(120);
		picker.setMaxValue(250);
		if (user.getHeight() == 0) {
			picker.setValue(170);
		} else {
			picker.setValue(user.getHeight());
		}
		
		picker.setOnValueChangedListener(new HeightPickerListener(this));
		dialog = new AlertDialog.Builder(this)
				.setTitle("修改身高 (cm)")
				.setView(picker)
				.setCancelable(true)
				.setNegativeButton("确定", new HeightDialogConfirmListener(this))
				.setPositiveButton("取消", new DialogDismissListener(this)).create();
		dialog.show();
	}

	/**
	 * Range 10 to 100 kg, and an unset weight of 0 opens at 60.
	 */
	private void showWeightDialog() {
		picker = new NumberPicker(this);
		picker.setMinValue(10);
		picker.setMaxValue(100);
		if (user.getWeight() == 0) {
			picker.setValue(60);
		} else {
			picker.setValue(user.getWeight());
		}
		picker.setOnValueChangedListener(new WeightPickerListener(this));
		dialog = new AlertDialog.Builder(this)
				.setTitle("修改体重 (kg)")
				.setView(picker)
				.setCancelable(true)
				.setNegativeButton("确定", new WeightDialogConfirmListener(this))
				.setPositiveButton("取消", new DeviceHideSettingDismissListener(this)).create();
		dialog.show();
	}

	/**
	 * Labels for picker indices 0 to 14. Values step by 1000 up to 10000 and by 2000 after that.
	 */
	String[] targetOptions = new String[] { "1000", "2000", "3000", "4000",
			"5000", "6000", "7000", "8000", "9000", "10000", "12000", "14000",
			"16000", "18000", "20000" };

	private void showTargetDialog() {
		picker = new NumberPicker(this);
		picker.setWrapSelectorWheel(false);
		picker.setMinValue(0);
		picker.setMaxValue(14);
		// The picker works on indices 0 to 14, and these 15 labels supply the text for each index.
		picker.setDisplayedValues(targetOptions);
		picker.setFocusable(false);
		// Map the step target to its index in targetOptions
		if (target == 0) {
			picker.setValue(10000);
		} else if (target <= 10000) {
			// Example: 7000 gives 7000 / 1000 - 1 = 6, the index of "7000", and 7500 also gives 6,
			// so values round down. 11000 falls into the next branch and opens at "12000".
			picker.setValue(target / 1000 - 1);
		} else if (target <= 12000) {
			picker.setValue(10);
		} else if (target <= 14000) {
			picker.setValue(11);
		} else if (target <= 16000) {
			picker.setValue(12);
		} else if (target <= 18000) {
			picker.setValue(13);
		} else if (target <= 20000) {
			picker.setValue(14);
		}
		picker.setOnValueChangedListener(new DeviceHideSettingTargetPickerListener(this));
		dialog = new AlertDialog.Builder(this)
				.setTitle("修改目标(步)")
				.setView(picker)
				.setCancelable(true)
				.setNegativeButton("确定", new DeviceHideSettingTargetDialogListener(this))
				.setPositiveButton("取消", new DeviceHideSettingCancelListener(this)).create();
		dialog.show();
	}

	/**
	 * Opens at hour and minute, which initValues set to the time the screen opened, in 24-hour
	 * mode.
	 */
	private void showStopTimePicker() {
		TimePickerDialog timePickerDialog = new TimePickerDialog(
				this, new DeviceHideSettingEndTimeListener(this), hour, minute, true);
		timePickerDialog.setCancelable(true);
		timePickerDialog.setCanceledOnTouchOutside(true);
		timePickerDialog.show();
	}

	private void showStartTimePicker() {
		TimePickerDialog timePickerDialog = new TimePickerDialog(
				this, new DeviceHideSettingStartTimeListener(this), hour, minute, true);
		timePickerDialog.setCancelable(true);
		timePickerDialog.setCanceledOnTouchOutside(true);
		timePickerDialog.show();
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()) {
		case R.id.device_hide_back:
			finish();
			break;
		case R.id.device_hide_save:
			saveSettings();
			// Hiding save while the submit runs keeps it from being pressed again.
			progressBar.setVisibility(View.VISIBLE);
			saveView.setVisibility(View.GONE);
			break;
		case R.id.device_linear_target:
			showTargetDialog();
			break;
		case R.id.linear_hide_weight:
			showWeightDialog();
			break;
		case R.id.linear_hide_height:
			showHeightDialog();
			break;
		case R.id.linear_start_sleeptime:
			showStartTimePicker();
		    break;
		case R.id.linear_stop_sleeptime:
			showStopTimePicker();
		    break;
		}
	}

	/**
	 * appContext must be assigned before initViews, because initValues reads the account through
	 * it.
	 */
	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		appContext = (AppContext) getApplication();
		setContentView(R.layout.devicehidesetting);
		initViews();
	}
}
