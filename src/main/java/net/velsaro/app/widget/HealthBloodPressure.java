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

import org.json.JSONObject;

import com.lee.pullrefresh.ui.PullToRefreshScrollView;

import net.tortavia.app.AppContext;
import net.tortavia.app.BleHelper;
import net.tortavia.app.ui.BaseActivity;

import yx.nianjia.com.cnn.R;

/**
 * Blood pressure cuff screen: scans for the cuff, shows the cuff pressure while it measures and
 * the result when it ends, uploads the result and shows today's latest reading.
 */
public class HealthBloodPressure extends BaseActivity {
	static JSONObject resultJson;

	AppContext appContext;
	BleHelper bleClient;
	BluetoothAdapter bluetoothAdapter;
	BluetoothAdapter.LeScanCallback scanCallback = new BpScanCallback(this);
	private final BroadcastReceiver receiver = new BpGattReceiver(this);
	Handler bleHandler;
	Handler uploadHandler;
	Handler refreshHandler;
	BloodPressureData bpData = new BloodPressureData(this);
	PullToRefreshScrollView pullRefreshView;
	TextView stateView;
	TextView pressureView;
	TextView sbpView;
	TextView dbpView;
	TextView pulseView;
	TextView timeView;
	SoundPool soundPool;
	int soundId;
	String redName = "SZLSD SPPLE Module";

	/** 0 disconnected, 1 connecting, 2 connected. */
	int state = 0;
	/** 0 not scanned, 1 scanning, 2 stopped. */
	int scanState = 0;
	int measureState = 0;
	boolean connected = false;
	byte[] recvBuffer = new byte[256];
	byte[] tempBuffer = new byte[256];
	int bufferSize = 0;
	int sbpValue, dbpValue, pulseValue;
	long refreshTime;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.health_blood_pressure);
		appContext = (AppContext) getApplication();
		stateView = (TextView) findViewById(R.id.bp_tv_state);
		pressureView = (TextView) findViewById(R.id.bp_tv_pressure);
		sbpView = (TextView) findViewById(R.id.bp_tv_sbp);
		dbpView = (TextView) findViewById(R.id.bp_tv_dbp);
		pulseView = (TextView) findViewById(R.id.bp_tv_pulse);
		timeView = (TextView) findViewById(R.id.bp_tv_time);
		pullRefreshView = (PullToRefreshScrollView) findViewById(R.id.bp_sv_refresh);
		pullRefreshView.setOnRefreshListener(new BpPullRefreshListener(this));
		findViewById(R.id.bp_btn_measure).setOnClickListener(new BpMeasureClickListener(this));
		findViewById(R.id.bp_btn_scan).setOnClickListener(new BpScanClickListener(this));

		soundPool = new SoundPool(10, AudioManager.STREAM_SYSTEM, 5);
		soundId = soundPool.load(this, R.raw.connected, 0);
		registerReceiver(receiver, BleScreens.bleFilter("BLEBP_"));
		bluetoothAdapter = ((BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
		bleClient = new BleHelper(this);
		bleHandler = new BpDisplayHandler(this);
		uploadHandler = new BloodPressureHandler(this);
		refreshHandler = new BpRefreshHandler(this);
		updateStateText();
		loadDayData(1, refreshHandler);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// ScanBleActivity answers 1 with the chosen device's address.
		if (requestCode == 4 && resultCode == 1) {
			state = 1;
			updateStateText();
			bleClient.connect(data.getStringExtra("address"));
		}
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(receiver);
		bleClient.disconnect();
		soundPool.release();
		super.onDestroy();
	}

	final void updateStateText() {
		BleScreens.showState(stateView, state);
	}

	/** Scans for 10 s at most; BpScanCallback connects to the first cuff found. */
	final void scanBleDevice(boolean enable) {
		if (enable) {
			bleHandler.postDelayed(new BpScanStopRunnable(this), 10000);
			scanState = 1;
			connected = false;
			bluetoothAdapter.startLeScan(scanCallback);
		} else {
			bluetoothAdapter.stopLeScan(scanCallback);
			scanState = 2;
			updateStateText();
		}
	}

	/**
	 * One cuff frame is 6 bytes: 0xFD 0xFD, a type and three data bytes. Type 0xFB carries the cuff
	 * pressure (bytes 3-4, big-endian), type 0xFC the result (systolic, diastolic, pulse). Returns
	 * the bytes used: 6 for a frame, 1 to skip a byte that starts none.
	 */
	final int parseData(byte[] data, int len) {
		if ((data[0] & 0xff) != 0xFD || (data[1] & 0xff) != 0xFD)
			return 1;
		if ((data[2] & 0xff) == 0xFB) {
			measureState = 1;
			Message msg = bleHandler.obtainMessage(1);
			msg.arg1 = 256 * (data[3] & 0xff) + (data[4] & 0xff);
			bleHandler.sendMessage(msg);
		} else if ((data[2] & 0xff) == 0xFC) {
			measureState = 2;
			sbpValue = data[3] & 0xff;
			dbpValue = data[4] & 0xff;
			pulseValue = data[5] & 0xff;
			bleHandler.sendEmptyMessage(2);
		}
		return 6;
	}

	/** Sends the last reading; the reply goes to uploadHandler. */
	final void uploadBpData(boolean refresh) {
		new Thread(new BpAddDataRunnable(this, refresh)).start();
	}

	final void loadDayData(int type, Handler handler) {
		new Thread(new BpDayDataRunnable(this, handler, type)).start();
	}

	final void showBpData() {
		sbpView.setText(bpData.systolic);
		dbpView.setText(bpData.diastolic);
		pulseView.setText(bpData.pulse);
		timeView.setText(bpData.createTime + " " + bpData.status);
	}

	public void onClick(View v) {
		finish();
	}
}
