/*
 * Map screen that shows where family members are, follows the device location and searches for
 * places nearby on an AMap map. onCreate binds the views, sets up the map once and starts loading
 * family positions on a worker thread. handleLocationResult turns the reply into the family icon
 * list and map markers, frames the camera and fills a bottom position list. Each marker starts its
 * own reverse-geocode query, whose answer becomes that marker's snippet. Place searches, from the
 * radio buttons or the search box, are centred on the last camera position stored by
 * onCameraChangeFinish, and the results are drawn as a LocationPoiOverlay.
 */
package net.tortavia.app.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import android.view.animation.LayoutAnimationController;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMap.OnCameraChangeListener;
import com.amap.api.maps.AMap.OnMapClickListener;
import com.amap.api.maps.AMap.OnMarkerClickListener;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.LocationSource.OnLocationChangedListener;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.overlay.PoiOverlay;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.SuggestionCity;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.GeocodeSearch.OnGeocodeSearchListener;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.poisearch.PoiItemDetail;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.amap.api.services.poisearch.PoiSearch.OnPoiSearchListener;
import com.amap.api.services.poisearch.PoiSearch.SearchBound;

import java.util.ArrayList;
import java.util.List;

import net.tortavia.app.AppContext;
import net.tortavia.app.adapter.FamilyIconAdapter;
import net.tortavia.app.adapter.PositionItemAdapter;
import net.tellatra.util.AppUtils;
import net.tellatra.util.CompassHelper;
import net.velsaro.app.common.ImageLoader;
import net.velsaro.app.common.StringUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import yx.nianjia.com.cnn.R;

