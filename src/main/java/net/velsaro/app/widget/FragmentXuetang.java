/*
 * Drives a Bluetooth LE blood glucose meter screen and also shows a colored ring from the
 * arguments passed in. onCreate parses the "arguments" JSON and calls initBluetooth, which
 * registers a receiver for the five BLEXT_ actions and creates the handler and BleTestClient. The
 * test button's listener, the scan callback and the receiver work against the shared connected,
 * state and scanState fields. doDevScan starts a scan that XuetangScanStopRunnable ends after ten
 * seconds. Meter frames go to parseData, which turns each recognised status or reading into a
 * handler message; onDestroy unregisters the receiver, disconnects and frees the sound pool.
 */
package net.velsaro.app.widget;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import org.json.JSONException;
import org.json.JSONObject;

import net.tortavia.app.BleTestClient;

import yx.nianjia.com.cnn.R;

public class FragmentXuetang extends Fragment {
	BleTestClient bleClient = null;
	private Context context;
	private JSONObject args;
	private TextView timeView;
	private TextView testTimeView;
	private DrawChart chart;
	/**
	 * Progress colors chosen by the "color" argument, where values 1 to 4 map to indices 0 to 3.
	 */
	private int[] colorIds = new int[] { R.color.base_light_30,
			R.color.base_yellow, R.color.gold, R.color.red };

	/**
	 * Connection phase shown by updateStateText: 0 not connected, 1 connecting, 2 connected.
	 */
	int state = 0;
	BluetoothAdapter bluetoothAdapter ;
	SoundPool soundPool;
	
	
	Handler handler;
	TextView statusView;
	TextView deviceStatusView;
	int soundId;
	private Button testButton;
	
	/** 标志是否已经连接蓝牙设备*/
	boolean connected = false;		
	
	/** 标志是否已经开启搜索   0:未搜索； 1:搜索检测中  2:搜索已停止 */
	int scanState = 0;		
	
	
	BluetoothAdapter.LeScanCallback scanCallback = new XuetangScanCallback(this);

	private final BroadcastReceiver  receiver = new XuetangGattReceiver(this);
	
