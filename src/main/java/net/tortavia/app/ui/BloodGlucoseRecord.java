/*
 * Records one blood glucose reading: the user picks a date, which defaults to today, picks one of
 * seven time-of-day slots and types a value. Tapping submit validates the input, disables the
 * submit button, shows the progress bar and starts a BloodGlucoseRecordLoader thread. That
 * loader's parameter map reads year, month, day, glucoseValue and timeType straight from this
 * activity's fields. The date and slot dialogs get listener objects that hold this activity. The
 * back key and the title both finish the screen with RESULT_CANCELED.
 */
package net.tortavia.app.ui;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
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

public class BloodGlucoseRecord extends BaseActivity {
	AppContext appContext;
	
	ProgressBar progressBar;
	
	TextView dateView;
	TextView timeView;
	TextView submitButton;
	EditText glucoseInput;

	/**
	 * Today's year, month and day strings, taken once in onCreate; isInputValid compares the
	 * chosen date against these, so "today" means the day the screen was opened.
	 */
	private String[] dateParts;
	private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
	/**
	 * year, month and day hold the chosen date with a 1-based month taken from "MM", which is why
	 * the date picker is opened with month - 1.
	 */
	int year;
	int month;
	int day;
	/**
	 * Index into timeLabels, from 0 to 6; it is sent unchanged as the "timetype" parameter.
	 */
	int timeType;
	
	/**
	 * Seven slots: before and after each of three meals, then bedtime; the order sets the timeType
	 * numbers.
	 */
	String[] timeLabels = new String[] { 
			"早餐前", "早餐后", 
			"午餐前", "午餐后", 
			"晚餐前", "晚餐后", 
			"睡前" 
	};
	/**
	 * Set by isInputValid as a side effect of parsing; the loader parameters read it after
	 * validation passes.
	 */
	double glucoseValue;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		appContext = (AppContext) getApplication();
		setContentView(R.layout.blood_glucose_input);

		timeView = (TextView) findViewById(R.id.glucose_input_tv_time);
		dateView = (TextView) findViewById(R.id.glucose_input_tv_date);
		submitButton = (TextView) findViewById(R.id.glucose_input_tv_submit);
		glucoseInput = (EditText) findViewById(R.id.glucose_input_et_glucose);
		
		progressBar = (ProgressBar) findViewById(R.id.glucose_input_progress);
		
		// Splitting the "yyyy-MM-dd" text on "-" gives three numeric strings; parseInt drops
		// leading zeros, so "03" becomes 3.
		dateParts = dateFormat.format(new Date(new Date().getTime())).split("-");
		year = Integer.parseInt(dateParts[0]);
		month = Integer.parseInt(dateParts[1]);
		day = Integer.parseInt(dateParts[2]);
		
		timeType = 0;
		timeView.setText(timeLabels[timeType]);
		dateView.setText(AppUtils.formatDate(year, month, day));
		handler = new BloodGlucoseRecordHandler(this);
	}
	
	Handler handler;
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			setResult(RESULT_CANCELED);
			finish();
			return true;
		}
		// Only back is handled here; every other key goes to the default handling.
		return super.onKeyDown(keyCode, event);
	}
	
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.glucose_input_tv_title:
			setResult(RESULT_CANCELED);
			finish();
			break;
		case R.id.glucose_input_tv_submit:
			if (isInputValid()) {
				// Clicks are turned off before the thread starts, so a second tap can't send a
				// duplicate request while the first one runs.
				submitButton.setClickable(false);
				submitRecord();
			}
			break;
		case R.id.glucose_input_ll_time:
			new AlertDialog.Builder(this)
			.setCancelable(true).setItems(timeLabels, new BloodGlucoseRecordTypeListener(this))
			.show();
			break;
		case R.id.glucose_input_ll_date:
			// DatePickerDialog takes a 0-based month, so a stored month of 3 opens the picker on
			// index 2.
			DatePickerDialog datePickerDialog = new DatePickerDialog(this, new BloodGlucoseRecordDateListener(this), year, month - 1, day);
			datePickerDialog.setCancelable(true);
			datePickerDialog.setCanceledOnTouchOutside(true);
			datePickerDialog.show();
			
			break;
		default:
			break;
		}
	}
	
	/**
	 * Checks in this order: empty text, number format, range, then a date later than today; each
	 * failure shows a toast and yields false.
	 */
	public boolean isInputValid() {
		boolean flag = false;
		String glucose = glucoseInput.getText().toString().trim();
		if (StringUtils.isEmpty(glucose)) {
			AppUtils.showLongToastText(this, "请输入血糖值");
		}
		else {
			try {
				glucoseValue = Double.parseDouble(glucose);
			} catch (NumberFormatException ex) {
				ex.printStackTrace();
				AppUtils.showLongToastText(this, "血糖值数据格式有误");
				return false;
			}
			// Accepts values in (0, 20]: 0 and negatives fail, 20 passes, 20.1 fails.
			if (glucoseValue <= 0 || glucoseValue > 20) {
				AppUtils.showLongToastText(this, "血糖值不在正常范围");
			}
			else if (year > Integer.parseInt(dateParts[0])) {
				AppUtils.showLongToastText(this, "日期不能超过今天");
			}
			else if (year == Integer.parseInt(dateParts[0]) && month > Integer.parseInt(dateParts[1])) {
				AppUtils.showLongToastText(this, "日期不能超过今天");
			}
			else if (year == Integer.parseInt(dateParts[0]) && month == Integer.parseInt(dateParts[1]) && day > Integer.parseInt(dateParts[2])) {
				AppUtils.showLongToastText(this, "日期不能超过今天");
			}
			else {
				flag = true;
			}
		}
		return flag;
	}
	
	/**
	 * The progress bar is shown right after the loader thread starts.
	 */
	public void submitRecord() {
		new Thread(new BloodGlucoseRecordLoader(this)).start();
		progressBar.setVisibility(View.VISIBLE);
	}
}
