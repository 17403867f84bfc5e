/*
 * Runs a care screen with a pull-to-refresh task list, a header of user statistics, three tab
 * panels and a swipeable tab pager. Loading happens on new threads: loader runnables and request
 * threads are given this activity and, in some cases, one of its Handler fields. renderCareList
 * and showTaskDetail then fill the list and the header. onCreate must register the receiver, then
 * call initViews, then initNavi, because naviHandler is created in initNavi. onResume runs after
 * that and asks again for the task page, the quanzi data and the care index each time the screen
 * comes back.
 */
package net.tortavia.app.ui;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.lee.pullrefresh.ui.PullToRefreshListView;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.tortavia.app.AppContext;
import net.tortavia.app.AppException;
import net.tellatra.util.AppUtils;
import net.velsaro.app.api.Doc;
import net.velsaro.app.adapter.GuanaiAdapter;
import net.velsaro.app.adapter.QuickAdapter;
import net.velsaro.app.adapter.TaskAdapter;
import net.velsaro.app.bean.User;
import net.velsaro.app.common.ScreenshotUtils;
import net.velsaro.app.common.StringUtils;
import net.velsaro.app.widget.PagerSlidingTabStrip2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import yx.nianjia.com.cnn.R;

public class Guanai extends FragmentActivity implements View.OnClickListener {
	Context context = this;
	PullToRefreshListView pullListView;
	private QuickAdapter quickAdapter;
	/**
	 * Rows of the task list. renderCareList clears and refills this on every load.
	 */
	ArrayList<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
	AppContext appContext;
	private LinearLayout tab1;
	private LinearLayout tab2;
	LinearLayout tab3;
	private RadioButton radioTab1;
	private RadioButton radioTab2;
	private RadioButton radioTab3;
	private ListView listView;
	int page = 1;
	int careId = 0;
	private int limit = 0;
	/**
	 * Formats a timestamp as month and day followed by 24-hour hours and minutes.
	 */
	private SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm");
	View headerView = null;
	private View footerView = null;
	private View emptyView = null;

	private TextView nameView;
	private TextView articleCountView;
	private TextView gaTaskView;
	private TextView gaValueView;
	private TextView daysView;
	private TextView gaValue2View;
	private ImageView weixinButton;
	private ImageView qqButton;
	private ImageView weiboButton;

	private ViewPager pager;
	private PagerSlidingTabStrip2 tabStrip;
	private RankPagerAdapter pagerAdapter;
	String taskId;

	private com.tencent.mm.sdk.openapi.IWXAPI wxApi;

	/**
	 * Raw list handed to listAdapter in initGuanaiAdapter, so the adapter reads this same list
	 * object.
	 */
	List filteredDocs = new ArrayList();
	List<Doc> allDocs = new ArrayList<Doc>();
	/**
	 * Four fixed category labels.
	 */
	String[] categoryNames = new String[] { "关爱文化-老人", "关爱文化-男人",
			"关爱文化-女人", "关爱文化-小孩" };
	int selectedCategory = 0;
	public Handler naviHandler;
	/**
	 * Backing list for gridAdapter, passed in initTaskAdapter.
	 */
	List taskItems = new ArrayList();
	/**
	 * Stays at 1.0 until initTaskAdapter reads the real display density.
	 */
	private float density = 1.0f;
	private BroadcastReceiver receiver;
	boolean cacheValid = true;

	/**
	 * Given to every TaskListRequestThread that receiveTask starts.
	 */
	Handler handler = new GuanaiHandler(this);
	/**
	 * initNavi sends it message 100 once during onCreate.
	 */
	Handler resultHandler = new GuanaiDataHandler(this);

	/**
	 * Public and built with this activity, so other classes can reach it.
	 */
	public GuanaiItem careRecord = new GuanaiItem(this);
	GuanaiAdapter listAdapter;
	TaskAdapter gridAdapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		appContext = (AppContext) getApplication();
		setContentView(R.layout.guanai);

