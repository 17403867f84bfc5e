/*
 * Shows one SOS caller's position on an AMap map together with the contact's name, phone numbers,
 * time, address, distance and an optional voice clip. onCreateView sets up the activity, app
 * context and audio player, then initViews binds the views, builds the animations and map and
 * chooses the data source. With SosManageCheckActivity.enterState 1 the labels are filled
 * synchronously from IndexActivity.userInfo; otherwise SosLocationTask runs on a thread and the
 * record passes through handleSosInfo. showLocation puts a single marker on the map and starts
 * reverse geocoding; onRegeocodeSearched writes the address back into the marker and then posts to
 * the handler or starts the voice download. Location fixes from LocationManagerProxy feed the
 * map's my-location layer between activate and deactivate, and the MapView lifecycle is forwarded
 * from the fragment's own callbacks.
 */
package net.tortavia.app.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.location.LocationProvider;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import android.view.animation.LayoutAnimationController;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMap.OnCameraChangeListener;
import com.amap.api.maps.AMap.OnMapClickListener;
import com.amap.api.maps.AMap.OnMapLoadedListener;
import com.amap.api.maps.AMap.OnMarkerClickListener;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.GeocodeSearch.OnGeocodeSearchListener;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.poisearch.PoiItemDetail;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.amap.api.services.poisearch.PoiSearch.OnPoiSearchListener;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import net.tortavia.app.AppContext;
import net.tortavia.app.adapter.SosPositionItemAdapter;
import net.tortavia.app.ui.IndexActivity;
import net.tortavia.app.ui.SosManageCheckActivity;
import net.tortavia.app.ui.media.AudioPlayer;
import net.tortavia.app.ui.util.EcgFileWriter;
import net.tortavia.app.ui.model.SosRecord;
import net.tellatra.util.AppUtils;
import net.tellatra.util.CompassHelper;

import org.json.JSONArray;
import org.json.JSONObject;

import yx.nianjia.com.cnn.R;

/**
 * Shows one SOS position on an AMap map. With SosManageCheckActivity.enterState 1 it fills from
 * IndexActivity.userInfo; otherwise it fetches the record on a background thread and then
 * reverse-geocodes it.
 */
