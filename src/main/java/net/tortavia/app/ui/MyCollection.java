/*
 * Shows a styled pull-to-refresh list of a user's collected topics. onCreate reads the user id
 * from the "userID" extra, sets up the list and its listeners, and starts a first, non-refresh
 * load with flag 0x20001 on a background thread. updateView reads the shared json, adapter and
 * page fields, so those must already be set when it runs. It then shows the last refresh time,
 * auto-refreshes stale data, and turns pull-up loading on only while more pages remain.
 */
package net.tortavia.app.ui;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lee.pullrefresh.ui.PullToRefreshListView;

import java.text.SimpleDateFormat;
import java.util.Date;

import net.tortavia.app.AppContext;
import net.tellatra.util.AppUtils;
import net.velsaro.app.adapter.TopicListAdapter;

import org.json.JSONObject;

import yx.nianjia.com.cnn.R;

public class MyCollection extends BaseActivity {
	PullToRefreshListView refreshListView;
	TopicListAdapter adapter;
	private ListView listView;
	JSONObject json;
	AppContext appContext;
	int userId;
	private long lastRefreshTime; // 记录上次刷新的时间
	int page = 1;
	/**
	 * Limits automatic refreshes to three per activity instance, because nothing here resets the
	 * count.
	 */
	private int refreshCount = 0; // 自动刷新次数
	private SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm");

	Handler handler = new CollectionHandler(this);

	final void updateView() {
		listView.setAdapter(adapter);
		long time = new Date().getTime();
		// refresh_time is in seconds. When the key is absent, the current time is used, so the
		// data counts as fresh and no auto-refresh starts.
		lastRefreshTime = json.optLong("refresh_time", time / 1000L);
		// The stored seconds are scaled back to milliseconds for the label.
		refreshListView.setLastUpdatedLabel(dateFormat.format(new java.sql.Date(
				lastRefreshTime * 1000L)));
		// Auto-refresh runs only when the data is more than an hour old. For example, with now at
		// 1,700,000,000 s and refresh_time at 1,699,996,000 s, the gap is 4,000 > 3,600, so a
		// refresh starts if the network is up and the count is below 3.
		if ((time / 1000L - lastRefreshTime) > 3600
				&& appContext.isNetworkAvailable() && refreshCount < 3) {
			refreshListView.doPullRefreshing(true, 0);
			refreshCount++;
		}
		// pagesize acts as the total page count. With pagesize 3 and page 1, pull-up loading is
		// enabled; when the key is missing, it defaults to page and loading is disabled.
		if (json.optInt("pagesize", page) > page)
			refreshListView.setPullLoadEnabled(true);
		else
			refreshListView.setPullLoadEnabled(false);
	}

	/**
	 * Each call starts a separate thread and hands the flag and refresh choice to
	 * CollectionLoader.
	 */
	final void loadPage(boolean refresh, int flag) {
		Thread thread = new Thread(new CollectionLoader(this, flag, refresh));
		thread.start();
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.pull_ib_back:
			finish();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		appContext = (AppContext) getApplication();
		// The extra key here is "userID", which differs in case from the key MyAttens reads.
		userId = this.getIntent().getIntExtra("userID", appContext.getUserId());		
		setContentView(R.layout.pulllistview_frame);
		((TextView)findViewById(R.id.pull_tv_title)).setText("他的收藏");
		refreshListView = (PullToRefreshListView) findViewById(R.id.pull_listview);
		refreshListView.setOnRefreshListener(new CollectionRefreshListener(this));
		listView = refreshListView.getRefreshableView();
		listView.setVerticalScrollBarEnabled(false);
		listView.setDivider(getResources().getDrawable(R.color.transparent));// 设置间隔颜色
		listView.setSelector(R.color.transparent);// 设置选择项颜色为transparent
		listView.setDividerHeight(AppUtils.dpToPx(this, 12.0F));
		listView.setOnItemClickListener(new CollectionItemClickListener(this));
		loadPage(false, 0x20001);
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

}
