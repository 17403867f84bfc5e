/*
 * Shows a ranked list in a pull-to-refresh list built in code, with RankAdapter backed by
 * rankItems. onCreateView wires up the adapter and listeners. initData then creates both handlers
 * and either loads through RankInitThread when fragmentType is 1 or requests network location
 * updates. useLocation stores the coordinates and posts message 2, or message 3 when given no
 * location, to locationHandler. fetchRankList and fetchRankListMore each start a loader thread
 * that reports to the handler passed in. onDestroy removes the location listener.
 */
package net.tortavia.app.ui;

import android.content.Context;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.lee.pullrefresh.ui.PullToRefreshListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.tortavia.app.AppContext;
import net.velsaro.app.adapter.RankAdapter;
import net.velsaro.app.api.Doc;
import net.velsaro.app.widget.LoadingDialog;

import yx.nianjia.com.cnn.R;

public class Rank_Fragment extends Fragment {
	private Context context;
	AppContext app;
	RankAdapter adapter;
	PullToRefreshListView refreshListView;
	private ListView contentList;
	LoadingDialog progressDialog;
	List<Doc> rankItems = new ArrayList();
	Handler dataHandler = null;
	Handler locationHandler = null;
	int pageIndex = 0;
	int pageNumber = 1;
	Location location;
	double latitude;
	double longitude;
	String mainKey = "";
	String extraKey = "";
	String combinedKey = "";
	private final LocationListener locationListener = new RankLocationListener(
			this);
	private SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm");
	
	/**
	 * Android needs this no-argument constructor to recreate the fragment. It leaves fragmentType
	 * at 0, which takes the location path in initData.
	 */
	public Rank_Fragment(){}
	int fragmentType;
	public  Rank_Fragment(int fragmentType){
		this.fragmentType = fragmentType;
	}
	private String formatTime(long milliseconds) {
		// 0 yields an empty label; other times print as month-day hour:minute in the default time
		// zone.
		if (0 == milliseconds)
			return "";

		Date date = new Date(milliseconds);

		return this.dateFormat.format(date);
	}

	final void fetchRankList(int what, Handler handler, int action) {
		RankFavoriteLoadThread thread = new RankFavoriteLoadThread(this, action, what, handler);
		thread.start();
	}

	/**
	 * location定位
	 * 
	 * @param loc
	 */
	void useLocation(Location loc) {
		// 更新坐标
		if (loc != null) {
			// 获取位置信息
			latitude = loc.getLatitude();
			longitude = loc.getLongitude();

			// locationHandler must already exist, and initData creates it before requesting
			// location. Message 2 means latitude and longitude now hold the new coordinates.
			Message msg = locationHandler.obtainMessage(2);
			locationHandler.sendMessage(msg);
		} else {
			// Message 3 reports a null location and leaves the old coordinates untouched.
			Message msg = locationHandler.obtainMessage(3);
			locationHandler.sendMessage(msg);
		}
	}

	private void initAppContext() {
		this.app = ((AppContext) getActivity().getApplicationContext());
	}

	final void fetchRankListMore(int what, Handler handler, int action) {
		RankLocationLoadThread thread = new RankLocationLoadThread(this, action, what,
				handler);
		thread.start();
	}
	private void initData() {
		locationHandler = new RankHandler(this);
		dataHandler = new RankDataHandler(this);
		// Both handlers are created before any load or location request starts.
		if(fragmentType == 1){
			loadFromCache();
		}else{
			requestLocation();
		}
		
	}

	private void requestLocation() {
		LocationManager locationManager = (LocationManager) getActivity()
				.getSystemService(Context.LOCATION_SERVICE);
		Criteria c = new Criteria();
		c.setAccuracy(Criteria.ACCURACY_FINE);// 高精度
		c.setAltitudeRequired(false);// 不需要高度信息
		c.setBearingRequired(false);// 不需要方位信息
		c.setCostAllowed(true);// 是否允许付费
		c.setPowerRequirement(Criteria.POWER_LOW); // 低功耗

		// best holds the network provider name, so the network branch runs. It reads the last
		// known location and registers locationListener with a 2000 ms minimum interval and a 10 m
		// minimum distance.
		String best = LocationManager.NETWORK_PROVIDER;
		if (null == best) {
			location = locationManager
					.getLastKnownLocation(android.location.LocationManager.GPS_PROVIDER);
			locationManager.requestLocationUpdates(
					LocationManager.GPS_PROVIDER, 2000L, 10F, locationListener);
		} else {
			location = locationManager
					.getLastKnownLocation(android.location.LocationManager.NETWORK_PROVIDER);
			locationManager.requestLocationUpdates(
					LocationManager.NETWORK_PROVIDER, 2000L, 10F,
					locationListener);
		}
	}
	
	private void setupList(){
		this.adapter = new RankAdapter(getActivity(), this.rankItems,
				R.layout.rank_list_item);
		contentList.setAdapter(this.adapter);
		refreshListView.setOnRefreshListener(new RankPullListener(this));

		contentList.setOnItemClickListener(new RankItemClickListener(this));
		contentList.setOnItemLongClickListener(new RankItemLongClickListener(this));
	}
	private void loadFromCache(){
		new RankInitThread(this).start();
	}
	final void updateRefreshTime() {
		String label = formatTime(System.currentTimeMillis());
		refreshListView.setLastUpdatedLabel(label);
	}
	public boolean hasSimCard() {
		TelephonyManager telephonyManager = null;
		boolean result = true;
		// Any state other than ready, or any exception while reading it, counts as no SIM card.
		try{
			telephonyManager = (TelephonyManager) getActivity().getSystemService(Context.TELEPHONY_SERVICE);
			int simState = telephonyManager.getSimState();
			if (simState != TelephonyManager.SIM_STATE_READY) {
				result = false; // 没有SIM卡
			}
		}catch(Exception e){
			e.printStackTrace();
			result = false;
		}
        
        return result;
    }
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		this.context = inflater.getContext();

		// context is set first because the loading dialog and list view are built from it.
		initAppContext();

		LinearLayout layoutContent = new LinearLayout(getActivity());

		progressDialog = new LoadingDialog(this.context);
		refreshListView = new PullToRefreshListView(this.context);
		refreshListView.setPullLoadEnabled(false);
		refreshListView.setScrollLoadEnabled(false);
		LinearLayout.LayoutParams paramObj = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT, 1.0f);
		refreshListView.setLayoutParams(paramObj);
		layoutContent.addView(refreshListView);

		contentList = (ListView) refreshListView.getRefreshableView();

		// setupList runs before initData, so the adapter and listeners are in place before any
		// load or location request starts.
		setupList();
		initData();
		return layoutContent;
	}

	@Override
	public void onDestroy() {
		// Stops the updates requested in requestLocation; with fragmentType 1 none were requested.
		LocationManager locationManager = (LocationManager) getActivity()
				.getSystemService(Context.LOCATION_SERVICE);
		locationManager.removeUpdates(locationListener);
		super.onDestroy();
	}

}
