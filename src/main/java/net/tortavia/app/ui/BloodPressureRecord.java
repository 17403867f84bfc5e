/*
 * Form for entering one blood-pressure reading: systolic, diastolic, heart rate and the time it
 * was measured. onCreate fills the date and time with the current moment and keeps its parts in
 * nowParts as the upper limit. A submit click runs validateInput, which parses the text into the
 * sbp, dbp and heartRate fields, then disables the button and calls submitRecord. submitRecord
 * hands this activity to a BloodPressureRecordSubmitter on a new thread, which reads these fields
 * through BloodPressureRecordParams.
 */
package net.tortavia.app.ui;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;

import net.tortavia.app.AppContext;
import net.tellatra.util.AppUtils;
import net.velsaro.app.common.StringUtils;

import yx.nianjia.com.cnn.R;

public class BloodPressureRecord extends BaseActivity {


	EditText sbpInput;
	EditText dbpInput;
	private EditText hrInput;
	
	TextView submitButton;
	
	TextView dateText;
	TextView timeText;
	
	AppContext appContext;
	
	ProgressBar progressBar;
	
	Handler handler;

	/**
	 * Written by validateInput as it parses; the values are only meaningful after it returns true.
	 */
	int sbp, dbp, heartRate;
	
	/**
	 * month is 1-based (1–12); the date picker is given month-1.
	 */
	int year, month, day, hour, minute;
	
	/**
	 * The five parts of the moment onCreate ran, as strings [yyyy, MM, dd, HH, mm]; validation
	 * compares against this moment, not the moment of submitting.
	 */
	private String[] nowParts;
	
	private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm");

	/**
	 * onClick disables the button before calling this, so the branch with no user turns it back
	 * on.
	 */
	public void submitRecord() {
		if (IndexActivity.userInfo!=null) {
			Thread submitTask = new Thread(new BloodPressureRecordSubmitter(this));
			submitTask.start();
			progressBar.setVisibility(View.VISIBLE);
		} else {
			submitButton.setClickable(true);
		}
	}
	
