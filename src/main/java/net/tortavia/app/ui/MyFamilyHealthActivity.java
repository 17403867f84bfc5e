/*
 * Shows a health dashboard for the family member held in IndexActivity.userInfo. Six list rows are
 * built from resource arrays and filled from the JSON a HealthDataLoader thread fetches, and the
 * area code from member data selects the city for a WeatherLoadTask. onCreate runs initData before
 * initViews because the adapter, the list height and the name label all read stewardItems and
 * userName. With enterstate 0 the screen sits inside MainActivity, uses its sliding menu and
 * reloads after every stop. Any other value gives a standalone screen with a back icon and the
 * member's avatar.
 */
package net.tortavia.app.ui;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.jeremyfeinstein.slidingmenu.SlidingMenu;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import net.tortavia.app.AppContext;
import net.velsaro.app.adapter.QuickAdapter;
import net.velsaro.app.bean.ApiResponse;
import net.velsaro.app.common.ImageLoader;

import org.json.JSONObject;

import yx.nianjia.com.cnn.R;

public class MyFamilyHealthActivity extends BaseActivity {

	private ImageView headImage;
	private TextView nameView;
	private TextView msgCountView;
	private ImageView leftMenuIcon;
	private ScrollView scrollView;

	ApiResponse areaInfo;

	TextView cityView;
	ImageView weatherIcon;
	TextView temperatureView;
	TextView weatherView;
	TextView windView;
	
	/**
	 * Holds four URLs in a fixed order (jkda, shfs, txpg, jbfxpg), replaced on each
	 * fillHealthData.
	 */
	private ArrayList urls;
	// 是否自动加载标志
	boolean autoLoad = true;
	// 是否已经加载标志
	private boolean loaded = false;
	
	double longitude;
	double latitude;
	
	ProgressDialog progressDialog;
	
	ListView stewardList;
	ArrayList stewardItems;
	QuickAdapter stewardAdapter;
	DisplayMetrics displayMetrics;
	private SlidingMenu slidingMenu;
	ImageLoader imageLoader;
	AppContext appContext;
	int enterState;
	private String headPic;
	private String userName;
	String userId;
	private int areaCode;
	String cityName = null;
	
	private void initData() {
		// The names and icons are parallel arrays, so row i takes the text itemData[i] and the
		// icon at index i of itemPic.
		String itemData[] = getResources().getStringArray(R.array.health_itemdata);
		TypedArray itemPic = getResources().obtainTypedArray(R.array.health_itempicture);

		if (itemData != null) {
			stewardItems = new ArrayList();
			int icon;

			// Each row starts with its icon id and index stored as strings and "加载中..." as its
			// data and time, which fillHealthData overwrites.
			for (int i = 0; i < itemData.length; i++) {
				icon = itemPic.getResourceId(i, 0);
				HashMap map = new HashMap();
				map.put("key_icon", icon + "");
				map.put("key_name", itemData[i]);
				map.put("key_num", i + "");
				map.put("key_data", "加载中...");
				map.put("key_time", "加载中...");
				stewardItems.add(map);
			}
		}
		// A TypedArray must be recycled after use, and all icon ids have already been copied into
		// the maps.
		itemPic.recycle();

		// load the selected user's info
		loadUserInfo();
	}

	Handler handler = new HealthDataHandler(this);

	private void loadHealthData(int loadmode) {
		new Thread(new HealthDataLoader(this, loadmode)).start();
	}

