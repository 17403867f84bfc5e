/*
 * Shows a paged, pull-to-refresh list of entries under a header that holds a rotating ad banner
 * and a grid of search tags. onCreate builds the header and list, then starts two background
 * threads: one with FameLoadTask and one with FamePageLoadTask. fetchIndex and fetchList make the
 * requests through appContext.loadJson, each with an MD5-based cache key and the forceRefresh
 * flag. handleResponse turns an index reply into tags and ads, and showList turns a page of posts
 * into rows in newsList. The banner moves forward on a Timer, which onDestroy cancels.
 */
package net.tortavia.app.ui;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lee.pullrefresh.ui.PullToRefreshListView;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;

import net.tortavia.app.AppContext;
import net.tortavia.app.AppException;
import net.tellatra.util.AppUtils;
import net.velsaro.app.adapter.FameAdPagerAdapter;
import net.velsaro.app.adapter.QuickAdapter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import yx.nianjia.com.cnn.R;

public class HealthFame extends BaseActivity implements View.OnClickListener {
	TextView titleView;
	PullToRefreshListView pullListView;
	ListView listView;
	LinearLayout headerView;
	ViewPager adPager;
	private LinearLayout indicatorLayout;
	/**
	 * Index into dots of the indicator currently drawn as focused; showAds resets it to 0 each
	 * time it rebuilds the dots.
	 */
	int currentDotIndex;
	FameAdPagerAdapter adAdapter;
	ImageView[] dots;
	private Timer adTimer;
	private QuickAdapter listAdapter;
	private ArrayList itemList = new ArrayList();
	/**
	 * Rows of the list, one map of string fields per post. showList clears it on page 1 and
	 * appends to it on later pages.
	 */
	ArrayList<HashMap<String, String>> newsList = new ArrayList<HashMap<String, String>>();
	private int index = 0;
	private GridView tagGrid;
	private ArrayAdapter tagAdapter;
	ArrayList tagList;
	/**
	 * Number of the last page passed to showList. It starts at 0, which is also the page onCreate
	 * asks for first.
	 */
	int pageNo = 0;
	String keyword = "";
	AppContext appContext;
	boolean isLoading = false;
	boolean hasMore = false;

	Handler uiHandler = new HealthFameHandler(this);

	/**
	 * Turns on both pull-down refresh and pull-up loading, then styles the inner ListView. This
	 * must run before anything uses listView, because listView is assigned here.
	 */
	private void initListView() {
		pullListView = (PullToRefreshListView) findViewById(R.id.refreshListView);
		pullListView.setPullLoadEnabled(true);
		pullListView.setPullRefreshEnabled(true);
		pullListView.setOnRefreshListener(new FamePullRefreshListener(this));
		// 真正的listview
		listView = pullListView.getRefreshableView();
		listView.setVerticalScrollBarEnabled(false);
		// A transparent divider that is 1 dp high leaves a one-dp gap between rows. dpToPx makes
		// that gap scale with screen density.
		listView.setDivider(getResources().getDrawable(android.R.color.transparent));
		listView.setSelector(android.R.color.transparent);
		listView.setDividerHeight(AppUtils.dpToPx(this, 1.0F));
		listView.setOnItemClickListener(new FameItemClickListener(this));
	}

	/**
	 * Rebuilds the banner: one indicator dot per adapter page, the first one focused, and a new
	 * timer for automatic paging. A null array leaves the current banner and timer untouched.
	 */
	private void showAds(JSONArray adArray) {
		if (adArray == null)
			return;
		adAdapter = new FameAdPagerAdapter(this, adArray.toString());
		adPager.setAdapter(adAdapter);

		dots = new ImageView[adAdapter.getCount()];
		// Dot size and margins are in pixels, not dp: each dot is 10x10 with 10 px on its left and
		// right.
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(10, 10);
		lp.setMargins(10, 0, 10, 0);
		indicatorLayout.removeAllViewsInLayout();
		for (int i = 0; i < dots.length; i++) {
			dots[i] = new ImageView(this);
			dots[i].setLayoutParams(lp);
			dots[i].setImageResource(R.drawable.dot_normal);
			indicatorLayout.addView(dots[i]);
		}
		currentDotIndex = 0;
		// The old timer is cancelled before a new one is made, so repeated replies never leave two
		// timers paging the banner.
		if (adTimer != null)
			adTimer.cancel();
		// With zero pages there is no dot to focus and no timer is started. Returning here also
		// avoids reading dots[0] from an empty array.
		if (dots.length == 0)
			return;
		dots[currentDotIndex].setImageResource(R.drawable.dot_focused);
		adTimer = new Timer();
		// The first tick comes after 5000 ms, then one every 5000 ms.
		adTimer.schedule(new FameAutoScrollTask(this), 5 * 1000, 5 * 1000);
	}

	/**
	 * Turns one page of posts into row maps. Page 1 replaces the list and any other page is
	 * appended. Entries that are not JSON objects are skipped, and missing fields become empty
	 * strings: a post with only id and newstitle gives a map whose other five values are "". A
	 * null array changes nothing, not even pageNo.
	 */
	final void showList(JSONArray posts, int page) {
		if (posts != null) {
			if (page == 1) {
				newsList.clear();
				pageNo = 0;
			}
			pageNo = page;
			HashMap map;
			JSONObject post;
			for (int i = 0; i < posts.length(); i++) {
				post = posts.optJSONObject(i);
				if (post != null) {
					map = new HashMap();
					map.put("id", post.optString("id", ""));
					map.put("newstitle", post.optString("newstitle", ""));
					map.put("bigfile", post.optString("bigfile", ""));
					map.put("jg_id", post.optString("jg_id", ""));
					map.put("smallfile", post.optString("smallfile", ""));
					map.put("classnavicontent", post.optString("classnavicontent", ""));
					map.put("content", post.optString("content", ""));
					newsList.add(map);
				}
			}
			// A new adapter is set on every call, so the view always shows the whole accumulated
			// newsList.
			listAdapter = new FameListAdapter(this, getApplicationContext(), R.layout.health_fame_list_cell, newsList);
			listView.setAdapter(listAdapter);
		}
	}

