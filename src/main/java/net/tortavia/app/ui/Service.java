/*
 * Hosts the service screen: an ad banner ViewPager with indicator dots, plus tiles that open the
 * consulting, shopping, care, check-up and circle-search screens. Each data load runs on a new
 * thread as a ServiceLoadTask given this activity, a request code and a fromHttp flag. The
 * package-private fields (appContext, handler, JSON results, pager state) are shared with the
 * helper classes the activity passes itself to. A broadcast receiver lives from onCreate to
 * onDestroy, and the banner timer is cancelled on pause and rebuilt on resume.
 */
package net.tortavia.app.ui;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.text.SimpleDateFormat;
import java.util.Timer;

import net.tortavia.app.AppContext;
import net.velsaro.app.adapter.AdPagerAdapter;

import org.json.JSONObject;

import yx.nianjia.com.cnn.R;

public class Service extends BaseActivity {
	
	AppContext appContext;
	JSONObject resultJson;
	JSONObject dataJson;

	ViewPager adViewPager;
	LinearLayout indicatorLayout;
	LinearLayout containerLayout;
	Handler handler;
	AdPagerAdapter adPagerAdapter;
	ImageView []indicatorViews;
	int currentPage;
	long lastUpdateTime;
	private SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm");
	
	Timer timer;//广告刷新
	
	/**
	 * Each call starts its own unpooled thread, so calls made one after another can finish in any
	 * order.
	 */
	final void fetchData(int what, boolean fromHttp){
		new Thread(new ServiceLoadTask(this, what, fromHttp)).start();
	}
	
	public void onClick(View v){
		Intent intent;
		switch (v.getId()) {
		case R.id.service_v_consult://健康咨询
			intent = new Intent(this, DoctorChatList.class);
			this.startActivity(intent);
			break;
		case R.id.service_v_supermarket://关爱超市
			intent = new Intent(this, PhoneCareService.class);
			// The three web tiles all reuse PhoneCareService. Each passes the page address with
			// the current user id appended as the userid query value, plus a screen title.
			intent.putExtra("http","http://www.portal.example/shop?userid="+appContext.getUserId());
			intent.putExtra("title","关爱超市");
			this.startActivity(intent);
			break;
		case R.id.service_v_care://关爱服务
			intent = new Intent(this, PhoneCareService.class);
			intent.putExtra("http","http://app.portal.example/html/conncern/guanai_index.html?userid="+appContext.getUserId());
			intent.putExtra("title","一键关爱服务");
			this.startActivity(intent);
			break;
		case R.id.service_v_medical_examination://体检服务
			intent = new Intent(this, PhoneCareService.class);
			intent.putExtra("http","http://app.portal.example/html/conncern/tijian_index.html?userid="+appContext.getUserId());
			intent.putExtra("title","体检服务");
			this.startActivity(intent);
			break;
		case R.id.service_v_add://使用其他功能
			intent = new Intent(this, SearchCircle.class);
			this.startActivity(intent);
			break;
		default:
			break;
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		appContext = (AppContext)getApplication();
		setContentView(R.layout.service);

		adViewPager = (ViewPager) findViewById(R.id.service_vp_ad);
		indicatorLayout = (LinearLayout) findViewById(R.id.service_ll_indicator);
		containerLayout = (LinearLayout) findViewById(R.id.service_ll_container);
		// The handler and the page listener are set before the first fetch, so these fields
		// already exist when the loader threads start.
		handler = new ServiceHandler(this);
		
		adViewPager.setOnPageChangeListener(new ServiceBannerPageListener(this));
		// Two loads run on separate threads with different request codes, the first with fromHttp
		// false and the second with true; nothing orders one before the other.
		fetchData(131097, false);
		fetchData(131108, true);
		
		IntentFilter filter = new IntentFilter();
		filter.addAction("yx.nianjia.com.cn.STER");
		receiver = new ServiceActionReceiver(this);
		registerReceiver(receiver, filter);
	}
	
	private BroadcastReceiver receiver;
	
	@Override
	protected void onDestroy() {
		// Pairs with the registerReceiver call in onCreate; without it the receiver would stay
		// registered past the activity's life.
		unregisterReceiver(receiver);
		super.onDestroy();
	}
	@Override
	protected void onPause() {
		if(timer != null){
			timer.cancel();
		}
		super.onPause();
	}
	@Override
	protected void onResume() {
		if(timer != null){
			// A cancelled Timer cannot schedule again, so a new one runs the refresh task after
			// 5000 ms and then every 5000 ms.
			timer = new Timer();
			timer.schedule(new ServiceRefreshTimerTask(this), 5000, 5000);
		}
		super.onResume();
	}
}
