package net.lorlarel.fragment;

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

import java.util.ArrayList;
import java.util.List;

import net.tortavia.app.AppContext;
import net.velsaro.app.adapter.MessageListAdapter;
import net.velsaro.app.bean.Message2;

/**
 * 我的消息: the first page of SystemMessage2, the user's messages (invitations can be accepted or
 * declined, a message opened, or deleted by a long press).
 */
public class MessageOfMy extends Fragment {
	AppContext appContext;
	Context context;
	MessageListAdapter adapter;
	PullToRefreshListView pullList;
	List<Message2> messages = new ArrayList<Message2>();
	/** The results of deleting, reading and accepting. */
	Handler handler;
	/** The pages of the list. */
	private Handler listHandler;
	int page = 1;
	int totalPage = 0;
	int messageType = 0;
	Message2 selectedMessage;
	int selectedPosition = -1;
	private final BroadcastReceiver receiver = new MessageOfMyReceiver(this);

	public static MessageOfMy newInstance() {
		return new MessageOfMy();
	}

	/** mode 1 shows the stored page then refreshes it, 2 reloads, 3 adds the next page. */
	void loadMessages(int page, int type, int mode) {
		new MessageListLoadThread(this, mode, page, listHandler).start();
	}

	/** Accepts an invitation. */
	void markMessage(int type, Message2 message) {
		new MessageRequestThread(this, message, listHandler).start();
	}

	/** Declines an invitation. */
	void processMessage(int type, Message2 message) {
		new MessageAckThread(this, message, listHandler).start();
	}

	void updateMessageStatus(int id, int state) {
		new MessageStatusThread(this, id, state).start();
	}

	void updateEmptyView() {
		pullList.setVisibility(View.VISIBLE);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
		context = inflater.getContext();
		appContext = (AppContext) context.getApplicationContext();
		handler = new MessageOfMyHandler(this);
		listHandler = new MessageListHandler(this);
		pullList = new PullToRefreshListView(context);
		pullList.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
		ListView listView = pullList.getRefreshableView();
		adapter = new MessageListAdapter(context, messages);
		adapter.setOnClickListener(new MessageReadListener(this));
		listView.setAdapter(adapter);
		pullList.setOnRefreshListener(new MessageRefreshListener(this));
		listView.setOnItemClickListener(new MessageItemClickListener(this));
		listView.setOnItemLongClickListener(new MessageItemLongClickListener(this));
		context.registerReceiver(receiver, new IntentFilter("ACTION_SYSMSG"));
		loadMessages(page, messageType, 1);
		return pullList;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
		// the details screen answers 1 when the message was handled there
		if (requestCode == 1 && resultCode == 1 && selectedMessage != null)
			selectedMessage.setRead(2);
		selectedMessage = null;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		context.unregisterReceiver(receiver);
	}
}
