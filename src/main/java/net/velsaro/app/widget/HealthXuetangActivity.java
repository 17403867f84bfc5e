/*
 * Blood glucose screen that switches among three layouts: the day's readings, entry by hand and
 * the week table. onCreate connects each view to a helper listener class, builds the 7 by 8 week
 * table and sets the record date and time to now. It also starts the day load and ReloadDataTask
 * on worker threads. Worker threads report back through the Handler fields, and several of those
 * fields share one object. Meter frames parsed by parseBleData go to bleHandler, and readings,
 * measured or typed, go to the server in submitValue, with the reply arriving on resultHandler.
 */
package net.velsaro.app.widget;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.RadioButton;
import android.widget.TextView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import com.lee.pullrefresh.ui.PullToRefreshListView;
import com.lee.pullrefresh.ui.PullToRefreshScrollView;

import net.tortavia.app.AppContext;
import net.tortavia.app.BleTestClient;
import net.tortavia.app.adapter.XuetangItemAdapter;
import net.tortavia.app.ui.BaseActivity;
import net.tortavia.app.ui.IndexActivity;
import net.tortavia.app.listener.VoiceClickListener;
import net.tellatra.util.AppUtils;
import net.velsaro.app.api.ApiUtil;
import net.velsaro.app.api.Doc;

import yx.nianjia.com.cnn.R;

/**
 * Blood glucose of the member in IndexActivity.userInfo: the day's readings (with the days before
 * and after), a reading measured with the glucometer or entered by hand, and the week table.
 */
public class HealthXuetangActivity extends BaseActivity implements VoiceClickListener {
	Context context;
	AppContext appContext;

	BleTestClient bleClient;
	/**
	 * Registered in onCreate with the BLEXT_ filter and unregistered in onDestroy, so the two
	 * calls must stay paired.
	 */
	private final BroadcastReceiver receiver = new BleStatusReceiver(this);
	SoundPool soundPool;
	int connectSoundId;
	/** 0 disconnected, 1 connecting, 2 connected. */
	int bleState = 0;
	String deviceName = "BF4030";
	/**
	 * Passed to ScanBleActivity as redname; with its spaces removed it also forms the preferences
	 * key of the last meter address.
	 */
	String redName = "BF4030";
	/**
	 * The last chosen meter: read from preferences in onCreate and replaced by the ScanBleActivity
	 * result.
	 */
	String deviceAddress = "";
	StepProgressDialog stepDialog;
	OnStepClickListener measureCancelListener = new MeasureCancelCallback(this);
	int measureStep = 0;

	/**
	 * onCreate gives bleHandler and uiHandler one object, dayHandler and pageHandler another, and
	 * statsHandler and statsResultHandler a third, so a message sent through either name of a pair
	 * reaches the same handler.
	 */
	Handler bleHandler;
	Handler uiHandler;
	Handler dayHandler;
	Handler pageHandler;
	Handler listHandler;
	Handler resultHandler;
	Handler statsHandler;
	Handler statsResultHandler;

	PullToRefreshScrollView pullRefreshView;
	PullToRefreshListView pullListView;
	PullToRefreshListView docListView;
	LoadingDialog loadingDialog;
	View listLayout;
	View inputLayout;
	View statsLayout;
	RadioButton recordButton;
	View measureButton;
	View saveButton;
	TextView valueText;
	TextView stateText;
	TextView dateText;
	TextView latestText;

	String currentDate = "";
	String prevDate;
	String nextDate;
	JSONObject resultJson;
	JSONArray listArray;
	ListView recordListView;
	XuetangItemAdapter xuetangAdapter;

	List docList = new ArrayList();
	List recordList = new ArrayList();
	BaseAdapter docAdapter;
	BaseAdapter recordAdapter;
	Doc walkDoc;
	DrawChart progressView;
	long refreshTime;

