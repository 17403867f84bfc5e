/*
 * Shows the viewed member's steps and exercise. onCreate wires four tab panels and creates the
 * handlers. It starts LoadDailySportsRunnable on a worker thread, which answers through
 * sportsResultHandler. Band sync is a fixed sequence sharing syncState, exportDay, exportHour,
 * dayRecords and the timers. uploadSportsData must run first: it sets syncState to 4 and builds
 * dayRecords. Each band frame then reaches handleReceivedData, which fills the hour's slots and
 * asks for the next hour. After the last hour, message 100 goes to healthhandler, and
 * uploadBandData stores the days locally and uploads them on another thread.
 */
package net.velsaro.app.widget;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.lee.pullrefresh.ui.PullToRefreshListView;
import com.lee.pullrefresh.ui.PullToRefreshScrollView;
import com.solrivex.wp803.CircleProgress;
import com.solrivex.wp803.CurveView;
import com.solrivex.wp803.DatabaseManager;
import com.solrivex.wp803.DayData;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;

import net.tortavia.app.AppContext;
import net.tortavia.app.BleDeviceManager;
import net.tortavia.app.adapter.SportsItemAdapter;
import net.tortavia.app.listener.VoiceClickListener;
import net.tortavia.app.ui.BaseActivity;
import net.tortavia.app.ui.IndexActivity;
import net.tortavia.app.ui.PhoneCareService;
import net.tellatra.util.AppUtils;
import net.velsaro.app.adapter.ListView_sports_Adapter;
import net.velsaro.app.adapter.ListView_sports_lishi_Adapter;
import net.velsaro.app.api.Doc;

import org.json.JSONArray;
import org.json.JSONObject;

import yx.nianjia.com.cnn.R;

/**
 * Steps and exercise of the member in IndexActivity.userInfo: the day's totals and sports (with
 * the days before and after), the steps read from the WP803 band (kept in the band's local store
 * and uploaded), the step target, and the list of the member's records.
 */
public class HealthSports extends BaseActivity implements VoiceClickListener {
	/** The band's and the timers' messages (HealthSportsMessageHandler). */
	public static Handler healthhandler;
	/** The screen the band's connection counts for. */
	static String pageType = "yundong";
	/** The days last read from the band, to be uploaded. */
	static DayData[] bandData;

	/** What a day's load answered, its "msg". */
	static class ResultInfo {
		String statusMessage;
	}

	Context context;
	/**
	 * api, netManager and jsonCache are the same application object, assigned together in
	 * onCreate, so any of them reaches the same cache and network calls.
	 */
	AppContext api;
	AppContext netManager;
	AppContext jsonCache;
	/**
	 * The member being viewed, from IndexActivity.userInfo; querySports sends it as foruserid,
	 * beside api.getUserId() as userid.
	 */
	String userId;

	Handler handler;
	Handler mainHandler;
	Handler sportsResultHandler;
	Handler listHandler;
	ResultInfo resultInfo = new ResultInfo();
	JSONObject resultJson;
	JSONArray sportsArray;
	long refreshTime;

	/** The band: its connection, the export of its records and its timers. */
	BleDeviceManager bandManager;
	/**
	 * The same object as bandManager; both are assigned at once in onCreate.
	 */
	BleDeviceManager gattManager;
	/**
	 * prefsName is the preferences file; redName prefixes the keys for the last band's name and
	 * address read in onCreate.
	 */
	String prefsName = "BLE_Device";
	String redName = "WP803";
	String bleName = "";
	String bleAddress = "";
	/** 0 idle, 1 connecting. */
	int bandState = 0;
	/** 0 uploads what the band holds once connected, 1 leaves it on the band. */
	int syncMode = 0;
	/** 0 idle, 4 exporting the band's hours, 5 reading its current steps. */
	int syncState = 0;
	/**
	 * Set back to zero when a sync starts and after each complete hour, so it counts the ticks
	 * spent on the current hour.
	 */
	int tickCount = 0;
	/**
	 * exportDay is 1-based (dayRecords[exportDay - 1]), exportHour runs 0 to 23, and
	 * exportDayCount is how many days are asked for.
	 */
	int exportDay;
	int exportHour;
	int exportDayCount;
	/**
	 * Index 0 is today; index i would be i days earlier.
	 */
	DayData[] dayRecords;
	int recordCount;
	/**
	 * stopTimers cancels all three and nulls them; uploadSportsData only creates tickTimer when it
	 * is null.
	 */
	Timer syncTimer;
	Timer pollTimer;
	Timer tickTimer;
	StepProgressDialog progressDialog;
	OnStepClickListener stepClickListener = new SportsResetClickListener(this);
	private final SportsBroadcastReceiver receiver = new SportsBroadcastReceiver(this);
	int currentIndex;

