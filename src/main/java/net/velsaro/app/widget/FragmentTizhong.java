/*
 * Drives a Bluetooth LE body scale screen and also shows a ring chart from the arguments passed
 * in. onCreate parses the "arguments" JSON and calls initBluetooth, which loads the connect sound
 * and restores the last device from preferences. It also registers a receiver for the five
 * BLEVSCALE_ broadcast actions and builds the handler and BleConnector, so these exist before any
 * receiver, scan or timer callback touches them. Received frames go through parseData, which
 * either schedules a retry or decodes the readings and posts them to the handler. onResume and
 * onPause add and remove the accelerometer listener, and onDestroy undoes the receiver, the
 * connection and the sound pool.
 */
package net.velsaro.app.widget;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Timer;

import org.json.JSONException;
import org.json.JSONObject;

import net.tortavia.app.BleConnector;

import yx.nianjia.com.cnn.R;

public class FragmentTizhong extends Fragment {
	BleConnector bleClient = null; 
	private TextView timeView;
	private TextView stateView;
	private TextView totalView;
	private TextView effectiveView;
	TextView statusView;
	private DrawChart chart;
	private ImageView postImage;
	private JSONObject jsonArgs;
	private SensorManager sensorManager;
	Context context;
	/**
	 * Preferences file holding the last device; its keys are deviceType followed by
	 * "_history_BthName" or "_history_BthAddress", e.g. "VScale_history_BthAddress".
	 */
	String prefsName="BLE_Device";
	int sessionCount = 0;
	long startTime = 0;
	/**
	 * Connection phase shown by updateStateText; onActivityResult sets 0 after dropping a
	 * connection and 1 once a connect is started.
	 */
	int state = 0;
	String lastAddress = "";
	private String lastName = "";
	String deviceType = "VScale"; 
	int bleFlag = 0;
	                // 数据
	float weight, fat, water, bone, muscle, visceral, bmi, calorie;	

	boolean connected = false;
	private BluetoothAdapter bluetoothAdapter ;
	SoundPool soundPool;
	int connectedSoundId;
	
	Handler handler;
	
	//扫描回调
	private BluetoothAdapter.LeScanCallback scanCallback = new TizhongBleScanCallback(this);

	//摇一摇回调
	private SensorEventListener sensorListener = new TizhongShakeSensorListener(this);
	
