/*
 * Shows and records one member's blood pressure on three tabs: the readings of a day, a reading
 * entered by hand, and the readings of a date range. onCreate gives each control its own listener
 * class, and those classes call back into the package-level methods here. Each load method starts
 * a new thread that reports to the handler passed in; uiHandler, historyHandler and resultHandler
 * are one object. DynamicAnalyticalProtocolString turns cuff frames into messages for
 * connectHandler and then submits the result through submitRecord, whose reply goes to addHandler.
 * The right panel draws whatever rightRecord holds when showNoData runs.
 */
package net.velsaro.app.widget;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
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
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.RadioButton;
import android.widget.SimpleAdapter;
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
import net.tortavia.app.BleHelper;
import net.tortavia.app.adapter.XueyaItemAdapter;
import net.tortavia.app.listener.VoiceClickListener;
import net.tortavia.app.ui.BaseActivity;
import net.tortavia.app.ui.IndexActivity;
import net.tellatra.util.AppUtils;
import net.velsaro.app.api.ApiUtil;
import net.velsaro.app.api.Doc;

import yx.nianjia.com.cnn.R;

/**
 * Blood pressure of the member in IndexActivity.userInfo: the readings of a day (with the days
 * before and after), a reading measured with the cuff or entered by hand, and the readings of a
 * date range with its report.
 */
public class HealthXueyaActivity extends BaseActivity implements VoiceClickListener {
	/**
	 * context is this activity; appContext and baseContext both hold the Application cast to
	 * AppContext.
	 */
	Context context;
	AppContext appContext;
	AppContext baseContext;

	BleHelper bleService;
	/**
	 * This one instance is registered in onCreate and unregistered in onDestroy, so both calls
	 * must see the same object.
	 */
	private final BroadcastReceiver receiver = new BleGattUpdateReceiver(this);
	SoundPool soundPool;
	int soundId;
	/** 0 disconnected, 1 connecting, 2 connected. */
	int connectState = 0;
	/**
	 * With its spaces removed, this name forms the SharedPreferences key of the last cuff address.
	 */
	String deviceName = "SZLSD SPPLE Module";
	/**
	 * Empty until a saved address is read in onCreate or onActivityResult brings a new one.
	 */
	String deviceAddress = "";
	StepProgressDialog stepDialog;
	OnStepClickListener stepClickListener = new ConnectDialogClickCallback(this);
	byte[] recvBuffer = new byte[256];
	byte[] tempBuffer = new byte[256];
	int bufferSize = 0;
	/**
	 * Counts the result frames since the activity started and is copied into totalValue.
	 */
	int measureCount = 0;
	/**
	 * Set for each result frame: systolic, diastolic, pulse, the mean (s + 2d) / 3, and s - d.
	 */
	int firstValue, secondValue, thirdValue, fourthValue, fifthValue, totalValue;
	TextView firstValueView, secondValueView, thirdValueView, fourthValueView, fifthValueView, totalView;
	View resultPanel;

	/**
	 * uiHandler, historyHandler and resultHandler are one HistoryLoadHandler (see onCreate), so a
	 * message sent to any of them reaches the same code.
	 */
	Handler uiHandler;
	Handler historyHandler;
	Handler connectHandler;
	Handler resultHandler;
	Handler handler;
	Handler addHandler;
	Handler mapHandler = new Handler();

	/** Where the member is, for the map lookup (MapRequestRunnable); nothing here finds it yet. */
	static class Position {
		String Baidulat = "", Baidulon = "", Baiducurcity = "";
	}

	Position ambuapi = new Position();

	PullToRefreshScrollView pullRefreshView;
	PullToRefreshScrollView refreshList;
	TextView dayText;
	TextView nowDateText;
	/**
	 * Today's date as ApiUtil.formatDate formats "now". onCreateDialog splits it on '-' into year,
	 * month and day.
	 */
	String currentDate = "";
	String prevDate;
	/**
	 * The day after the one shown. The next-day button loads it only when it is non-empty.
	 */
	String nextDate;
	/**
	 * The reading that showNoData draws in the right panel; null draws dashes.
	 */
	JSONObject rightRecord;
	TextView rightSbpText, rightDbpText, rightPulseText, rightTimeText;
	JSONObject responseJson;
	JSONArray listArray;
	ListView recordListView;
	XueyaItemAdapter recordAdapter;
	List recordList = new ArrayList();
	PullToRefreshListView docRefreshList;
	List docList = new ArrayList();
	List extraList = new ArrayList();
	BaseAdapter docAdapter;
	Doc selectedDoc;
	DrawChart progressRing;
	long refreshTime;

