/*
 * Lists system messages in a pull-to-refresh list built in code. The adapter, listeners and
 * handlers all share this fragment's messages list and fields. onCreateView registers a receiver
 * for "ACTION_SYSMSG" and starts loading page 1 in mode 1 on a background thread. onDestroy
 * unregisters the receiver through the same context.
 */
package net.tortavia.app.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.lee.pullrefresh.ui.PullToRefreshListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.tortavia.app.AppContext;
import net.velsaro.app.adapter.MessageListAdapter;
import net.velsaro.app.bean.Message2;

/**
 * 系统消息, the counterpart of MessageOfMy in this package: the latest messages, deleted by a long
 * press. Nothing in the app hosts it.
 */
public class MessageOfSystem extends Fragment {
	AppContext appContext;
	Context context;
	MessageListAdapter adapter;
	PullToRefreshListView refreshListView;
	List<Message2> messages = new ArrayList<Message2>();
	/** The results of deleting and of the later reloads. */
	Handler updateHandler;
	/** The page count of the list. */
	int mode = 0;
	int page = 1;
	/**
	 * Starts at -1 with pendingMessage null, so together they hold no message until both are set.
	 */
	int pendingIndex = -1;
	Message2 pendingMessage;
	private final BroadcastReceiver receiver = new SystemMessageReceiver(this);

	/**
	 * Each call starts a new thread, and that thread's result goes to the handler passed in rather
	 * than to a fixed one.
	 */
	final void loadMessages(int page, Handler handler, int mode) {
		new PageLoadThread(this, mode, page, handler).start();
	}

	/**
	 * Stamps the list with the current month-day and 24-hour time.
	 */
	final void updateLastUpdatedLabel() {
		refreshListView.setLastUpdatedLabel(new SimpleDateFormat("MM-dd HH:mm").format(new Date()));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
		context = inflater.getContext();
		appContext = (AppContext) context.getApplicationContext();
		updateHandler = new SystemResultHandler(this);
		refreshListView = new PullToRefreshListView(context);
		// Both -1 values are MATCH_PARENT, so the list fills its container.
		refreshListView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
		ListView listView = refreshListView.getRefreshableView();
		adapter = new MessageListAdapter(context, messages);
		adapter.setOnClickListener(new SystemAdapterListener(this));
		listView.setAdapter(adapter);
		refreshListView.setOnRefreshListener(new SystemRefreshListener(this));
		listView.setOnItemClickListener(new SystemItemClickListener(this));
		listView.setOnItemLongClickListener(new SystemItemLongClickListener(this));
		// Unregistered in onDestroy with this same context, so context must be set first and left
		// unchanged.
		context.registerReceiver(receiver, new IntentFilter("ACTION_SYSMSG"));
		loadMessages(page, new SystemListHandler(this), 1);
		return refreshListView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		context.unregisterReceiver(receiver);
	}
}
