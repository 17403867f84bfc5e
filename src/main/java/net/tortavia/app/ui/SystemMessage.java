/*
 * Lists the user's messages in a pull-to-refresh list that loads more on scroll, and listens for
 * the ACTION_SYSMSG broadcast. Each background step starts its own new thread: page load, list
 * load, per-message fetch and update. Each of these takes the Handler it reports to, and the
 * helpers read and change package-private fields such as messages, pageIndex and selectedMessage.
 * onCreate registers the receiver, builds the list and adapter, creates the two handlers and
 * requests page 1; onDestroy unregisters the receiver.
 */
package net.tortavia.app.ui;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageButton;
import android.widget.LinearLayout;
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

/**
 * 
 * 描述: 消息列表
 * 
 */
public class SystemMessage extends BaseActivity
{
	private String TAG = "SystemMessage";
	
	private ImageButton backButton;
	
	AppContext appContext;
	private ListView listView;
	MessageListAdapter adapter;
	/**
	 * The adapter is built over this same list object, so the list must be changed in place rather
	 * than replaced.
	 */
	List<Message2> messages = new ArrayList<Message2>();
	
	private LinearLayout listContainer;
	PullToRefreshListView refreshListView;

	Handler refreshHandler = null;
	Handler loadHandler = null;
	
	private SimpleDateFormat dateFormat = new SimpleDateFormat(
			"MM-dd HH:mm");
	
	/**
	 * Page numbers start at 1; the first request in initHandlers uses this value.
	 */
	int pageIndex = 1;
	int loadedCount = 0;
	
	Message2 selectedMessage = null;
	int selectedPosition = -1;
	
	/**
	 * 格式化时间
	 */
	private String formatTime(long lastExecuteTime)
	{
		// A time of 0 gives an empty label instead of a formatted epoch time.
		return 0 == lastExecuteTime ? "" : dateFormat
				.format(new Date(lastExecuteTime));
	}

	private void registerSysmsgReceiver()
	{
		// appContext is assigned here, and this method runs first in onCreate.
		appContext = ((AppContext) getApplication());
		IntentFilter localIntentFilter = new IntentFilter();
		localIntentFilter.addAction("ACTION_SYSMSG");
		registerReceiver(receiver, localIntentFilter);
	}
	
	/**
	 * Created when the activity object is constructed, so it already exists when onCreate
	 * registers it, and the same instance is unregistered in onDestroy.
	 */
	private final BroadcastReceiver receiver = new SysmsgActionReceiver(this);
	

	void loadMessagesAsync(int type, int pageIndex)
	{
		// Every call starts a new thread; nothing here limits or cancels loads that overlap.
		Thread localThread = new SystemMessageLoadThread(this, type, pageIndex);
		localThread.start();
	}

	final void fetchMessages(int pageIndex, Handler handler,
			int msgWhat)
	{
		Thread localThread = new SystemMessagePageLoadThread(this, msgWhat,
				pageIndex, handler);
		localThread.start();
	}
	void markMessageRead(Handler handler, Message2 message)
	{
		Thread localThread = new SystemMessageFetchThread(this, message, handler);
		localThread.start();
	}
	
	private void initViews()
	{
		setTitle("我的消息");
		
		backButton = (ImageButton)findViewById(R.id.bt_fanhui);
		backButton.setOnClickListener(new SystemMessageCloseListener(this));
		
		listContainer = (LinearLayout)findViewById(R.id.layoutList);
		
		
		// The list is built in code and added to layoutList with weight 1 so it fills the
		// remaining height; pull-to-load is off and more rows load on scroll.
		refreshListView = new PullToRefreshListView(this);
		refreshListView.setPullLoadEnabled(false);
		refreshListView.setScrollLoadEnabled(true);
		LinearLayout.LayoutParams listParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT, 1f);
		refreshListView.setLayoutParams(listParams);
		
		listContainer.addView(refreshListView);
		
		listView = refreshListView.getRefreshableView();
		listView.setSelector(android.R.color.transparent);
		
		bindAdapter();
	}
	
	final void deleteMessage(Handler handler, Message2 message)
	{
		Thread localThread = new SystemMessageUpdateThread(this, message, handler);
		localThread.start();
	}
	
	private void initHandlers()
	{
		loadHandler = new SystemMessageHandler(this);
		refreshHandler = new SystemMessageListHandler(this);
		// Requests page 1 with message code 1, reported to refreshHandler.
		fetchMessages(pageIndex, refreshHandler, 1);
	}
	
	private void bindAdapter()
	{
		adapter = new MessageListAdapter(this, messages);
		adapter.setOnClickListener(new SystemMessageActionListener(this));
		
		listView.setAdapter(adapter);

		refreshListView.setOnRefreshListener(new SystemMessageRefreshListener(this));
		listView.setOnItemClickListener(new SystemMessageItemClickListener(this));
		listView.setOnItemLongClickListener(new SystemMessageLongClickListener(this));
	}
	
	
	
	final void updateRefreshTime()
	{
		String refreshTime = formatTime(System.currentTimeMillis());
		refreshListView.setLastUpdatedLabel(refreshTime);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		switch (requestCode)
		{
		case 1:
			// Request code 1 with result 1 marks the selected message as read with setRead(2). Any
			// result then clears the selection so it is not reused.
			if (resultCode == 1 && selectedMessage != null)
			{
				selectedMessage.setRead(2);
			}
			
			selectedMessage = null;
			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.system_message);
		
		registerSysmsgReceiver();
		
		// initViews must come before initHandlers, so the list and adapter exist before the first
		// page request starts.
		initViews();
		
		initHandlers();
		
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		// Every registration must be matched by an unregister; without this the activity would
		// leak its receiver registration.
		unregisterReceiver(receiver);
	}
}
