/*
 * Lists the items returned for one user by the sterUserRelated request in a pull-to-refresh list.
 * onCreate takes the user id from the "userid" extra, sets up the list with an empty adapter,
 * resets the paging fields and calls loadPage, which runs RelatedToMeLoadRunnable on a new thread.
 * The handler, the pull and item-click listeners and the broadcast receiver are all built with
 * this activity and reach its package-private fields. The receiver registered in onCreate is
 * removed in onDestroy, which then writes the adapter's current data back into the page 1 cache
 * entry.
 */
package net.tortavia.app.ui;

import android.content.BroadcastReceiver;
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

public class RelatedToMe extends BaseActivity {
	AppContext appContext;
	PullToRefreshListView refreshListView;
	private ListView listView;
	PlazaListAdapter adapter;
	JSONObject cachedJson;
	int loadState;
	int page;
	int pageCount;
	long lastUpdateTime;
	int requestType;
	SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm");
	int userId;

	Handler handler = new RelatedToMeHandler(this);

	/**
	 * Each call starts its own thread, and the runnable receives this activity with the page and
	 * refresh flag.
	 */
	final void loadPage(int page, boolean isRefresh) {
		new Thread(new RelatedToMeLoadRunnable(this, page, isRefresh)).start();
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_title:
			finish();
			break;
		default:
			break;
		}
	}

	private BroadcastReceiver refreshReceiver;

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		appContext = (AppContext) getApplication();
		// If the launching intent has no "userid" int extra, the signed-in user's id is used, so
		// the screen defaults to the current user.
		userId = getIntent().getIntExtra("userid", appContext.getUserId());
		setContentView(R.layout.invite_friend);
		((TextView) findViewById(R.id.tv_title)).setText("回复");
		refreshListView = (PullToRefreshListView) findViewById(R.id.invite_friend_list);
		refreshListView.setBackgroundResource(R.color.tweet_list_btn_up);
		refreshListView.setPullLoadEnabled(false);
		refreshListView.setPullRefreshEnabled(true);
		refreshListView.setOnRefreshListener(new RelatedToMePullListener(this));
		listView = refreshListView.getRefreshableView();
		// An empty JSON array keeps the list blank until the first page is loaded.
		adapter = new PlazaListAdapter(this, "[]");
		listView.setDividerHeight(AppUtils.dpToPx(this, 12.0F));
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new RelatedToMeItemClickListener(this));
		// Paging starts again from the first page on each creation; loadPage below reads
		// this.page.
		page = 1;
		pageCount = 1;
		loadState = 0;
		requestType = 0x00020009;
		loadPage(this.page, false);
		IntentFilter filter = new IntentFilter();
		// While the activity lives, any broadcast with this action is delivered to
		// RelatedToMeReceiver.
		filter.addAction("yx.nianjia.com.cn.MOMENT");
		refreshReceiver = new RelatedToMeReceiver(this);
		registerReceiver(refreshReceiver, filter);
	}

	@Override
	protected void onDestroy() {
		// This pairs with the register in onCreate and comes first, so no broadcast arrives during
		// teardown.
		unregisterReceiver(refreshReceiver);
		super.onDestroy();
		try {
			// If cachedJson was never set, nothing is cached.
			if (cachedJson != null && adapter != null) {
				// Replaces the cached article array with the adapter's current rows before saving.
				cachedJson.put("artArr", adapter.getData());
				// Page 1's key in RelatedToMeLoadRunnable. For userId 42 the key is
				// "sterUserRelated42_1".
				String key = "sterUserRelated" + userId + "_" + 1;
				appContext.writeCache(key, cachedJson.toString());
			}
		} catch (JSONException e) {
			// Write failures are only printed, and the activity still finishes closing.
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 返回键退出
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return true;
		}
		// Only Back is consumed here; other keys get the default handling.
		return super.onKeyDown(keyCode, event);
	}

}