		wxApi = com.tencent.mm.sdk.openapi.WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
		// Sets the static field, so code without an instance can reach it; each new Guanai
		// overwrites the previous value.
		handler2 = new GuanaiReceiveTaskHandler(this);
		// This must run in onCreate. onDestroy unregisters the receiver unconditionally, and
		// unregistering one that was never registered throws IllegalArgumentException. It also
		// sets appCtx, which showTaskDetail reads.
		registerMomentReceiver();
		initViews();
		initNavi();
		
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(receiver);
		super.onDestroy();
	}
	public static Handler handler2;

	/**
	 * Starts a GuanaiQuanziLoader with the given number on a new thread and returns at once;
	 * onResume passes 1.
	 */
	private void loadQuanzi(int i) {
		GuanaiQuanziLoader quanziLoader = new GuanaiQuanziLoader(this, i);
		new Thread(quanziLoader).start();
		return;
	}

	Uri imageUri;

	
	/**
	 * Starts a TaskListRequestThread for taskId that is given the handler field; the context
	 * argument is not used.
	 */
	void receiveTask(Context context, String taskId) {
		new TaskListRequestThread(this, taskId, handler).start();
	}

	/**
	 * A null array leaves the list untouched. Any other array, empty ones included, replaces every
	 * row. Elements that are not objects become empty rows, so each key gets "" and report_type
	 * gets 0. Example: [{"title":"A","report_type":3}] gives one row with title "A", http "",
	 * report_type 3, the task keys "" and jsono holding the object's JSON text.
	 */
	void renderCareList(JSONArray paramJSONArray) {
		if (paramJSONArray == null) {
			return;
		}
		// The toast only warns; clearing and the new empty adapter still follow.
		if (paramJSONArray.length() == 0)
			AppUtils.showShortToastText(this.appContext, "数据为空!");
		items.clear();
		for (int i = 0; i < paramJSONArray.length(); i++) {
			JSONObject jo = paramJSONArray.optJSONObject(i);
			// optJSONObject returns null for entries that are not JSON objects, so those are
			// swapped for an empty object instead of being skipped.
			if (jo == null) {
				jo = new JSONObject();
			}
			Map item = new HashMap();
			item.put("title", jo.optString("title", ""));
			item.put("http", jo.optString("report_url", ""));
			item.put("report_type", jo.optInt("report_type", 0));
			item.put("taskId", jo.optString("taskId", ""));
			item.put("taskPic", jo.optString("taskPic", ""));
			item.put("taskTitle", jo.optString("taskTitle", ""));
			item.put("taskSummary", jo.optString("taskSummary", ""));
			item.put("taskPercent", jo.optString("taskPercent", ""));
			item.put("taskStatus", jo.optString("taskStatus", ""));
			item.put("jsono", jo.toString());
			items.add(item);
		}
		// A new adapter is built on every call instead of notifying the old one, so the list
		// always shows the current items.
		quickAdapter = new GuanaiTaskAdapter(this, this.getApplicationContext(), R.layout.guanai_list_cell, items);
		listView.setAdapter(this.quickAdapter);
	}

	/**
	 * Runs a CareIndexLoader with the given id and handler on a new thread; onResume passes 2 and
	 * naviHandler.
	 */
	public void loadCareIndex(int id, Handler handler) {
		new Thread(new CareIndexLoader(this, handler, id)).start();
	}

	/**
	 * The header TextViews are assigned only in initHeader when headerView is non-null, so this
	 * needs that call first. Each missing key shows "--".
	 */
	void showTaskDetail(JSONObject result) {
		User u = appCtx.loadUserInfo();
		nameView.setText(u.getName());
		articleCountView.setText(result.optString("xuexi_wenzhang", "--"));
		gaTaskView.setText(result.optString("guanai_article_num", "--"));
		gaValueView.setText(result.optString("guanai_zhi", "--"));
		daysView.setText(result.optString("guanai_tian", "--"));
		gaValue2View.setText(result.optString("day_zhi", "--"));
	}

	/* 初始化控件 */
	public void initViews() {
		((TextView) findViewById(R.id.tv_title)).setText("关爱健康");
		
		// Finds the three tab panels and their radio buttons; selectTab later shows one panel at a
		// time.
		tab1 = (LinearLayout) findViewById(R.id.tab1);
		tab2 = (LinearLayout) findViewById(R.id.tab2);
		tab3 = (LinearLayout) findViewById(R.id.tab3);
		radioTab1 = (RadioButton) findViewById(R.id.radio_tab1);
		radioTab2 = (RadioButton) findViewById(R.id.radio_tab2);
		radioTab3 = (RadioButton) findViewById(R.id.radio_tab3);
		
		
		LayoutInflater.from(this);

		pullListView = (PullToRefreshListView) findViewById(R.id.guanaiListView);

		// Pull-up loading is off and pull-down refresh is on, so PullRefreshListener handles only
		// the downward pull.
		pullListView
				.setPullLoadEnabled(false);
		pullListView
				.setPullRefreshEnabled(true);
		pullListView
				.setOnRefreshListener(new PullRefreshListener(this));

		// The inner ListView is where renderCareList puts its adapter.
		listView = (ListView) pullListView.getRefreshableView();
		listView.setVerticalScrollBarEnabled(false);
		listView.setBackgroundColor(0xffffffff);
		listView.setDivider(getResources().getDrawable(R.color.black_e5));
		listView.setSelector(getResources().getDrawable(
				R.drawable.transparent_dark10_selector_simple));
		listView.setDividerHeight(1);
		listView.setOnItemClickListener(new GuanaiItemClickListener(this));
		// Starts a refresh as soon as the screen opens, so the list loads without a manual pull.
		pullListView.doPullRefreshing(true, 15);
		radioTab1.setOnClickListener(new FirstTabClickListener(this));
		radioTab2.setOnClickListener(new SecondTabClickListener(this));
		radioTab3.setOnClickListener(new ShareTabClickListener(this));
		// Both adapters are built before initTabs wires the pager.
		initGuanaiAdapter();
		initTaskAdapter();
		initTabs();
	}

	/**
	 * Endpoint for loadFirstPage(boolean).
	 */
	private static final String SHARE_KEY = "http://service.example/action/json_201411/share.jsp";
	/**
	 * Endpoint for loadSecondPage(boolean).
	 */
	private static final String TASK_KEY = "http://service.example/action/json/task.jsp";

	/**
	 * Sends action getTaskList and the user id as a string. The cached flag goes straight to
	 * loadJson.
	 */
	JSONObject loadSecondPage(boolean cached) throws IOException, AppException,
			JSONException {
		Map params = new HashMap();
		params.put("action", "getTaskList");
		params.put("userid", appContext.getUserId() + "");
		AppUtils.md5Hash16(new StringBuilder()
				.append("http://service.example/action/json/task.jsp")
				.append((String) params.get("action"))
				.append((String) params.get("userid")).toString());
		return this.appContext.loadJson(null, TASK_KEY, cached,
				params);
	}

	/**
	 * Same shape as loadSecondPage(boolean), with action shareGuanai.
	 */
	JSONObject loadFirstPage(boolean cached) throws IOException,
			AppException, JSONException {
		Map params = new HashMap();
		params.put("action", "shareGuanai");
		params.put("userid", appContext.getUserId() + "");
		AppUtils.md5Hash16(new StringBuilder().append(SHARE_KEY)
				.append((String) params.get("action"))
				.append((String) params.get("userid")).toString());
		return this.appContext.loadJson(null, SHARE_KEY, cached,
				params);
	}

	final void refreshFilteredView() {
	}

	/**
	 * Hides all three panels first, then shows only the one whose number matches. For example, 2
	 * shows only tab2. A value outside 1 to 3 leaves all three hidden.
	 */
	void selectTab(int index) {
		Log.i("index", "setCurPoint" + index);
		tab1.setVisibility(View.GONE);
		tab2.setVisibility(View.GONE);
		tab3.setVisibility(View.GONE);
		if (index == 1) {
			tab1.setVisibility(View.VISIBLE);
		}
		if (index == 2) {
			tab2.setVisibility(View.VISIBLE);
		}
		if (index == 3) {
			tab3.setVisibility(View.VISIBLE);
		}
	}


	/**
	 * Creates naviHandler before onResume passes it to loadCareIndex, then signals resultHandler
	 * with code 100.
	 */
	public void initNavi() {
		naviHandler = new ClassNaviHandler(this);
		resultHandler.sendEmptyMessage(100);
	}

	/**
	 * Starts LoadFirstPageTask on a new thread; the request with a cache flag is the
	 * loadFirstPage(boolean) overload.
	 */
	private void loadFirstPage() {
		new Thread(new LoadFirstPageTask(this)).start();
	}

	/**
	 * Starts LoadSecondPageTask on a new thread; onResume calls this on every return to the
	 * screen.
	 */
	final void loadSecondPage() {
		new Thread(new LoadSecondPageTask(this)).start();
	}

	/**
	 * Binds the header views and share buttons only when headerView is set. Both page loads start
	 * either way.
	 */
	final void initHeader() {
		if (headerView != null) {
			articleCountView = (TextView) headerView
					.findViewById(R.id.tvArticleCount);
			gaTaskView = (TextView) headerView.findViewById(R.id.tvGaTask);
			gaValueView = (TextView) headerView.findViewById(R.id.tvGaValue);
			daysView = (TextView) headerView.findViewById(R.id.tvDays);
			gaValue2View = (TextView) headerView.findViewById(R.id.tvGaValue2);
			nameView = (TextView) headerView.findViewById(R.id.tvName);

			// The WeChat icon gets a GuanaiRefreshClickListener and the QQ icon a
			// GuanaiLoadMoreClickListener; the Weibo icon is found but given no listener here.
			weixinButton = (ImageView) headerView.findViewById(R.id.ivWeixin);
			weixinButton.setOnClickListener(new GuanaiRefreshClickListener(
					this));

			qqButton = (ImageView) headerView.findViewById(R.id.ivQQ);
			qqButton.setOnClickListener(new GuanaiLoadMoreClickListener(this));

			weiboButton = (ImageView) headerView.findViewById(R.id.ivWeibo);
		}
		loadFirstPage();
		loadSecondPage();
	}

	final void checkWeixin() {
		// Builds the API object again on each attempt. Sharing starts on a thread only when WeChat
		// is both installed and supports the API; otherwise a toast appears.
		wxApi = com.tencent.mm.sdk.openapi.WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
		if ((wxApi.isWXAppInstalled()) && (wxApi.isWXAppSupportAPI())) {
			new Thread(new ShareToWechatRunnable(this)).start();
			return;
		}
		AppUtils.showShortToastText(this, "未安装微信或者微信不可用");
	}

	final void shareToQq() {
		new Thread(new ShareToQqRunnable(this)).start();
	}

	private void initGuanaiAdapter() {
		listAdapter = new GuanaiAdapter(this, filteredDocs,
				R.layout.guanai_list_item);
	}

	private void initTaskAdapter() {
		gridAdapter = new TaskAdapter(this, taskItems, R.layout.task_list_item);
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		// Caches the screen density from the default display's metrics.
		density = dm.density;
		int w = (int) (300.0f * density);
	}

	private void initTabs() {
		// Links the pager to the tab strip and sets indicator, underline and text sizes through
		// dpToPx (3, 1 and 14).
		tabStrip = (PagerSlidingTabStrip2) findViewById(R.id.private_tabs);
		pager = (ViewPager) findViewById(R.id.private_pager);
		pagerAdapter = new RankPagerAdapter(this, getSupportFragmentManager());
		pager.setAdapter(this.pagerAdapter);
		tabStrip.setViewPager(pager);
		tabStrip.setIndicatorColorResource(R.color.record_tab_indicator_color);
		tabStrip.setTextColor(0xffffffff);
		tabStrip.setIndicatorHeight(AppUtils.dpToPx(this, 3.0f));
		tabStrip.setDividerColorResource(android.R.color.transparent);
		tabStrip.setUnderlineHeight(AppUtils.dpToPx(this, 1.0f));
		tabStrip.setUnderlineColorResource(R.color.record_tab_indicator_color);
		tabStrip.setTextSize(AppUtils.dpToPx(this, 14.0f));
		tabStrip.setOnPageChangeListener(new GuanaiPageChangeListener(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// -1 equals Activity.RESULT_OK, so cancelled or failed results skip the switch and go
		// straight to super.
		if (resultCode == -1)
			switch (requestCode) {
			// Tries three ways to turn the returned Uri into a file path, in order, and keeps the
			// first non-empty one. If all three fail it shows a toast and returns before
			// super.onActivityResult. A null Intent does nothing.
			case 0:
				if (data != null) {
					Uri uri = data.getData();
					String imgPath = ScreenshotUtils.getPathFromUri(uri);
					if (StringUtils.isEmpty(imgPath)) {
						imgPath = ScreenshotUtils.queryPathFromUri(this, uri);
					}
					if (StringUtils.isEmpty(imgPath)) {
						imgPath = ScreenshotUtils.resolvePathFromUri(this, uri);
					}
					if (StringUtils.isEmpty(imgPath)) {
						AppUtils.showShortToastMsg(this, "获取数据失败!");
						return;
					}
					Intent talkIntent = new Intent(this, Talk.class);
					talkIntent.putExtra("path", imgPath);
					startActivity(talkIntent);
				}

				break;
			case 1:
				// Uses the imageUri field, which must be set before the capture that answers with
				// request code 1.
				String path = imageUri.getPath();
				if (StringUtils.isEmpty(path)) {
					AppUtils.showShortToastMsg(this, "获取数据失败!");
					return;
				}
				Intent talkIntent = new Intent(this, Talk.class);
				talkIntent.putExtra("path", path);
				startActivity(talkIntent);
				break;
			}
		super.onActivityResult(requestCode, resultCode, data);
	}

	public void registerMomentReceiver() {
		// Sets appCtx, which showTaskDetail reads, then listens for the MOMENT action with a
		// GuanaiActionReceiver.
		this.appCtx = ((AppContext) getApplicationContext());
		IntentFilter filter = new IntentFilter();
		filter.addAction("yx.nianjia.com.cn.MOMENT");
		this.receiver = new GuanaiActionReceiver(this);
		registerReceiver(this.receiver, filter);
	}

	AppContext appCtx;

	@Override
	protected void onResume() {
		super.onResume();
		// Reloads the task page, quanzi 1 and care index 2 each time the activity resumes,
		// including the first time after onCreate.
		loadSecondPage();
		loadQuanzi(1);
		loadCareIndex(2, naviHandler);
	}

	@Override
	public void onClick(View paramView) {
		switch (paramView.getId()) {

		// Tapping the title closes the screen.
		case R.id.tv_title:
			finish();
			break;
			
		case R.id.empty_ll_refresh:
			AppUtils.showShortToastMsg(this, "empty_ll_refresh");
			break;
			
		case R.id.talk_ib_camera: {
			// Offers camera or media library; AvatarPickDialogListener acts on the choice.
			String[] items = { this.getString(R.string.camera),
					this.getString(R.string.media_library) };
			new AlertDialog.Builder(this)
					.setItems(items, new AvatarPickDialogListener(this))
					.show();
			break;
		}
		}

	}
}
