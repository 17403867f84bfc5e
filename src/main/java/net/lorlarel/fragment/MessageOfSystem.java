package net.lorlarel.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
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
 * 系统消息: the second page of SystemMessage2, the system's messages to the user (push pages open
 * in WebpageView, others in the details screen; a long press deletes).
 */
public class MessageOfSystem extends Fragment {
	AppContext appContext;
	Activity activity;
	MessageListAdapter adapter;
	PullToRefreshListView pullView;
	List<Message2> messages = new ArrayList<Message2>();
	/** The pages of the list. */
	Handler loadHandler;
	/** The results of deleting, reading and accepting. */
	Handler actionHandler;
	int currentPage = 1;
	int totalPages = 0;
	Message2 selectedMessage;
	int selectedPosition = -1;
	private final BroadcastReceiver receiver = new SysmsgReceiver(this);

	public static MessageOfSystem newInstance() {
		return new MessageOfSystem();
	}

	/** mode 1 shows the stored page then refreshes it, 2 reloads, 3 adds the next page. */
	void requestList(int page, Handler handler, int mode) {
		new SysmsgListLoadThread(this, mode, page, handler).start();
	}

	/** Accepts an invitation. */
	void markRead(Handler handler, Message2 message) {
		new SysmsgFetchThread(this, message, handler).start();
	}

	/** Declines an invitation. */
	void syncMessage(Handler handler, Message2 message) {
		new SysmsgDeleteThread(this, message, handler).start();
	}

	void updateReadState(int id, int state) {
		new SysmsgReadThread(this, id, state).start();
	}

	void updateRefreshTime() {
		pullView.setLastUpdatedLabel(new SimpleDateFormat("MM-dd HH:mm").format(new Date()));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
		activity = getActivity();
		appContext = (AppContext) activity.getApplication();
		loadHandler = new SysmsgListHandler(this);
		actionHandler = new SysmsgActionHandler(this);
		pullView = new PullToRefreshListView(activity);
		pullView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
		ListView listView = pullView.getRefreshableView();
		adapter = new MessageListAdapter(activity, messages);
		adapter.setOnClickListener(new SysmsgReadStateListener(this));
		listView.setAdapter(adapter);
		pullView.setOnRefreshListener(new SysmsgPullListener(this));
		listView.setOnItemClickListener(new SysmsgItemClickListener(this));
		listView.setOnItemLongClickListener(new SysmsgItemLongClickListener(this));
		activity.registerReceiver(receiver, new IntentFilter("ACTION_SYSMSG"));
		requestList(currentPage, loadHandler, 1);
		return pullView;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
		if (requestCode == 1 && resultCode == 1 && selectedMessage != null)
			selectedMessage.setRead(2);
		selectedMessage = null;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		activity.unregisterReceiver(receiver);
	}
}