	//蓝牙状态与数据广播
	private final BroadcastReceiver receiver = new TizhongGattReceiver(this);
	
	
	/**
	 * Callers must pass at least 19 bytes, because indices up to 18 are read and len is not
	 * consulted; the result is always true.
	 */
	final boolean parseData(byte[] data, int len){
    		// When bytes 0-3 and 6-9 are all zero the frame carries no measurement, so instead of
    		// decoding, a refresh task runs once after one second on a daemon timer.
    		if(data[0]==0 && data[1]==0 && data[2]==0 && data[3]==0
    				&& data[6]==0 && data[7]==0 && data[8]==0 && data[9]==0){
    			
    			TizhongRefreshTimerTask task = new TizhongRefreshTimerTask(this); 
    			new Timer(true).schedule(task, 1000);
    			
    		} else { //解析数据

    	    		// Each reading is a big-endian unsigned 16-bit pair scaled by 0.1; e.g.
    	    		// data[4]=0x02 and data[5]=0x9E give 256*2+158=670, so weight is 67.0.
    	    		weight = 0.1f*(256*toUnsigned(data[4])+toUnsigned(data[5]));
    	    		fat = 0.1f*(256*toUnsigned(data[6])+toUnsigned(data[7]));
    	    		water = 0.1f*(256*toUnsigned(data[8])+toUnsigned(data[9]));
    	    		bone = 0.1f*(256*toUnsigned(data[10])+toUnsigned(data[11]));
    	    		muscle = 0.1f*(256*toUnsigned(data[12])+toUnsigned(data[13]));
    	    		// Visceral is a single byte and calorie a 16-bit pair, both unscaled.
    	    		visceral = (float)toUnsigned(data[14]);
    	    		calorie = (float)(256*toUnsigned(data[15])+toUnsigned(data[16]));
    	    		bmi = 0.1f*(256*toUnsigned(data[17])+toUnsigned(data[18]));
    	    		
    	    		
    	    		Log.i("transform", "m_fWeight:" + weight);
    	    		Log.i("transform", "m_fFat:" + fat);
    	    		Log.i("transform", "m_fWater:" + water);
    	    		Log.i("transform", "m_fBone:" + bone);
    	    		Log.i("transform", "m_fMuscle:" + muscle);
    	    		Log.i("transform", "m_fVisceral:" + visceral);
    	    		Log.i("transform", "m_fCalorie:" + calorie);
    	    		Log.i("transform", "m_fBMI:" + bmi);
    	    		
    	    		// The what given to obtainMessage is replaced by 1 before sending, so the
    	    		// handler sees what 1 with arg1 holding the unscaled weight pair, 670 in the
    	    		// example above.
    	    		Message msg = handler.obtainMessage(131109);  
    	    		
    	    		msg.what = 1;
    	    		msg.arg1 = 256*toUnsigned(data[4])+toUnsigned(data[5]);
    	    		handler.sendMessage(msg);
    		}
    		
    		return true;
		}
		
		
	private void initBluetooth(){
		// Runs once from onCreate; the receiver registered here is unregistered in onDestroy, so
		// the two must stay paired.
		soundPool = new SoundPool(10, AudioManager.STREAM_SYSTEM, 5); 
		connectedSoundId = soundPool.load(this.getActivity(), R.raw.connected, 0);

		sensorManager = (SensorManager) this.getActivity().getSystemService(Context.SENSOR_SERVICE);
		 
		startTime = System.currentTimeMillis();
		
		//恢复上次设置
		SharedPreferences prefs = this.getActivity().getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		lastName = prefs.getString(deviceType+"_history_BthName", "");
		lastAddress = prefs.getString(deviceType+"_history_BthAddress", "");
		
		// Only these five actions reach the receiver; broadcasts with any other action string are
		// not delivered to it.
		IntentFilter filter = new IntentFilter();
		filter.addAction("BLEVSCALE_ACTION_RECVDATA");
		filter.addAction("BLEVSCALE_ACTION_WRITEOK");
		filter.addAction("BLEVSCALE_ACTION_CONNECTED");
		filter.addAction("BLEVSCALE_ACTION_DISCONNECTED");
		filter.addAction("BLEVSCALE_ACTION_CONNECTTIMEOUT");
		this.getActivity().registerReceiver(receiver, filter);
		
		bluetoothAdapter = ((BluetoothManager)this.getActivity().getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();  
		handler = new TizhongMessageHandler(this);

		bleClient = new BleConnector(this.getActivity());  
		
	}
	
	/**
	 * Builds a fixed 20-byte frame with bytes 0, 2, 3 and 4 set and all others zero, and writes it
	 * through bleClient, which initBluetooth must already have created.
	 */
	final void sendMeasureCommand(int weight, int imp, int uCount){
		byte[] sendBuf = new byte[20]; 
		
		sendBuf[0] = 0x10; 
		sendBuf[2] = 0x01; 
		sendBuf[3] = 0x22; 
		sendBuf[4] = (byte)0xA0; 
		
		bleClient.writeData(sendBuf);
	}
	
	
	
	/**
	 * States 0, 1 and 2 all show the same prompt, and any other value leaves the text as it was;
	 * stateView is only set once onCreateView has run.
	 */
	final void updateStateText(){
		if(state==0)  stateView.setText("摇一摇开始测量");
        if(state==1)  stateView.setText("摇一摇开始测量");
        if(state==2)  stateView.setText("摇一摇开始测量");
	}
	
    /**
     * Maps a signed byte to 0..255, e.g. -1 becomes 255 and -98 becomes 158.
     */
    public int toUnsigned(byte value) { 
        if (value < 0) 
            return 256 + value;  
        return value; 
    } 

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 4 re-reads the stored device and drops a live connection first when an
		// address is stored. It then connects to the stored address, leaving state at 1.
		switch (requestCode) {
		case 4:
			// 重新读取保存的设备并连接
			SharedPreferences prefs = this.getActivity().getSharedPreferences(prefsName, Context.MODE_PRIVATE);
			lastName = prefs.getString(deviceType+"_history_BthName", "");
			lastAddress = prefs.getString(deviceType+"_history_BthAddress", "");

			if ((lastAddress.length() > 0)
					&& (bleClient.isConnected()))  {
				bleClient.disconnect();
				state = 0;
			}

			bleClient.connect(lastAddress);
			state = 1;
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A missing arguments bundle or key throws NullPointerException and bad JSON throws
		// JSONException; both are caught, leaving jsonArgs null so onCreateView skips the chart.
		try {
			this.jsonArgs = new JSONObject(this.getArguments().getString("arguments"));
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (NullPointerException e) {
			e.printStackTrace();
		}
		initBluetooth();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		this.context = inflater.getContext();
		View view = inflater.inflate(R.layout.my_family_tizhong, null);
		postImage = (ImageView) view.findViewById(R.id.moment_img_post);
		postImage.setOnClickListener(new TizhongScanClickListener(this));
		timeView = (TextView) view.findViewById(R.id.family_sleep_tv_time);
		totalView = (TextView) view.findViewById(R.id.family_sleep_tv_total);
		effectiveView = (TextView) view.findViewById(R.id.family_sleep_tv_effective);
		statusView = (TextView) view.findViewById(R.id.family_sleep_tv_status);
		this.chart = (DrawChart) view.findViewById(R.id.family_sleep_drawchart);
		Resources res = this.context.getResources();
		chart.setBkgndArcColor(res.getColor(R.color.light10));
		chart.setProgressColor(res.getColor(R.color.gold));
		stateView = (TextView) view.findViewById(R.id.tvBLEState);
		
		// The chart is filled only when the arguments carry code 0.
		if(this.jsonArgs!=null && this.jsonArgs.optInt("code", -1)==0){
			double s = this.jsonArgs.optDouble("sleep_zong",0);
			double e = this.jsonArgs.optDouble("sleep_youxiao", 0);
			// Total is raised to at least the effective value so the arc never passes a full
			// circle.
			if(s<e){
				s = e;
			}
			this.totalView.setText(String.format("%1.1f", s));
			this.effectiveView.setText(String.format("%1.1f", e));
			this.timeView.setText(this.jsonArgs.optString("time"));
			this.statusView.setText(this.jsonArgs.optString("status", "已达标"));
			// The 0.001 keeps a zero total from dividing by zero; e.g. total 8 and effective 6
			// give 6/8.001*360 ≈ 269.97, which the cast turns into 269 degrees.
			this.chart.setPos((int) (e/(s+0.001)*360));
			this.chart.Animation(800);
		}
		return view;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Reverses initBluetooth: the receiver goes first, then the connection, then the sound
		// pool.
		this.getActivity().unregisterReceiver(this.receiver);
		this.bleClient.disconnect();
		this.bleClient = null;
		this.soundPool.release();
	}

	@Override
	public void onPause() {
		super.onPause();
		if (this.sensorManager != null)
			this.sensorManager.unregisterListener(this.sensorListener);
	}

	@Override
	public void onResume() {
		super.onResume();
		// The delay 3 equals SensorManager.SENSOR_DELAY_NORMAL.
		if (this.sensorManager != null)
			this.sensorManager.registerListener(this.sensorListener,
					this.sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), 3);
	}

	
	
}