public class LocationView extends Activity implements
		OnCheckedChangeListener, AMapLocationListener, OnCameraChangeListener,
		OnMapClickListener, OnMarkerClickListener, LocationSource,
		OnGeocodeSearchListener, OnPoiSearchListener {
	AppContext app;
	AMap aMap;
	private AMapLocation lastLocation;
	private CompassHelper locationHelper;
	/**
	 * allMarkers holds the markers for every member; firstMarkers holds only those of the first
	 * family entry, the only visible ones and the rows of the position list.
	 */
	List<Marker> allMarkers;
	List<Marker> firstMarkers;
	private GeocodeSearch geocodeSearch;
	// No reply here carries the family, so the add screen gets no fs_id (0, its own default).
	private JSONObject userInfo = new JSONObject();
	/**
	 * The last "jsonarray" from a successful load; the spread button opens the list only when it
	 * is non-empty, and otherwise sends the user to add a member.
	 */
	JSONArray familyArray;
	private OnLocationChangedListener locationListener;
	private LocationManagerProxy locationManager;
	private PoiOverlay poiOverlay;// poi图层
	private ArrayList<PoiItem> pois;
	private PoiResult poiResult; // poi返回的结果
	PoiSearch.Query poiQuery;
	private PoiSearch poiSearch;
	/**
	 * Null until the first camera move finishes; searchPoi reads its target, so a search needs
	 * that first move to have happened.
	 */
	private CameraPosition cameraPosition;
	Marker selectedMarker;
	private RadioGroup radioGroup;
	LinearLayout bottomLayout;
	ListView familyList;
	FamilyIconAdapter familyAdapter;
	ListView positionList;
	private MapView mapView;
	private ImageButton spreadButton;
	private ImageButton searchButton;
	private ProgressBar progressBar;
	private ImageLoader logoImage;
	/**
	 * A linear curve makes the refresh icon spin at a steady speed.
	 */
	private static final Interpolator interpolator = new LinearInterpolator();
	Animation slideInAnimation;
	private Animation slideOutAnimation;
	private Animation popInAnimation;
	private Animation popOutAnimation;
	private LayoutAnimationController popInLayout;
	private LayoutAnimationController popOutLayout;
	private EditText searchEdit;
	/**
	 * Registered in onCreate and unregistered in onDestroy.
	 */
	private BroadcastReceiver profileReceiver = null;
	private RotateAnimation refreshAnimation;
	private ImageButton refreshButton;
	private PositionItemAdapter positionAdapter;

	/**
	 * Clears the old markers from the map, then adds one marker per "gpsarr" entry of every family
	 * entry. Only entry 0 gets visible markers, goes into the bounds and goes into firstMarkers.
	 * Example: two members with 3 and 2 points give 5 markers in allMarkers and 3 visible in
	 * firstMarkers, and the bounds cover those 3. Each family entry must have a "gpsarr" array.
	 * geocodeSearch must already exist, which setupMap makes sure of.
	 */
	private LatLngBounds.Builder addMarkers(JSONArray familyArray) {
		if (allMarkers != null) {
			for (Marker oldMarker : allMarkers) {
				oldMarker.remove();
			}
		}
		// New lists are built on every call, so an adapter made earlier still points at the old
		// lists.
		allMarkers = new ArrayList<Marker>();
		firstMarkers = new ArrayList<Marker>();
		LatLngBounds.Builder markerBoundBuilder = new LatLngBounds.Builder();
		for (int i = 0; i < familyArray.length(); i++) {
			JSONObject familyObj = familyArray.optJSONObject(i);
			JSONArray gpsArray = familyObj.optJSONArray("gpsarr");
			for (int j = 0; j < gpsArray.length(); j++) {
				JSONObject postionObj = gpsArray.optJSONObject(j);
				LatLng position = new LatLng(postionObj.optDouble("lat"),
						postionObj.optDouble("lng"));
				Marker postionMarker=null;
				if (i == 0) {
					markerBoundBuilder.include(position);
					postionMarker = aMap.addMarker(new MarkerOptions()
							.anchor(0.5f, 0.91f)
							.position(position)
							.icon(
									BitmapDescriptorFactory
											.fromResource(R.drawable.ic_person_orange))
							.title(postionObj.optString("city"))
							.perspective(true).visible(true));
					firstMarkers.add(postionMarker);
				} else {
					postionMarker = aMap.addMarker(new MarkerOptions()
							.anchor(0.5f, 0.91f)
							.position(position)
							.icon(
									BitmapDescriptorFactory
											.fromResource(R.drawable.ic_person_orange))
							.title(postionObj.optString("city"))
							.perspective(true).visible(false));
				}
				allMarkers.add(postionMarker);
				// 逆地理编码查询地址
				RegeocodeQuery regeocodeQuery = new RegeocodeQuery(
						new LatLonPoint(position.latitude, position.longitude),
						200, GeocodeSearch.AMAP);
				geocodeSearch.getFromLocationAsyn(regeocodeQuery);

			}
		}
		return markerBoundBuilder;
	}

	/**
	 * Guarded so the map is fetched and its listeners are set only once.
	 */
	private void initMap() {
		if (aMap == null) {
			aMap = mapView.getMap();
			setupMap();
		}
	}

	Handler handler = new LocationViewHandler(this);

	/**
	 * "type" true marks success, and "jsonarray" holds the members. On success with an empty or
	 * missing array, nothing is drawn and no message is shown. A false "type" shows the reply's
	 * "msg", and a null reply shows the load-failed message.
	 */
	void handleLocationResult(JSONObject json) {
		if (json != null) {
			if (json.optBoolean("type", false)) {
				familyArray = json.optJSONArray("jsonarray");
				if (familyArray != null && familyArray.length() > 0) {
					familyAdapter = new FamilyIconAdapter(app, familyArray);
					familyList.setAdapter(familyAdapter);
					spreadButton
							.setImageResource(R.drawable.ic_spread_selector);
					LatLngBounds.Builder locationbuilder = addMarkers(familyArray);
					// firstMarkers is empty when the first member has no points. Building bounds
					// from an empty builder would fail, so this case shows a toast instead.
					if (firstMarkers != null && firstMarkers.size() > 0) {
						LatLngBounds bounds = locationbuilder.build();
						// The second argument is padding in pixels, taken from the marker count: 5
						// markers give 5 px.
						CameraUpdate cu = CameraUpdateFactory
								.newLatLngBounds(bounds, allMarkers.size());
						aMap.animateCamera(cu);
						
						showPositionList();
						// The position list takes the place of whatever the bottom panel held
						// before.
						bottomLayout.removeAllViews();
						bottomLayout.addView(positionList);
						bottomLayout.startAnimation(slideInAnimation);
						bottomLayout.setVisibility(View.VISIBLE);
					} else {
						AppUtils.showLongToastText(app, "TA还没有位置数据，快去给TA绑定设备吧");
					}
				}
			} else {
				AppUtils.showLongToastText(app, json.optString("msg",
						getString(R.string.unknow_error)));
			}
		} else {
			AppUtils.showLongToastRes(app, R.string.load_failed);
		}
		// Runs for success and failure alike: it stops the spin started by the refresh button and
		// puts the search button back in place of the progress bar.
		if (refreshAnimation.hasStarted()) {
			refreshAnimation.cancel();
		}
		progressBar.setVisibility(View.GONE);
		searchButton.setVisibility(View.VISIBLE);
	}

	/**
	 * Turning on the my-location layer makes the map call activate with its listener.
	 * geocodeSearch is created here, before any load can reach addMarkers.
	 */
	private void setupMap() {
		aMap.setLocationSource(this);
		aMap.getUiSettings().setMyLocationButtonEnabled(true);
		aMap.setMyLocationEnabled(true);
		aMap.setMyLocationType(AMap.LOCATION_TYPE_LOCATE);
		locationHelper = new CompassHelper(this, aMap);
		locationHelper.setListening(true);
		geocodeSearch = new GeocodeSearch(this);
		geocodeSearch.setOnGeocodeSearchListener(this);
		aMap.setOnCameraChangeListener(this);
		aMap.setOnMarkerClickListener(this);
		aMap.setOnMapClickListener(this);
		radioGroup.setOnCheckedChangeListener(this);
	}

	/**
	 * The progress bar stands in for the search button until handleLocationResult restores it.
	 */
	final void loadLocations() {
		new Thread(new LoadGpsFamilyTask(this)).start();
		searchButton.setVisibility(View.GONE);
		progressBar.setVisibility(View.VISIBLE);
	}

	/**
	 * 显示位置列表
	 */
	final void showPositionList() {
		// The list is created once; later calls give it a new adapter over the current
		// firstMarkers.
		if (positionList == null) {
			positionList = new ListView(app);
			positionList.setScrollingCacheEnabled(false);
			positionList.setOnItemClickListener(new MarkerItemClickListener(this));
			// A new adapter is needed each time because addMarkers replaces the firstMarkers list
			// object instead of changing it.
			positionAdapter=new PositionItemAdapter(app, firstMarkers);
			positionList.setAdapter(positionAdapter);
		} else {
			positionAdapter=new PositionItemAdapter(app, firstMarkers);
			positionList.setAdapter(positionAdapter);
		}

	}
    /**
	 * 开始进行poi搜索
	 */
	public void searchPoi(String key, String type, String city, int pagesize,
			int distance) {
		poiQuery = new PoiSearch.Query(key, type, city);// 第一个参数表示搜索字符串，第二个参数表示poi搜索类型，第三个参数表示poi搜索区域
		poiQuery.setPageSize(pagesize);// 设置每页最多返回多少条poiitem
		poiSearch = new PoiSearch(this, poiQuery);
		// The search is limited to a circle of radius distance metres around the camera target
		// from the last finished move.
		poiSearch
				.setBound(new SearchBound(new LatLonPoint(
						cameraPosition.target.latitude,
						cameraPosition.target.longitude), distance));
		poiSearch.setOnPoiSearchListener(this);
		// Runs asynchronously; the answer arrives in onPoiSearched.
		poiSearch.searchPOIAsyn();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		app = (AppContext) getApplication();
		setContentView(R.layout.location_view);
		progressBar = (ProgressBar) findViewById(R.id.location_progress);
		familyList = (ListView) findViewById(R.id.location_lv_family);
		spreadButton = (ImageButton) findViewById(R.id.location_ib_spread);
		bottomLayout = (LinearLayout) findViewById(R.id.location_ll_bottom);
		radioGroup = (RadioGroup) findViewById(R.id.location_rg);
		searchEdit = (EditText) findViewById(R.id.location_et_search);
		searchButton = (ImageButton) findViewById(R.id.location_ib_search);
		Bitmap logoBitmap=BitmapFactory.decodeResource(getResources(), R.drawable.logo_default1);
		logoImage = new ImageLoader(logoBitmap);
		mapView = (MapView) findViewById(R.id.location_map);		
		// The MapView has to get its onCreate before initMap asks it for the map.
		mapView.onCreate(savedInstanceState);
		// The map is set up before loadLocations, so geocodeSearch exists by the time markers are
		// added.
		initMap();
		loadLocations();
		familyList.setOnItemClickListener(new MarkerFilterItemClickListener(this));
		slideOutAnimation = AnimationUtils.loadAnimation(this,R.anim.slide_out_down);
		slideInAnimation = AnimationUtils.loadAnimation(this,R.anim.slide_in_up);
		popOutAnimation = AnimationUtils.loadAnimation(this,R.anim.pop_out_to_top);
		popOutAnimation.setAnimationListener(new HideOnAnimationEndListener(this));
		// Turns 0 to 720 degrees around the icon's centre every 1200 ms, repeating until
		// handleLocationResult cancels it.
		refreshAnimation = new RotateAnimation(0, 360 * 2, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		refreshAnimation.setFillAfter(true);
		refreshAnimation.setInterpolator(interpolator);
		refreshAnimation.setDuration(1200);
		refreshAnimation.setRepeatCount(Animation.INFINITE);
		refreshAnimation.setRepeatMode(Animation.RESTART);
		refreshButton = (ImageButton) findViewById(R.id.location_ib_refresh);
		// Family rows pop out in list order with a delay of 0.1 of the animation length between
		// rows, and pop in from the last row with a much shorter 0.01 step.
		popOutLayout = new LayoutAnimationController(popOutAnimation);
		popOutLayout.setOrder(LayoutAnimationController.ORDER_NORMAL);
		popOutLayout.setDelay(0.1f);
		popInAnimation = AnimationUtils.loadAnimation(this,R.anim.pop_in_from_top);
		popInLayout = new LayoutAnimationController(popInAnimation);
		popInLayout.setOrder(LayoutAnimationController.ORDER_REVERSE);
		popInLayout.setDelay(0.01f);
		IntentFilter filter = new IntentFilter();
		filter.addAction("yx.nianjia.com.cn.PROFILE");
		profileReceiver = new LocationViewReceiver(this);
		registerReceiver(profileReceiver, filter);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Matches the registerReceiver call in onCreate.
		unregisterReceiver(profileReceiver);
		mapView.onDestroy();
		locationHelper = null;
	}

	@Override
	public void onGeocodeSearched(GeocodeResult arg0, int arg1) {
	}

	@Override
	public void onLocationChanged(Location location) {
	}

	@Override
	public void onLocationChanged(AMapLocation lastLocation) {
		// Fixes that arrive while the map's listener is detached are dropped. The radio group
		// stays hidden until the first fix is passed on.
		if (locationListener != null && lastLocation != null) {
			this.lastLocation = lastLocation;
			locationListener.onLocationChanged(lastLocation);// 显示系统小蓝点
			radioGroup.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onMapClick(LatLng arg0) {
		if (selectedMarker != null) {
			selectedMarker.hideInfoWindow();
		}
		if (bottomLayout.isShown()) {
			bottomLayout.startAnimation(slideOutAnimation);
			bottomLayout.setVisibility(View.GONE);
		}
	}

	@Override
	public boolean onMarkerClick(Marker marker) {
		if (aMap != null) {
			selectedMarker = marker;
			// 显示信息窗口
			selectedMarker.showInfoWindow();
		}
		return true;
	}

	@Override
	protected void onPause() {
		super.onPause();
		mapView.onPause();
		// Stops location updates and detaches the listener, so fixes are ignored until activate
		// runs again.
		deactivate();
	}

	@Override
	public void onPoiItemDetailSearched(PoiItemDetail poiItemDetail, int rCode) {
		// 0 is success; 27 and 32 map to the network and key error messages. Any other code is
		// added to the generic error text, so 30 shows that text followed by 30.
		if (rCode == 0) {
			if (poiItemDetail == null) {
				AppUtils.showShortToastRes(this, R.string.no_result);
			}
		} else if (rCode == 27) {
			AppUtils.showShortToastRes(this, R.string.error_network);

		} else if (rCode == 32) {
			AppUtils.showShortToastRes(this, R.string.error_key);

		} else {
			AppUtils.showShortToastMsg(this, getString(R.string.error_other)
					+ rCode);
		}
	}

	@Override
	public void onPoiSearched(PoiResult result, int rcode) {
		if (rcode == 0) {
			if (result != null && result.getQuery() != null) {// 搜索poi的结果
				// Only the reply to the latest query is used, so a reply to an older search is
				// dropped.
				if (result.getQuery().equals(poiQuery)) {// 是否是同一条
					poiResult = result;
					pois = poiResult.getPois();// 取得poiitem数据
					List<SuggestionCity> suggestionCities = poiResult
							.getSearchSuggestionCitys();// 当搜索不到poiitem数据时，会有建议城市

					if (pois != null && pois.size() > 0) {
						// A new result replaces the previous overlay, so only one search's places
						// are on the map at a time.
						if (poiOverlay != null) {
							poiOverlay.removeFromMap();
						}
						poiOverlay = new LocationPoiOverlay(this, aMap, pois);
						poiOverlay.addToMap();
					} else if (suggestionCities != null
							&& suggestionCities.size() > 0) {
						// When no places are found, the suggested cities are only logged.
						for (int i = 0; i < suggestionCities.size(); i++) {
							Log.i("LocationView", suggestionCities.get(i)
									.toString());
						}

					} else {
						AppUtils.showShortToastRes(this, R.string.no_result);
					}
				}
			} else {
				AppUtils.showShortToastRes(this, R.string.no_result);
			}
		} else if (rcode == 27) {
			AppUtils.showShortToastRes(this, R.string.error_network);
		} else if (rcode == 32) {
			AppUtils.showShortToastRes(this, R.string.error_key);
		} else {
			AppUtils.showShortToastMsg(this, getString(R.string.error_other)
					+ rcode);
		}
		// Searches from the search box hid the button, so this brings it back. Radio-button
		// searches never hid it, so they skip this.
		if (!searchButton.isShown()) {
			progressBar.setVisibility(View.GONE);
			searchButton.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onProviderDisabled(String arg0) {
	}

	@Override
	public void onProviderEnabled(String arg0) {
	}

	@Override
	public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
		if (rCode == 0) {
			if (result != null && result.getRegeocodeAddress() != null
					&& result.getRegeocodeAddress().getFormatAddress() != null) {
				LatLng location = new LatLng(result.getRegeocodeQuery()
						.getPoint().getLatitude(), result.getRegeocodeQuery()
						.getPoint().getLongitude());
				String formatAddress = result.getRegeocodeAddress()
						.getFormatAddress();
				// Every marker at exactly the query point gets the address, and the position list
				// is refreshed so its rows show it.
				for (Marker marker : allMarkers) {
					if (marker.getPosition().latitude == location.latitude
							&& marker.getPosition().longitude == location.longitude) {
						marker.setSnippet(formatAddress);
						if (positionAdapter != null) {
							positionAdapter.notifyDataSetChanged();
						}
					}
				}
			} else {
				// Every failed query shows its own toast, so a failed load can show one toast per
				// marker.
				AppUtils.showShortToastRes(this, R.string.no_result);
			}
		} else if (rCode == 27) {
			AppUtils.showShortToastRes(this, R.string.error_network);
		} else if (rCode == 32) {
			AppUtils.showShortToastRes(this, R.string.error_key);
		} else {
			AppUtils.showShortToastMsg(this, getString(R.string.error_other)
					+ rCode);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		mapView.onResume();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		mapView.onSaveInstanceState(outState);
	}

	@Override
	public void onStatusChanged(String s, int i, Bundle bundle) {
	}

	@Override
	public void activate(OnLocationChangedListener listener) {
		// The listener is replaced on each call, but the location manager is created only once. It
		// asks the "lbs" provider for updates every 5000 ms or 10 m.
		locationListener = listener;
		if (locationManager == null) {
			locationManager = LocationManagerProxy.getInstance(this);
			locationManager.requestLocationUpdates(
					"lbs", 5000, 10, this);
		}
	}

	@Override
	public void deactivate() {
		locationListener = null;
		if (locationManager != null) {
			locationManager.removeUpdates(this);
			locationManager.destory();
		}
		// Cleared so the next activate builds a new manager.
		locationManager = null;
	}

	@Override
	public void onCameraChange(CameraPosition cameraPos) {
		// While panning, with the zoom unchanged, the radio selection is cleared. That lets the
		// same button be checked again to search around the new centre, since a check fires only
		// when the selection changes.
		if (cameraPosition != null) {
			if (cameraPos.zoom == cameraPosition.zoom) {
				radioGroup.clearCheck();
			}
		}
	}

	@Override
	public void onCameraChangeFinish(CameraPosition cameraPos) {
		if (cameraPosition != null) {
			float newZoom = cameraPos.zoom;
			float oldZoom = cameraPosition.zoom;
		}
		// Updated only when a move finishes, so searches use where the camera came to rest.
		cameraPosition = cameraPos;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Clearing the check passes -1, which falls to default and starts no search. The value
		// named zoomlevel is passed as the page size, so each choice asks for 16 results within
		// 1000 m.
		String keyword = "医院";
		int zoomlevel = 16;
		int distance = 1000;
		switch (checkedId) {
		case R.id.location_rb_hospital:
			keyword = "医院";
			searchPoi(keyword, null, "全国", zoomlevel, distance);
			break;
		case R.id.location_rb_drugstore:
			keyword = "药房";
			searchPoi(keyword, null, "全国", zoomlevel, distance);
			break;

		default:
			break;
		}
	}

	public void onClick(View v) {
		InputMethodManager imm;
		String keyword;
		switch (v.getId()) {
		case R.id.location_ib_back:
			finish();
			break;
		case R.id.location_ib_refresh:
			refreshButton.startAnimation(refreshAnimation);
			loadLocations();
			break;
		case R.id.location_ib_spread:
			if (familyArray != null && familyArray.length() > 0) {
				// The list shows when it is hidden and animates out when it is shown. The pop-out
				// listener set in onCreate runs when that animation ends.
				if (familyList.isShown()) {
					familyList.setLayoutAnimation(popOutLayout);
					familyList.startLayoutAnimation();
					spreadButton.setImageResource(R.drawable.ic_pack_up_selector);
				} else {
					familyList.setLayoutAnimation(popInLayout);
					familyList.startLayoutAnimation();
					familyList.setVisibility(View.VISIBLE);
					spreadButton.setImageResource(R.drawable.ic_spread_selector);
				}
			} else {
				Intent intent = new Intent(this, AddFamilyMember.class);
				intent.putExtra("fsid", userInfo.optInt("fs_id"));
				startActivity(intent);
				AppUtils.showLongToastText(this, "没有家庭成员，快去添加家庭成员吧");
			}
			break;
		case R.id.location_ib_search:
			keyword = searchEdit.getText().toString().trim();
			if (!StringUtils.isEmpty(keyword)) {
				// The search box asks for 64 results within 20000 m, wider than the radio
				// searches.
				searchPoi(keyword, null, "全国", 16 * 4, 1000 * 20);
				searchButton.setVisibility(View.GONE);
				progressBar.setVisibility(View.VISIBLE);
				// Hides the keyboard once the search is sent, so the map and results can be seen.
				imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(v.getWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);
			}
			break;
		default:
			break;
		}
	}
}