	/**
	 * Writes into rows 0 to 5 by fixed index, so stewardItems must hold at least six entries.
	 * Nested objects go through optObject, so a missing "xueyajson" gives "0 / 0 mmHg", while
	 * {bp_sbp:120, bp_dbp:80} gives "120 / 80 mmHg". Rows 4 and 5 take today's date as
	 * "yyyy-MM-dd" instead of a value from the JSON.
	 */
	void fillHealthData(JSONObject json) {
		// value of xueya
		((HashMap) stewardItems.get(0)).put("key_num",
				json.optString("xueya", "0"));
		// value of xuetang
		((HashMap) stewardItems.get(1)).put("key_num",
				json.optString("xuetang", "0"));
		// value of yundong
		((HashMap) stewardItems.get(2)).put("key_num",
				json.optString("yundong", "0"));
		// value of shuimian
		((HashMap) stewardItems.get(3)).put("key_num",
				json.optString("shuimian", "0"));
		// value of last reported
		((HashMap) stewardItems.get(4)).put("key_num",
				json.optString("shuimian", "0"));
		// value of rescure time
		((HashMap) stewardItems.get(5)).put("key_num",
				json.optString("shuimian", "0"));
		// data of xueya
		((HashMap) stewardItems.get(0)).put("key_data", optObject(json,
				"xueyajson").optString("bp_sbp", "0")
				+ " / "
				+ optObject(json, "xueyajson").optString("bp_dbp", "0")
				+ " mmHg");
		// data of xuetang
		((HashMap) stewardItems.get(1)).put("key_data", optObject(json,
				"xuetangjson").optString("bg_timetype", "")
				+ " "
				+ optObject(json, "xuetangjson").optString("bloodglucose",
						"0") + " mmol/L");
		// data of bushu
		((HashMap) stewardItems.get(2)).put("key_data", "已完成 "
				+ optObject(json, "yundongjson").optString("bushu", "0")
				+ " 步");
		// data of shuimian
		((HashMap) stewardItems.get(3)).put("key_data", "有效睡眠 "
				+ optObject(json, "shuimianjson").optString("shuimian", "0")
				+ " 小时");
		// data of last reported
		((HashMap) stewardItems.get(4)).put("key_data", "最新监测时间");
		// data of SOS
		((HashMap) stewardItems.get(5)).put("key_data", "SOS呼救时间");

		// key_time
		// time of xueya
		((HashMap) stewardItems.get(0)).put("key_time",
				optObject(json, "xueyajson").optString("bp_measuretime", "0"));
		// time of xuetang
		((HashMap) stewardItems.get(1)).put("key_time",
				optObject(json, "xuetangjson").optString("bg_measure_time", "0"));
		// time of bushu
		((HashMap) stewardItems.get(2)).put("key_time",
				optObject(json, "yundongjson").optString("bushu_time", "0"));
		// time of shuimian
		((HashMap) stewardItems.get(3)).put("key_time",
				optObject(json, "shuimianjson").optString("shuimian_time", "0"));
		// time of last reported
		((HashMap) stewardItems.get(4)).put("key_time",
				new SimpleDateFormat(
				"yyyy-MM-dd").format(new Date()));
		// time of SOS
		((HashMap) stewardItems.get(5)).put("key_time",
				new SimpleDateFormat(
				"yyyy-MM-dd").format(new Date()));

		// 更新url信息
		urls.clear();
		// The list is cleared first, so it always holds exactly four entries, and a missing key
		// adds "" rather than shifting the later URLs.
		urls.add(json.optString("jkda_url", ""));
		urls.add(json.optString("shfs_url", ""));
		urls.add(json.optString("txpg_url", ""));
		urls.add(json.optString("jbfxpg_url", ""));
	}
	
	/**
	 * Returns an empty object in place of null, so chained optString calls fall back to their
	 * defaults instead of throwing.
	 */
	private static JSONObject optObject(JSONObject json, String name) {
		JSONObject obj = json.optJSONObject(name);
		return obj != null ? obj : new JSONObject();
	}

	/**
	 * When userInfo is null the three fields keep their earlier values, which start as null, so
	 * the name label may be set to null.
	 */
	private void loadUserInfo(){
		if (IndexActivity.userInfo!=null) {
			userId = (String) IndexActivity.userInfo.get("key_userid");
			userName = (String) IndexActivity.userInfo.get("key_name");
			headPic = (String) IndexActivity.userInfo.get("key_headpic");
		}
	}

	/**
	 * Builds province*10000 + city*100 + area. For example, 10102, 3 and 5 give 101020305, and the
	 * defaults 10101, 1 and 0 give 101010100, which equals the fallback below. If no city name is
	 * found, only areaCode is reset and cityName stays null.
	 */
	final void applyMemberArea(JSONObject mem_user) {
		areaCode = mem_user.optInt("mem_province", 10101) * 10000
				+ mem_user.optInt("mem_city", 1) * 100
				+ mem_user.optInt("mem_area", 0);
		cityName = ApiResponse.getCityName(areaCode);
		// 如果找不到指定的城市名称，则使用默认的地区代码
		if (cityName == null)
			areaCode = 101010100;
		new WeatherLoadTask(this).execute(areaCode);
	}

	/**
	 * Runs only while autoLoad is true. The scroll view returns to the top before the spinner
	 * opens, and the dialog is kept in a field.
	 */
	private void showLoading(){
		if (autoLoad) {
			scrollView.smoothScrollTo(0, 0);
			progressDialog = new ProgressDialog(MyFamilyHealthActivity.this);
			progressDialog.setMessage("加载中...");
			progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			progressDialog.show();
			loadHealthData(1);
		}
	}

    /**
     * Only in mode 0, where the activity is hosted by a parent. It opens the member list in switch
     * mode (enterstate 1) through the parent, so request code 1 comes back to the parent, not to
     * this activity.
     */
    public void openErweima(View v){
    	if(enterState ==0){
			Intent i = new Intent();
			i.setClass(this, MyFamilyActivity.class);
			i.putExtra("enterstate", 1);
			getParent().startActivityForResult(i, 1);
    	}
    	
    }
	           
