/*
 * Shows the user's tasks as Doc items in a pull-to-refresh list that loads more on scroll.
 * onCreate gets the application context and builds the list inside layoutListview, with a
 * TaskAdapter over the shared tasks list. It then loads the first page on a new
 * TasksListLoadThread that reports to TasksListHandler. Helpers use package-private fields such as
 * tasks, pageNo and loadedCount.
 */
package net.tortavia.app.ui;

import android.os.Bundle;
import android.os.Handler;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lee.pullrefresh.ui.PullToRefreshListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.tortavia.app.AppContext;
import net.velsaro.app.adapter.TaskAdapter;

import net.velsaro.app.api.Doc;
import yx.nianjia.com.cnn.R;

public class TasksList extends BaseActivity {
	private TextView titleView;
	private ListView listView;

	private RelativeLayout listContainer;
	PullToRefreshListView refreshListView;
	TaskAdapter adapter;

	AppContext appContext;
	/**
	 * The adapter wraps this same list object, so it must be changed in place rather than
	 * replaced.
	 */
	List<Doc> tasks = new ArrayList();

	Handler handler = null;

	private SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm");
	int loadedCount = 0;
	/**
	 * Pages count from 1; loadFirstPage requests the current value.
	 */
	int pageNo = 1;

	private String formatTime(long lastExecuteTime) {
		// A time of 0 gives an empty label instead of a formatted epoch time.
		return 0 == lastExecuteTime ? "" : dateFormat.format(new Date(
				lastExecuteTime));
	}

	private void initAppContext() {
		// The cast holds only when the application object is an AppContext.
		appContext = ((AppContext) getApplicationContext());
	}

	final void fetchTasks(int pageIndex, Handler handler, int msgWhat) {
		// Each call starts a new thread; msgWhat is passed through with the page and handler, and
		// the first load uses 1.
		Thread localThread = new TasksListLoadThread(this, msgWhat, pageIndex, handler);
		localThread.start();
	}

	private void initViews() {
		titleView = (TextView) findViewById(R.id.tvTitle);
		titleView.setOnClickListener(new TasksListBackClickListener(this));
		
		listContainer = (RelativeLayout) findViewById(R.id.layoutListview);
		initList();
	}

	private void loadFirstPage() {
		handler = new TasksListHandler(this);
		fetchTasks(pageNo, handler, 1);
	}

	private void initList() {
		refreshListView = new PullToRefreshListView(this);
		refreshListView.setPullLoadEnabled(false);
		refreshListView.setScrollLoadEnabled(true);
		refreshListView.setOnRefreshListener(new TasksListRefreshListener(this));
		LinearLayout.LayoutParams listParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT, 1f);
		refreshListView.setLayoutParams(listParams);
		listContainer.addView(refreshListView);
		listView = refreshListView.getRefreshableView();

		adapter = new TaskAdapter(this, tasks,
				R.layout.task_list_item);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new TasksListItemClickListener(this));
		listView.setOnItemLongClickListener(new TasksListItemLongClickListener(this));
	}

	final void updateRefreshTime() {
		String refreshTime = formatTime(System.currentTimeMillis());
		refreshListView.setLastUpdatedLabel(refreshTime);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tasklist);

		// The order matters: appContext and the list must exist before the first page load starts.
		initAppContext();
		initViews();
		loadFirstPage();
	}
}
