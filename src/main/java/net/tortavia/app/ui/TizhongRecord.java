/*
 * Collects one sleep record and sends it in the background: the date, the wake-up time, the
 * effective sleep hours and a quality label. onCreate takes a snapshot of the current time into
 * dateParts and fills the date and time fields from it. onClick opens the date and time pickers,
 * and on submit it runs validateInput before submitSleep. submitSleep starts a TizhongSaveTask on
 * a new thread, and TizhongSaveParams reads the package-visible fields through that task, so they
 * must hold their final values before the thread starts. A TizhongSaveHandler is built around the
 * activity in onCreate.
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

/****************************************
 * 添加睡眠
 ****************************************/
public class TizhongRecord extends BaseActivity {
	AppContext appContext;
	/**
	 * The pattern splits on "-" into exactly five numeric parts: year, month (1 to 12), day, hour
	 * on a 24-hour clock, and minute.
	 */
	private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm");
	
	TextView dateView;
	TextView wakeupView;
	TextView submitView;
	ProgressBar progressBar;
	
	/**
	 * Quality is sent as one of these labels, and qualityIndex picks which one; onCreate sets it
	 * to 1, the second label.
	 */
	String[] qualityLabels = new String[]{"非常好", "比较好", "一般", "不好"}; 
	int qualityIndex;
	/**
	 * Hours parsed from the input by validateInput; once parsed, the value stays even when a later
	 * check fails.
	 */
	double effectiveHours;
	private EditText effectiveInput;

	// 这些整形属性被修改后 需要提交时直接进行计算 
	int year;
	int month;
	int day;
	int startHour;
	int startMinute;
	int endHour;
	int endMinute;
	
	/**
	 * The current time as captured in onCreate, held as five strings from dateFormat.
	 * validateInput treats it as "now", so it does not move forward while the screen stays open.
	 */
	private String[] dateParts;
	
	Handler handler;
	
	/**
	 * Does nothing when no current family member is set, because TizhongSaveParams reads that
	 * member's user id; otherwise it starts the save off the UI thread and shows the progress bar.
	 */
	public void submitSleep() {
		if ( MyFamily.currentMember != null ) {
			new Thread( new TizhongSaveTask(this) ).start();
			progressBar.setVisibility( View.VISIBLE );
		}
	}

	
	/**
	 * Runs its checks in order and stops at the first failure with a toast. The input must not be
	 * empty, must parse as a number and must lie in 0 to 23 hours. It must not exceed the span
	 * from start to end time, and the date and end time must not be later than dateParts. Returns
	 * true only if every check passes.
	 */
	public boolean validateInput() {
		boolean pass = false;
		String effectiveText = effectiveInput.getText().toString().trim();
		
		if ( StringUtils.isEmpty( effectiveText ) ) {
			AppUtils.showLongToastText( this, "请输入有效睡眠时间" );
		} else {
			try {
				effectiveHours = Double.parseDouble( effectiveText  );
			} catch ( NumberFormatException nfe ) {
				nfe.printStackTrace();
				AppUtils.showLongToastText( this, "有效睡眠时间数据格式有误" );
				return false;
			}
			if ( effectiveHours < 0 || effectiveHours > 23 ) {
				AppUtils.showLongToastText( this, "有效睡眠时间不在正常范围" );
			} else {
				// Converts both times to minutes since midnight, and an end earlier than the start
				// counts as the next day. Example: start 23:30 gives 1410 and end 07:15 gives 435,
				// so end becomes 1875 and the total is 465/60 = 7.75 hours. Right after onCreate,
				// start equals end, so the total is 0.
				int start = startHour * 60 + startMinute;
				int end = endHour * 60 + endMinute;
				if ( start > end ) end += 1440;
				double total = (end - start) / 60.0;
				if ( total < effectiveHours ) {
					AppUtils.showLongToastText( this, "有效睡眠时间不能大于总睡眠" );
				} else {
					// Compares against dateParts field by field: year, then month, then day, then
					// end hour, then end minute, each step only when all the earlier ones are
					// equal. The start time is not compared with now.
					if ( year > Integer.parseInt(dateParts[0]) ) {
						AppUtils.showLongToastText( this, "日期不能超过今天" );
					} else if ( year == Integer.parseInt(dateParts[0]) 
							&& month > Integer.parseInt(dateParts[1]) ) {
						AppUtils.showLongToastText( this, "日期不能超过今天" );						
					} else if ( year == Integer.parseInt(dateParts[0]) && month == Integer.parseInt(dateParts[1])
							&& day > Integer.parseInt(dateParts[2]) ) {
						AppUtils.showLongToastText( this, "日期不能超过今天" );						
					} else if ( year == Integer.parseInt(dateParts[0]) && month == Integer.parseInt(dateParts[1]) && day == Integer.parseInt(dateParts[2]) 
							&& endHour > Integer.parseInt(dateParts[3])) {
						AppUtils.showLongToastText( this, "时间不能超过现在" );						
					} else if ( year == Integer.parseInt(dateParts[0]) && month == Integer.parseInt(dateParts[1]) && day == Integer.parseInt(dateParts[2]) && endHour == Integer.parseInt(dateParts[3])
							&& endMinute > Integer.parseInt(dateParts[4])) {
						AppUtils.showLongToastText( this, "时间不能超过现在" );												
					} else {
						pass = true;
					}
				}
			}
			
		}
		return pass;	
	}

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		appContext = (AppContext) this.getApplication();
		setContentView(R.layout.tizhong_input);
		
