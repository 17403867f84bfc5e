package net.tortavia.app.ui;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;

import net.tortavia.app.AppContext;
import net.tellatra.util.AppUtils;

import yx.nianjia.com.cnn.R;

/**
 * Form for one night's sleep of MyFamily.currentMember: the date, the time of falling asleep and
 * of waking up, and the quality. The effective hours sent are the span between the two times.
 */
public class SleepRecord extends BaseActivity {
	AppContext appContext;
	Handler handler;

	TextView dateView;
	TextView sleepTimeView;
	TextView wakeupTimeView;
	TextView qualityView;
	TextView submitView;
	ProgressBar progressBar;

	String[] qualityOptions = new String[] { "非常好", "比较好", "一般", "不好" };
	int qualityIndex = 1;

	int year;
	int month;
	int day;
	int startHour = 22;
	int startMinute = 0;
	int endHour;
	int endMinute;

	/** Hours from falling asleep to waking up; a wake-up time before the sleep time is on the next day. */
	double sleepHours() {
		return SleepFragment.hoursBetween(startHour * 60 + startMinute, endHour * 60 + endMinute);
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.sleep_input_tv_title:
			setResult(RESULT_CANCELED);
			finish();
			break;
		case R.id.sleep_input_tv_date:
			new DatePickerDialog(this, new SleepRecordDateListener(this), year, month - 1, day).show();
			break;
		case R.id.sleep_input_tv_sleeptime:
			new TimePickerDialog(this, new SleepRecordStartTimeListener(this), startHour, startMinute, true).show();
			break;
		case R.id.sleep_input_tv_wakeuptime:
			new TimePickerDialog(this, new SleepRecordEndTimeListener(this), endHour, endMinute, true).show();
			break;
		case R.id.sleep_input_tv_quality:
			new AlertDialog.Builder(this).setItems(qualityOptions, new SleepRecordTypeListener(this)).show();
			break;
		case R.id.sleep_input_tv_submit:
			if (sleepHours() <= 0) {
				AppUtils.showLongToastText(this, "起床时间不能等于入睡时间");
			} else if (MyFamily.currentMember != null) {
				// Off until the reply arrives, so a second tap cannot send the record twice.
				submitView.setClickable(false);
				progressBar.setVisibility(View.VISIBLE);
				new Thread(new SleepRecordSubmitTask(this)).start();
			}
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		appContext = (AppContext) getApplication();
		setContentView(R.layout.sleep_input);

		dateView = (TextView) findViewById(R.id.sleep_input_tv_date);
		sleepTimeView = (TextView) findViewById(R.id.sleep_input_tv_sleeptime);
		wakeupTimeView = (TextView) findViewById(R.id.sleep_input_tv_wakeuptime);
		qualityView = (TextView) findViewById(R.id.sleep_input_tv_quality);
		submitView = (TextView) findViewById(R.id.sleep_input_tv_submit);
		progressBar = (ProgressBar) findViewById(R.id.sleep_input_progress);

		String[] now = new SimpleDateFormat("yyyy-MM-dd-HH-mm").format(new Date()).split("-");
		year = Integer.parseInt(now[0]);
		month = Integer.parseInt(now[1]);
		day = Integer.parseInt(now[2]);
		endHour = Integer.parseInt(now[3]);
		endMinute = Integer.parseInt(now[4]);

		dateView.setText(AppUtils.formatDate(year, month, day));
		sleepTimeView.setText(AppUtils.formatTime(startHour, startMinute));
		wakeupTimeView.setText(AppUtils.formatTime(endHour, endMinute));
		qualityView.setText(qualityOptions[qualityIndex]);
		progressBar.setVisibility(View.GONE);

		handler = new SleepRecordHandler(this);
	}
}
