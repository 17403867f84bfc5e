/*
 * Shows a pull-to-refresh list titled "大家都在看" and backed by a PlazaListAdapter. onCreate wires up
 * the list, the adapter and the listeners, then starts loading page 1 on a background thread
 * through FetchOrgDataTask. The handler, adapter, dataJson and paging fields are shared with the
 * helper objects that are built with this activity. A receiver for the "yx.nianjia.com.cn.MOMENT"
 * action is registered in onCreate and unregistered in onDestroy, which also writes the cached
 * JSON back with the adapter's current rows.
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

public class HotEvents extends BaseActivity {
	int userId;
	SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm");

	AppContext app;
	JSONObject dataJson; ///当前缓存的数据
	ListView listView;  ////列表
	long lastLoadTime;  ////上次加载数据的时间
	int pageIndex;  //// 页码
	int pageSize;  ///  每页条数
	int loadState; ///  状态
	int flags;
	PullToRefreshListView refreshList;  
	PlazaListAdapter adapter;
	
	private TextView titleView;
	private BroadcastReceiver momentReceiver;
	
	View emptyProgressView;
	View emptyRefreshView;
	
	Handler handler = new HotEventsHandler(this);
	

	/**加载数据*/
	final void loadData(final int page , final boolean isRefresh){
		// Each call starts a new thread and hands the page number and refresh flag to the task.
		new Thread(new FetchOrgDataTask(this, page, isRefresh)).start();
	}

	
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_title:
			finish();
			break;
			
		case R.id.empty_refresh_view:
			// The empty-state refresh view starts the same pull-refresh as a user swipe, so
			// retries go through the refresh listener.
			refreshList.doPullRefreshing(true, 0);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		app = (AppContext)getApplication();
		// The "userid" extra selects whose data to show; without it, the signed-in user's id is
		// used.
		userId = getIntent().getIntExtra("userid", app.getUserId());
		
		setContentView(R.layout.actionbar_pulltorefreshlist);
		
		titleView = (TextView)findViewById(R.id.tv_title);
		titleView.setText("大家都在看");
		
		emptyProgressView = findViewById(R.id.empty_progress_view);
		emptyRefreshView = findViewById(R.id.empty_refresh_view);

		refreshList = (PullToRefreshListView)findViewById(R.id.listview);
		refreshList.setBackgroundResource(R.color.background);
	    // Only pull-down refresh is enabled; loading more by pulling up is turned off.
	    refreshList.setPullLoadEnabled(false);
		refreshList.setPullRefreshEnabled(true);
		refreshList.setOnRefreshListener(new HotEventsRefreshListener(this));
		
		listView = refreshList.getRefreshableView();
		// The progress view is shown while the adapter has no rows.
		listView.setEmptyView(emptyProgressView);
		// Starts with an empty JSON array, so the list is valid before the first load returns.
		adapter = new PlazaListAdapter(this, "[]");
        listView.setDividerHeight(AppUtils.dpToPx(this, 12));
	    listView.setAdapter(adapter);
	    
        listView.setOnItemClickListener(new HotEventsItemClickListener(this));
        pageIndex = 1;
        pageSize = 1;
        loadState = 0;
        flags = 131081;
        // The paging fields are set just above so that this first load asks for page 1.
        loadData(pageIndex, false);
        
		IntentFilter filter = new IntentFilter();
		filter.addAction("yx.nianjia.com.cn.MOMENT");
		momentReceiver = new TweetActionReceiver(this);
		registerReceiver(momentReceiver, filter);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back closes the activity directly and consumes the key event.
		if(keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	protected void onDestroy() {
		// Paired with the registerReceiver call in onCreate.
		unregisterReceiver(momentReceiver);
		super.onDestroy();
		try {
			// Saves only when dataJson has been set. The adapter's current rows replace "artArr".
			// For userId 42 the key is "sterUserCommMost42_1". Errors are only logged.
			if(adapter != null && dataJson != null) {
				dataJson.put("artArr", adapter.getData());
				String key = "sterUserCommMost" + userId + "_1";
				app.writeCache(key,  dataJson.toString());				
			}
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
}