	/**
	 * A null reply, or one whose type flag is not true, shows a toast and stops; the toast uses
	 * the server's msg when there is one. Otherwise the tags and the banner are filled. List rows
	 * are not touched here.
	 */
	void handleResponse(JSONObject response) {
		if (response == null) {
			AppUtils.showShortToastText(this, "发生未知错误");
			return;
		}
		if (!response.optBoolean("type", false)) {
			AppUtils.showShortToastText(this, response.optString("msg", "发生未知错误"));
			return;
		}

		showTags(response.optJSONObject("kyjson"));
		showAds(response.optJSONArray("adArray"));
	}

	/**
	 * Order matters here. initListView assigns listView before the header is added, and the header
	 * is added before any adapter is set, which older ListView versions require.
	 */
	private void initHeader() {
		((TextView) findViewById(R.id.tv_title)).setText("名医名院");
		headerView = (LinearLayout) getLayoutInflater().inflate(R.layout.health_fame_list_hand, null);
		initListView();
		listView.addHeaderView(headerView);
		adPager = (ViewPager) headerView.findViewById(R.id.service_vp_ad);
		indicatorLayout = (LinearLayout) headerView.findViewById(R.id.service_ll_indicator);
		tagGrid = ((GridView) headerView.findViewById(R.id.gv_tag_search));
		tagGrid.setVisibility(View.VISIBLE);
		tagGrid.setSelector(android.R.color.white);
	}

	/**
	 * Builds the tags from the keys ky1, ky2 and so on, up to the number of keys in the object.
	 * For example {"ky1":"a","ky2":"b"} gives [a, b], and a key missing from that range gives "".
	 * Once more than one tag is loaded, later replies do not rebuild the grid.
	 */
	private void showTags(JSONObject response) {
		if (response == null || (tagList != null && tagList.size() > 1))
			return;
		tagList = new ArrayList();
		for (int i = 0; i < response.length(); i++) {
			tagList.add(response.optString("ky" + (i + 1), ""));
		}
		tagAdapter = new ArrayAdapter(getApplicationContext(), R.layout.gv_tag_search_item, R.id.tv_tag_search, tagList);
		tagGrid.setAdapter(tagAdapter);
		tagGrid.setOnItemClickListener(new FameTagClickListener(this));
	}

	/**
	 * Each call starts a new thread that runs FameLoadTask with this activity and the refresh
	 * flag.
	 */
	void loadIndex(boolean forceRefresh) {
		Thread t = new Thread(new FameLoadTask(this, forceRefresh));
		t.start();
	}

	/**
	 * Each call starts a new thread that runs FamePageLoadTask with the refresh flag, the keyword
	 * and the page number.
	 */
	final void loadList(boolean forceRefresh, String keyword, int pageNo) {
		Thread t = new Thread(new FamePageLoadTask(this, forceRefresh, keyword, pageNo));
		t.start();
	}

	/**
	 * The cache key is md5Hash16 of the URL, the action and the user id joined with no separator.
	 * For user id 7 that is the URL followed by getMingyiIndex7.
	 */
	JSONObject fetchIndex(boolean forceRefresh) throws IOException, AppException, JSONException {
		HashMap params = new HashMap();
		params.put("action", "getMingyiIndex");
		params.put("userid", appContext.getUserId() + "");
		String key = AppUtils.md5Hash16("http://api.healthapp.example/action/json_201411/healthserver.jsp"
				+ params.get("action") + params.get("userid"));
		JSONObject response = appContext.loadJson(key,
				"http://api.healthapp.example/action/json_201411/healthserver.jsp", forceRefresh, params);
		return response;
	}

	JSONObject fetchList(boolean forceRefresh, String keyword, int pageNo) throws IOException, AppException,
			JSONException {
		HashMap params = new HashMap();
		params.put("action", "getMingyiList");
		params.put("userid", appContext.getUserId() + "");
		params.put("pages", pageNo + "");
		// The keyword is URL-encoded as UTF-8 before it goes into both the parameters and the
		// cache key. Different keywords and pages therefore get different keys, and an empty
		// keyword adds nothing to the key.
		params.put("keyword", URLEncoder.encode(keyword, "utf-8"));
		String key = AppUtils.md5Hash16("http://api.healthapp.example/action/json_201411/healthserver.jsp"
				+ params.get("action") + params.get("userid") + params.get("pages") + params.get("keyword"));
		JSONObject response = appContext.loadJson(key,
				"http://api.healthapp.example/action/json_201411/healthserver.jsp", forceRefresh, params);
		// Stamps the requested page number into the reply so it can be read back from the JSON
		// alone. A null reply is returned unchanged.
		if (response != null) {
			response.put("pages", pageNo);
		}
		return response;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_title:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.health_fame);
		appContext = (AppContext) getApplication();
		initHeader();
		loadIndex(false);
		loadList(false, "", pageNo);
		pullListView.doPullRefreshing(true, 15);
	}

	@Override
	protected void onDestroy() {
		if (adTimer != null)
			adTimer.cancel();
		super.onDestroy();
	}
}
