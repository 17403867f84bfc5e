/*
 * Shows a pull-to-refresh list of moments, fills it from a background load task that reports back
 * through a handler, and saves the list data to a cache when the screen closes. onCreate sets up
 * the views and page counters, starts the load of page 1 and registers a receiver for the moment
 * broadcast action. onDestroy unregisters that receiver, then stores the adapter's current data as
 * "artArr" inside cachedJson and writes it under a key built from the user id. onClick opens the
 * post screen, closes the activity, or starts a refresh from the empty-state view.
 */
package net.tortavia.app.ui;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lee.pullrefresh.ui.PullToRefreshListView;

import java.io.IOException;
import java.text.SimpleDateFormat;

import net.tortavia.app.AppContext;
import net.tellatra.util.AppUtils;
import net.velsaro.app.adapter.PlazaListAdapter;

import org.json.JSONException;
import org.json.JSONObject;

import yx.nianjia.com.cnn.R;

public class EventsNearby extends BaseActivity {
	SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm");
	/**
	 * Package-visible paging and request state; these are assigned in onCreate before the first
	 * load thread starts, and same-package helpers can read them.
	 */
	int currentPage, pageCount, loadMode, requestFlags;
	PullToRefreshListView refreshListView;
	long lastRefreshTime;
	ListView listView;
	PlazaListAdapter adapter;
	AppContext appContext;
	View emptyProgressView, emptyRefreshView;
	/**
	 * Only read in onDestroy; while it is still null there, no cache entry is written.
	 */
	JSONObject cachedJson;
	private int userId;
	private TextView titleView;
	Handler handler = new EventsNearbyHandler(this);
	private BroadcastReceiver momentReceiver;

	/**
	 * Each call starts a separate thread, so two quick calls can load at the same time; results
	 * reach the UI only through handler.
	 */
	final void loadData(int page, boolean refresh) {
		new Thread(new EventsNearbyLoadTask(this, page, refresh)).start();
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ib1:
			Intent intent = new Intent(this, PostMoment.class);
			// Opens the posting screen as a plain post, not a share, with fixed forum-name and id
			// extras.
			intent.putExtra("isShare", false);
			intent.putExtra("fsname", "新鲜事");
			intent.putExtra("fsid", 419);
			startActivity(intent);
			break;
		case R.id.tv_title:
			finish();
			break;
		case R.id.empty_refresh_view:
			// Triggers the list's refresh as if the user had pulled, with no delay.
			refreshListView.doPullRefreshing(true, 0L);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		appContext = (AppContext) this.getApplication();
		// Falls back to the logged-in user's id when no "userid" extra is given; the id is later
		// part of the cache key.
		userId = getIntent().getIntExtra("userid", appContext.getUserId());
		setContentView(R.layout.actionbar_pulltorefreshlist);
		titleView = (TextView) findViewById(R.id.tv_title);
		titleView.setText("附近新鲜事");
		findViewById(R.id.ib1).setVisibility(View.VISIBLE);
		emptyProgressView = findViewById(R.id.empty_progress_view);
		emptyRefreshView = findViewById(R.id.empty_refresh_view);
		refreshListView = (PullToRefreshListView) this
				.findViewById(R.id.listview);
		refreshListView.setBackgroundResource(R.color.background);
		refreshListView.setPullLoadEnabled(false);
		refreshListView.setPullRefreshEnabled(true);
		refreshListView.setOnRefreshListener(new EventsNearbyRefreshListener(this));
		listView = refreshListView.getRefreshableView();
		// The progress view stands in for the list while the adapter has no rows.
		listView.setEmptyView(emptyProgressView);
		// The adapter starts from an empty JSON array, so the list is empty until the first load
		// answers.
		adapter = new PlazaListAdapter(this, "[]");
		listView.setDividerHeight(AppUtils.dpToPx(this, 12.0F));
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new EventItemClickListener(this));

		currentPage = 1;
		pageCount = 1;
		loadMode = 0;
		requestFlags = 131081;
		// The first load always asks for page 1, since currentPage was just reset.
		loadData(currentPage, false);
		IntentFilter filter = new IntentFilter();
		filter.addAction("yx.nianjia.com.cn.MOMENT");
		momentReceiver = new EventsNearbyReceiver(this);
		this.registerReceiver(momentReceiver, filter);
	}

	@Override
	protected void onDestroy() {
		// Pairs with the registerReceiver call in onCreate.
		this.unregisterReceiver(momentReceiver);
		super.onDestroy();
		try {
			if (null != adapter && null != adapter.getData()
					&& null != cachedJson) {
				// Replaces the cached "artArr" with whatever rows the adapter holds now, so rows
				// added since the load are kept.
				cachedJson.put("artArr", adapter.getData());
				// For example, userId 25 gives the key "getFriendSter251"; the trailing "1" is
				// fixed.
				String cacheKey = "getFriendSter" + userId + "" + "1";
				appContext.writeCache(cacheKey, cachedJson.toString());
			}
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes the activity directly and consumes the key event.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
