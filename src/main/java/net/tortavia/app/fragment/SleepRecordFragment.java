/*
 * Collects one night's sleep entry and submits it with the addsleepdata action. initViews fills
 * todayView with the current date and routes taps on the entry fields to onClick. onClick opens a
 * date picker for todayView, time pickers for the start and end views, or a 0.0 to 16.0 hour
 * picker. The picker listeners are built with this fragment, and the date and time listeners also
 * get their target view. saveSleepData runs SleepRecordLoadTask on a new thread, and
 * submitSleepData reads the current field texts into the request. evaluateSleep maps an hours
 * string to one of five fixed labels.
 */
package net.tortavia.app.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.io.IOException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import net.tortavia.app.AppContext;
import net.tortavia.app.AppException;
import net.tortavia.app.listener.DataCallback;
import net.tortavia.app.ui.IndexActivity;
import net.tellatra.util.AppUtils;

import org.json.JSONException;
import org.json.JSONObject;

import yx.nianjia.com.cnn.R;

/**
 * 
 * 我的家庭睡眠录入
 *
 */
public class SleepRecordFragment extends Fragment implements View.OnClickListener{

	private View rootView;
	Activity activity;
	AppContext appContext;
	TextView nameView;
	TextView durationView;
	private TextView dateView;
	private TextView timeView;
	TextView todayView;
	private Button saveButton;
	
	
	private final int requestCode=100;
	
	DataCallback listener=null;
	
	/**
	 * Hours sent as sleep_youxiao; it starts as the string "8".
	 */
	String sleepHours="8";
	Handler handler;
	public SleepRecordFragment(){
		
		handler=new SleepRecordHandler(this);
	}
	
	private void initViews(){
		nameView=(TextView) rootView.findViewById(R.id.sport_input_tv_xm);
		durationView=(TextView) rootView.findViewById(R.id.sport_input_tv_cxtime);
		dateView=(TextView) rootView.findViewById(R.id.sports_input_tv_date);
		timeView=(TextView) rootView.findViewById(R.id.sport_input_tv_time);
		
		todayView=(TextView) rootView.findViewById(R.id.TextView01);
		
		// The pattern gives a four-digit year, two-digit month and two-digit day joined by
		// hyphens; this text is later sent as sleepdate.
		String today=new SimpleDateFormat("yyyy-MM-dd").format(new Date());
		todayView.setText(today);
		
		saveButton=(Button) rootView.findViewById(R.id.btn_save_data);
		saveButton.setOnClickListener(this);
		
		nameView.setOnClickListener(this);
		durationView.setOnClickListener(this);
		dateView.setOnClickListener(this);
		timeView.setOnClickListener(this);
		todayView.setOnClickListener(this);
	}
	
	
	/**
	 * Opens a 24-hour time picker preset to the current hour and minute;
	 * SleepRecordTimeSetListener receives the target view.
	 */
	private void showTimePicker(final TextView view){
		
		Date date=new Date();
		int hour=date.getHours();
		int minute=date.getMinutes();
		
		TimePickerDialog timeDialog=new TimePickerDialog(getActivity(), new SleepRecordTimeSetListener(this, view)
		,hour,minute,true);
		
		timeDialog.setCancelable(true);
		timeDialog.setCanceledOnTouchOutside(true);
		timeDialog.show();
		
	}
	