    /**
     * In mode 0 it hides the unread count and opens the shared sliding menu. In any other mode the
     * left icon is a back arrow, so tapping it closes the screen.
     */
    public void openMenu(View v){
    	
    	if(enterState ==0){
    		msgCountView.setVisibility(View.GONE);
    		slidingMenu.showMenu(); 
    	}
    	else{
    		finish();
    	}
    	
	}
	
	// 健康评估
	public void evaluate(View v) {
        // The report entry is not implemented yet, so it only shows a fixed notice with a dismiss
        // button.
        AlertDialog.Builder builder=new AlertDialog.Builder(this);
        builder.setMessage("暂未开通该功能！"); //设置内容
        builder.setNegativeButton("返回", null); //设置按钮
        AlertDialog dialog = builder.create();
        dialog.show();
	}
	// 用户健康报告
	public void healthReport(View v) {
	}
	
	public void back(View v) {
		finish();
	}
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_family_health);
		initData();
		initViews();
		showLoading();
		// Setting the flag here stops the onResume that directly follows onCreate from starting a
		// second load.
		loaded = true;
	}	
	
	private void initViews() {
		imageLoader = new ImageLoader(BitmapFactory.decodeResource(getResources(), R.drawable.user));
		appContext = (AppContext) getApplicationContext();

		urls = new ArrayList();

		//初始化界面的天气
		temperatureView = (TextView) findViewById(R.id.family_tv_temperature);
		weatherView = (TextView) findViewById(R.id.family_tv_weather);
		windView = (TextView) findViewById(R.id.family_tv_wind);
		cityView = (TextView) findViewById(R.id.family_tv_city);
		weatherIcon = (ImageView) findViewById(R.id.family_iv_weather);


		nameView = (TextView) findViewById(R.id.tv_head_name);
		this.scrollView = (ScrollView) findViewById(R.id.scrollView);
		this.headImage = (ImageView) findViewById(R.id.iv_headpic);

		((TextView) findViewById(R.id.jiankangbaogao)).setOnClickListener(new ReportListClickListener(this));
		((TextView) findViewById(R.id.jiankangguanai)).setOnClickListener(new GuanaiClickListener(this));
		
		Intent intent = getIntent();
		enterState = intent.getIntExtra("enterstate", 0);
		if (enterState == 0){
			// Assumes the parent is a MainActivity, and the cast fails otherwise. Only this mode
			// keeps msgCountView and slidingMenu, which openMenu relies on.
			slidingMenu = ((MainActivity)getParent()).getSlidingMenu();
			msgCountView = (TextView) findViewById(R.id.tvMsgCount);
			headImage.setImageResource(R.drawable.health_choice);
		} else {
			// Coordinates default to 0 when absent. The avatar is loaded only in this mode and
			// only when a picture path exists.
			longitude = intent.getDoubleExtra("lng", 0);
			latitude = intent.getDoubleExtra("lat", 0);
			leftMenuIcon = (ImageView) findViewById(R.id.ivLeftMenu);
			leftMenuIcon.setImageResource(R.drawable.back);
			if (headPic!=null && headImage!=null) {
				imageLoader.display(headPic, headImage);
			}
		}

		nameView.setText(userName);

		// 加载其他小项的listview
		stewardList = (ListView) findViewById(R.id.lv_steward);
		stewardList.setSelector(android.R.color.transparent);
		stewardAdapter = new FamilyHealthAdapter(this, this, R.layout.steward_list_item, stewardItems);
		displayMetrics = getResources().getDisplayMetrics();
	    // A fixed height lets every row show inside the ScrollView: 60dp per row plus 1dp for each
	    // gap between rows. At density 2 with six rows: 120*6 + (int)(5*2) = 730 px.
	    stewardList.getLayoutParams().height = (int) TypedValue.applyDimension(
	    		TypedValue.COMPLEX_UNIT_DIP, 60, displayMetrics) * stewardItems.size() + // 每个item的高度
	    		(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, // 每个item之间的间隔
	    				stewardItems.size() - 1, displayMetrics);
		stewardList.setAdapter(stewardAdapter);
		stewardList.setOnItemClickListener(new FamilyHealthItemClickListener(this));

	}
	
	
	@Override
	protected void onResume() {
		super.onResume();
		// Mode 0 reloads the member and the data only after onStop has cleared loaded, which
		// catches a member switch made from another screen.
		if (enterState == 0 && !loaded) {
			loadUserInfo();
			nameView.setText(userName);
			loadHealthData(1);
			loaded = true;
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		// The flag is cleared only in mode 0, so the standalone screen never reloads on resume.
		if (enterState == 0)
			loaded = false;
	}

}