	private void initBluetooth(){
		soundPool = new SoundPool(10, AudioManager.STREAM_SYSTEM, 5); 
		soundId = soundPool.load(this.getActivity(), R.raw.connected, 0);
		IntentFilter filter = new IntentFilter();
		filter.addAction("BLEXT_ACTION_RECVDATA");
		filter.addAction("BLEXT_ACTION_WRITEOK");
		filter.addAction("BLEXT_ACTION_CONNECTED");
		filter.addAction("BLEXT_ACTION_DISCONNECTED");
		filter.addAction("BLEXT_ACTION_CONNECTTIMEOUT");
		
		this.getActivity().registerReceiver(receiver, filter);
		bluetoothAdapter = ((BluetoothManager)this.getActivity().getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();  
		handler = new XuetangHandler(this);
		
		bleClient = new BleTestClient(this.getActivity());  
	}
	
	
	/**
	 * Enabling arms the ten-second stop runnable on handler before starting the scan, so
	 * initBluetooth must have run; disabling stops the scan and refreshes the state text.
	 */
	final void doDevScan(boolean enabled) {
		if (enabled) {
			//10秒后停止搜索状态
			handler.postDelayed(new XuetangScanStopRunnable(this), 10000);
			scanState = 1;
			bluetoothAdapter.startLeScan(this.scanCallback);
		} else {
			bluetoothAdapter.stopLeScan(this.scanCallback);
			scanState = 2;
			updateStateText();
		}
	}

	
	/**
	 * Frames shorter than 6 bytes are rejected. Recognised frames start with ASCII "gl" followed
	 * by a three-letter code that selects dataType 1-9 or 11 with msgCode 0, and unmatched frames
	 * return false and post nothing.
	 */
	final boolean parseData(byte[] dataBytes, int len) {
		
		if (len < 6) {
			return false;
		}
   
		//检测类型
		int dataType = 0, msgCode=0 ; 
		String info = "";
		if (dataBytes[0] == 'g' && dataBytes[1] == 'l') {
		
			if (dataBytes[2] == 'm' && dataBytes[3] == 'l'&& dataBytes[4]== 'k') {
				dataType = 1;
				msgCode = 0;
				info = "血糖仪已准备就绪";
			} else if (dataBytes[2] == 'i' && dataBytes[3] == 'a'&& dataBytes[4]== 'p') {
				dataType = 2;
				msgCode = 0;
				info = "试纸已插入";
			} else if (dataBytes[2] == 's' && dataBytes[3] == 'a'&& dataBytes[4]== 'i') {
				dataType = 3;
				msgCode = 0;
				info = "请取血测量";
			} else if (dataBytes[2] == 'w' && dataBytes[3] == 's'&& dataBytes[4]== 'b') {
				dataType = 4;
				msgCode = 0;
				info = "正在分析,请稍候...";
			} else if (dataBytes[2] == 's' && dataBytes[3] == 'l'&& dataBytes[4]== 'p') {
				dataType = 5;
				msgCode = 0;
				info = "血糖仪已进入休眠";
			} else if (dataBytes[2] == 'e' && dataBytes[3] == 's'&& dataBytes[4]== 'b') {
				dataType = 6;
				msgCode = 0;
				info = "电极损坏或提前进样";
			} else if (dataBytes[2] == 'l' && dataBytes[3] == 'n'&& dataBytes[4]== 'e') {
				dataType = 7;
				msgCode = 0;
				info = "电量不足";
			} else if (dataBytes[2] == 'e' && dataBytes[3] == 'r'&& dataBytes[4]== 'r') {
				dataType = 8;
				msgCode = 0;
				info = "检测出错";
			} else if (dataBytes[2] == 'b' && dataBytes[3] == 'h'&& dataBytes[4]== 'u') {
				dataType = 9;
				msgCode = 0;
				info = "测量值高出上限";
			} else if (dataBytes[2] == 'b' && dataBytes[3] == 'u'&& dataBytes[4]== 'l') {
				dataType = 11;
				msgCode = 0;
				info = "测量值低于下限";
			} else {
				// A reading frame is "gl", then 'n', then a big-endian unsigned 16-bit value; e.g.
				// bytes 0x00 0x78 give msgCode 120 with dataType 10.
				if (dataBytes[2] == 'n') {
					dataType = 10;
					msgCode = 256 * toUnsigned(dataBytes[3]) + toUnsigned(dataBytes[4]);
					info = "检测成功";
				}
			}
		}
		
		// The message has what 1, the status text in obj, the type in arg1, and the reading or 0
		// in arg2.
		if(dataType>0){
			Message msg = this.handler.obtainMessage(1);
			msg.obj = info;
			msg.arg1 = dataType;
			msg.arg2 = msgCode;
			this.handler.sendMessage(msg);
			return true;
		}else{
			return false;
		}
	}
	
	/**
	 * Uses the connection state, not scanState; other values leave the text unchanged, and
	 * testTimeView is only set after onCreateView.
	 */
	final void updateStateText()
	  {
	    if (this.state == 0) this.testTimeView.setText("未连接设备");
	    	else if (this.state == 1) this.testTimeView.setText("正在连接设备"); 
	    	else if (this.state == 2) this.testTimeView.setText("已连接设备");
	  }
	
	/**
	 * Sends the five ASCII bytes g, l, p, l, k in one write through bleClient.
	 */
	final void sendTestCommand(){
		    byte[] sendBuf = new byte[5];

		    sendBuf[0] = (byte)'g';
		    sendBuf[1] = (byte)'l';   
		    sendBuf[2] = (byte)'p'; 
		    sendBuf[3] = (byte)'l'; 
		    sendBuf[4] = (byte)'k';
		    
		    this.bleClient.sendData(sendBuf); 
		  
	}
	
    /**
     * Maps a signed byte to 0..255, e.g. -1 becomes 255.
     */
    public int toUnsigned(byte value) { 
    	    int v = value;
        if (v < 0) 
            return 256 + v;  
        return v; 
    } 

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Missing arguments or bad JSON leave args null, so the ring keeps the transparent
		// progress color.
		try {
			this.args = new JSONObject(this.getArguments().getString("arguments"));
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (NullPointerException e) {
			e.printStackTrace();
		}
		initBluetooth();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		this.context = inflater.getContext();
		View index = inflater.inflate(R.layout.my_family_xt, null);
		
		this.testTimeView = (TextView) index.findViewById(R.id.tvTestTime);
		this.deviceStatusView = (TextView) index.findViewById(R.id.family_tv_xt_devicestatus);
		this.testButton = (Button) index.findViewById(R.id.btnTest);
		this.testButton.setOnClickListener(new XuetangConnectClickListener(this));
		
		
		this.timeView = (TextView) index.findViewById(R.id.family_tv_bp_time);
		this.statusView = (TextView) index.findViewById(R.id.family_tv_bp_status);
		this.chart = (DrawChart) index.findViewById(R.id.family_bp_drawchart);
		Resources res = this.context.getResources();
		this.chart.setBkgndArcColor(res.getColor(R.color.light10));
		this.chart.setProgressColor(res.getColor(R.color.transparent));
		if (this.args != null && this.args.optInt("code", -1) == 0) {
			// color is 1-based with a default of 1, and the index is clamped to 0..3, so 0 or less
			// picks base_light_30 and 7 picks red.
			int colorId = this.args.optInt("color", 1) - 1;
			if (colorId < 0)
				colorId = 0;
			if (colorId > 3)
				colorId = 3;
			this.timeView.setText(this.args.optString("time"));
			this.statusView.setText(this.args.optString("status", "正常"));
			this.chart.setProgressColor(res.getColor(this.colorIds[colorId]));
			// The arc is drawn almost full at 359 degrees, so only its color carries the result.
			this.chart.setPos(359);
			this.chart.Animation(800);
		}
		return index;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Pairs with initBluetooth: the receiver registered there is removed here.
		this.getActivity().unregisterReceiver(this.receiver);
		this.bleClient.disconnect(); 
		this.soundPool.release();
	}

}
