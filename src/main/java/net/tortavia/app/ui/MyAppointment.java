/*
 * Shows a pull-to-refresh list of appointments. onCreate builds the list, assigns the handler and
 * then calls loadAppointments(false), which runs an AppointmentLoader on a new thread. Tapping the
 * empty view starts a pull refresh, and tapping the title closes the screen.
 */
package net.tortavia.app.ui;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lee.pullrefresh.ui.PullToRefreshListView;

import java.text.SimpleDateFormat;

import net.tortavia.app.AppContext;

import org.json.JSONObject;

import yx.nianjia.com.cnn.R;

/**
 * 体检预约.
 *
 */
public class MyAppointment extends BaseActivity {

	private LinearLayout progressView, emptyRefreshView;
	PullToRefreshListView refreshList;
	ListView listView;
	AppContext appContext;
	
	Handler handler;
	AppointmentAdapter listAdapter;
	JSONObject response;
	long lastUpdate;
	
	SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm");
	
	/**
	 * forceRefresh goes unchanged to AppointmentLoader. Each call starts a new thread.
	 */
	public void loadAppointments(final boolean forceRefresh) {
		Thread t = new Thread(new AppointmentLoader(this, forceRefresh));
		t.start();
	}
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.empty_refresh_view:
			// Runs the same refresh as a manual pull, with no delay.
			refreshList.doPullRefreshing(true, 0);
			break;
		case R.id.tv_title:
			finish();
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		appContext = (AppContext) getApplication();
		setContentView(R.layout.actionbar_pulltorefreshlist);
		((TextView) findViewById(R.id.tv_title)).setText("体检预约");
		progressView = (LinearLayout) findViewById(R.id.empty_progress_view);
		emptyRefreshView = (LinearLayout) findViewById(R.id.empty_refresh_view);
		refreshList = (PullToRefreshListView) findViewById(R.id.listview);
		refreshList.setOnRefreshListener(new AppointmentRefreshListener(this));
		listView = refreshList.getRefreshableView();
		listView.setDividerHeight(0);//不显示列表之间的分隔符
		// Assigned before the first load starts.
		handler = new AppointmentHandler(this);//消息处理句柄
		loadAppointments(false);//加载列表数据
		listView.setOnItemClickListener(new AppointmentItemClickListener(this));
	}
}
