/*
 * Shows a pull-to-refresh list of messages, loading pages on worker threads that return results
 * through Handlers. onCreate runs initAppContext, initViews and loadFirstPage in that order; the
 * list thread's parameters read appContext, so it must be set before the first request. Views and
 * clicks are wired to helper listener classes that receive this activity. Returning from request
 * codes 1 or 2 triggers a new pull refresh, and on back the activity reports msgchanged to its
 * caller.
 */
package net.tortavia.app.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.lee.pullrefresh.ui.PullToRefreshListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.tortavia.app.AppContext;
import net.velsaro.app.adapter.MessageOfMiaoQuanAdapter;

import net.velsaro.app.api.Doc;
import yx.nianjia.com.cnn.R;

public class MessageOfMiaoQuan extends BaseActivity {
	
	PullToRefreshListView            refreshList;
	LinearLayout                     emptyView;
	private ListView                 listView;
	MessageOfMiaoQuanAdapter         adapter;	
	AppContext                       appContext;
	/**
	 * setupList passes this same list object to the adapter, so changing it changes what the list
	 * shows once the adapter is notified.
	 */
	List<Doc>                        messages = new ArrayList();
	Handler                          loadHandler = null;
	Handler                          pageHandler = null;
	int                              startIndex = 0;
	/**
	 * Paging starts at page 1, which loadFirstPage requests.
	 */
	int                              currentPage = 1;
	private SimpleDateFormat         dateFormat = new SimpleDateFormat("MM-dd HH:mm");
	boolean                          msgChanged = false;

	/**
	 * A value of 0 yields an empty string; any other value is printed in MM-dd HH:mm form.
	 */
	private String formatTime(long val) {
		if (0 == val) return "";
		return dateFormat.format(new Date(val));
	}
		
	private void initAppContext() {
		appContext = (AppContext)getApplicationContext();
		// pageHandler is created only on the first call, even if this method runs again.
		if (pageHandler == null) {
			pageHandler = new MessageRefreshHandler(MessageOfMiaoQuan.this);
		}
	}
	
	/**
	 * Each call starts a new thread that delivers its result to h; loadFirstPage passes action 1.
	 */
	void requestList(int page, Handler h, int action) {
		new MiaoQuanListThread(MessageOfMiaoQuan.this, action, page, h).start();
	}
	
	void fetchPage(Handler h, int page, int dir) {
		new MessageFetchThread(MessageOfMiaoQuan.this, page, dir, h).start();
	}
	
	private void initViews() {
        emptyView = (LinearLayout)this.findViewById(R.id.layoutEmpty);
        refreshList = (PullToRefreshListView)this.findViewById(R.id.layoutList); 
        // The list starts out hidden. Loading at the bottom happens by scrolling, not by pulling
        // up.
        refreshList.setVisibility(View.GONE);
        refreshList.setPullLoadEnabled(false);
        refreshList.setScrollLoadEnabled(true); 
        // Weight 1 with fill-parent sizes makes the list take the remaining space in its
        // LinearLayout parent.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT, 1);  
        refreshList.setLayoutParams(lp);
		listView = (ListView)refreshList.getRefreshableView();
		setupList();		
        findViewById(R.id.bt_fanhui).setOnClickListener(new ReturnResultClickListener(MessageOfMiaoQuan.this));
        findViewById(R.id.tvMore).setOnClickListener(new ClearMessagesClickListener(MessageOfMiaoQuan.this));        
	}
	
	private void loadFirstPage() {
		loadHandler = new MiaoQuanListHandler(MessageOfMiaoQuan.this);
		requestList(currentPage, loadHandler, 1);
	}

	private void setupList() {		
		listView.setCacheColorHint(0);
		adapter = new MessageOfMiaoQuanAdapter(MessageOfMiaoQuan.this, messages, R.layout.messageofmiaoquan_list_item);
		listView.setAdapter(adapter);
		refreshList.setOnRefreshListener(new MiaoQuanRefreshListener(MessageOfMiaoQuan.this));
		listView.setOnItemClickListener(new MiaoQuanItemClickListener(MessageOfMiaoQuan.this));
		listView.setOnItemLongClickListener(new MiaoQuanItemLongClickListener(MessageOfMiaoQuan.this));
	}
	
	final void refreshData() {
		new MiaoQuanCountThread(MessageOfMiaoQuan.this).start();
	}

	final void updateRefreshTime() {
		String ltext = formatTime(System.currentTimeMillis());
		refreshList.setLastUpdatedLabel(ltext);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		// Both request codes ignore resultCode and start a pull refresh with no delay.
		switch (requestCode) {
			case 1:
				refreshList.doPullRefreshing(true, 0);
				break;
	
			case 2:
				refreshList.doPullRefreshing(true, 0);
				break;
		}
		super.onActivityResult(requestCode, resultCode, intent);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.messageofmiaoquan);	
		initAppContext();
		initViews();
		loadFirstPage();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back returns msgChanged to the caller with RESULT_OK and finishes; the event still goes
		// on to super.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent i = new Intent();
			i.putExtra("msgchanged", msgChanged);
			setResult(Activity.RESULT_OK, i);
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

}