	PullToRefreshScrollView pullRefreshView;
	/**
	 * The same view as pullRefreshView.
	 */
	PullToRefreshScrollView pullDownList;
	PullToRefreshListView pullView;
	PullToRefreshListView pullView2;
	PullToRefreshListView pullRefresh;
	View dayPanel, recordPanel, goalPanel, listPanel;
	RadioButton dayTabButton;
	ProgressBar progressBar;

	TextView dateText;
	/**
	 * dateEditor and dateInput are the same view as dateText.
	 */
	TextView dateEditor;
	TextView dateInput;
	String defaultDate;
	String prevDate;
	String nextDate;
	String category = "getsports";
	View prevDayButton;
	View nextDayButton;

	DrawChart progressView;
	View firstView;
	View secondView;
	View chartView;
	CurveView curveChart;
	CircleProgress circleView;
	boolean hasCurveData;
	TextView sportTypeText;
	View expandedPanel;
	View collapsedPanel;
	TextView uploadTimeText, totalText, distanceText, kcalText, targetText, statusText;
	TextView summaryText, calorieText, durationText, goalText;
	String summary, latestSummary, calories, distance, duration, goal, allData;
	ListView sportsListView;
	SportsItemAdapter sportsAdapter;

	/**
	 * sportList backs adapter in pullView, otherList backs adapter2 in pullView2, and sportsList
	 * backs the two-line SimpleAdapter in pullRefresh.
	 */
	List sportList = new ArrayList();
	List otherList = new ArrayList();
	BaseAdapter adapter;
	BaseAdapter adapter2;
	/**
	 * updateList reads sport_item and am_data from it.
	 */
	Doc selectedDoc = new Doc();
	List sportsList = new ArrayList();
	BaseAdapter sportsListAdapter;

	EditText goalInput;
	View goalSubmitButton;
	CompoundButton enableSwitch;
	CompoundButton disabledSwitch;

