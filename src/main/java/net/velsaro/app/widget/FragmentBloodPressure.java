package net.velsaro.app.widget;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import net.tortavia.app.BleHelper;

import yx.nianjia.com.cnn.R;

/**
 * Blood pressure card of the family tabs: measures with the cuff through BleHelper and shows the
 * cuff pressure and the result through messageHandler.
 */
public class FragmentBloodPressure extends Fragment {
	BleHelper bleHelper;
	BluetoothAdapter bluetoothAdapter;
	BluetoothAdapter.LeScanCallback scanCallback = new BleScanCallback(this);
	private final BroadcastReceiver receiver = new BleReceiver(this);
	SoundPool soundPool;
	int connectedSoundId;
	Handler messageHandler;
	TextView connectionText;
	TextView statusText;
	TextView sbpText;
	TextView dbpText;
	TextView hrText;

	/** 0 disconnected, 1 connecting, 2 connected. */
	int connectionState = 0;
	/** 0 not scanned, 1 scanning, 2 stopped. */
	int scanState = 0;
	boolean scanning = false;
	byte[] recvBuffer = new byte[256];
	byte[] sendBuffer = new byte[256];
	int sequence = 0;
	int resultA, resultB, resultC, resultD;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		soundPool = new SoundPool(10, AudioManager.STREAM_SYSTEM, 5);
		connectedSoundId = soundPool.load(getActivity(), R.raw.connected, 0);
		getActivity().registerReceiver(receiver, BleScreens.bleFilter("BLEBP_"));
		bluetoothAdapter = ((BluetoothManager) getActivity().getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
		messageHandler = new BpMessageHandler(this);
		bleHelper = new BleHelper(getActivity());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.my_family_bp, null);
		connectionText = (TextView) view.findViewById(R.id.family_tv_bp_devicestatus);
		statusText = (TextView) view.findViewById(R.id.family_tv_bp_pressure);
		sbpText = (TextView) view.findViewById(R.id.family_tv_bp_sbp);
		dbpText = (TextView) view.findViewById(R.id.family_tv_bp_dbp);
		hrText = (TextView) view.findViewById(R.id.family_tv_bp_hr);
		view.findViewById(R.id.family_btn_bp_test).setOnClickListener(new BpButtonClickListener(this));
		updateStatusText();
		return view;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		getActivity().unregisterReceiver(receiver);
		bleHelper.disconnect();
		soundPool.release();
	}

	final void updateStatusText() {
		BleScreens.showState(connectionText, connectionState);
	}

	/** Scans for 10 s at most; BleScanCallback connects to the first cuff found. */
	final void runScanLeDevice(boolean enable) {
		if (enable) {
			messageHandler.postDelayed(new StopScanRunnable(this), 10000);
			scanState = 1;
			scanning = false;
			bluetoothAdapter.startLeScan(scanCallback);
		} else {
			bluetoothAdapter.stopLeScan(scanCallback);
			scanState = 2;
			updateStatusText();
		}
	}

	/**
	 * One cuff frame is 6 bytes: 0xFD 0xFD, a type and three data bytes. Type 0xFB carries the cuff
	 * pressure (bytes 3-4, big-endian), type 0xFC the result (systolic, diastolic, pulse). Returns
	 * the bytes used: 6 for a frame, 1 to skip a byte that starts none.
	 */
	final int parseFrame(byte[] data, int len) {
		if ((data[0] & 0xff) != 0xFD || (data[1] & 0xff) != 0xFD)
			return 1;
		if ((data[2] & 0xff) == 0xFB) {
			Message msg = messageHandler.obtainMessage(1);
			msg.arg1 = 256 * (data[3] & 0xff) + (data[4] & 0xff);
			messageHandler.sendMessage(msg);
		} else if ((data[2] & 0xff) == 0xFC) {
			resultA = data[3] & 0xff;
			resultB = data[4] & 0xff;
			resultC = data[5] & 0xff;
			messageHandler.sendEmptyMessage(2);
		}
		return 6;
	}
}
