/*
 * Shows a topic's article list under a header with the topic's name, note and picture. onCreate
 * parses the topic JSON from the "ster" extra, builds the list and header, and calls loadData,
 * which runs a TopicLoadTask on a new thread. TopicRequestParams reads currentPage and topicInfo
 * from this activity. refreshUi applies the adapter and pageInfo to the list: it sets the
 * last-updated label, starts an automatic refresh when the data is stale, and decides whether
 * pull-to-load-more is offered.
 */
package net.tortavia.app.ui;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lee.pullrefresh.ui.PullToRefreshListView;

import java.text.SimpleDateFormat;
import java.util.Date;

import net.tortavia.app.AppContext;
import net.velsaro.app.adapter.TopicSterListAdapter;
import net.velsaro.app.common.ImageLoader;
import net.velsaro.app.common.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

import yx.nianjia.com.cnn.R;

/********************************
 * 圈子详情
 ********************************/
public class TopicSter extends BaseActivity {
	AppContext appContext;
	
	PullToRefreshListView refreshListView;
	private ListView listView;
	
	private ImageLoader imageLoader;
	private TextView titleView;
	private TextView noteView;
	private ImageView headImage;
	private View headerView;

	TopicSterListAdapter adapter;
	JSONObject topicInfo;
	JSONObject pageInfo;
	/**
	 * Page number, starting at 1, that is sent with each load request and compared with the page
	 * count in refreshUi.
	 */
	int currentPage = 1;
	
	/**
	 * Counts the automatic pull refreshes started by refreshUi, which caps them at three for the
	 * life of the activity.
	 */
	private int refreshCount = 0;
	private long lastRefreshTime;
	private SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm");
	
	Handler handler = new TopicListHandler(this);
	
	// 刷新界面 
	final void refreshUi() {
		listView.setAdapter(adapter);
		long currentTime = new Date().getTime();
		// refresh_time is in seconds; when it is missing the current time is used, which also
		// keeps the stale check below from firing.
		lastRefreshTime = pageInfo.optLong("refresh_time", currentTime / 1000);
		refreshListView.setLastUpdatedLabel(dateFormat.format(new java.sql.Date(lastRefreshTime * 1000)));

		// 超过一小时未刷新、网络可用且自动刷新未满三次时自动下拉刷新
		if (currentTime / 1000 - lastRefreshTime > 60 * 60 && appContext.isNetworkAvailable() && refreshCount < 3 ) {
			// Example: a refresh_time 7200 seconds old exceeds 3600, so a refresh starts if the
			// network is up and fewer than three automatic refreshes have run.
			refreshListView.doPullRefreshing(true, 0);
			refreshCount++;
		}
		
		// pagesize is read as the total page count, and its default of currentPage turns loading
		// more off. Example: pagesize 4 on page 2 turns it on, and on page 4 turns it off.
		int total_page = pageInfo.optInt("pagesize", currentPage);
		if ( total_page > currentPage ) {
			refreshListView.setPullLoadEnabled(true);
		} else {
			refreshListView.setPullLoadEnabled(false);
		}
	}
	
	/**
	 * isScroll and messageId are passed to TopicLoadTask unchanged.
	 */
	final void loadData(boolean isScroll, int messageId) {
		new Thread(new TopicLoadTask(this, messageId, isScroll)).start();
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
		appContext = (AppContext) this.getApplication();

		String topic = getIntent().getStringExtra("ster");
		try {
			topicInfo = new JSONObject(topic);			
		} catch (JSONException je ) {
			je.printStackTrace();
		}
		imageLoader = new ImageLoader(BitmapFactory.decodeResource(getResources(),R.drawable.loginlog_top));
		
		setContentView(R.layout.pulllistview_frame);
		
		TextView frameTitleView = (TextView) this.findViewById(R.id.pull_tv_title);
		frameTitleView.setText( topicInfo.optString("fs_name") );
		
		refreshListView = (PullToRefreshListView) this.findViewById(R.id.pull_listview);
		refreshListView.setOnRefreshListener(new TopicPullListener(this)); 

		listView = refreshListView.getRefreshableView();
		listView.setVerticalScrollBarEnabled(false);
		listView.setBackgroundResource(R.color.white);
		listView.setDivider(getResources().getDrawable(R.color.dark10));
		listView.setSelector(R.drawable.transparent_dark10_selector_simple);
		listView.setDividerHeight(1);
		listView.setOnItemClickListener(new TopicItemClickListener(this) );
		
		// The header is inflated without a parent and added below, before refreshUi first sets the
		// adapter; older ListView versions reject headers added after setAdapter.
		headerView = LayoutInflater.from(this).inflate(R.layout.topic_head_item, null);
		headImage = (ImageView) headerView.findViewById(R.id.topic_iv_head);
		
		titleView = (TextView) headerView.findViewById(R.id.topic_tv_title);
		noteView = (TextView) headerView.findViewById(R.id.topic_tv_note);
		titleView.setText(topicInfo.optString("fs_name"));
		noteView.setText(topicInfo.optString("fs_note"));
		String head_url = topicInfo.optString("fs_headpic");
		if ( !StringUtils.isEmpty( head_url ) && head_url.startsWith( "http://" ) ) {
			imageLoader.display( head_url, headImage );
		}
		listView.addHeaderView(headerView);
		
		// The first load, which is not triggered by scrolling.
		loadData(false, 131073);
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
