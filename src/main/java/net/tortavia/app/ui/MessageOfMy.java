/*
 * A fragment that builds its own pull-to-refresh message list in code and loads the first page on
 * a worker thread when its view is created. onCreateView takes the context from the inflater, sets
 * up the list, registers a receiver for ACTION_SYSMSG and starts the load. onDestroy unregisters
 * that receiver from the same context. Clicks, long clicks, refreshes and adapter events go to
 * helper classes that receive this fragment, and a result for request code 1 updates the selected
 * message's read state.
 */
package net.tortavia.app.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.lee.pullrefresh.ui.PullToRefreshListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.tortavia.app.AppContext;
import net.velsaro.app.adapter.MessageListAdapter;
import net.velsaro.app.bean.Message2;

import yx.nianjia.com.cnn.R;

public class MessageOfMy extends Fragment {

	AppContext                   appContext;
	private ListView             listView;
	MessageListAdapter           adapter;
	
	PullToRefreshListView        refreshList;
	Context                      context;
	private String               tag = "MyMessage";
	/**
	 * The adapter receives this same list object, so changes to it show once the adapter is
	 * notified.
	 */
	List<Message2>                messages          = new ArrayList<Message2>();
	Handler                      loadHandler       = null;
	Handler                      pageHandler       = null;
	private SimpleDateFormat     dateFormat        = new SimpleDateFormat("MM-dd HH:mm");
	int                          page              = 1;
	int                          offset            = 0;
	/**
	 * These start as null and -1; onActivityResult reads selectedMessage and then clears it.
	 */
	Message2                     selectedMessage   = null;
	int                          selectedPosition  = -1;
	
	/**
	 * A value of 0 yields an empty string; any other value is printed in MM-dd HH:mm form.
	 */
	private String formatTime(long val) {
		if (0 == val) return "";
		return dateFormat.format(new Date(val));
	}
	
	private final BroadcastReceiver sysMsgReceiver = new MyMessageReceiver(this);
	private void registerSysReceiver() {
		IntentFilter intent = new IntentFilter();
		intent.addAction("ACTION_SYSMSG");
		// Registered on the inflater's context, so onDestroy must unregister it from that same
		// context.
		context.registerReceiver(sysMsgReceiver, intent);
	}
	
	/**
	 * Each call starts a new thread that delivers its result to h; loadFirstPage passes direction
	 * 1.
	 */
	final void requestMessages(int page, Handler h, int direction) {
		new MyListThread(this, 
				direction, 
				page,   
				h).start();
	}

	private void initEmpty() {
	}

	private void loadFirstPage() {
		// Both handlers are built before the first request; only loadHandler receives the first
		// page.
		pageHandler = new MyMessageResultHandler(MessageOfMy.this);
		loadHandler = new MyListHandler(MessageOfMy.this);
		requestMessages(page, 
						loadHandler, 
						1);
	}

	private void setupList() {	
		// A transparent selector and zero-height dividers leave row appearance to the adapter's
		// item views.
		listView.setSelector(R.color.transparent);
		listView.setDividerHeight(0);
		adapter = new MessageListAdapter(context, messages);
		adapter.setOnClickListener(new MyAdapterListener(MessageOfMy.this));
		listView.setAdapter(adapter);
		refreshList.setOnRefreshListener(new MyRefreshListener(MessageOfMy.this));
		listView.setOnItemClickListener(new MyItemClickListener(MessageOfMy.this));
		listView.setOnItemLongClickListener(new MyItemLongClickListener(MessageOfMy.this));
	}
	
	final void updateRefreshTime() {
		String ltext = formatTime(System.currentTimeMillis());
		refreshList.setLastUpdatedLabel(ltext);
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) { 
		switch(requestCode){
			case 1:
				// Only resultCode 1 for request 1 sets the chosen message's read state to 2. The
				// selection is cleared either way, so a later result cannot change it.
				if(resultCode == 1 && selectedMessage != null){
					selectedMessage.setRead(2);
				}
				this.selectedMessage = null;
				break;
				
			default:
				break;
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater,ViewGroup parent,Bundle savedInstanceState) {

		// -1 is MATCH_PARENT, used for both width and height of the frame and of the list.
		ViewGroup.LayoutParams layout = new ViewGroup.LayoutParams(-1,-1);
		
		// context must be set before setupList and registerSysReceiver, which both use it.
		context = inflater.getContext();
		appContext = (AppContext)context.getApplicationContext();
		
		FrameLayout fl = new FrameLayout(getActivity());		
		fl.setLayoutParams(layout);
		
		refreshList = new PullToRefreshListView(context);
		refreshList.setLayoutParams(layout);
		listView    = (ListView)refreshList.getRefreshableView();
		setupList();
		registerSysReceiver();
		initEmpty();
		loadFirstPage();
		fl.addView(refreshList);		
		return fl;
		
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		context.unregisterReceiver(sysMsgReceiver);
	}
	
	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

}
