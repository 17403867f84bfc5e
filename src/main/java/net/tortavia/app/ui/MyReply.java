/*
 * Lists one user's comments in a pull-to-refresh list. onCreate starts the first load on a new
 * thread running MyReplyLoadTask. bindList expects listJson to be set; it shows the list, labels
 * the last update time, may start an automatic refresh and switches pull-up loading on or off. The
 * handler field is created with the instance, before onCreate runs.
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

public class MyReply extends BaseActivity {

	PullToRefreshListView refreshListView;
	private ListView listView;
	TopicListAdapter adapter;

	AppContext appContext;
	
	int userId;
	int currentPage = 1;
	/**
	 * Counts automatic refreshes started by bindList; capped at three per activity instance.
	 */
	private int refreshCount = 0;
	private long lastRefreshTime;
	JSONObject listJson;
	private SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm");
	
	final void bindList() {
		listView.setAdapter(adapter);

		long curTime = (new Date()).getTime();
		// refresh_time is in seconds; without it the current time is used, so no automatic refresh
		// follows.
		lastRefreshTime = listJson.optLong("refresh_time", curTime / 1000);
		String updateTime = dateFormat.format(new java.sql.Date(lastRefreshTime * 1000));
		refreshListView.setLastUpdatedLabel(updateTime);
		// Example: a refresh_time 7200 seconds old exceeds the 3600-second limit and triggers a
		// refresh if the network is up and fewer than three refreshes have run.
		if(curTime / 1000 - lastRefreshTime > 3600 && appContext.isNetworkAvailable() && refreshCount < 3) {
			refreshListView.doPullRefreshing(true, 0);
			++refreshCount;
		}
		
		// Pull-up loading stays on only while pagesize exceeds currentPage; a missing pagesize
		// defaults to currentPage and turns it off.
		if(listJson.optInt("pagesize", currentPage) > currentPage) {
			refreshListView.setPullLoadEnabled(true);
		}else
		refreshListView.setPullLoadEnabled(false);
	}
	
	final void loadComments(boolean forCache, int requestType) {
		Thread thread = new Thread(new MyReplyLoadTask(this, requestType, forCache));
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
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		appContext = (AppContext) getApplication();
		userId = this.getIntent().getIntExtra("userID", appContext.getUserId());
		
		this.setContentView(R.layout.pulllistview_frame);
		TextView tvTitle = (TextView) this.findViewById(R.id.pull_tv_title);
		tvTitle.setText("他的回复");
		
		refreshListView = (PullToRefreshListView) this.findViewById(R.id.pull_listview);
		refreshListView.setOnRefreshListener(new MyReplyRefreshListener(this));

		listView = (ListView) refreshListView.getRefreshableView();
		listView.setVerticalScrollBarEnabled(false);
		listView.setDivider(this.getResources().getDrawable(R.color.transparent));
		listView.setSelector(R.color.transparent);
		listView.setDividerHeight(AppUtils.dpToPx(this, 12));
		listView.setOnItemClickListener(new MyReplyItemClickListener(this));
		loadComments(false, 131073);
	}
	
	Handler handler = new MyReplyHandler(this);
}