	NumberPicker glucosePicker;
	AlertDialog glucoseDialog;
	/**
	 * 101 picker labels from 2.0 to 12.0 in steps of 0.1, filled in onCreate.
	 */
	String[] glucoseValues = new String[101];
	String glucoseValue = "";
	TextView glucoseText;
	/**
	 * Date and time of a hand-entered reading, with a 1-based month; submitValue reads them only
	 * when the value was not measured.
	 */
	int recordYear, recordMonth, recordDay, recordHour, recordMinute;
	TextView recordDateText;
	TextView recordTimeText;
	/**
	 * Today's date and time, taken in onCreate, with a 1-based month like the record fields.
	 */
	int year, month, day, hour, minute;
	/**
	 * 1-based index into timeSlotNames that is sent to the server as timetype; 1 selects the first
	 * name.
	 */
	int timeSlot = 1;
	String[] timeSlotNames = { "早餐前", "早餐后", "午餐前", "午餐后", "晚餐前", "晚餐后", "睡前" };
	TextView timeSlotText;

	TextView startDateText;
	TextView endDateText;
	TextView startTimeText;
	TextView endTimeText;
	boolean dateChanged;
	boolean dateChosen;
	boolean datePicked;
	DatePickerDialog.OnDateSetListener startDateListener = new HealthXuetangActivityStartDateSetListener(this);
	DatePickerDialog.OnDateSetListener endDateListener = new EndDateSetListener(this);
	/**
	 * Indexed [row][column]; onCreate creates each cell and adds it to the table.
	 */
	TextView[][] dayCells = new TextView[7][8];
	List dates;
	String glucoseJson;
	boolean firstLoad = true;
	List statisticsList = new ArrayList();
	boolean useCache = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.health_xuetang_activity);
		context = this;
		appContext = (AppContext) getApplication();
		// Label i is 2 + i/10, so i = 0 gives 2.0, i = 35 gives 5.5 and i = 100 gives 12.0.
		for (int i = 0; i < glucoseValues.length; i++)
			glucoseValues[i] = String.format("%.1f", 2 + i / 10.0);

		pullRefreshView = (PullToRefreshScrollView) findViewById(R.id.xuetang_sv_refresh);
		pullRefreshView.setOnRefreshListener(new HealthXuetangActivityRefreshListener(this));
		pullListView = (PullToRefreshListView) findViewById(R.id.xuetang_lv_pull);
		pullListView.setOnRefreshListener(new HealthXuetangActivityListRefreshListener(this));
		// docListView is the same view as pullListView, not a second list.
		docListView = pullListView;
		loadingDialog = new LoadingDialog(this);
		listLayout = findViewById(R.id.xuetang_ll_list);
		inputLayout = findViewById(R.id.xuetang_ll_input);
		statsLayout = findViewById(R.id.xuetang_ll_stats);
		recordButton = (RadioButton) findViewById(R.id.xuetang_rb_record);
		valueText = (TextView) findViewById(R.id.xuetang_tv_value);
		stateText = (TextView) findViewById(R.id.xuetang_tv_state);
		dateText = (TextView) findViewById(R.id.xuetang_tv_date);
		latestText = (TextView) findViewById(R.id.xuetang_tv_latest);
		recordListView = (ListView) findViewById(R.id.xuetang_lv_record);
		measureButton = findViewById(R.id.xuetang_btn_measure);
		saveButton = findViewById(R.id.xuetang_btn_save);
		glucoseText = (TextView) findViewById(R.id.xuetang_tv_glucose);
		recordDateText = (TextView) findViewById(R.id.xuetang_tv_record_date);
		recordTimeText = (TextView) findViewById(R.id.xuetang_tv_record_time);
		timeSlotText = (TextView) findViewById(R.id.xuetang_tv_timeslot);
		startTimeText = (TextView) findViewById(R.id.xuetang_tv_starttime);
		endTimeText = (TextView) findViewById(R.id.xuetang_tv_endtime);
		// the week table: a row per day, its date and the seven time slots
		LinearLayout table = (LinearLayout) findViewById(R.id.xuetang_ll_table);
		for (int row = 0; row < 7; row++) {
			LinearLayout line = new LinearLayout(this);
			for (int column = 0; column < 8; column++) {
				dayCells[row][column] = new TextView(this);
				// A width of 0 with weight 1 gives each of the 8 cells an equal share of the row.
				line.addView(dayCells[row][column], new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
			}
			table.addView(line);
		}

		findViewById(R.id.xuetang_tv_prev).setOnClickListener(new HistoryDateClickListener(this));
		findViewById(R.id.xuetang_tv_next).setOnClickListener(new HealthXuetangActivityUpdateDataClickListener(this));
		dateText.setOnClickListener(new DateQueryClickListener(this));
		findViewById(R.id.xuetang_btn_device).setOnClickListener(new BleConnectClickListener(this));
		findViewById(R.id.xuetang_btn_scan).setOnClickListener(new HealthXuetangActivityScanClickListener(this));
		measureButton.setOnClickListener(new StartMeasureClickListener(this));
		glucoseText.setOnClickListener(new GlucoseInputClickListener(this));
		recordDateText.setOnClickListener(new HealthXuetangActivityRecordDateClickListener(this));
		recordTimeText.setOnClickListener(new TimePickerClickListener(this));
		recordListView.setOnItemClickListener(new HealthXuetangActivityItemClickListener(this));

		bleHandler = new XuetangMessageHandler(this);
		uiHandler = bleHandler;
		dayHandler = new XuetangRefreshHandler(this);
		pageHandler = dayHandler;
		listHandler = new DocListHandler(this);
		resultHandler = new ResultHandler(this);
		statsHandler = new HealthXuetangActivityDataHandler(this);
		statsResultHandler = statsHandler;

		soundPool = new SoundPool(10, AudioManager.STREAM_SYSTEM, 5);
		connectSoundId = soundPool.load(this, R.raw.connected, 0);
		registerReceiver(receiver, BleScreens.bleFilter("BLEXT_"));
		bleClient = new BleTestClient(this);
		// the meter chosen last time in ScanBleActivity
		SharedPreferences prefs = getSharedPreferences("BLE_Device", Context.MODE_PRIVATE);
		// With redName BF4030 the key is BF4030_history_BthAddress; when nothing is stored, the
		// given default is returned.
		deviceAddress = prefs.getString(redName.replace(" ", "") + "_history_BthAddress", "");

		Calendar now = Calendar.getInstance();
		year = recordYear = now.get(Calendar.YEAR);
		// Calendar months are 0-based, so adding 1 stores March as 3, the form that
		// AppUtils.formatDate and the pickers' minus 1 expect.
		month = recordMonth = now.get(Calendar.MONTH) + 1;
		day = recordDay = now.get(Calendar.DAY_OF_MONTH);
		hour = recordHour = now.get(Calendar.HOUR_OF_DAY);
		minute = recordMinute = now.get(Calendar.MINUTE);
		recordDateText.setText(AppUtils.formatDate(year, month, day));
		recordTimeText.setText(AppUtils.formatTime(hour, minute));
		timeSlotText.setText(timeSlotNames[timeSlot - 1]);
		currentDate = ApiUtil.formatDate("now", "YY04-MM-DD");
		dateText.setText(currentDate);
		updateBleStatus();
		// The readings layout is shown first; the day then loads in mode 1 on dayHandler, while
		// ReloadDataTask runs on another thread.
		showTab(1);
		loadDayData(1, dayHandler);
		new Thread(new ReloadDataTask(this)).start();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// ScanBleActivity answers 1 with the chosen meter, which is connected at once.
		if (requestCode == 4 && resultCode == 1) {
			deviceAddress = data.getStringExtra("address");
			bleClient.connect(deviceAddress);
			// Marks the meter as connecting; only the value 2 makes updateConnectState ask for a
			// measurement.
			bleState = 1;
			updateBleStatus();
		}
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(receiver);
		// Undoes what onCreate set up: the receiver, the meter link and the loaded sound.
		bleClient.disconnect();
		soundPool.release();
		super.onDestroy();
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.xuetang_tv_title:
			finish();
			break;
		case R.id.xuetang_rb_record:
			showTab(1);
			break;
		case R.id.xuetang_rb_input:
			showTab(2);
			break;
		case R.id.xuetang_rb_stats:
			// The stats tab reloads the week table (type 1) every time it is opened.
			showTab(3);
			loadStatistics(1);
			break;
		case R.id.xuetang_tv_timeslot:
			new AlertDialog.Builder(this).setItems(timeSlotNames, new TimeSlotSelectListener(this)).show();
			break;
		case R.id.xuetang_btn_save:
			// An empty glucoseValue means no value has been picked yet, so nothing is sent.
			if (glucoseValue.equals("")) {
				AppUtils.showShortToastMsg(this, "请输入血糖值");
			} else {
				// Disabled before the request starts so that repeated taps cannot send the same
				// reading again.
				saveButton.setClickable(false);
				submitValue(false, 0);
			}
			break;
		}
	}

	/** 1 the day's readings, 2 input by hand, 3 the week table. */
	final void showTab(int tab) {
		// Each layout is visible only for its own tab number; any other value hides all three.
		listLayout.setVisibility(tab == 1 ? View.VISIBLE : View.GONE);
		inputLayout.setVisibility(tab == 2 ? View.VISIBLE : View.GONE);
		statsLayout.setVisibility(tab == 3 ? View.VISIBLE : View.GONE);
	}

	@Override
	public void onItemClick(View v, String id) {
	}

	final boolean checkBluetooth() {
		// A missing adapter (a device without Bluetooth) and a disabled adapter both give the
		// toast and false.
		BluetoothAdapter adapter = ((BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
		if (adapter == null || !adapter.isEnabled()) {
			AppUtils.showShortToastMsg(this, "请打开蓝牙");
			return false;
		}
		return true;
	}

	/** Connects to the meter (choosing one first if none is known), or asks it to measure. */
	final void startMeasure() {
		// When the meter is not connected, the device button's own listener handles connecting or
		// choosing a meter.
		if (bleState == 2)
			bleClient.sendData(new byte[] { 'g', 'l', 'p', 'l', 'k' });
		else
			findViewById(R.id.xuetang_btn_device).performClick();
		// Runs in both branches, so the measure button is clickable again whatever state the meter
		// is in.
		measureButton.setClickable(true);
	}

	final void updateBleStatus() {
		BleScreens.showState(stateText, bleState);
	}

	/** Once the meter is connected it is asked to measure. */
	final void updateConnectState() {
		updateBleStatus();
		// When bleState is already 2, refreshing the state also asks the meter to measure.
		if (bleState == 2)
			startMeasure();
	}

	/** The meter's state codes and their texts; a code's message kind is its place from 1. */
	private static final String[] BLE_CODES = { "mlk", "iap", "sai", "wsb", "slp", "esb", "lne", "err", "bhu" };
	private static final String[] BLE_TEXTS = { "血糖仪已准备就绪", "试纸已插入", "请取血测量", "正在分析,请稍候...", "血糖仪已进入休眠",
			"电极损坏或提前进样", "电量不足", "检测出错", "测量值高出上限" };

	/**
	 * A meter frame (6 bytes) is "gl" and a 3-letter code, or "gln" and the value in tenths of mmol/L as
	 * two big-endian bytes. It goes to bleHandler as message 2 with the text, the kind (10 for a
	 * value) and the value.
	 */
	final void parseBleData(byte[] data, int len) {
		// Frames shorter than 6 bytes, or not starting with gl, are dropped without a message.
		if (len < 6 || data[0] != 'g' || data[1] != 'l')
			return;
		String code = new String(data, 2, 3);
		Message msg = bleHandler.obtainMessage(2);
		if (data[2] == 'n') {
			msg.arg1 = 10;
			// Unsigned bytes 0x00 and 0x5A give 256 * 0 + 90 = 90, that is 9.0 mmol/L.
			msg.arg2 = 256 * (data[3] & 0xff) + (data[4] & 0xff);
			msg.obj = "检测成功";
		} else {
			// Linear search over the nine codes; for example, iap at index 1 gives kind 2 and its
			// text.
			for (int i = 0; i < BLE_CODES.length; i++)
				if (BLE_CODES[i].equals(code)) {
					msg.arg1 = i + 1;
					msg.obj = BLE_TEXTS[i];
				}
			// obtainMessage returns a cleared message, so an arg1 that is still 0 means the code
			// is unknown and nothing is sent.
			if (msg.arg1 == 0)
				return;
		}
		bleHandler.sendMessage(msg);
	}

	/**
	 * Records a reading: the measured value (tenths of mmol/L) now, or the value entered by hand
	 * at the chosen date and time. The reply goes to resultHandler.
	 */
	final void submitValue(final boolean measured, int value) {
		final HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("action", "addbgdata");
		params.put("userid", appContext.getUserId());
		params.put("foruserid", IndexActivity.userInfo.get("key_userid"));
		// A measured value uses the current time; a typed one uses the record date and time.
		String time = measured ? ApiUtil.formatDate("now", "YY04-MM-DD HH:MI")
				: AppUtils.formatDate(recordYear, recordMonth, recordDay) + " " + AppUtils.formatTime(recordHour, recordMinute);
		try {
			params.put("bg_measuretime", URLEncoder.encode(time, "utf-8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// Measured values arrive in tenths, so 90 is sent as 9.0; a hand-entered glucoseValue is
		// sent unchanged.
		params.put("bloodglucosevalue", measured ? String.valueOf(value / 10.0) : glucoseValue);
		params.put("timetype", timeSlot);
		new Thread() {
			public void run() {
				// Message 131111 is sent even when the request throws, and then its obj is still
				// null, so resultHandler has to handle a null result.
				Message msg = resultHandler.obtainMessage(131111);
				try {
					msg.obj = appContext.postForResult("http://api.example/action/json_201411/bloodglucose.jsp", params, null);
				} catch (Exception e) {
					e.printStackTrace();
				}
				resultHandler.sendMessage(msg);
			}
		}.start();
	}

	/** The member's latest reading, shown by showRecord. */
	final JSONObject fetchData() throws Exception {
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("action", "daytanglist");
		params.put("userid", IndexActivity.userInfo.get("key_userid"));
		// The day sent is currentDate, which onCreate sets to today.
		params.put("day", currentDate);
		return appContext.fetchJson(null, "http://api.example/action/json_201411/bloodglucose.jsp", params);
	}

	final void showRecord(JSONObject record) {
		// optString gives an empty string for a missing field, so the text shows a gap rather than
		// throwing.
		latestText.setText(record.optString("bg_measure_time") + "  " + record.optString("bloodglucose") + " mmol/L");
	}

	/** Called from the loading threads with the day's first reading. */
	final void showDayData(final JSONObject record) {
		// Posted to the UI thread because the callers are worker threads; a missing bloodglucose
		// shows as --.
		runOnUiThread(new Runnable() {
			public void run() {
				valueText.setText(record.optString("bloodglucose", "--"));
			}
		});
	}

	final void showNoData() {
		// Touches the view directly, so it must be called on the UI thread.
		valueText.setText("--");
	}

	final void dismissLoading() {
		loadingDialog.dismiss();
	}

	final void updateView() {
	}

	final void showChart(int type) {
		statsLayout.setVisibility(View.VISIBLE);
	}

	/** The day of key_time (or currentDate). */
	final void loadDayData(int mode, Handler handler) {
		new Thread(new BloodGlucoseDayTask(this, handler, mode)).start();
	}

	/** The day shown in dateText. */
	final void refreshDayData(int mode, Handler handler) {
		new Thread(new BloodGlucoseQueryTask(this, handler, mode)).start();
	}

	/**
	 * Both loaders start a thread for the given date, and the result goes to the handler passed
	 * in.
	 */
	final void loadPrevData(int mode, Handler handler, String date) {
		new Thread(new DateDataFetchTask(this, handler, mode, date)).start();
	}

	final void loadNextData(int mode, Handler handler, String date) {
		new Thread(new DateDataRefreshTask(this, handler, mode, date)).start();
	}

	final void loadDayData(String tag, int cacheTime, Handler handler, int requestType, int resultCode) {
		// Unlike the other loaders, this one starts a Thread subclass itself instead of wrapping a
		// Runnable.
		new BloodGlucoseFetchThread(this, requestType, tag, cacheTime, resultCode, handler).start();
	}

	final void refreshList(int mode) {
		// The list always refreshes with tag getbgdaydata, cache time 0 and result code 0 on
		// listHandler; mode picks the request type.
		loadDayData("getbgdaydata", 0, listHandler, mode, 0);
	}

	/** The week table (type 1). */
	final void loadStatistics(int type) {
		// Cleared first so the new table does not add to the rows of the previous load.
		statisticsList.clear();
		new Thread(new BloodGlucoseFetchRunnable(this, type)).start();
	}
}
