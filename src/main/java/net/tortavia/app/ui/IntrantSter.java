/*
 * Shows a pull-to-refresh list titled "他加入的圈子" for the user id given in the "userID" extra, or for
 * the signed-in user. onCreate configures the list and starts a background load through
 * FriendSterListTask. updateList then binds the adapter and, when the data is stale, starts a
 * refresh. A receiver for the "yx.nianjia.com.cn.STER" action is registered in onCreate and
 * unregistered in onDestroy.
 */
package net.tortavia.app.ui;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lee.pullrefresh.ui.PullToRefreshListView;

import java.text.SimpleDateFormat;
import java.util.Date;

import net.tortavia.app.AppContext;
import net.velsaro.app.adapter.SterListAdapter;

import org.json.JSONObject;

import yx.nianjia.com.cnn.R;

public class IntrantSter extends BaseActivity {
	int userId;

	AppContext app;
	JSONObject jsonData; //当前缓存的数据
	private ListView listView;  ////列表
	PullToRefreshListView refreshList;  
	SterListAdapter adapter;
	/**
	 * Counts the refreshes started by updateList, which caps automatic refreshes at three per
	 * activity instance.
	 */
	private int refreshCount = 0;
	private long lastRefreshTime;//上次刷新的时间
	private SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm");
	
	Handler handler = new IntrantSterHandler(this);
	
	/**
	 * 更新列表的ui
	 */
	final void updateList(){
		// Needs adapter and jsonData to be set before it runs.
		listView.setAdapter(adapter);//更新ster列表
		
		long curtime = (new Date()).getTime();
		// "refresh_time" is in seconds. When it is absent, the current time is used, which makes
		// the age zero and so starts no refresh.
		lastRefreshTime = jsonData.optLong("refresh_time", curtime/1000);
		// The seconds are multiplied by 1000 because the Date constructor expects milliseconds.
		refreshList.setLastUpdatedLabel(dateFormat.format(new java.sql.Date(lastRefreshTime*1000)));
		
		// Example: at now = 10000 s with refresh_time = 6000 s the age is 4000 s, which is over
		// 3600, so a refresh starts if the network is up and fewer than three have run.
		if(((curtime/1000 - lastRefreshTime) > 3600 ) && app.isNetworkAvailable()
				&& refreshCount < 3) {
			refreshList.doPullRefreshing(true, 0);
			refreshCount ++;
			return;
		}
	}
	
	/**加载文章数据*/
	final void loadData(final boolean isRefresh){
		// Each call runs FriendSterListTask on a new thread, passing the refresh flag.
		new Thread(new FriendSterListTask(this, isRefresh)).start();
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.pull_ib_back:
			finish();
			break;
		}
	}

	private BroadcastReceiver receiver;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		app = (AppContext)getApplication();
		userId = getIntent().getIntExtra("userID", app.getUserId());
		setContentView(R.layout.pulllistview_frame);
		TextView tv = (TextView)findViewById(R.id.pull_tv_title);
		tv.setText("他加入的圈子");
		
		refreshList = (PullToRefreshListView)findViewById(R.id.pull_listview);
		refreshList.setOnRefreshListener(new IntrantSterRefreshListener(this));
		
		listView = refreshList.getRefreshableView();
		
		listView.setVerticalScrollBarEnabled(false);
        listView.setBackgroundResource(R.color.white);
        listView.setDivider(getResources().getDrawable(R.color.dark10));
        listView.setSelector(R.drawable.transparent_dark10_selector_simple);
        listView.setDividerHeight(1);
        
        listView.setOnItemClickListener(new IntrantSterItemClickListener(this));
        // The first load is not a refresh.
        loadData(false);
        
		IntentFilter filter = new IntentFilter();
		filter.addAction("yx.nianjia.com.cn.STER");
		receiver = new IntrantSterReceiver(this);
		registerReceiver(receiver, filter);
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
	protected void onDestroy() {
		// Paired with the registerReceiver call in onCreate.
		unregisterReceiver(receiver);
		super.onDestroy();
	}

}
