/*
 * Hosts five tabs (MyFamily, HealthService, LocationView, Guanai and More), switched by radio
 * buttons, and keeps the latest map location in a static field that other code can read. Location
 * updates run only while the activity is in the foreground, because onResume calls startLocation
 * and onPause calls stopLocation. Results from child activities arrive here and are passed to the
 * current tab's activity if it implements ActivityResultListener. The back key uses a two-press
 * exit, and a system MOMENT receiver stays registered from onCreate to onDestroy.
 */
package net.tortavia.app.ui;

import android.app.Activity;
import android.app.NotificationManager;
import android.app.TabActivity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TabHost;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;

import net.tortavia.app.AppContext;
import net.tortavia.app.SessionManager;
import net.tortavia.app.listener.ActivityResultListener;
import net.tellatra.util.AppUtils;

import yx.nianjia.com.cnn.R;

/**
 * 应用程序主窗口
 */
public class MainHost extends TabActivity implements CompoundButton.OnCheckedChangeListener, AMapLocationListener {

	/**
	 * Shared by all instances and readable from any class; it holds latitude 0 and longitude 0
	 * until the first successful fix replaces it.
	 */
	static public AMapLocation lastLocation = new AMapLocation("lbs");
	
	static{    
		lastLocation.setLatitude(0);  
		lastLocation.setLongitude(0);
	}   
	
	private    TabHost tabHost;
	private    AppContext appContext;
	private    BroadcastReceiver momentReceiver;  
	NotificationManager notificationManager;
	private    LocationManagerProxy locationManager;  
	
	/**
	 * The null check makes repeated calls do nothing: updates are requested once, from the "lbs"
	 * provider, every 60000 ms or after 10 m of movement, with this activity as listener.
	 */
	public void startLocation() {
		if(locationManager==null) {
			locationManager = LocationManagerProxy.getInstance(MainHost.this);  
			locationManager.requestLocationData("lbs", 60000L, 10.0F, this);
		}
	}

	/**
	 * Does nothing when already stopped; setting the field to null lets the next startLocation
	 * create a new proxy.
	 */
	public void stopLocation() {
		if (locationManager!=null) {
			locationManager.removeUpdates(this);  
			locationManager.destroy();  
		}
		locationManager = null;
	}
	
	static public boolean backKeyBlocked = false;
	boolean exitPending = false;
	private  Handler  handler = new Handler();

	@Override
	public boolean dispatchKeyEvent (KeyEvent event) {
		// Only a first, unblocked back press is consumed here; repeats, blocked presses and all
		// other keys go to super.
		boolean ret = true;
		
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK 
			&& event.getAction() == KeyEvent.ACTION_DOWN 
			&& event.getRepeatCount() == 0 
			&& !backKeyBlocked ) {

			// The first press shows a toast and sets exitPending; a press while it is still set
			// exits through SessionManager. ResetHostFlagTask runs 1000 ms later.
			if (exitPending) {
				SessionManager.getInstance().exitApp(this);
			} else {
				AppUtils.showShortToastMsg(this, "再按一次 退出程序");
				exitPending = true;
				handler.postDelayed(new ResetHostFlagTask(this), 1000);
			}
		} else {
			ret = super.dispatchKeyEvent(event);
		}
		return ret;
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Forward the result to the activity shown in the current tab
		Activity ac = this.getLocalActivityManager().getCurrentActivity();
		if (ac instanceof ActivityResultListener) {
			ActivityResultListener result = (ActivityResultListener) ac;
			result.onActivityResult(requestCode, resultCode, data);
		}
		// super still runs after forwarding, so the activity's own result handling is kept.
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Only a button becoming checked switches tabs; each id maps to a tag given in onCreate.
		if (isChecked) {
			switch (buttonView.getId()) {
				case R.id.mainhost_rb_family:
					tabHost.setCurrentTabByTag("family");
					break;
					
				case R.id.mainhost_rb_tweet:
					tabHost.setCurrentTabByTag("tweet");
					break;
					
				case R.id.mainhost_rb_service:
					tabHost.setCurrentTabByTag("service");
					break;
					
				case R.id.mainhost_rb_discover:
					tabHost.setCurrentTabByTag("discover");
					break;
					
				case R.id.mainhost_rb_more:
					tabHost.setCurrentTabByTag("more");
					break;
				
				default:
					break;
			}
		}
	}

	public void onClick(View v) {
		v.getId();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		appContext = (AppContext) getApplication();
		notificationManager = (NotificationManager) getSystemService(android.content.Context.NOTIFICATION_SERVICE);
		setContentView(R.layout.main_host1);
		tabHost = getTabHost();
		((RadioButton)findViewById(R.id.mainhost_rb_family)).setOnCheckedChangeListener(this);
		((RadioButton)findViewById(R.id.mainhost_rb_service)).setOnCheckedChangeListener(this);
		((RadioButton)findViewById(R.id.mainhost_rb_discover)).setOnCheckedChangeListener(this);
		((RadioButton)findViewById(R.id.mainhost_rb_tweet)).setOnCheckedChangeListener(this);
		((RadioButton)findViewById(R.id.mainhost_rb_more)).setOnCheckedChangeListener(this);
		// The addTab order gives indices 0 to 4; tab 0 (family) is shown first.
		tabHost.addTab(tabHost.newTabSpec("family").setIndicator("1")  .setContent(new Intent(this, MyFamily.class)));
		tabHost.addTab(tabHost.newTabSpec("service").setIndicator("2") .setContent(new Intent(this, HealthService.class)));
		tabHost.addTab(tabHost.newTabSpec("discover").setIndicator("3").setContent(new Intent(this, LocationView.class)));
		tabHost.addTab(tabHost.newTabSpec("tweet").setIndicator("4")   .setContent(new Intent(this, Guanai.class)));
		tabHost.addTab(tabHost.newTabSpec("more").setIndicator("5")    .setContent(new Intent(this, More.class)));
		tabHost.setCurrentTab(0);	
		appContext.shouldCheckup();
	    // Starts the push SDK and resumes delivery; onResume and onPause also report lifecycle
	    // changes to it.
	    cn.jpush.android.api.JPushInterface.init(getApplicationContext());
	    cn.jpush.android.api.JPushInterface.resumePush(getApplicationContext());

	    // Only MOMENT broadcasts reach UploadResultReceiver, which is unregistered in onDestroy.
	    IntentFilter intent = new IntentFilter();
	    intent.addAction("yx.nianjia.com.cn.MOMENT");
		momentReceiver = new UploadResultReceiver(MainHost.this);
		registerReceiver(momentReceiver, intent);
	}
	
	@Override
	protected void onDestroy() {
		unregisterReceiver(momentReceiver);
		super.onDestroy();
	}


	@Override
	public void onLocationChanged(Location location) {
	}

	@Override
	public void onLocationChanged(AMapLocation location) {
		// Only fixes with error code 0 replace lastLocation. A null or failed update leaves the
		// previous value, which may still be the starting 0,0.
		if (location != null && location.getAMapException().getErrorCode() == 0) {
			MainHost.lastLocation = location;
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Pairs with startLocation in onResume, so no location listener stays attached while the
		// activity is paused.
		stopLocation();
	    cn.jpush.android.api.JPushInterface.onPause(this);
	}
	

	@Override
	public void onProviderDisabled(String provider) {
	}

	@Override
	public void onProviderEnabled(String provider) {
	}

	@Override
	protected void onResume() {
		super.onResume();
		startLocation();
	    cn.jpush.android.api.JPushInterface.onResume(this);
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
	}
}
