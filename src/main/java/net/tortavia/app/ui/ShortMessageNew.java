/*
 * Pull-to-refresh list of short messages for one user, whose id comes from the userid intent extra
 * or else from the AppContext user. Pages load on new threads through ShortMessageLoadTask. page
 * and lastPage both start at 1, and the first load uses fromHttp false. The handler, refresh
 * listener and item click listeners each receive this activity and share its package-private
 * fields.
 */
package net.tortavia.app.ui;

import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;

import com.lee.pullrefresh.ui.PullToRefreshListView;

import java.text.SimpleDateFormat;

import net.tortavia.app.AppContext;
import net.tellatra.util.AppUtils;
import net.velsaro.app.adapter.ShortMessageAdapter;

import org.json.JSONObject;

import yx.nianjia.com.cnn.R;

public class ShortMessageNew extends BaseActivity {
	ShortMessageAdapter adapter;
	PullToRefreshListView refreshListView;
	
	ListView listView;
	AppContext appContext;
	View emptyProgressView;
	View emptyRefreshView;
	int userId;
	int page;
	int lastPage;
	SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm");
	Handler handler = new ShortMessageHandler(this);
	long lastUpdateTime;
	JSONObject resultJson;
	
	final void fetchData(int pages, boolean fromHttp){
		new Thread(new ShortMessageLoadTask(this, pages, fromHttp)).start();
	}
	
	public void onClick(View v){
		switch (v.getId()) {
		case R.id.empty_refresh_view:
			// Tapping the empty-state view starts the list's pull refresh from code, the same as
			// if the user had pulled the list down.
			refreshListView.doPullRefreshing(true, 0);
			break;
		default:
			break;
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		appContext = (AppContext)getApplication();
		userId = getIntent().getIntExtra("userid", appContext.getUserId());
		setContentView(R.layout.care_remind);
		
		emptyProgressView = findViewById(R.id.empty_progress_view);
		emptyRefreshView = findViewById(R.id.empty_refresh_view);
		refreshListView = (PullToRefreshListView)findViewById(R.id.care_remind_listview);
		refreshListView.setBackgroundResource(R.color.tweet_list_btn_up);
		// Only pull-down refresh is enabled; pulling up to load more is turned off.
		refreshListView.setPullLoadEnabled(false);
		refreshListView.setPullRefreshEnabled(true);
		refreshListView.setOnRefreshListener(new ShortMessageRefreshListener(this));
		listView = refreshListView.getRefreshableView();
		// The adapter starts from an empty JSON array and takes the parent activity as its
		// context.
		adapter = new ShortMessageAdapter(getParent(), "[]");
		listView.setDividerHeight(AppUtils.dpToPx(this, 12.0F));
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new ShortMessageItemClickListener(this));
		listView.setOnItemLongClickListener(new ShortMessageItemLongClickListener(this));
		
		page = 1;
		lastPage = 1;
		fetchData(page, false);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	    // Back finishes the screen; other keys get default handling.
	    if(keyCode == KeyEvent.KEYCODE_BACK) {
	        this.finish();
	    }
	    return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
	}
}
