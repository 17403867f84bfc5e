/*
 * Lists PrivateCustom items in a pull-to-refresh list. onCreate sets up the list, with a progress
 * view shown while the list is empty, and starts CareRemindLoadTask with the user id. Tapping a
 * row opens PrivatecustomDetail with the row's PrivateCustom, which is taken from the row view's
 * tag.
 */
package net.tortavia.app.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.lee.pullrefresh.ui.PullToRefreshListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import net.tortavia.app.AppContext;
import net.velsaro.app.adapter.PrivateCustomListAdapter;
import net.velsaro.app.bean.PrivateCustom;

import yx.nianjia.com.cnn.R;

public class CareRemind extends Activity implements AdapterView.OnItemClickListener
{
	PullToRefreshListView refreshListView;
	ListView listView;
	PrivateCustomListAdapter adapter;
	List remindItems;
	AppContext appContext;
	boolean loading;
	View refreshView;
	View progressView;
	/**
	 * Page counter that starts at 1.
	 */
	int pageIndex = 1;
	SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm");
	
	/**
	 * Static, and reassigned by each onCreate, so it points to the most recently created
	 * instance's handler.
	 */
	public static Handler refreshHandler;

	public void onClick(View v) {
		v.getId();
	}
	
	  /** Called when the activity is first created. */  
	@Override  
	protected void onCreate(Bundle savedInstanceState)
	{  
		super.onCreate(savedInstanceState);
		appContext = (AppContext)getApplication();
		// Set before the layout and the load task, so it exists before loading starts.
		refreshHandler = new CareRemindHandler(this);
		
		setContentView(R.layout.care_remind);
		
		FrameLayout.LayoutParams fillFrame = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
		FrameLayout.LayoutParams centerParams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		centerParams.gravity = Gravity.CENTER;
		
		refreshListView = (PullToRefreshListView) findViewById(R.id.care_remind_listview);
		refreshListView.setPullRefreshEnabled(true);
		refreshListView.setPullLoadEnabled(true);
		refreshListView.setOnRefreshListener(new CareRemindRefreshListener(this));;
		listView = refreshListView.getRefreshableView();
		listView.setScrollingCacheEnabled(false);
		listView.setDividerHeight(0);
	    
		progressView = findViewById(R.id.empty_progress_view);
	    // The progress view is shown whenever the list has no items.
	    listView.setEmptyView(progressView);
	    
	    refreshView = findViewById(R.id.empty_refresh_view);
	    // The refresh view gets its own click listener.
	    refreshView.setOnClickListener(new CareRemindClickListener(this));

		remindItems = new ArrayList();
		listView.setOnItemClickListener(this);
		
			// The flag is set before the task starts.
			loading = true;
			CareRemindLoadTask loadTask = new CareRemindLoadTask(this);
			loadTask.execute(appContext.getUserId());
	}
	
	
	/* Click Event */
	@Override
	public void onItemClick(AdapterView<?> adapter, View view, int position,
			long itemid) {
		// Rows without a tag are ignored; any other tag must be a PrivateCustom.
		if(view.getTag() == null) return;
		
		// 点击列表进入
		Intent intent = new Intent(this, PrivatecustomDetail.class);
		PrivateCustom customBean = (PrivateCustom) view.getTag();
		// The bean is passed under the key "privateCustom", so it must be a type an intent extra
		// can carry.
		intent.putExtra("privateCustom", customBean);
		startActivity(intent);
	}
	
}
