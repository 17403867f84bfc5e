package net.velsaro.app.widget;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import java.util.HashMap;

import org.json.JSONObject;

import com.lee.pullrefresh.ui.PullToRefreshScrollView;

import net.tortavia.app.AppContext;
import net.tortavia.app.BleTestClient;
import net.tortavia.app.ui.BaseActivity;
import net.tortavia.app.ui.IndexActivity;
import net.velsaro.app.api.ApiUtil;

import yx.nianjia.com.cnn.R;

/**
 * Glucometer screen: scans for the meter, asks it to measure once connected and shows its
 * messages and the measured value, beside the member's latest stored reading.
 */
public class HealthXuetang extends BaseActivity {
	static JSONObject serviceJson;

	AppContext appContext;
	BleTestClient bleService;
	BluetoothAdapter bluetoothAdapter;
	BluetoothAdapter.LeScanCallback leScanCallback = new HealthXuetangScanCallback(this);
	private final BroadcastReceiver receiver = new HealthXuetangBleReceiver(this);
	Handler uiHandler;
	Handler dataHandler;
	PullToRefreshScrollView pullRefreshView;
	TextView stateText;
	TextView statusText;
	TextView valueText;
	TextView latestText;
	SoundPool soundPool;
	int soundId;
	String redName = "BF4030";

	/** 0 disconnected, 1 connecting, 2 connected. */
	int connectState = 0;
	/** 0 not scanned, 1 scanning, 2 stopped. */
	int scanState = 0;
	boolean deviceFound = false;
	boolean refreshData = false;
	long refreshTime;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.health_xuetang);
		appContext = (AppContext) getApplication();
		stateText = (TextView) findViewById(R.id.xt_tv_state);
		statusText = (TextView) findViewById(R.id.xt_tv_status);
		valueText = (TextView) findViewById(R.id.xt_tv_value);
		latestText = (TextView) findViewById(R.id.xt_tv_latest);
		pullRefreshView = (PullToRefreshScrollView) findViewById(R.id.xt_sv_refresh);
		pullRefreshView.setOnRefreshListener(new HealthXuetangRefreshListener(this));
		findViewById(R.id.xt_btn_measure).setOnClickListener(new HealthXuetangToggleClickListener(this));
		findViewById(R.id.xt_btn_scan).setOnClickListener(new HealthXuetangScanClickListener(this));

		soundPool = new SoundPool(10, AudioManager.STREAM_SYSTEM, 5);
		soundId = soundPool.load(this, R.raw.connected, 0);
		registerReceiver(receiver, BleScreens.bleFilter("BLEXT_"));
		bluetoothAdapter = ((BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
		bleService = new BleTestClient(this);
		uiHandler = new HealthXuetangUiHandler(this);
		dataHandler = new HealthXuetangDataHandler(this);
		updateConnectState();
		loadData(false);
		new Thread(new HealthXuetangLoadTask(this)).start();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// ScanBleActivity answers 1 with the chosen device's address.
		if (requestCode == 4 && resultCode == 1) {
			connectState = 1;
			updateConnectState();
			bleService.connect(data.getStringExtra("address"));
		}
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(receiver);
		bleService.disconnect();
		soundPool.release();
		super.onDestroy();
	}

	final void loadData(boolean refresh) {
		new Thread(new HealthXuetangFetchTask(this, refresh)).start();
	}

	final void refreshData() {
		refreshData = true;
		loadData(true);
		new Thread(new HealthXuetangLoadTask(this)).start();
	}

	/** Today's readings of the member; the first is the latest. */
	final JSONObject fetchLatestRecord() throws Exception {
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("action", "daytanglist");
		params.put("userid", IndexActivity.userInfo.get("key_userid"));
		params.put("day", ApiUtil.formatDate("now", "YY04-MM-DD"));
		return appContext.fetchJson(null, "http://api.example/action/json_201411/bloodglucose.jsp", params);
	}

	final void showLatestRecord(JSONObject record) {
		latestText.setText(record.optString("bg_measure_time") + " " + record.optString("bloodglucose"));
	}

	final void updateConnectState() {
		BleScreens.showState(stateText, connectState);
	}

	/** Scans for 10 s at most; HealthXuetangScanCallback connects to the first meter found. */
	final void scanLeDevice(boolean enable) {
		if (enable) {
			uiHandler.postDelayed(new HealthXuetangStopScanTask(this), 10000);
			scanState = 1;
			deviceFound = false;
			bluetoothAdapter.startLeScan(leScanCallback);
		} else {
			bluetoothAdapter.stopLeScan(leScanCallback);
			scanState = 2;
			updateConnectState();
		}
	}

	/** Asks the meter to measure ("glplk"). */
	final void startMeasure() {
		bleService.sendData(new byte[] { 'g', 'l', 'p', 'l', 'k' });
	}

	/**
	 * A meter frame (6 bytes) is "gl" and a 3-letter code, or "gln" and the value as two big-endian bytes;
	 * it goes to uiHandler as message 1 with the text, the kind (10 for a value) and the value.
	 */
	final void onDataReceived(byte[] data, int len) {
		if (len < 6 || data[0] != 'g' || data[1] != 'l')
			return;
		Message msg = uiHandler.obtainMessage(1);
		if (data[2] == 'n') {
			msg.arg1 = 10;
			msg.arg2 = 256 * (data[3] & 0xff) + (data[4] & 0xff);
			msg.obj = "检测成功";
		} else {
			msg.arg1 = 1;
			msg.obj = new String(data, 2, 3);
		}
		uiHandler.sendMessage(msg);
	}

	public void onClick(View v) {
		finish();
	}
}