public class SosHealthPosition extends Fragment implements 
		OnClickListener, OnCheckedChangeListener, AMapLocationListener,
		OnCameraChangeListener, OnMapClickListener, OnMapLoadedListener,
		OnMarkerClickListener, LocationSource, OnGeocodeSearchListener,OnPoiSearchListener {

	  /**
	   * Application object cast in onCreateView; handed to SosPositionItemAdapter in showLocation.
	   */
	  AppContext appContext;

  private TextView linkmanText;
  TextView updateTimeText;
  private TextView addressText;
  private TextView mobileText;
  private TextView parentPhoneText;

  /**
   * Markers shown on the map; showLocation rebuilds it with exactly one entry, and refreshDistance
   * measures to index 0.
   */
  List allMarkers;
  AMap aMap;


  private Activity activity;
  private CameraPosition cameraPosition;
  private LatLng targetLatLng;


  private MapView mapView;

  private PoiSearch.Query poiQuery;// Poi查询条件类
  private PoiSearch poiSearch;// POI搜索
  private LocationSource.OnLocationChangedListener locationListener;
  private LocationManagerProxy locationManager;

  private CompassHelper mapHelper;

  /**
   * First record parsed by handleSosInfo; read in refreshDistance and onRegeocodeSearched only
   * when enterState is not 1, and its id is read by SosUploadRequest.
   */
  SosRecord currentSos;
  private JSONArray sosArray;
  private List sosList;
  private LayoutAnimationController popOutController,popInController;
  private Animation popOutAnimation,popInAnimation;


  private View rootView;
  
  static String sosVoiceTmpDir = "sosVoiceTmp";

  private BroadcastReceiver receiver;

	private Intent callIntent;
  private ListView listView;
  private List markers;
  private SosPositionItemAdapter itemAdapter;
	private GeocodeSearch geocodeSearch;
	TextView audioTimeText;

	private ImageView audioImage;

	/**
	 * Shared by the rotation so its speed stays constant through each turn.
	 */
	private static final Interpolator linearInterpolator = new LinearInterpolator();
	private RotateAnimation rotateAnimation;

	private TextView levelText;
  private LinearLayout voiceLayout;

  /**
   * Makes the write-back and voice step in onRegeocodeSearched run for the first matching result
   * only; onDestroyView resets it so a new view repeats that step.
   */
  private boolean geocodeDone=false;


  AudioPlayer voicePlayer=null;
  String voiceUrl=null;
  /**
   * SosHealthPositionHandler gets this fragment and receives the what codes 131089 and 131124
   * posted below.
   */
  Handler handler=new SosHealthPositionHandler(this);
  /**
   * Last tapped marker; onMapClick hides its info window.
   */
  Marker selectedMarker;


  /**
   * Runs SosLocationTask, which is given this fragment, on its own thread so the fetch stays off
   * the UI thread.
   */
  final void loadSosInfo() {
    new Thread(new SosLocationTask(this)).start();
  }


  /**
   * voice must be non-null. The file name is the last path segment: "a/b/c.amr" gives "c.amr", a
   * string with no slash is used whole, and "a/b/" gives "b" because split drops trailing empty
   * strings.
   */
  private void downloadVoice(String voice) {
    EcgFileWriter writer = new EcgFileWriter();
    // parse file name.
    String[] sa = voice.split("/");
    String fileName = sa[sa.length - 1];
    Runnable task = new SosPhotoUploadTask(this, writer, voice, fileName);
    new Thread(task).start();
  }

  /**
   * Expects {"type": true, "sos": [...]}. A false type shows the server msg or unknow_error, a
   * null object shows load_failed, and a missing or empty array leaves the screen unchanged.
   */
  void handleSosInfo(JSONObject data) {
    if (data != null) {
      if (data.optBoolean("type", false)) {
        sosArray =  data.optJSONArray("sos");
        if (sosArray != null && sosArray.length() > 0) {
          sosList = new SosRecord().parseList( sosArray );
          if (sosList == null || sosList.size()<=0) {
            AppUtils.showLongToastRes(activity, R.string.load_failed);
            return;
          }
          // Only the first record is shown, even when the array holds several.
          currentSos = (SosRecord) sosList.get(0);
          if (currentSos != null) {
            // The record's address becomes the marker title; the geocoded address later goes into
            // the snippet.
            showLocation(currentSos.getLat(), currentSos.getLng(), currentSos.getAddress());
            parentPhoneText.setText(currentSos.getPhone());
            linkmanText.setText(currentSos.getLinkman());
            mobileText.setText(currentSos.getMobile());
            showContactIcons();
          }
        }
      } else {

        String msg = data.optString("msg",
          getString(R.string.unknow_error));
        AppUtils.showLongToastText(activity, msg);
      }
    } else {
      AppUtils.showLongToastRes(activity, R.string.load_failed);
    }
  }

  /**
   * 更新服务器上的SOS状态
   */
  void uploadSosFlag(String sosAddress,String voiceTime,String handleLevel){
    // The thread gets this fragment, the address and the level and runs alongside the UI.
    new SosUploadThread( this,sosAddress,handleLevel).start();
  }


	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
		// Status changes are only logged; they do not affect the map or labels.
		switch (status) {
		case LocationProvider.AVAILABLE:
			Log.i("SosHealthPosition", "当前GPS状态为可见状态");
			break;
		case LocationProvider.OUT_OF_SERVICE:
			Log.i("SosHealthPosition", "当前GPS状态为服务区外状态");
			break;
		case LocationProvider.TEMPORARILY_UNAVAILABLE:
			Log.i("SosHealthPosition", "当前GPS状态为暂停服务状态");
			break;
		}
	}

	@Override
	public void onProviderDisabled(String provider) {
	}

	@Override
	public void onProviderEnabled(String provider) {
	}

	private AMapLocation lastLocation;
	@Override
  public void onLocationChanged(AMapLocation amapLocation) {
		// Fixes are dropped until activate has stored the map's listener, and after deactivate
		// clears it.
		if (locationListener != null && amapLocation != null) {
			lastLocation=amapLocation;
			locationListener.onLocationChanged(amapLocation);
			String formatAddress=lastLocation.getAddress();
			if(formatAddress!=null && !formatAddress.equals("")){
				// A fix without a formatted address still moves the location dot but posts no
				// message.
				Message msg = handler.obtainMessage(131089);
				handler.sendMessage(msg);
			}

		}
	}



	
	@Override
	public void onClick(View v) {
		// The two phone labels dial the text they currently show; the audio icon plays only once
		// voiceUrl is set and shows a toast otherwise.
		switch (v.getId()) {
		case R.id.location_ib_back:
			activity.finish();
			break;
    case R.id.sos_imgaudio:
      if (voiceUrl!=null) {
        voicePlayer.play();
      } else {
        AppUtils.showLongToastText(activity,"未有求救声音！");
      }
			break;

    case R.id.txt_sosmobile:
      callPhone( mobileText.getText().toString());
      break;
    case R.id.txt_sosparentphone:
      callPhone( parentPhoneText.getText().toString());
      break;

		default:
			break;
		}

	}


	/**
	 * Returning true consumes the click, so the map's default marker handling does not run; the
	 * info window is shown here instead.
	 */
	@Override
	public boolean onMarkerClick(Marker marker) {
		if(aMap!=null){
			selectedMarker=marker;
			selectedMarker.showInfoWindow();
		}
		return true;
	}

  /**
	 * 刷新当直线距离
	 */
	final void refreshDistance() {

		String address = "";
		String tpl=getResources().getString(R.string.sos_distance);
		if (allMarkers != null && allMarkers.size()>0) {
			Marker lastMarker = (Marker) allMarkers.get(0);
			LatLng p = lastMarker.getPosition();
			int d = (int) AMapUtils.calculateLineDistance(
					new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude()),
					p);
			String d_s = "";
			DecimalFormat decimalFormat = new DecimalFormat("0.0");
			if (d > 1000) {
				d_s = decimalFormat.format(d / 1000.0);
				d_s = d_s + "公里";
			} else {
				d_s = String.valueOf(d) + "米";
			}
			address = String.format(tpl, d_s);
			levelText.setText(address);

			// From here address holds the marker snippet, which onRegeocodeSearched fills with the
			// geocoded address.
			address=lastMarker.getSnippet();
			if(SosManageCheckActivity.enterState==0){
				tpl=getResources().getString(R.string.sos_time);
				String time = String.format(tpl, currentSos.getTime());
				updateTimeText.setText(time);
			}
		}else{
			// With no marker, the distance reads "0米" and the address comes from the current fix.
			String d_s=String.valueOf(0)+ "米";
			address=lastLocation.getAddress();
			levelText.setText( String.format(tpl,d_s) );
		}


		// In enterState 1 the address label set by fillFromIndex is left untouched.
		if(SosManageCheckActivity.enterState!=1) {
			tpl = getResources().getString(R.string.sos_address);
			if (allMarkers != null) {
				address = String.format(tpl, address);
				addressText.setText(address);
			} else {
				address = String.format(tpl, "");
				addressText.setText(address);
			}
		}


	}

	/**
	 * 在地图上标记求救位置并查询其地址
	 */
	private void showLocation(double lat,double lng,String title){

        // Both lists and all map overlays are cleared first, so only the newest position remains
        // drawn.
        if (markers == null) {
    			markers = new ArrayList();
        } else {
        	markers.clear();
        }
        if(allMarkers==null){
  			allMarkers = new ArrayList();
        }else{
        	allMarkers.clear();
        }

	    targetLatLng=new LatLng(lat, lng);
	    aMap.clear();

	    // An anchor of 0.91 puts a point near the bottom of the icon on the position.
	    Marker marker = aMap.addMarker(new MarkerOptions()
				.anchor(0.5f, 0.91f)
				.position(targetLatLng)
				.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_person_orange))
				.title(title)
				.perspective(true)
				.visible(true));
		allMarkers.add(marker);
		markers.add(marker);

		// Search radius is 200 m. onRegeocodeSearched finds the marker by exact equality with this
		// query point, so the point must come from targetLatLng, the same value the marker was
		// given.
		RegeocodeQuery query = new RegeocodeQuery(new LatLonPoint(targetLatLng.latitude, targetLatLng.longitude), 200,
				GeocodeSearch.AMAP);
		geocodeSearch.getFromLocationAsyn(query);

		if(allMarkers.size()>0){
			// A new list and adapter are built on each call, over the same allMarkers list.
			listView=new ListView(activity);
			listView.setScrollingCacheEnabled(false);
			listView.setOnItemClickListener(new SosMarkerClickListener( this ));
			itemAdapter=new SosPositionItemAdapter(appContext, allMarkers);
			listView.setAdapter(itemAdapter);
		}
		// 停止旋转动画
		if(rotateAnimation.hasStarted()) {
			rotateAnimation.cancel();
		}
	 }


	
	 
	
	 private void initViews(Bundle savedInstanceState) {
		    // Views must be bound before initMap, because setupMap attaches click listeners to
		    // mobileText, parentPhoneText and audioImage.
		    audioTimeText = (TextView) rootView.findViewById(R.id.sos_showaudiotime);
        addressText = (TextView) rootView.findViewById(R.id.txt_sospositon);
        updateTimeText = (TextView) rootView.findViewById(R.id.txt_sosupdatetime);
        mobileText = (TextView) rootView.findViewById(R.id.txt_sosmobile);
        parentPhoneText = (TextView) rootView.findViewById(R.id.txt_sosparentphone);
        linkmanText = (TextView) rootView.findViewById(R.id.txt_soslianxiren);
			  audioImage= (ImageView) rootView.findViewById(R.id.sos_imgaudio);
			  levelText = (TextView) rootView.findViewById(R.id.txt_sospositon_jidu);
			  voiceLayout= (LinearLayout) rootView.findViewById(R.id.sos_voice_layout);

		 popOutAnimation= AnimationUtils.loadAnimation(activity, R.anim.pop_out_to_top);
		 popOutAnimation.setAnimationListener(new PopInAnimationListener(this));

		 // Two full turns about the view's centre every 1200 ms, repeating until showLocation
		 // cancels it.
		 rotateAnimation = new RotateAnimation(0, 720, Animation.RELATIVE_TO_SELF,
						0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
			rotateAnimation.setFillAfter(true);
			rotateAnimation.setInterpolator(linearInterpolator);
			rotateAnimation.setDuration(1200);
			rotateAnimation.setRepeatCount(Animation.INFINITE);
			rotateAnimation.setRepeatMode(Animation.RESTART);

		 popOutController = new LayoutAnimationController(popOutAnimation);
			popOutController.setOrder(
					LayoutAnimationController.ORDER_NORMAL);
			// Each child starts 0.1 of the animation's duration after the previous one.
			popOutController.setDelay(0.1f);

		 popInAnimation= AnimationUtils.loadAnimation(activity, R.anim.pop_in_from_top);
			popInController= new LayoutAnimationController(popInAnimation);
			popInController.setOrder(
					LayoutAnimationController.ORDER_REVERSE);
			popInController.setDelay(0.01f);

			IntentFilter gpsIntentFilter = new IntentFilter();
		 gpsIntentFilter
						.addAction("yx.nianjia.com.cn.PROFILE");
		 receiver = new GpsStatusReceiver(this);

		    mapView = (MapView)rootView.findViewById(R.id.location_map);
		    // MapView needs its lifecycle forwarded, starting with onCreate and the saved state.
		    mapView.onCreate(savedInstanceState);// 此方法必须重写
		    initMap();

      // The map and geocoder must exist before either branch runs, because showLocation uses both.
      if(SosManageCheckActivity.enterState==1){
        this.fillFromIndex();
      }else{
			    String address_schema = getResources().getString(R.string.sos_address);
		        address_schema = String.format(address_schema, "");
            addressText.setText(address_schema);
          this.loadSosInfo();
      }



	 }

	/**
		* 初始化AMap对象
		*/
	private void initMap() {
		// Guarded so the setup runs once per map; onDestroyView nulls aMap so a new view repeats
		// it.
		if( aMap==null){
				aMap =  mapView.getMap();
				setupMap();
		}
	}

	/**
		* 设置一些amap的属性
		*/
	private void setupMap() {

			// 设置定位监听
			aMap.setLocationSource(this);
			// 是否显示定位按钮
			aMap.getUiSettings().setMyLocationButtonEnabled(true);
			// 是否可触发定位并显示定位层
			aMap.setMyLocationEnabled(true);
			// 设置定位的类型为定位模式，有定位、跟随或地图根据面向方向旋转几种
			aMap.setMyLocationType(AMap.LOCATION_TYPE_LOCATE);

			// Fixed starting view at zoom 17, used until onMapLoaded moves the camera to a target.
			CameraUpdate camera= CameraUpdateFactory.newLatLngZoom(new LatLng(25.15632,113.121552), 17);

			aMap.moveCamera(camera);

			mapHelper =new CompassHelper(activity, aMap);
			mapHelper.setListening(true);

			// The geocoder must be created here, before any showLocation call starts a reverse
			// lookup.
			geocodeSearch = new GeocodeSearch(activity);
			geocodeSearch.setOnGeocodeSearchListener( this);
			aMap.setOnCameraChangeListener(this);
			aMap.setOnMarkerClickListener(this);
			aMap.setOnMapClickListener(this);
			aMap.setOnMapLoadedListener(this);

		mobileText.setOnClickListener(this);
    parentPhoneText.setOnClickListener(this);
    audioImage.setOnClickListener(this);
	}


 /**
  * Same fill as fillFromIndex, but taken from a SosRecord; a null item changes nothing.
  */
 public void showSosItem(SosRecord item) {
   if (item != null) {
      String updateTime = item.getTime();
      String sosAddress = item.getAddress();
      String linkman = item.getLinkman();
      String parentPhone = item.getPhone();
      String mobile = item.getMobile();
      double lat=item.getLat();
      double lng=item.getLng();

     String tmp_sos = getResources().getString(R.string.sos_time);
     tmp_sos = String.format(tmp_sos, updateTime);
     updateTimeText.setText(tmp_sos);

     tmp_sos = getResources().getString(R.string.sos_address);

     tmp_sos = String.format(tmp_sos, sosAddress);
     addressText.setText(tmp_sos);


     mobileText.setText(mobile);
     parentPhoneText.setText(parentPhone);
     linkmanText.setText(linkman);


     // A marker is drawn only when both values differ from the -1 sentinel; lat 30.5 with lng -1
     // draws none.
     if(lat!=-1f && lng!=-1f){
       showLocation(lat,lng,"");
     }

     showContactIcons();
   }
 }

  /**
   * Reveals the call icons once the numbers are filled in.
   */
  private void showContactIcons() {
    View view=rootView.findViewById(R.id.mobile_ico);
    view.setVisibility(View.VISIBLE);
    view=rootView.findViewById(R.id.phone_ico);
    view.setVisibility(View.VISIBLE);

  }


	 /**
		* 激活定位
		*/
	@Override
	public void activate(LocationSource.OnLocationChangedListener onLocationChangedListener) {
			// Updates come from the "lbs" provider at most every 5000 ms or after 10 m of
			// movement. The proxy is created once, so repeated calls only swap the listener.
			locationListener = onLocationChangedListener;
			if (locationManager == null) {
				locationManager = LocationManagerProxy.getInstance(activity);
				locationManager.requestLocationUpdates(
						"lbs", 5000, 10, this);
			}
	}

	 /**
		* 停止定位
		*/
	@Override
	public void deactivate() {
			// The listener is cleared first, so late fixes are dropped; destroying the proxy makes
			// the next activate create a fresh one.
			locationListener = null;
			if (locationManager != null) {
				locationManager.removeUpdates(this);
				locationManager.destory();
			}
			locationManager = null;
	}

	@Override
	public void onCameraChange(CameraPosition arg0) {

	}

	@Override
  public void onCameraChangeFinish(CameraPosition arg0) {
    // cameraPosition stays null until the first camera move finishes; onCheckedChanged reads its
    // target as the search centre.
    if (cameraPosition != null) {
      float zoom = arg0.zoom;
      float rotate = cameraPosition.zoom;
			}
			cameraPosition=arg0;
		}


	/**
	 * *************************** 以下为地理位置点的附近检索列表 ***********************
	 * */
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
    // The hospital button searches for up to 16 POIs within 1000 m of the last camera centre;
    // onPoiSearched only logs the result.
    switch (checkedId) {
    case R.id.location_rb_hospital:
    	poiQuery=new PoiSearch.Query(null,null, "全国");
        poiQuery.setPageSize(16);
        poiSearch=new PoiSearch(activity, poiQuery);
        poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(
    						cameraPosition.target.latitude, cameraPosition.target.longitude),
            1000));

        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn();
        break;
    default:
      break;
		}
	}

	 @Override
	public void onMapClick(LatLng arg0) {
		 if (selectedMarker != null) {
			 selectedMarker.hideInfoWindow();
		  }
	}

	@Override
	public void onMapLoaded() {

		// Runs only if showLocation set a target before the map finished loading. The bounds
		// contain a single point, and markers.size() is the padding in pixels, which is 1 here.
		if(targetLatLng!=null){
			 LatLngBounds.Builder builder = new LatLngBounds.Builder();
			 builder.include(targetLatLng);
			 LatLngBounds bounds = builder.build();
			 CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(bounds, markers.size());
			 aMap.animateCamera(cu);
		}

	}

	@Override
	public void onGeocodeSearched(GeocodeResult result, int rCode) {
		Log.v("SosHealthPosition", "========onGeocodeSearched=======>");
	}

  @Override
	public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
		// rCode 0 is success; 27 shows the network message, 32 the key message, and any other code
		// is appended to error_other.
		if (rCode == 0) {
			if (result != null && result.getRegeocodeAddress() != null
					&& result.getRegeocodeAddress().getFormatAddress() != null) {
        LatLng _latLng=new LatLng(result.getRegeocodeQuery().getPoint().getLatitude(),result.getRegeocodeQuery().getPoint().getLongitude());

            String mArea = result.getRegeocodeAddress().getFormatAddress();

 				    if (markers != null && markers.size() > 0) {
                for(Marker lastMarker:(List<Marker>)markers){
          				LatLng lastLatLng = lastMarker.getPosition();
                  // Every marker at the queried point gets the address as its snippet, and the
                  // list adapter is refreshed if one exists.
                  if(lastLatLng.latitude==_latLng.latitude && lastLatLng.longitude==_latLng.longitude){
                    lastMarker.setSnippet(mArea);
                    if(itemAdapter!=null)
                    itemAdapter.notifyDataSetChanged();
                  }
                }

              // Once per view, outside enterState 1: the address is stored on currentSos, then
              // type 3 posts 131124 and any other type shows the voice row and downloads the clip.
              if(SosManageCheckActivity.enterState!=1 && !geocodeDone){
                  currentSos.setAddress(mArea);
                geocodeDone = true;

                  if ( currentSos.getType()==3) {
                    Message msg = handler.obtainMessage(131124);
                    handler.sendMessage(msg);
                  } else {
                    this.voiceLayout.setVisibility(View.VISIBLE);
                    downloadVoice(currentSos.getVoiceUrl());
                  }
              }
				    }
		    } else {
				AppUtils.showShortToastRes(activity, R.string.no_result);
			}
			
		} else if (rCode == 27) {
			AppUtils.showShortToastRes(activity, R.string.error_network);
		} else if (rCode == 32) {
			AppUtils.showShortToastRes(activity, R.string.error_key);
		} else {
			AppUtils.showShortToastMsg(activity, getString(R.string.error_other)+ rCode);
		}
	}

  public void callPhone(String phoneNumber) {
    // ACTION_CALL dials at once, which needs the CALL_PHONE permission; an empty label yields the
    // bare URI "tel:".
    callIntent = new Intent(Intent.ACTION_CALL,Uri.parse("tel:"+phoneNumber));
    this.startActivity(callIntent);
  }



	  @Override
	  public void onPoiItemDetailSearched(PoiItemDetail arg0, int rCode) {
		// Same code mapping as onRegeocodeSearched; a successful non-null detail changes nothing.
		if (rCode == 0) {
			if (arg0 == null) {//查询到的结果为空，可以进行其他处理
				AppUtils.showShortToastRes(activity, R.string.no_result);
			}
		} else if (rCode == 27) {
			AppUtils.showShortToastRes(activity, R.string.error_network);
		} else if (rCode == 32) {
			AppUtils.showShortToastRes(activity, R.string.error_key);
		} else {
			AppUtils.showShortToastMsg(activity, getString(R.string.error_other)+ rCode);
		}
		
	}

	  @Override
	  public void onPoiSearched(PoiResult arg0, int arg1) {
		Log.v("SosHealthPosition", "========onPoiSearched=======>");
	}

	  /**
	 * 调用方法 必须重写
	 */
	  @Override
	  public void onResume() {
			// Map lifecycle forwarding; onPause also stops location updates through deactivate.
			super.onResume();
			mapView.onResume();
		}

	 /**
		* 调用方法 必须重写
		*/
	@Override
	public void onPause() {
			super.onPause();
			mapView.onPause();
			deactivate();
	}

	 /**
		* 调用方法 必须重写
		*/
	@Override
	public void onSaveInstanceState(Bundle outState) {
			super.onSaveInstanceState(outState);
			mapView.onSaveInstanceState(outState);
	}


  @Override
  public void onLocationChanged(Location arg0) {
      if (locationListener != null) {
          locationListener.onLocationChanged(arg0);
      }

  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    // Inflated without a parent. activity must be set before initViews, because the animations and
    // map helpers use it.
    rootView = (View) inflater.inflate(R.layout.soslocationviewshow, null);
    this.activity=getActivity();
    appContext=(AppContext)activity.getApplication();

    voicePlayer=new AudioPlayer();

    initViews(savedInstanceState);
    return rootView;
  }

  @Override
  public void onDestroyView() {
    // The player is released and geocodeDone reset, then the map view is destroyed and aMap
    // cleared so a recreated view builds a new map.
    super.onDestroyView();
	  if(voicePlayer!=null ){
		  voicePlayer.release();
	  }
	  geocodeDone=false;
    mapView.onDestroy();//必须要写
    mapHelper=null;
    aMap=null;
  }

  /**
   * All values are Strings from IndexActivity.userInfo. A missing or empty lat or lng keeps -1, so
   * no marker is drawn. A non-numeric value throws NumberFormatException.
   */
  private void fillFromIndex() {
    String updateTime =(String) IndexActivity.userInfo.get("key_time");
    String sosAddress =(String) IndexActivity.userInfo.get("sos_address");
    String linkman =(String) IndexActivity.userInfo.get("sos_linkman");
    String parentPhone = (String) IndexActivity.userInfo.get("sos_phone");
    String mobile = (String) IndexActivity.userInfo.get("sos_mobile");
    String sLat = (String) IndexActivity.userInfo.get("lat");
    String sLng = (String) IndexActivity.userInfo.get("lng");
    String tmp_sos = getResources().getString(R.string.sos_time);
    tmp_sos = String.format(tmp_sos, updateTime);
    updateTimeText.setText(tmp_sos);

    tmp_sos = getResources().getString(R.string.sos_address);

    tmp_sos = String.format(tmp_sos, sosAddress);
    addressText.setText(tmp_sos);

    mobileText.setText(mobile);
    parentPhoneText.setText(parentPhone);
    linkmanText.setText(linkman);


    // -1 marks a missing coordinate; sLat "" with sLng "120.1" leaves lat at -1, so no marker is
    // drawn.
    double lat=-1f;
    double lng=-1f;
    if(sLat!=null && sLat.length()>0){
      lat=(Double.parseDouble(sLat));
    }

    if(sLng!=null && sLng.length()>0){
      lng=(Double.parseDouble(sLng));
    }
    if(lat!=-1f && lng!=-1f){
      showLocation(lat,lng,"");
    }
    showContactIcons();
  }

}