	private AlertDialog dialog;
	private NumberPicker picker;
	private void showHoursPicker(){
		
		// Highest picker index; values must hold max+1 entries because NumberPicker shows one
		// displayed value per index from min to max.
		int max=160;
		
		// 0.0 ~ 16.0 小时，步长 0.1
		final String[] values=new String[161];
		
		// Index i*10+j holds "i.j", so index 75 holds 7.5 and index 159 holds 15.9; the loops stop
		// there, so 16.0 is added separately at index 160.
		for(int i=0;i<16;i++){
			for(int j=0;j<10;j++){
				values[i*10+j]=i+"."+j;
			}
		}
		values[160]="16.0";
		picker=new NumberPicker(activity);
		picker.setFormatter(new SleepRecordValueFormatter(this, values));
		// With wrapping off, scrolling past 16.0 does not jump back to 0.0.
		picker.setWrapSelectorWheel(false);

		picker.setMinValue(0);
		picker.setMaxValue(max);
		picker.setDisplayedValues(values);
		picker.setFocusable(false);
		// Index 80 displays 8.0.
		picker.setValue(80);
		picker.setOnValueChangedListener( new SleepRecordValueChangeListener(this, values));
		
		// A new picker and dialog are built on every call; the dialog's single button is a
		// negative button handled by SleepRecordConfirmListener.
		dialog=new AlertDialog .Builder(activity)
				.setTitle("有效睡眠(小时)")
				.setView(picker)
				.setCancelable(true)
				.setNegativeButton("确定",new SleepRecordConfirmListener(this) )
				.create();
		dialog.show();
		
		
	}
	
	
	/**
	 * Preset to today; Calendar.MONTH is zero-based, which is the month form DatePickerDialog
	 * takes.
	 */
	private void showDatePicker(final TextView view){
		Calendar cal=Calendar.getInstance();
		
		
		DatePickerDialog datePicker=new DatePickerDialog(activity, new SleepRecordDateSetListener(this, view)
			, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH)
			,cal.get(Calendar.DAY_OF_MONTH));
		
		
		datePicker.show();
		
	}


	private void saveSleepData() {
		
		Thread thread=new Thread(new SleepRecordLoadTask(this));
		thread.start();
	}

	/**
	 * Tests run top-down: above 6.5 gives the first label, above 5 up to 6.5 the second, above 3
	 * up to 5 the third, and 0 to 3 the fourth, so only negative values or NaN reach the last one.
	 * For example 6.5 gives the second label and 7 the first. A non-numeric string makes
	 * Double.valueOf throw NumberFormatException.
	 */
	String evaluateSleep(String hours){
		
		double hour=Double.valueOf(hours);
		
	
		return hour>6.5?"睡眠质量高":
				hour>5&&hour<=6.5?"睡眠质量中等":
					hour>3&&hour<=5?"睡眠质量差":
						hour>=0&&hour<=3?"睡眠质量极差":"睡眠质量良好";
	}

	JSONObject submitSleepData(final boolean pullToRefresh) throws IOException, AppException, JSONException{
		HashMap map=new HashMap();
		map.put("action", "addsleepdata");
		map.put("userid", appContext.getUserId()+"");
		// dateView holds a time chosen in the time picker and is sent as s_sleeptime, while
		// timeView goes as e_sleeptime and todayView as sleepdate.
		map.put("sleepdate", todayView.getText().toString());
		map.put("s_sleeptime", dateView.getText().toString());
		map.put("e_sleeptime", timeView.getText().toString());
		map.put("sleep_youxiao",sleepHours );
		map.put("foruserid", (String) IndexActivity.userInfo.get("key_userid"));
		// Only the quality text is URL-encoded as UTF-8; the other values are sent as displayed.
		map.put("sleep_zhiliang", URLEncoder.encode(durationView.getText().toString(), "utf-8"));
		
		String url = "http://health.example/action/json_201411/sleep.jsp";
		// The key covers only the URL, action and userid, so it is the same for every entry this
		// user submits.
		String key=AppUtils.md5Hash16(url+map.get("action")+map.get("userid"));

		// Sent through requestJsonFromContext rather than loadJson, with appContext passed as the
		// context argument.
		return appContext.requestJsonFromContext(appContext,key,url , pullToRefresh, map);
		
	}
	
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// As in the history fragment, attachment fails unless the host implements DataCallback.
		if(activity instanceof DataCallback)
			listener=(DataCallback) activity;
		else
			throw new IllegalStateException("Activity must implement fragment's callbacks.");
	}
	
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		
		// nameView opens the hour picker, dateView and timeView each open a time picker, and
		// todayView opens the date picker.
		case R.id.sport_input_tv_xm:
			showHoursPicker();
			break;
			
		case R.id.sports_input_tv_date:
			showTimePicker(dateView);
			break;
			
		case R.id.sport_input_tv_time:
			showTimePicker(timeView);
			break;
			
		case R.id.TextView01:
			showDatePicker(todayView);
			break;
			
		case R.id.btn_save_data:
			saveSleepData();
			break;
		default:
			break;
		}
	}
	

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		rootView=inflater.inflate(R.layout.my_family_sleep_record, null);
		activity=getActivity();
		appContext=(AppContext) activity.getApplication();
		initViews();
		return rootView;
	}
	
}