	View tabDay, tabInput, tabHistory;
	RadioButton measureRadio;
	NumberPicker numberPicker;
	AlertDialog pickerDialog;
	int highPressure, lowPressure, heartRate;
	TextView highPressureText, lowPressureText, heartRateText;
	TextView dateText;
	TextView timeText;
	int selectedYear, selectedMonth, selectedDay, hour, minute;
	View submitButton;
	View addButton;
	/**
	 * The JSON form of the parameters of the last submitted reading.
	 */
	JSONObject pendingRecord;

	TextView startDateView;
	TextView endDateView;
	boolean dateChosen;
	boolean hasDateRange;
	PullToRefreshListView historyRefreshList;
	ListView historyListView;
	JSONArray historyArray;
	List historyRecords;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.health_xueya_activity);
		context = this;
		appContext = (AppContext) getApplication();
		baseContext = appContext;

		// The three fields share one handler, so the day loads, the range list and the next-day
		// loads are all dispatched in one place.
		uiHandler = new HistoryLoadHandler(this);
		historyHandler = uiHandler;
		resultHandler = uiHandler;
		connectHandler = new MeasureResultHandler(this);
		handler = new HealthDataFetchHandler(this);
		addHandler = new AddDataHandler(this);

		tabDay = findViewById(R.id.xueya_ll_day);
		tabInput = findViewById(R.id.xueya_ll_input);
		tabHistory = findViewById(R.id.xueya_ll_history);
		measureRadio = (RadioButton) findViewById(R.id.xueya_rb_day);
		findViewById(R.id.xueya_rb_input).setOnClickListener(new ManualModeClickListener(this));
		measureRadio.setOnClickListener(new Mode1ClickListener(this));
		dayText = (TextView) findViewById(R.id.xueya_tv_day);
		nowDateText = dayText;
		dayText.setOnClickListener(new DatePickClickListener(this));
		findViewById(R.id.xueya_tv_prev).setOnClickListener(new HistoryLoadClickListener(this));
		findViewById(R.id.xueya_tv_next).setOnClickListener(new HealthXueyaActivityUpdateDataClickListener(this));
		findViewById(R.id.xueya_tv_refresh).setOnClickListener(new RefreshClickListener(this));
		pullRefreshView = (PullToRefreshScrollView) findViewById(R.id.xueya_sv_refresh);
		pullRefreshView.setOnRefreshListener(new HealthXueyaActivityRefreshListener(this));
		refreshList = pullRefreshView;
		rightSbpText = (TextView) findViewById(R.id.xueya_tv_sbp);
		rightDbpText = (TextView) findViewById(R.id.xueya_tv_dbp);
		rightPulseText = (TextView) findViewById(R.id.xueya_tv_pulse);
		rightTimeText = (TextView) findViewById(R.id.xueya_tv_time);
		recordListView = (ListView) findViewById(R.id.xueya_lv_record);
		recordListView.setOnItemClickListener(new ItemClickListener(this));
		docRefreshList = (PullToRefreshListView) findViewById(R.id.xueya_lv_doc);
		docRefreshList.setOnRefreshListener(new HealthPullRefreshListener(this));
		// Each map in docList puts bp_measuretime on the first line and zhuangtai on the second.
		docAdapter = new SimpleAdapter(this, docList, android.R.layout.simple_list_item_2,
				new String[] { "bp_measuretime", "zhuangtai" }, new int[] { android.R.id.text1, android.R.id.text2 });
		ListView docListView = (ListView) docRefreshList.getRefreshableView();
		docListView.setAdapter(docAdapter);
		docListView.setOnItemClickListener(new HistoryItemClickListener(this));
		docListView.setOnItemLongClickListener(new HistoryItemLongClickListener(this));
		progressRing = (DrawChart) findViewById(R.id.xueya_drawchart);

		findViewById(R.id.xueya_btn_measure).setOnClickListener(new ScanMeasureClickListener(this));
		findViewById(R.id.xueya_btn_device).setOnClickListener(new ScanDeviceClickListener(this));
		resultPanel = findViewById(R.id.xueya_ll_result);
		firstValueView = (TextView) findViewById(R.id.xueya_tv_value1);
		secondValueView = (TextView) findViewById(R.id.xueya_tv_value2);
		thirdValueView = (TextView) findViewById(R.id.xueya_tv_value3);
		fourthValueView = (TextView) findViewById(R.id.xueya_tv_value4);
		fifthValueView = (TextView) findViewById(R.id.xueya_tv_value5);
		totalView = (TextView) findViewById(R.id.xueya_tv_total);

		highPressureText = (TextView) findViewById(R.id.xueya_tv_high);
		highPressureText.setOnClickListener(new HighPressureClickListener(this));
		lowPressureText = (TextView) findViewById(R.id.xueya_tv_low);
		lowPressureText.setOnClickListener(new LowPressureClickListener(this));
		heartRateText = (TextView) findViewById(R.id.xueya_tv_heartrate);
		heartRateText.setOnClickListener(new PulseSetClickListener(this));
		dateText = (TextView) findViewById(R.id.xueya_tv_date);
		dateText.setOnClickListener(new XueyaDatePickerClickListener(this));
		timeText = (TextView) findViewById(R.id.xueya_tv_clock);
		timeText.setOnClickListener(new MeasureTimeClickListener(this));
		submitButton = findViewById(R.id.xueya_btn_submit);
		addButton = submitButton;
		submitButton.setOnClickListener(new HealthXueyaActivitySubmitClickListener(this));

		startDateView = (TextView) findViewById(R.id.xueya_tv_start);
		startDateView.setOnClickListener(new HealthXueyaActivityStartDateClickListener(this));
		endDateView = (TextView) findViewById(R.id.xueya_tv_end);
		endDateView.setOnClickListener(new HealthXueyaActivityEndDateClickListener(this));
		findViewById(R.id.xueya_btn_report).setOnClickListener(new ViewHistoryClickListener(this));
		historyRefreshList = (PullToRefreshListView) findViewById(R.id.xueya_lv_history);
		historyRefreshList.setOnRefreshListener(new HistoryPullRefreshListener(this));
		historyListView = (ListView) historyRefreshList.getRefreshableView();

		// The pool has up to 10 streams on the system stream; soundId names the loaded connected
		// sound.
		soundPool = new SoundPool(10, AudioManager.STREAM_SYSTEM, 5);
		soundId = soundPool.load(this, R.raw.connected, 0);
		registerReceiver(receiver, BleScreens.bleFilter("BLEBP_"));
		bleService = new BleHelper(this);
		// the cuff chosen last time in ScanBleActivity
		SharedPreferences prefs = getSharedPreferences("BLE_Device", Context.MODE_PRIVATE);
		// The key is the device name without spaces plus _history_BthAddress; the value is an
		// empty string when nothing was saved.
		deviceAddress = prefs.getString(deviceName.replace(" ", "") + "_history_BthAddress", "");

		currentDate = ApiUtil.formatDate("now", "YY04-MM-DD");
		String key = (String) IndexActivity.userInfo.get("key_time");
		// The first 10 characters of key_time are its date part when it starts with YYYY-MM-DD. A
		// missing or shorter value falls back to currentDate.
		dayText.setText(key == null || key.length() < 10 ? currentDate : key.substring(0, 10));
		// resetInput and switchMode need the input and tab views found above, and loadData needs
		// uiHandler, so these calls come last.
		resetInput(1);
		switchMode(1);
		loadData(1, uiHandler);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// ScanBleActivity answers 1 with the chosen cuff, which is connected at once.
		if (requestCode == 4 && resultCode == 1) {
			deviceAddress = data.getStringExtra("address");
			bleService.connect(deviceAddress);
			// At state 1 the following updateConnectState leaves the dialog as it is, because it
			// writes only at state 2.
			connectState = 1;
			updateConnectState();
		}
	}

	@Override
	protected void onDestroy() {
		// Undoes the receiver registration, the connection and the SoundPool load made in
		// onCreate; super runs last.
		unregisterReceiver(receiver);
		bleService.disconnect();
		soundPool.release();
		super.onDestroy();
	}

	/** Dialog 0 picks the start of the report range, dialog 1 its end. */
	@Override
	protected Dialog onCreateDialog(int id) {
		String[] now = currentDate.split("-");
		DatePickerDialog.OnDateSetListener listener = id == 0 ? new RangeDateSetListener(this) : new DatePickListener(this);
		// DatePickerDialog months start at 0, so a month part of 03 opens as index 2. Both dialogs
		// open on currentDate, not on a range already picked.
		return new DatePickerDialog(this, listener, Integer.parseInt(now[0]), Integer.parseInt(now[1]) - 1, Integer.parseInt(now[2]));
	}

	public void onClick(View v) {
		// Only the title and the history radio button are handled; any other id does nothing.
		switch (v.getId()) {
		case R.id.xueya_tv_title:
			finish();
			break;
		case R.id.xueya_rb_history:
			switchTab(3);
			loadHistory(1, uiHandler);
			break;
		}
	}

	@Override
	public void onItemClick(View v, String id) {
	}

	/** 1 the day's readings, 2 input by hand, 3 the readings of a date range. */
	final void switchTab(int tab) {
		tabDay.setVisibility(tab == 1 ? View.VISIBLE : View.GONE);
		tabInput.setVisibility(tab == 2 ? View.VISIBLE : View.GONE);
		tabHistory.setVisibility(tab == 3 ? View.VISIBLE : View.GONE);
	}

	/** 3 is input by hand; the other modes show the day's readings. */
	final void switchMode(int mode) {
		switchTab(mode == 3 ? 2 : 1);
	}

	final void updateConnectState() {
		// Only state 2 with a dialog present gets a new step text.
		if (connectState == 2 && stepDialog != null)
			stepDialog.setStepText("连接成功");
	}

	/** Empties the hand input; the time starts at now. */
	final void resetInput(int mode) {
		// Zero marks a value as not entered, and checkInput rejects any zero.
		highPressure = lowPressure = heartRate = 0;
		highPressureText.setText("");
		lowPressureText.setText("");
		heartRateText.setText("");
		refreshDate();
	}

	final void refreshDate() {
		Calendar now = Calendar.getInstance();
		selectedYear = now.get(Calendar.YEAR);
		// Calendar months start at 0, so selectedMonth runs 1 to 12.
		selectedMonth = now.get(Calendar.MONTH) + 1;
		selectedDay = now.get(Calendar.DAY_OF_MONTH);
		hour = now.get(Calendar.HOUR_OF_DAY);
		minute = now.get(Calendar.MINUTE);
		dateText.setText(AppUtils.formatDate(selectedYear, selectedMonth, selectedDay));
		timeText.setText(AppUtils.formatTime(hour, minute));
	}

	final boolean checkInput() {
		// Missing values are checked before their order, so input with only a systolic value gets
		// the missing-value message.
		if (highPressure == 0 || lowPressure == 0 || heartRate == 0) {
			AppUtils.showShortToastMsg(this, "请输入收缩压、舒张压和心率");
			return false;
		}
		// Equal values fail too: 80 over 80 is rejected, while 120 over 80 passes.
		if (lowPressure >= highPressure) {
			AppUtils.showShortToastMsg(this, "舒张压应该小于收缩压");
			return false;
		}
		return true;
	}

	/** Records highPressure, lowPressure and heartRate as measured at time; the reply goes to addHandler. */
	final void submitRecord(String time) {
		// While it stays unclickable, a second tap cannot post the same reading again.
		submitButton.setClickable(false);
		final HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("action", "addbpdata");
		params.put("userid", appContext.getUserId());
		params.put("foruserid", IndexActivity.userInfo.get("key_userid"));
		try {
			// URL-encoded, so a space followed by 08:30 is sent as +08%3A30.
			params.put("bp_measuretime", URLEncoder.encode(time, "utf-8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		params.put("bp_sbp", highPressure);
		params.put("bp_dbp", lowPressure);
		// Mean pressure by integer division: 120 and 80 give (120 + 160) / 3 = 93.
		params.put("bp_mp", (highPressure + lowPressure * 2) / 3);
		params.put("bp_pulse", heartRate);
		pendingRecord = new JSONObject(params);
		// The post runs on its own thread because postForResult returns only with the reply.
		new Thread() {
			public void run() {
				// The message is sent even when the post throws. obj then stays null, so
				// addHandler sees a failure as a null result.
				Message msg = addHandler.obtainMessage(131111);
				try {
					msg.obj = appContext.postForResult("http://service.example/action/json_201411/bloodpressure.jsp", params, null);
				} catch (Exception e) {
					e.printStackTrace();
				}
				addHandler.sendMessage(msg);
			}
		}.start();
	}

	/** After a reading is recorded (2), the day's readings are read again. */
	final void handleRecord(int mode, JSONObject record) {
		new Thread(new ResultLoader(this)).start();
	}

	/** The readings of the day shown, as getbpdaydata answers. */
	final JSONObject computeResult() throws Exception {
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("action", "getbpdaydata");
		params.put("date", dayText.getText().toString());
		// It returns only after the reply, so it has to be called off the main thread.
		return appContext.fetchJson(null, "http://service.example/action/json_201411/bloodpressure.jsp", params);
	}

	/**
	 * One cuff frame is 6 bytes: 0xFD 0xFD, a type and three data bytes. Type 0xFB carries the cuff
	 * pressure (bytes 3-4, big-endian), type 0xFC the result (systolic, diastolic, pulse), which is
	 * shown and recorded. Returns the bytes used: 6 for a frame, 1 to skip a byte that starts none.
	 */
	final int DynamicAnalyticalProtocolString(byte[] data, int len) {
		// Masking with 0xff reads each byte as 0 to 255. Returning 1 lets a scan that moves by the
		// result find the next FD FD.
		if ((data[0] & 0xff) != 0xFD || (data[1] & 0xff) != 0xFD)
			return 1;
		if ((data[2] & 0xff) == 0xFB) {
			Message msg = connectHandler.obtainMessage(2);
			// Example: data[3] = 0x01 and data[4] = 0x2C give 256 + 44 = 300 in arg1.
			msg.arg1 = 256 * (data[3] & 0xff) + (data[4] & 0xff);
			connectHandler.sendMessage(msg);
		} else if ((data[2] & 0xff) == 0xFC) {
			measureCount++;
			// Each value is one unsigned byte, so results above 255 cannot be carried. For 120, 80
			// and 72, the fourth and fifth values are 93 and 40.
			highPressure = firstValue = data[3] & 0xff;
			lowPressure = secondValue = data[4] & 0xff;
			heartRate = thirdValue = data[5] & 0xff;
			fourthValue = (firstValue + secondValue * 2) / 3;
			fifthValue = firstValue - secondValue;
			totalValue = measureCount;
			// Sent only after every field is set, so the handler reads a complete result.
			connectHandler.sendEmptyMessage(3);
			// submitRecord changes submitButton, a view, so it is posted to the UI thread. The
			// reading is stamped with the current time.
			runOnUiThread(new Runnable() {
				public void run() {
					submitRecord(ApiUtil.formatDate("now", "YY04-MM-DD HH:MI"));
				}
			});
		}
		// A frame of any other type after FD FD is still consumed whole.
		return 6;
	}

	/** Kept from a loading thread; shown by showNoData. */
	final void fillRight(JSONObject item) {
		rightRecord = item;
	}

	/** The day's first reading, or dashes when the day has none. */
	final void showNoData() {
		JSONObject r = rightRecord;
		// optString gives an empty string for a field the record lacks.
		rightSbpText.setText(r == null ? "--" : r.optString("bp_sbp"));
		rightDbpText.setText(r == null ? "--" : r.optString("bp_dbp"));
		rightPulseText.setText(r == null ? "--" : r.optString("bp_pulse"));
		rightTimeText.setText(r == null ? "" : r.optString("bp_createtime"));
	}

	final void selectItem(int position) {
		// optJSONObject returns null for an index outside listArray, and that shows dashes.
		rightRecord = listArray.optJSONObject(position);
		showNoData();
	}

	final void refreshView() {
		rightRecord = null;
		showNoData();
	}

	final void onDataReceived() {
		docRefreshList.onPullDownRefreshComplete();
	}

	final void onListUpdated() {
		docRefreshList.setLastUpdatedLabel(System.currentTimeMillis());
	}

	/** The day of key_time (or the current date). */
	final void loadData(int mode, Handler handler) {
		// Cleared before the load starts, so the panel cannot keep the reading of the day shown
		// before.
		rightRecord = null;
		new Thread(new BpDataLoader(this, handler, mode)).start();
	}

	/** The day's records as a list of entries, for docRefreshList. */
	final void loadData(String key, int cacheTime, Handler handler, int mode, int tag) {
		new TimeDataThread(this, mode, key, cacheTime, tag, handler).start();
	}

	final void loadHistoryData(int mode, Handler handler, String date) {
		rightRecord = null;
		new Thread(new LeftDataLoader(this, handler, mode, date)).start();
	}

	final void loadUpdateData(int mode, Handler handler, String date) {
		rightRecord = null;
		// Each of the two loaders takes the date to load; the next-day button passes nextDate
		// here.
		new Thread(new RightDataLoader(this, handler, mode, date)).start();
	}

	final void loadHistory(int mode, Handler handler) {
		// Fills the range tab; onClick passes uiHandler.
		new Thread(new BpListLoader(this, handler, mode)).start();
	}
}
