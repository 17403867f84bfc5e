/*
 * Activity showing a pull-to-refresh list for the id passed in the intent's "fsID" extra, 0 when
 * absent. onCreate sets up the list and starts a background load. The load runnable, handler,
 * refresh listener and item click listener each receive this activity, and its package-private
 * fields are the state they can reach. updateList is where loaded data is shown, and it may itself
 * start a pull refresh.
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
import net.velsaro.app.adapter.CelebrityListAdapter;

import org.json.JSONObject;

import yx.nianjia.com.cnn.R;

public class CelebrityList extends BaseActivity {
	JSONObject refreshInfo;
	PullToRefreshListView pullListView;
	CelebrityListAdapter adapter;
	private ListView listView;
	int fsId;
	private long lastRefreshTime;
	private int refreshCount = 0;
	private SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm");
	AppContext appContext; 
	Handler handler = new CelebrityListHandler(this);
	
	/**
	 * Reads refreshInfo and adapter without null checks, so both must be set first. refresh_time
	 * is in seconds. When it is missing, the current time is used instead, which gives an age of
	 * zero and no automatic refresh.
	 */
	final void updateList() {
		listView.setAdapter(adapter);
		long currentRefreshTime = new Date().getTime();
		lastRefreshTime = refreshInfo.optLong("refresh_time", currentRefreshTime/1000);
		pullListView.setLastUpdatedLabel(dateFormat.format(new java.sql.Date(lastRefreshTime * 1000)));// 设置下拉刷新文本
		// Data older than an hour is refreshed automatically, at most three times
		if (currentRefreshTime/1000 - lastRefreshTime > 3600 && appContext.isNetworkAvailable() && refreshCount < 3) {
			// Example: with the clock at 10,000 s and refresh_time at 6,000 s, the age is 4,000 s,
			// so a refresh starts. refreshCount is private and changed only here, so the cap lasts
			// for the life of this activity instance.
			pullListView.doPullRefreshing(true, 0);
			refreshCount ++;
		}
	}
	
	final void fetchData(boolean directFile) {
		new Thread(new CelebrityListLoadRunnable(this, directFile)).start();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		appContext = (AppContext) getApplication();
		fsId = getIntent().getIntExtra("fsID", 0);
		setContentView(R.layout.pulllistview_frame);
		TextView titleBar = (TextView)findViewById(R.id.pull_tv_title);
		titleBar.setText("名人榜");
		pullListView = (PullToRefreshListView) findViewById(R.id.pull_listview);
		pullListView.setOnRefreshListener(new CelebrityListRefreshListener(this));

		listView = pullListView.getRefreshableView();
		listView.setVerticalScrollBarEnabled(false);
		listView.setBackgroundResource(R.color.white);
		listView.setDivider(getResources().getDrawable(R.color.dark10));
		listView.setSelector(R.drawable.transparent_dark10_selector_simple);
		listView.setDividerHeight(1);
		listView.setOnItemClickListener(new CelebrityListItemClickListener(this));
		fetchData(false);		
	}
	
	public void onClick(View v) {
		switch(v.getId()) {
		case R.id.pull_ib_back:
			finish();
			break;
		}
	}
}
