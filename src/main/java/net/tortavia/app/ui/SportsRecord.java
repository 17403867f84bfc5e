/*
 * A form for entering one day's steps, distance and calories by hand. onCreate splits today's date
 * into todayParts and sets year, month and day to today; the date picker can change them through
 * SportsRecordDateListener. On submit, validateInput checks steps, then distance, then calories,
 * showing a toast and stopping at the first problem, and then rejects dates after today. Only when
 * validation passes and a current family member exists is the button disabled and a background
 * submit started.
 */
package net.tortavia.app.ui;

import android.app.Activity;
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

public class SportsRecord extends BaseActivity {
	private EditText stepsInput;
	private EditText calorieInput;
	private EditText distanceInput;
	/**
	 * steps, calorie and distance are set by validateInput and read by SportsRecordParams when the
	 * request is built.
	 */
	int steps;
	int calorie;
	int distance;
	Handler handler;
	AppContext appContext;
	ProgressBar progressBar;
	TextView submitButton;
	TextView dateText;
	/**
	 * year, month and day start at today. month is 1-based here and converted to 0-based only for
	 * the date picker.
	 */
	int year;
	int month;
	int day;
	private SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd");
	/**
	 * The year, month and day strings of the creation day, used as the upper bound for the chosen
	 * date.
	 */
	private String todayParts[]; 

	/**
	 * Starts the submit thread and shows the progress bar only when MyFamily.currentMember is
	 * non-null.
	 */
	public void submitRecord() {
		if (MyFamily.currentMember != null) {
			(new Thread(new SportsRecordSubmitRunnable(this))).start();
			progressBar.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * Returns false at the first failure. The inclusive ranges are steps 1 to 99999, distance 1 to
	 * 99999 and calories 1 to 1999. parseInt rejects decimals, so "1.5" shows the format toast;
	 * "0" parses but fails the range check.
	 */
	public boolean validateInput() {
		boolean ok = false;
		String value = stepsInput.getText().toString().trim();
		if (StringUtils.isEmpty(value)) {
			AppUtils.showLongToastText(SportsRecord.this, "请输入步数");
		} else {
			try {
				steps = Integer.parseInt(value);
			} catch (NumberFormatException e1) {
				e1.printStackTrace();
				AppUtils.showLongToastText(SportsRecord.this, "步数数据格式有误");
				return ok;
			}
			if (steps > 0 && steps <= 99999) {
				value = distanceInput.getText().toString().trim();
				if (StringUtils.isEmpty(value)) {
					AppUtils.showLongToastText(SportsRecord.this, "请输入距离");
				} else {
					try {
						distance = Integer.parseInt(value);
					} catch (NumberFormatException e2) {
						e2.printStackTrace();
						AppUtils.showLongToastText(SportsRecord.this, "距离数据格式有误");
						return ok;
					}
					if (distance > 0 && distance <= 99999) {
						value = calorieInput.getText().toString().trim();
						if (StringUtils.isEmpty(value)) {
							AppUtils.showLongToastText(SportsRecord.this, "请输入热量");
						} else {
							try {
								calorie = Integer.parseInt(value);
							} catch (NumberFormatException e3) {
								e3.printStackTrace();
								AppUtils.showLongToastText(SportsRecord.this, "热量数据格式有误");
								return ok;
							}
							if (calorie > 0 && calorie <= 1999) {
								// the chosen date must not lie after today
								if (year > Integer.parseInt(todayParts[0])) {
									AppUtils.showLongToastText(SportsRecord.this, "日期不能超过今天");
								} else if (year == Integer.parseInt(todayParts[0]) && month > Integer.parseInt(todayParts[1])) {
									AppUtils.showLongToastText(SportsRecord.this, "日期不能超过今天");
								} else if (year == Integer.parseInt(todayParts[0]) && month == Integer.parseInt(todayParts[1]) && day > Integer.parseInt(todayParts[2])) {
									AppUtils.showLongToastText(SportsRecord.this, "日期不能超过今天");
								} else {
									ok = true;
								}
							} else {
								AppUtils.showLongToastText(SportsRecord.this, "热量不在正常范围");
							}
						}
					} else {
						AppUtils.showLongToastText(SportsRecord.this, "距离不在正常范围");
					}
				}
			} else {
				AppUtils.showLongToastText(SportsRecord.this, "步数不在正常范围");
			}
		}
		return ok;
	}

	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.sports_input_tv_title: {
				this.setResult(Activity.RESULT_CANCELED);
				this.finish();
				break;
			}
			case R.id.sports_input_tv_submit: {
				// Validation runs first. Making the button unclickable stops further taps from
				// starting another submit.
				if (validateInput() && MyFamily.currentMember != null) {
					submitButton.setClickable(false);
					submitRecord();
				}
				break;
			}
			case R.id.sports_input_ll_date: {
				// DatePickerDialog takes a 0-based month, hence month - 1.
				DatePickerDialog dp = new DatePickerDialog(SportsRecord.this, new SportsRecordDateListener(this), year, month - 1, day);
				dp.setCancelable(true);
				dp.setCanceledOnTouchOutside(true);
				dp.show();
				break;
			}
		}
	}
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appContext = (AppContext)getApplication();
        setContentView(R.layout.sports_input);
        submitButton = (TextView)findViewById(R.id.sports_input_tv_submit);
        dateText = (TextView)findViewById(R.id.sports_input_tv_date);
        stepsInput = (EditText)findViewById(R.id.sports_input_et_steps);
        distanceInput = (EditText)findViewById(R.id.sports_input_et_distance);
        calorieInput = (EditText)findViewById(R.id.sports_input_et_calorie);
        progressBar = (ProgressBar)findViewById(R.id.sports_input_progress);
    	// The split gives three strings in yyyy, MM, dd order, which are parsed just below.
    	todayParts = dayFormat.format(new Date(new Date().getTime())).split("-");
    	year = Integer.parseInt(todayParts[0]);
    	month = Integer.parseInt(todayParts[1]);
    	day = Integer.parseInt(todayParts[2]);
    	dateText.setText(AppUtils.formatDate(year, month, day));
        handler = new SportsRecordHandler(this);
    }
    
    /**
     * Back cancels the form the same way as the title button; returning true consumes the key.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch(keyCode) {
			case KeyEvent.KEYCODE_BACK: {
				setResult(Activity.RESULT_CANCELED);
				finish();
				break;
			}
			default:
				return super.onKeyDown(keyCode, event);
		}
		return true;
    }
}