	/**
	 * Checks systolic, diastolic, heart rate and then the time, in that order; the first failure
	 * shows a toast and returns false, so later fields may keep stale values.
	 */
	public boolean validateInput() {
		
		String sbp = sbpInput.getText().toString().trim();
		
		if (StringUtils.isEmpty(sbp)) {
			AppUtils.showLongToastText(this, "请输入收缩压");
			return false;
		} else {
			try {
			    this.sbp = Integer.parseInt(sbp);
			} catch (NumberFormatException e) {
				e.printStackTrace();
				AppUtils.showLongToastText(this, "收缩压数据格式有误");
				return false;
			}
			// Accepted systolic range is 1 to 500.
			if (this.sbp<=0||this.sbp>500) {
				AppUtils.showLongToastText(this, "收缩压不在正常范围");
				return false;
			}
		}

		String dbp = dbpInput.getText().toString().trim();
		if (StringUtils.isEmpty(dbp)) {
			AppUtils.showLongToastText(this, "请输入舒张压");
			return false;
		} else {
			try {
				this.dbp = Integer.parseInt(dbp);
			} catch (NumberFormatException e) {
				e.printStackTrace();
				AppUtils.showLongToastText(this, "舒张压数据格式有误");
				return false;
			}
			// Accepted diastolic range is 1 to 400, and it must be strictly below systolic: 120
			// over 120 fails.
			if (this.dbp<=0||this.dbp>400) {
				AppUtils.showLongToastText(this, "舒张压不在正常范围");
				return false;
			}
			if (this.dbp>=this.sbp) {
				AppUtils.showLongToastText(this, "舒张压应该小于收缩压");
				return false;
			}
		}

		String hr = hrInput.getText().toString().trim();
		if (StringUtils.isEmpty(hr)) {
			AppUtils.showLongToastText(this, "请输入心率");
			return false;
		} else {
			try {
				this.heartRate = Integer.parseInt(hr);
			} catch (NumberFormatException e) {
				e.printStackTrace();
				AppUtils.showLongToastText(this, "心率数据格式有误");
				return false;
			}
			// Accepted heart rate is 1 to 250.
			if (this.heartRate<=0||this.heartRate>250) {
				AppUtils.showLongToastText(this, "心率不在正常范围");
				return false;
			}
		}
		
		// Compares year, month, day, hour and minute in turn, so the first larger part rejects; a
		// time equal to nowParts passes, while the same hour with a later minute fails.
		if (this.year>Integer.parseInt(nowParts[0])) {
			AppUtils.showLongToastText(this, "日期不能超过今天");
			return false;
		}else if (this.year==Integer.parseInt(nowParts[0])) {
			if (this.month>Integer.parseInt(nowParts[1])) {
				AppUtils.showLongToastText(this, "日期不能超过今天");
				return false;
			}else if (this.month==Integer.parseInt(nowParts[1])) {
				if (this.day>Integer.parseInt(nowParts[2])) {
					AppUtils.showLongToastText(this, "日期不能超过今天");
					return false;
				}else if (this.day==Integer.parseInt(nowParts[2])) {
					if (this.hour>Integer.parseInt(nowParts[3])) {
						AppUtils.showLongToastText(this, "时间不能超过现在");
						return false;
					}else if (this.hour==Integer.parseInt(nowParts[3])) {
						if (this.minute>Integer.parseInt(nowParts[4])) {
							AppUtils.showLongToastText(this, "时间不能超过现在");
							return false;
						}
					}
				}
			}
		}
		
		return true;
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.pressure_input_tv_title:
			setResult(RESULT_CANCELED);
			finish();
			break;
		case R.id.pressure_input_tv_submit:
			if (validateInput()) {
				// Disabling the button stops a second submit while the first is running.
				submitButton.setClickable(false);
				submitRecord();
			}
			break;
		case R.id.pressure_input_ll_sbp:
			this.sbpInput.requestFocus();
			break;
		case R.id.pressure_input_ll_dbp:
			this.dbpInput.requestFocus();
			break;
		case R.id.pressure_input_ll_hr:
			this.hrInput.requestFocus();
			break;
		case R.id.pressure_input_ll_date:
			
			// DatePickerDialog takes a 0-based month, hence month-1.
			DatePickerDialog dialog = new DatePickerDialog(this, new BloodPressureDateListener(this), year, month-1, day);
			dialog.setCancelable(true);
			dialog.setCanceledOnTouchOutside(true);
			dialog.show();
			
			break;
		case R.id.pressure_input_ll_time:
			// The final true asks for a 24-hour picker.
			TimePickerDialog timeDialog = new TimePickerDialog(this, new BloodPressureTimeListener(this), hour, minute, true);
			timeDialog.setCancelable(true);
			timeDialog.setCanceledOnTouchOutside(true);
			timeDialog.show();
			
			break;
		}
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		appContext = (AppContext)getApplication();

		this.setContentView(R.layout.blood_pressure_input);
		
		this.sbpInput = (EditText) findViewById(R.id.pressure_input_et_sbp);
		this.dbpInput = (EditText) findViewById(R.id.pressure_input_et_dbp);
		this.hrInput = (EditText) findViewById(R.id.pressure_input_et_hr);
		
		this.submitButton = (TextView) findViewById(R.id.pressure_input_tv_submit);
		
		this.dateText = (TextView) findViewById(R.id.pressure_input_tv_date);
		
		this.timeText = (TextView) findViewById(R.id.pressure_input_tv_time);
		
		this.progressBar = (ProgressBar) findViewById(R.id.pressure_input_progress);

		long nowTime = (new Date()).getTime();

		// Splitting "yyyy-MM-dd-HH-mm" on "-" gives exactly five numeric parts.
		nowParts = dateFormat.format(new Date(nowTime)).split("-");
		
		year = Integer.parseInt(nowParts[0]);
		month = Integer.parseInt(nowParts[1]);
		day = Integer.parseInt(nowParts[2]);
		hour = Integer.parseInt(nowParts[3]);
		minute = Integer.parseInt(nowParts[4]);
		
		this.dateText.setText(AppUtils.formatDate(year, month, day));
		this.timeText.setText(AppUtils.formatTime(hour, minute));
		
		handler = new BloodPressureRecordHandler(this);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		switch (keyCode) {
		// Back reports RESULT_CANCELED, the same as a title click.
		case KeyEvent.KEYCODE_BACK:
			setResult(RESULT_CANCELED);
			finish();
			return true;
		}
		// Only Back is consumed here; other keys get the default handling.
		return super.onKeyDown(keyCode, event);
	}

}