		dateView = (TextView) this.findViewById( R.id.tizhong_input_tv_date );
		wakeupView = (TextView) this.findViewById( R.id.tizhong_input_tv_wakeup );
		submitView = (TextView) this.findViewById( R.id.tizhong_input_tv_submit );
		progressBar = (ProgressBar) this.findViewById( R.id.tizhong_input_progress );
		effectiveInput = (EditText) this.findViewById( R.id.tizhong_input_et_effective );

		// The record defaults to today, with start and end both set to the current minute.
		String[] currentDateParts = dateFormat.format( new Date( new Date().getTime() ) ).split( "-" );
		dateParts = currentDateParts;
		year = Integer.parseInt( currentDateParts[ 0 ] );
		month = Integer.parseInt( currentDateParts[ 1 ] );
		day = Integer.parseInt( currentDateParts[ 2 ] );
		endHour = Integer.parseInt( currentDateParts[ 3 ] );
		endMinute = Integer.parseInt( currentDateParts[ 4 ] );
		startHour = endHour;
		startMinute = endMinute;
		qualityIndex = 1;
		
		dateView.setText(AppUtils.formatDate(year, month, day));
		wakeupView.setText(AppUtils.formatTime(endHour, endMinute));
		
		handler = new TizhongSaveHandler(this);
	}
	
	
	public void onClick(View v) {
		switch ( v.getId() ) {
			case R.id.tizhong_input_tv_title:
				this.setResult( RESULT_CANCELED ); 
				finish();
				break;
			case R.id.tizhong_input_tv_submit:
				if ( validateInput() ) {
					// Made unclickable before the thread starts, so repeated taps cannot queue a
					// second save.
					submitView.setClickable( false );
					submitSleep();
				}
				break;
			case R.id.tizhong_input_ll_wakeup:
				// Opens at the current end time in 24-hour mode, and TizhongTimeSetListener
				// receives the chosen time.
				TimePickerDialog wakeupPicker = new TimePickerDialog(this, new TizhongTimeSetListener(this),
						endHour, endMinute, true);
				wakeupPicker.setCancelable( true );
				wakeupPicker.setCanceledOnTouchOutside( true );
				wakeupPicker.show();
				break;
			case R.id.tizhong_input_ll_date:		
				// DatePickerDialog takes a 0-based month while month here is 1-based, hence month
				// - 1.
				DatePickerDialog datePicker = new DatePickerDialog(this, new TizhongDateSetListener(this),
						year, month - 1, day);
				datePicker.setCancelable( true );
				datePicker.setCanceledOnTouchOutside( true );
				datePicker.show();
				break;
		}
	}
	
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
			// Back closes the screen with RESULT_CANCELED and consumes the key, the same as a tap
			// on the title.
			case KeyEvent.KEYCODE_BACK:
				this.setResult( RESULT_CANCELED ); 
				this.finish();
				return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
