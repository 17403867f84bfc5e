/*
 * Scans for Bluetooth LE devices and lists them so one can be added to the account. Found rows
 * live in devices, which the adapter shows directly. state drives the button: 0 before any scan, 1
 * while scanning, 2 after stopping. The button, item-click and pull-refresh listeners all receive
 * this activity and work on its package-visible fields.
 */
package net.tortavia.app;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;

import com.lee.pullrefresh.ui.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import net.velsaro.app.api.Doc;
import net.velsaro.app.widget.LoadingDialog;

import yx.nianjia.com.cnn.R;

public class ScanBleActivity extends Activity {
	Button scanButton;
	ImageButton backButton;
	String deviceTag = "BLE_Device";
	Context context;
	BluetoothAdapter bluetoothAdapter;
	Handler handler;
	ListView_shebei_Adapter deviceAdapter;
	PullToRefreshListView pullToRefreshListView;
	LoadingDialog progressDialog;
	String TAG = "ScanBleActivity";
	int state = 0;
	/**
	 * Shared with deviceAdapter as the same List, so clearing or adding here changes what the list
	 * shows after notifyDataSetChanged.
	 */
	List devices = new ArrayList();
	String redName = "";
	String selectedName;
	String selectedAddress;
	private AppContext appContext;// 全局Context
	private ListView listView;
	/**
	 * Created during construction with this activity, so it already exists when initViews or a
	 * scan uses it.
	 */
	BluetoothAdapter.LeScanCallback leScanCallback = new BleScanCallback(this);

	private void initViews() {
		this.redName = getIntent().getStringExtra("redname");
		ScanBleClickListener scanBleClickListener = new ScanBleClickListener(
				this);
		this.scanButton = ((Button) findViewById(R.id.btnScan));
		this.backButton = ((ImageButton) findViewById(R.id.bt_fanhui));
		this.backButton.setOnClickListener(scanBleClickListener);
		this.scanButton.setOnClickListener(scanBleClickListener);
		this.bluetoothAdapter = ((BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE))
				.getAdapter();
		this.handler = new ScanBleHandler(this);
		this.pullToRefreshListView = ((PullToRefreshListView) findViewById(R.id.shebeilist));
		this.pullToRefreshListView.setPullLoadEnabled(false);
		this.pullToRefreshListView.setScrollLoadEnabled(false);
		this.listView = ((ListView) this.pullToRefreshListView
				.getRefreshableView());
		// this.context must already be set, which onCreate does before calling initViews, because
		// the adapter builds its LayoutInflater from it.
		this.deviceAdapter = new ListView_shebei_Adapter(this,
				this.context, this.devices, R.layout.listview_shebei_item);
		this.listView.setAdapter(this.deviceAdapter);
		this.listView.setOnItemClickListener(new ScanBleItemClickListener(this));
		this.pullToRefreshListView
				.setOnRefreshListener(new ListRefreshListener(this));
	}

	private void setScanning(boolean setting) {
		if (setting) {
			System.out.println("开始搜索");
			// The timeout is posted before startLeScan, so the 10000 ms delay counts from the
			// start of this scan. handler must exist first, which initViews ensures.
			this.handler.postDelayed(new ScanTimeoutTask(this), 10000L);
			this.bluetoothAdapter.startLeScan(this.leScanCallback);
		} else {
			System.out.println("停止搜索");
			this.bluetoothAdapter.stopLeScan(this.leScanCallback);
			// Stopping always lands in state 2, whose button text is the rescan label.
			state = 2;
			updateButtonText();
		}
	}

	final void updateButtonText() {
		if (this.state == 0)
			this.scanButton.setText(getResources().getText(
					R.string.scanble_scan));
		if (this.state == 1)
			this.scanButton.setText(getResources().getText(
					R.string.scanble_stopscan));
		// State 2 also closes any loading dialog and ends the pull-refresh animation.
		if (this.state == 2) {
			if (this.progressDialog != null) {
				this.progressDialog.dismiss();
				this.progressDialog.cancel();
			}
			this.pullToRefreshListView.onPullDownRefreshComplete();
			this.scanButton.setText(getResources().getText(
					R.string.scanble_redscan));
		}
	}

	/**
	 * Compares the "address" of each Doc in order and returns true at the first equal one; an
	 * empty list gives false.
	 */
	final boolean containsDevice(String paramString) {
		int size = this.devices.size();
		for (int i = 0; i < size; i++) {
			Doc localDoc = (Doc) this.devices.get(i);
			if (localDoc.get("address").equals(paramString))
				return true;
		}
		return false;
	}

	final void toggleScan() {
		// Both idle states start a fresh scan. Old rows are cleared first so no earlier devices
		// remain, then state becomes 1.
		if ((this.state == 0) || (this.state == 2)) {
			this.devices.clear();
			this.deviceAdapter.notifyDataSetChanged();
			startScan();
			this.state = 1;
			updateButtonText();
			this.pullToRefreshListView.onPullDownRefreshComplete();
			if (this.progressDialog != null) {
				this.progressDialog.dismiss();
				this.progressDialog.cancel();
			}
		} else if (this.state == 1) {
			this.state = 2;
			updateButtonText();
			this.pullToRefreshListView.onPullDownRefreshComplete();
			if (this.progressDialog != null) {
				this.progressDialog.dismiss();
				this.progressDialog.cancel();
			}
		}
	}

	private void startScan() {
		setScanning(true);
	}

	public String removeSpaces(String str) {
		// Removes only the space character, so "AB CD" becomes "ABCD"; tabs and other whitespace
		// stay.
		return str.replace(" ", "");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.scanble);
		this.context = this;
		this.appContext = ((AppContext) getApplication());
		initViews();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onStart() {
		super.onStart();
		// If Bluetooth is off, asks the system to enable it, using request code 3.
		if (!this.bluetoothAdapter.isEnabled()) {
			startActivityForResult(new Intent(
					BluetoothAdapter.ACTION_REQUEST_ENABLE), 3);
		}
	}
}
