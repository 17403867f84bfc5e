/*
 * Lists the user's bound devices in a pull-to-refresh list and lets the user unbind one after a
 * confirmation dialog. Loading runs on DeviceListLoadThread, and its handler is also stored in the
 * static handler field. The list reloads on every onStart, so returning from AddDevice refreshes
 * it.
 */
package net.tortavia.app.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;

import com.lee.pullrefresh.ui.PullToRefreshListView;

import java.text.SimpleDateFormat;

import net.tortavia.app.AppContext;
import net.tortavia.app.adapter.DeviceListAdapter;
import net.tortavia.app.listener.ItemClickListener;

import org.json.JSONObject;

import yx.nianjia.com.cnn.R;

public class BindDevice extends BaseActivity implements ItemClickListener {
	
	SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm");
	/**
	 * Static reference to a live screen's handler; onDestroy resets it only if no newer instance
	 * has replaced it.
	 */
	public static Handler handler;
	private Handler ownHandler;
	PullToRefreshListView refreshList;
	AppContext appContext;
	JSONObject deviceJson;
	DeviceListAdapter adapter;
	ListView listView;
	
	void loadDevices(int what, boolean isRereshing) {
		Thread thread = new DeviceListLoadThread(this, what, isRereshing);
		thread.start();
	}
	
	/**
	 * extraType is handed to BindDeviceClickListener for the sure button; cancel only closes the
	 * dialog.
	 */
	@Override
	public void onItemClick(View view, int extraType) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setIcon(android.R.drawable.ic_dialog_info);
		builder.setTitle("解绑设备？");
		builder.setMessage("解除绑定后您将不能接收该设备回传的数据");
		builder.setPositiveButton(R.string.sure, new BindDeviceClickListener(this, extraType));
		builder.setNegativeButton(R.string.cancle,null);
		builder.show();
	}	
	
	public void onClick(View view) {
		int id = view.getId();
		Bundle bundle = new Bundle();
		switch (id) {
		case R.id.tv_title:
			finish();
			break;
		case R.id.head_add_device:
			Intent intent = new Intent(this, AddDevice.class);
			startActivity(intent);
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bind_device);
		appContext = (AppContext)getApplication();
		refreshList = (PullToRefreshListView)findViewById(R.id.pull_list_view);
		refreshList.setOnRefreshListener(new BindDeviceRefreshListener(this));
		listView = (ListView)refreshList.getRefreshableView();
		listView.setSelector(R.color.transparent);
		// Both fields get the same handler, so ownHandler keeps this instance's handler even after
		// another instance overwrites the static one.
		handler = ownHandler = new BindDeviceHandler(this);
		listView.setOnItemClickListener(new BindDeviceItemClickListener(this));
		loadDevices(131081, false);
	}
	
	@Override
	protected void onPause() {
	  super.onPause();
	}

	@Override
	protected void onDestroy() {
		// Pending messages are dropped first so none reach this destroyed activity; the static
		// field then gets an empty Handler in place of this one.
		ownHandler.removeCallbacksAndMessages(null);
		if (handler == ownHandler) {
			handler = new Handler();
		}
		super.onDestroy();
	}
	
	@Override
	protected void onResume() {
	  super.onResume();
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Runs on every return to the foreground, with the refresh flag set.
		loadDevices(131081, true);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			finish();
			break;
		}
		// Back is consumed after finish(); other keys get the default handling.
		return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
	}	
	
}