	/** Hand entry of a period: its day, start and end time, and a date range. */
	int year, month, day, hour, minute;
	/**
	 * endDateText and startDateView are one view, the range start.
	 */
	TextView startDateText, startTimeText, endTimeText, endDateText;
	TextView startDateView, endDateView;
	boolean startDateChanged, pickingEndDate, dateChosen, pickerShowing;
	DatePickerDialog.OnDateSetListener startDateSetListener = new HealthSportsDateSetListener(this);
	DatePickerDialog.OnDateSetListener endDateSetListener = new SportsDatePickedListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.health_sports);
		context = this;
		// One cast, three fields; the application must be an AppContext, or the cast throws.
		api = netManager = jsonCache = (AppContext) getApplication();
		userId = (String) IndexActivity.userInfo.get("key_userid");
		healthhandler = new HealthSportsMessageHandler(this);
		handler = new SportsLoadHandler(this);
		mainHandler = new HealthSportsResultHandler(this);
		sportsResultHandler = new SportsResultHandler(this);
		listHandler = new SportsListHandler(this);

		dayPanel = findViewById(R.id.yundong_ll_day);
		recordPanel = findViewById(R.id.yundong_ll_record);
		goalPanel = findViewById(R.id.yundong_ll_goal);
		listPanel = findViewById(R.id.yundong_ll_list);
		dayTabButton = (RadioButton) findViewById(R.id.yundong_rb_day);
		dayTabButton.setOnClickListener(new Tab1ClickListener(this));
		findViewById(R.id.yundong_rb_goal).setOnClickListener(new Tab3ClickListener(this));
		findViewById(R.id.yundong_rb_list).setOnClickListener(new Tab4RefreshClickListener(this));
		progressBar = (ProgressBar) findViewById(R.id.yundong_pb);

		pullRefreshView = (PullToRefreshScrollView) findViewById(R.id.yundong_sv_day);
		pullRefreshView.setOnRefreshListener(new PullDownRefreshListener(this));
		pullDownList = pullRefreshView;
		dateText = (TextView) findViewById(R.id.yundong_tv_date);
		dateText.setOnClickListener(new CurrentDatePickerClickListener(this));
		dateEditor = dateInput = dateText;
		prevDayButton = findViewById(R.id.yundong_iv_left);
		prevDayButton.setOnClickListener(new HistoryDataClickListener(this));
		nextDayButton = findViewById(R.id.yundong_iv_right);
		nextDayButton.setOnClickListener(new UpdateDataClickListener(this));
		progressView = (DrawChart) findViewById(R.id.yundong_dc);
		firstView = chartView = findViewById(R.id.yundong_ll_curve);
		secondView = findViewById(R.id.yundong_ll_circle);
		curveChart = (CurveView) findViewById(R.id.yundong_cv);
		curveChart.setOnClickListener(new ShowSecondViewListener(this));
		circleView = (CircleProgress) findViewById(R.id.yundong_cp);
		circleView.setOnClickListener(new ShowFirstViewListener(this));
		sportTypeText = (TextView) findViewById(R.id.yundong_tv_type);
		sportTypeText.setOnClickListener(new SelectSportClickListener(this));
		findViewById(R.id.yundong_btn_connect).setOnClickListener(new HealthSportsConnectClickListener(this));
		findViewById(R.id.yundong_btn_scan).setOnClickListener(new ScanBleClickListener(this));
		expandedPanel = findViewById(R.id.yundong_ll_band);
		collapsedPanel = findViewById(R.id.yundong_tv_band);
		findViewById(R.id.yundong_tv_collapse).setOnClickListener(new ToggleViewClickListener(this));
		uploadTimeText = (TextView) findViewById(R.id.yundong_tv_uploadtime);
		totalText = (TextView) findViewById(R.id.yundong_tv_total);
		distanceText = (TextView) findViewById(R.id.yundong_tv_distance);
		kcalText = (TextView) findViewById(R.id.yundong_tv_kcal);
		targetText = (TextView) findViewById(R.id.yundong_tv_target);
		statusText = (TextView) findViewById(R.id.yundong_tv_status);
		summaryText = (TextView) findViewById(R.id.yundong_tv_summary);
		calorieText = (TextView) findViewById(R.id.yundong_tv_calorie);
		durationText = (TextView) findViewById(R.id.yundong_tv_duration);
		goalText = (TextView) findViewById(R.id.yundong_tv_goal);
		sportsListView = (ListView) findViewById(R.id.yundong_lv_report);

		pullView = (PullToRefreshListView) findViewById(R.id.yundong_lv_items);
		pullView.setOnRefreshListener(new PullRefreshListener(this));
		adapter = new ListView_sports_Adapter(this, sportList, R.layout.sports_list_item);
		ListView itemList = (ListView) pullView.getRefreshableView();
		itemList.setAdapter(adapter);
		itemList.setOnItemClickListener(new BlankItemClickListener(this));
		itemList.setOnItemLongClickListener(new SportItemLongClickListener(this));

		startDateText = (TextView) findViewById(R.id.yundong_tv_startdate);
		startDateText.setOnClickListener(new HealthSportsStartDateClickListener(this));
		startTimeText = (TextView) findViewById(R.id.yundong_tv_starttime);
		startTimeText.setOnClickListener(new HealthSportsStartTimeClickListener(this));
		endTimeText = (TextView) findViewById(R.id.yundong_tv_endtime);
		endTimeText.setOnClickListener(new EndTimeClickListener(this));
		startDateView = endDateText = (TextView) findViewById(R.id.yundong_tv_rangestart);
		startDateView.setOnClickListener(new HealthSportsRangeStartClickListener(this));
		endDateView = (TextView) findViewById(R.id.yundong_tv_rangeend);
		endDateView.setOnClickListener(new HealthSportsRangeEndClickListener(this));

		goalInput = (EditText) findViewById(R.id.yundong_et_goal);
		goalSubmitButton = findViewById(R.id.yundong_btn_goal);
		goalSubmitButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The button stays unclickable after this tap, and the request runs off the UI
				// thread.
				goalSubmitButton.setClickable(false);
				new Thread(new RequestSportsParamsRunnable(HealthSports.this)).start();
			}
		});
		enableSwitch = (CompoundButton) findViewById(R.id.yundong_rb_auto);
		enableSwitch.setOnClickListener(new EnableSwitchClickListener(this));
		disabledSwitch = (CompoundButton) findViewById(R.id.yundong_rb_manual);
		disabledSwitch.setOnClickListener(new NoOpClickListener(this));

		pullRefresh = (PullToRefreshListView) findViewById(R.id.yundong_lv_list);
		pullRefresh.setOnRefreshListener(new PullRefreshReloadListener(this));
		// Only time and distance are shown, as text1 and text2; the other keys showSportsList
		// copies stay in each row map but are not displayed here.
		sportsListAdapter = new SimpleAdapter(this, sportsList, android.R.layout.simple_list_item_2,
				new String[] { "time", "distance" }, new int[] { android.R.id.text1, android.R.id.text2 });
		ListView recordList = (ListView) pullRefresh.getRefreshableView();
		recordList.setAdapter(sportsListAdapter);
		recordList.setOnItemClickListener(new SportsItemClickListener(this));
		pullView2 = (PullToRefreshListView) findViewById(R.id.yundong_lv_others);
		pullView2.setOnRefreshListener(new EmptyRefreshListener(this));
		adapter2 = new ListView_sports_lishi_Adapter(this, otherList, R.layout.sports_lishi_item);
		((ListView) pullView2.getRefreshableView()).setAdapter(adapter2);

		// These actions reach SportsBroadcastReceiver. It is registered here and unregistered in
		// onDestroy, so one registration pairs with one removal.
		IntentFilter filter = new IntentFilter();
		filter.addAction("ACTION_CONNECTED");
		filter.addAction("ACTION_TIAOZHUAN");
		filter.addAction("ACTION_CONNECTTIMEOUT");
		filter.addAction("ACTION_DISCONNECTED");
		filter.addAction("ACTION_RECVDATA");
		filter.addAction("ACTION_WRITEOK");
		registerReceiver(receiver, filter);
		bandManager = gattManager = new BleDeviceManager();
		// Keys are built as redName plus a suffix, e.g. "WP803_history_BthName". A missing key
		// gives "", which makes updateConnectionUi show the add-band label.
		bleName = getSharedPreferences(prefsName, Context.MODE_PRIVATE).getString(redName + "_history_BthName", "");
		bleAddress = getSharedPreferences(prefsName, Context.MODE_PRIVATE).getString(redName + "_history_BthAddress", "");
		updateConnectionUi();

		Calendar now = Calendar.getInstance();
		year = now.get(Calendar.YEAR);
		// Calendar.MONTH counts from 0, so one is added to get a month from 1 to 12.
		month = now.get(Calendar.MONTH) + 1;
		day = now.get(Calendar.DAY_OF_MONTH);
		hour = now.get(Calendar.HOUR_OF_DAY);
		minute = now.get(Calendar.MINUTE);
		// the day LoadDailySportsRunnable loads: the member's key_time, else the intent's, else today
		defaultDate = getIntent().getStringExtra("key_time");
		String shown = (String) IndexActivity.userInfo.get("key_time");
		// The length check comes before substring(0, 10), so that call cannot throw. Only the
		// first ten characters are kept, dropping any time part.
		if (shown == null || shown.length() < 10)
			shown = defaultDate == null || defaultDate.length() < 10 ? AppUtils.formatDate(year, month, day) : defaultDate;
		dateText.setText(shown.substring(0, 10));
		selectTab(1);
		int select = getIntent().getIntExtra("select", 0);
		// The tab request becomes a handler message, e.g. select 2 sends 1002. A missing extra
		// gives 0, which sends nothing.
		if (select > 0)
			healthhandler.sendEmptyMessage(1000 + select);
		// The progress bar is shown before the thread starts; mode 1 is passed to the loader.
		showLoading();
		new Thread(new LoadDailySportsRunnable(this, sportsResultHandler, 1)).start();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// ScanBleActivity answers 1 once the band chosen is kept; message 11 reads it back and connects.
		if (requestCode == 4 && resultCode == 1)
			healthhandler.sendEmptyMessage(11);
	}

	@Override
	protected void onDestroy() {
		// The receiver is removed and the timers cancelled before the band disconnects, so no
		// scheduled task keeps running after this screen is destroyed.
		unregisterReceiver(receiver);
		stopTimers();
		bandManager.disconnect();
		super.onDestroy();
	}

	@Override
	public void onItemClick(View v, String url) {
		// PhoneCareService is started as an activity, with the report URL under "http" and a fixed
		// title.
		Intent intent = new Intent(this, PhoneCareService.class);
		intent.putExtra("http", url);
		intent.putExtra("title", "运动报告");
		startActivity(intent);
	}

	/** 1 the day, 2 a period by hand, 3 the step target, 4 the member's records. */
	final void selectTab(int tab) {
		// For tab 1 to 4, exactly one panel is visible; any other value hides all four.
		dayPanel.setVisibility(tab == 1 ? View.VISIBLE : View.GONE);
		recordPanel.setVisibility(tab == 2 ? View.VISIBLE : View.GONE);
		goalPanel.setVisibility(tab == 3 ? View.VISIBLE : View.GONE);
		listPanel.setVisibility(tab == 4 ? View.VISIBLE : View.GONE);
	}

	final void showLoading() {
		progressBar.setVisibility(View.VISIBLE);
	}

	final void hideLoading() {
		progressBar.setVisibility(View.GONE);
	}

	final void stopLoading() {
		hideLoading();
	}

	/** The day of key_time (or today) again, e.g. after the target changed. */
	final void loadSportsData(int mode, String member) {
		new Thread(new LoadDailySportsRunnable(this, sportsResultHandler, mode)).start();
	}

	/** The day shown in dateText. */
	final void loadPage(int mode, Handler resultHandler) {
		new Thread(new LoadSportsOnDateRunnable(this, resultHandler, mode)).start();
	}

	final void loadHistory(int mode, String category, String date) {
		new Thread(new LoadLeftSportsRunnable(this, sportsResultHandler, mode, date)).start();
	}

	final void loadUpdate(int mode, String category, String date) {
		new Thread(new ReloadLeftSportsRunnable(this, sportsResultHandler, mode, date)).start();
	}

	/** The day's sports (sterArr) into sportList or otherList, as extra says, through resultHandler. */
	final void loadSports(String category, int pageIndex, Handler resultHandler, int mode, int extra) {
		new FetchSportsThread(this, mode, category, pageIndex, extra, resultHandler).start();
	}

	/** The day's sports as last kept on this phone. */
	final void requestSports(String category, Handler resultHandler, int mode) {
		new LocalSportsLoadThread(this, mode, category, resultHandler).start();
	}

	/** Clears the day shown before another day loads. */
	final void resetPage() {
		// Also nulls sportsArray and zeroes the chart, so nothing from the previous day stays on
		// screen.
		sportList.clear();
		adapter.notifyDataSetChanged();
		sportsArray = null;
		progressView.setPos(0);
	}

	/** Keeps the day's sports (sterArr) of date on this phone. */
	final void saveSterArray(JSONArray sterArr, String date) throws Exception {
		// The key joins the member and the day, e.g. userId "42" gives "sterArr_42_" followed by
		// date, so each member's days are kept apart.
		api.writeCache("sterArr_" + userId + "_" + date, sterArr.toString());
	}

	/** The walk picked from the day's sports, shown in the circle. */
	final void updateList() {
		circleView.setTextT(selectedDoc.get("sport_item"), false);
		circleView.setText(selectedDoc.get("am_data"), true);
	}

	final void prepareRefresh() {
		sportsList.clear();
		sportsListAdapter.notifyDataSetChanged();
	}

	/** The member's records (getsportslist), through listHandler. */
	final void reloadSports(boolean force) {
		new Thread(new QuerySportsRunnable(this, force)).start();
	}

	/**
	 * loadJson gets a cache key per viewed member plus the force flag. Exceptions go to the
	 * caller, QuerySportsRunnable.
	 */
	final JSONObject querySports(boolean force) throws Exception {
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("action", "getsportslist");
		params.put("userid", api.getUserId());
		params.put("foruserid", userId);
		return api.loadJson("getsportslist" + userId, "http://api.sportsvendor.example/action/json_201411/sports.jsp", force,
				params);
	}

	final void showSportsList(JSONArray records) {
		sportsList.clear();
		// A null array leaves the list empty. Missing keys become "" through optString, and
		// uploadtime is copied under time for the adapter.
		for (int i = 0; records != null && i < records.length(); i++) {
			JSONObject r = records.optJSONObject(i);
			HashMap<String, String> row = new HashMap<String, String>();
			for (String key : new String[] { "kcal", "status", "minite", "distance", "all_data", "target" })
				row.put(key, r.optString(key));
			row.put("time", r.optString("uploadtime"));
			sportsList.add(row);
		}
		sportsListAdapter.notifyDataSetChanged();
	}

	final int toUnsigned(byte value) {
		// Masks off sign extension, e.g. byte -60 gives 196 (0xC4), as the frame checks need.
		return value & 0xff;
	}

	final void updateConnectionUi() {
		((TextView) findViewById(R.id.yundong_btn_connect)).setText(
				bandManager.getState() == 2 ? "手环已连接" : bleAddress.isEmpty() ? "添加手环" : "同步手环");
	}

	final void onBandConnected() {
		bandState = 0;
		updateConnectionUi();
	}

	final void onSyncFinished() {
		onBandConnected();
	}

	/** Sync mode follows the switches: on, the band's records are uploaded once it connects. */
	final boolean canEnableSwitch() {
		// The switch may only change while no export runs (syncState 0).
		return syncState == 0;
	}

	final void applySwitch() {
		// Checked gives 0, upload after connecting; unchecked gives 1, leave the records on the
		// band.
		syncMode = enableSwitch.isChecked() ? 0 : 1;
	}

	/**
	 * Reads today's records from the band: hour by hour, each asked for with requestHourData(day,
	 * hour) and answered by handleReceivedData. Ticks every second show the progress and ask again
	 * for an hour that did not come.
	 */
	final void uploadSportsData() {
		// With exportDayCount 1, only dayRecords[0] exists, built from today's year, month and
		// day.
		exportDayCount = 1;
		exportDay = 1;
		exportHour = 0;
		tickCount = 0;
		dayRecords = new DayData[exportDayCount];
		for (int i = 0; i < exportDayCount; i++)
			dayRecords[i] = new DayData(year, month, day - i, i + 1, 0);
		syncState = 4;
		// A running tick timer is reused. The daemon flag keeps it from holding the process alive,
		// and it first fires after one second.
		if (tickTimer == null) {
			tickTimer = new Timer(true);
			tickTimer.schedule(new PeriodicRefreshTask(this), 1000L, 1000L);
		}
		// The export always starts at day 1, hour 0.
		bandManager.requestHourData(exportDay, exportHour);
	}

	/**
	 * One frame of an hour the band was asked for: 0xC4, the day, the hour, the part (0-3) and up to
	 * 8 two-minute slots of two bytes each, the top 2 bits the sport type and the other 14 the steps
	 * (part 3 holds the hour's last 6 slots). After the last hour of the last day the days are
	 * handed on for upload (message 100), each with its steps as its kind.
	 */
	final void handleReceivedData(byte[] data, int len) {
		// Frames are dropped when no export runs, when they are shorter than the header, when they
		// lack 0xC4, or when they belong to another day or hour than the one awaited.
		if (syncState != 4 || len < 4 || toUnsigned(data[0]) != 0xc4 || data[1] != exportDay || data[2] != exportHour)
			return;
		DayData dayData = dayRecords[exportDay - 1];
		int part = data[3];
		// part * 8 + i < 30 caps part 3 at six slots (24 to 29), and 5 + 2 * i < len stops at the
		// frame's end, so a short frame fills fewer slots.
		for (int i = 0; i < 8 && part * 8 + i < 30 && 5 + 2 * i < len; i++) {
			// Thirty two-minute slots per hour, e.g. hour 5, part 1, i 2 gives slot 160. Its raw
			// bytes go to indices 320 and 321.
			int slot = exportHour * 30 + part * 8 + i;
			dayData.bytes[2 * slot] = data[4 + 2 * i];
			dayData.bytes[2 * slot + 1] = data[5 + 2 * i];
			// E.g. bytes 0x81 0x2C give type 0x81 >> 6 = 2 and steps 1 * 256 + 44 = 300.
			dayData.setEntry(slot, toUnsigned(data[4 + 2 * i]) >> 6,
					(toUnsigned(data[4 + 2 * i]) & 0x3f) * 256 + toUnsigned(data[5 + 2 * i]));
		}
		// Only part 3 completes an hour; parts 0 to 2 just wait for the next frame.
		if (part < 3)
			return;
		tickCount = 0;
		// Hour 23 done rolls over to hour 0 of the next day.
		if (++exportHour == 24) {
			exportHour = 0;
			exportDay++;
		}
		// If exportDay is still within the requested days, the next hour is asked for and the
		// method ends.
		if (exportDay <= exportDayCount) {
			bandManager.requestHourData(exportDay, exportHour);
			return;
		}
		// The export is over: syncState goes idle and the timers stop before the totals are
		// computed.
		syncState = 0;
		stopTimers();
		for (DayData d : dayRecords) {
			// kind is reset and then summed over every slot, so a day read twice is not counted
			// twice.
			d.kind = 0;
			for (int steps : d.steps)
				d.kind += steps;
		}
		// Kept static so the message handler can take the days from here.
		bandData = dayRecords;
		healthhandler.sendEmptyMessage(100);
	}

	/** Keeps the days in the band's local store and uploads them (messages 102, 103 or -1). */
	final void uploadBandData(DayData[] days) {
		// The store is opened once, every day is saved, and then it is closed before the upload
		// starts.
		DatabaseManager store = new DatabaseManager(this).open();
		for (DayData d : days)
			store.saveDay(d);
		store.close();
		// Both fields are set before the thread starts, so the upload thread reads these days and
		// this count.
		dayRecords = days;
		recordCount = days.length;
		new UploadSportsRecordsThread(this, healthhandler).start();
	}

	private void stopTimers() {
		// A cancelled java.util.Timer cannot schedule again. Nulling all three lets
		// uploadSportsData create a fresh tick timer next time.
		for (Timer timer : new Timer[] { syncTimer, pollTimer, tickTimer })
			if (timer != null)
				timer.cancel();
		syncTimer = pollTimer = tickTimer = null;
	}
}
