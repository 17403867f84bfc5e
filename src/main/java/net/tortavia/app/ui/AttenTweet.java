/*
 * Shows a pull-to-refresh list of posts, with the whole screen built in code instead of a layout
 * file. Pages are loaded on background threads by AttenTweetLoadRunnable, and handler is built
 * around this activity. A receiver for the MOMENT broadcast action stays registered for the
 * activity's lifetime. On destroy, the adapter's current items are written into artJson and saved
 * to the app cache.
 */
package net.tortavia.app.ui;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.lee.pullrefresh.ui.PullToRefreshListView;

import java.io.IOException;
import java.text.SimpleDateFormat;

import net.tortavia.app.AppContext;
import net.tellatra.util.AppUtils;
import net.velsaro.app.adapter.PlazaListAdapter;

import org.json.JSONException;
import org.json.JSONObject;

import yx.nianjia.com.cnn.R;

public class AttenTweet extends BaseActivity {
	
	PlazaListAdapter adapter;	
	PullToRefreshListView refreshList;
	private ListView listView;
	AppContext appContext;
	SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm");
	JSONObject artJson;
	private BroadcastReceiver momentReceiver;
	long lastRefreshTime;
	int lastPage;
	int page;
	int pageSize;
	
	public Handler handler;
	private ViewGroup rootLayout;
	
	/**
	 * Each call starts its own thread and passes it the message code, page number and refresh
	 * flag; calls that overlap are not coordinated here.
	 */
	public void loadPage(int what, boolean isRereshing, int pageNum) {
		Thread thread = new Thread(new AttenTweetLoadRunnable(this, pageNum, what, isRereshing));
		thread.start();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
		appContext = (AppContext)getApplication();
		handler = new AttenTweetHandler(this);

		// Fill the layout
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.MATCH_PARENT);
		FrameLayout.LayoutParams centerLp = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT);
		centerLp.gravity = Gravity.CENTER;
		rootLayout = new FrameLayout(this);
		rootLayout.setLayoutParams(lp);
		rootLayout.setBackgroundResource(R.color.background);
		
		refreshList = new PullToRefreshListView(this);
		refreshList.setOnRefreshListener(new AttenTweetRefreshListener(this));
		listView = (ListView)refreshList.getRefreshableView();
			
		page = 1;
		lastPage = 0;
		// The adapter starts from an empty JSON array and gets the parent activity as its context,
		// not this one.
		adapter = new PlazaListAdapter(this.getParent(), "[]");
		listView.setAdapter(adapter);   
		listView.setOnItemClickListener(new AttenTweetItemClickListener(this));
		
		// Rows are separated by a 12 dp gap, converted to pixels for this screen.
		listView.setDividerHeight(AppUtils.dpToPx(this, 12));
		
		rootLayout.addView(refreshList);
		setContentView(rootLayout);

		// Load data;
		lastPage = 0;
		pageSize = 1;
		page = 1;
		loadPage(131081, false,  page);
		
        IntentFilter filter=new IntentFilter();
        filter.addAction("yx.nianjia.com.cn.MOMENT");
        momentReceiver = new AttenTweetReceiver(this);
        // Registered here and unregistered first thing in onDestroy, so the receiver lives as long
        // as the activity.
        registerReceiver(momentReceiver, filter);
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(momentReceiver);
		super.onDestroy();
		try {
			// Nothing is cached while artJson is still unset.
			if (adapter == null || artJson == null) {
				return;
			}
			artJson.put("artArr", adapter.getData());
			// The key joins the action name, the user id and a trailing 1; for example, user 42
			// gives sterUserAtten421.
			String cacheKey = "sterUserAtten" + appContext.getUserId() + "1";
			appContext.writeCache(cacheKey, artJson.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

}
