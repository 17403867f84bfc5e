/*
 * Health-service main screen: a list of fixed service entries built from resource arrays, plus an
 * ad banner. The banner is filled after a background load and paged by a timer. Clicks on list
 * items go to ServiceItemClickListener, and openItem maps a position to a web page or to another
 * screen. When the screen is hosted by MainActivity it borrows that activity's sliding menu, which
 * openMenu can show.
 */
package net.tortavia.app.ui;

import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.jeremyfeinstein.slidingmenu.SlidingMenu;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;

import net.tortavia.app.AppContext;
import net.tortavia.app.AppException;
import net.tortavia.app.adapter.HealthServiceItemAdapter;
import net.tellatra.util.AppUtils;
import net.velsaro.app.adapter.ServiceAdPagerAdapter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import yx.nianjia.com.cnn.R;

/**
 * 健康服务-主界面
 *
 */
public class HealthService extends BaseActivity {

	private SlidingMenu slidingMenu;
	private ListView menuList;
	private TextView msgCountView;
	private List itemData;
	private String[] itemTitles;
	private AppContext appContext;

	ViewPager adPager;
	private LinearLayout indicatorLayout;
	/**
	 * Index into dots of the indicator currently drawn as focused.
	 */
	int currentDot;
	ServiceAdPagerAdapter adAdapter;
	ImageView[] dots;
	private Timer adTimer;

	Handler uiHandler = new ServiceBannerHandler(this);

	/**
	 * Each call starts a new thread that runs ServiceAdLoadTask with this activity.
	 */
	private void loadData() {
		Thread t = new Thread(new ServiceAdLoadTask(this));
		t.start();
	}

	/**
	 * Rebuilds the banner: one 10x10 px dot per adapter page, the first one focused, and a timer
	 * that pages every 5000 ms after a first delay of 5000 ms. A null array or zero pages means
	 * this call starts no timer.
	 */
	void showAds(JSONArray adArray) {
		if (adArray == null)
			return;
		msgCountView = (TextView) findViewById(R.id.tvMsgCount);
		adAdapter = new ServiceAdPagerAdapter(this, adArray.toString());
		adPager.setAdapter(adAdapter);

		dots = new ImageView[adAdapter.getCount()];
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(10, 10);
		lp.setMargins(10, 0, 10, 0);
		indicatorLayout.removeAllViewsInLayout();
		for (int i = 0; i < dots.length; i++) {
			dots[i] = new ImageView(this);
			dots[i].setLayoutParams(lp);
			dots[i].setImageResource(R.drawable.dot_normal);
			indicatorLayout.addView(dots[i]);
		}
		if (dots.length == 0)
			return;
		currentDot = 0;
		dots[currentDot].setImageResource(R.drawable.dot_focused);
		adTimer = new Timer();
		adTimer.schedule(new ServiceAutoScrollTask(this), 5 * 1000, 5 * 1000);
	}

	/**
	 * Builds one map per title from three resource arrays read side by side by index. The info and
	 * picture arrays must therefore have at least as many entries as the titles; for example,
	 * entry 2 takes info[2] and picture 2. The picture is stored as its resource id in string
	 * form, or "0" when that entry has no resource.
	 */
	private void loadItems() {
		itemTitles = getResources().getStringArray(R.array.health_service_itemdata);
		String itemInfos[] = getResources().getStringArray(R.array.health_service_infodata);
		TypedArray itemPicture = getResources().obtainTypedArray(R.array.health_service_itempicture);
		if (itemTitles != null) {
			itemData = new ArrayList();
			for (int i = 0; i < itemTitles.length; i++) {
				int id = itemPicture.getResourceId(i, 0);
				HashMap map = new HashMap();
				map.put("title", itemTitles[i]);
				map.put("info", itemInfos[i]);
				map.put("img", String.valueOf(id));
				itemData.add(map);
			}
		}
		// Hands the TypedArray back to the system once the ids have been read.
		itemPicture.recycle();
	}

	/**
	 * The cache key hashes the URL, the action and the user id run together, so each user id gives
	 * a different key.
	 */
	JSONObject fetchIndex(boolean forceRefresh) throws IOException, AppException, JSONException {
		HashMap params = new HashMap();
		params.put("action", "getHealthIndex");
		params.put("userid", appContext.getUserId() + "");
		String key = AppUtils.md5Hash16("http://api.healthapp.example/action/json_201411/healthserver.jsp"
				+ params.get("action") + params.get("userid"));
		JSONObject response = appContext.loadJson(key,
				"http://api.healthapp.example/action/json_201411/healthserver.jsp", forceRefresh, params);
		return response;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		appContext = (AppContext) getApplication();
		setContentView(R.layout.health_service);
		loadItems();
		adPager = (ViewPager) findViewById(R.id.service_vp_ad);
		indicatorLayout = (LinearLayout) findViewById(R.id.service_ll_indicator);
		// Only MainActivity has the sliding menu; MainHost hosts this screen without one. Touch mode
		// NONE disables swipe opening, so the menu opens only through openMenu.
		if (getParent() instanceof MainActivity) {
			slidingMenu = ((MainActivity) getParent()).getSlidingMenu();
			slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);
		}
		menuList = (ListView) findViewById(R.id.service_menu);
		HealthServiceItemAdapter adapter = new HealthServiceItemAdapter(this, itemData);
		menuList.setAdapter(adapter);
		menuList.setOnItemClickListener(new ServiceItemClickListener(this));
		loadData();
	}

	/**
	 * Does nothing when the screen is not hosted by MainActivity, because slidingMenu stays null
	 * then.
	 */
	public void openMenu(View v) {
		if (slidingMenu != null)
			slidingMenu.showMenu();
	}

	@Override
	protected void onDestroy() {
		if (adTimer != null)
			adTimer.cancel();
		super.onDestroy();
	}

	/**
	 * Maps a list position to a destination. Positions 0 and 4 open the shop page in
	 * PhoneCareService: 0 passes showTitle false, and 4 adds a share URL. Position 1 opens
	 * HealthFame, 2 opens a page with the user id appended as the userid query value, and 3 opens
	 * DoctorChatList. Any other position does nothing. The title comes from itemTitles, so pos
	 * must be within its range.
	 */
	public void openItem(int pos) {
		switch (pos) {
		case 0:
			Intent intent = new Intent(this, PhoneCareService.class);
			intent.putExtra("http", "http://www.healthapp.example/shop");
			intent.putExtra("title", itemTitles[pos]);
			intent.putExtra("showTitle", false);
			startActivity(intent);
			break;
		case 1:
			startActivity(new Intent(this, HealthFame.class));
			break;
		case 2:
			Intent intent2 = new Intent(this, PhoneCareService.class);
			intent2.putExtra("http",
					"http://api.healthapp.example/html/conncern/tijian_index.html?userid=" + appContext.getUserId());
			intent2.putExtra("title", itemTitles[pos]);
			startActivity(intent2);
			break;
		case 3:
			startActivity(new Intent(this, DoctorChatList.class));
			break;
		case 4:
			Intent intent3 = new Intent(this, PhoneCareService.class);
			intent3.putExtra("http", "http://www.healthapp.example/shop");
			intent3.putExtra("shar_http", "http://www.healthapp.example/down");
			intent3.putExtra("title", itemTitles[pos]);
			startActivity(intent3);
			break;
		}
	}
}
