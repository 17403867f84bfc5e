/*
 * Shows the user's past questions in a pull-to-refresh list that is filled page by page. Loads run
 * on HistoryLoadThread and report back through HistoryHandler. onCreate loads the user before
 * initViews and initData, because the requests and preference keys use the user's id.
 */
package net.tortavia.app.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.widget.ListView;
import android.widget.TextView;

import com.lee.pullrefresh.ui.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import net.tortavia.app.AppContext;
import net.tortavia.app.adapter.DoctorChatHistoryAdapter;
import net.velsaro.app.bean.User;
import net.velsaro.app.common.UIHelper;
import net.velsaro.app.widget.LoadingDialog;

import yx.nianjia.com.cnn.R;

public class DoctorChatHistory extends BaseActivity {
	AppContext appContext;
	User user;
	private TextView titleView;
	LoadingDialog loadingDialog;
	/** 下拉刷新列表 */
	PullToRefreshListView listView;
	/** 列表内部 */
	ListView innerList;
	/** 列表适配 */
	DoctorChatHistoryAdapter adapter;
	/** 当前界面 */
	Context context = this;
	Handler handler;
	/**
	 * Backing list for the history rows.
	 */
	List items = new ArrayList();
	/** 分页 */
	int page = 1;
	long lastLoadTime = 0;// 最后加载时间
	/**
	 * Passed as the flag to each load; initData uses 0 for the first load.
	 */
	int pageFlag = 0;

	/** 获取数据 */
	void startLoad(int flag, Handler handler, int pageIndex) {
		// Each call starts a new thread for one page. The handler given is the one the thread
		// reports to.
		new HistoryLoadThread(this, pageIndex, flag, handler).start();
	}

	/** 获取数据 */
	private void initData() {
		// The handler is built on the UI thread before the first load, which asks for page 1.
		handler = new HistoryHandler(this);
		page = 1;
		pageFlag = 0;
		startLoad(pageFlag, handler, 1);
	}

	/**
	 * Uses the same "chunyu_<uid>_<str>_<postion>" key as savePref. A missing key reads as 0.
	 */
	public int getPrefInt(String str, int postion) {
		String value = getSharedPreferences("data", Context.MODE_PRIVATE).getString(
				"chunyu_" + user.getUid() + "_" + str + "_" + postion, "0");
		return Integer.parseInt(value);
	}

	public void initViews() {
		titleView = (TextView) findViewById(R.id.tv_title);
		titleView.setOnClickListener(UIHelper.titleClickListener(this));

		listView = (PullToRefreshListView) findViewById(R.id.listview);
		innerList = (ListView) listView.getRefreshableView();
		innerList.setDividerHeight(0);
		innerList.setOnItemClickListener(new HistoryItemClickListener(this));
		
		// Loading on pull-up is off, and loading when scrolled to the end is on.
		listView.setPullLoadEnabled(false);
		listView.setScrollLoadEnabled(true);
		listView.setOnRefreshListener(new HistoryRefreshListener(this));
	}
	
	/**
	 * The value is saved as a string because getPrefInt reads it with getString and parses it.
	 * commit writes synchronously.
	 */
	public void savePref(String str, int postion, int val) {
		SharedPreferences.Editor edit= getSharedPreferences("data", Context.MODE_PRIVATE).edit();
		edit.putString("chunyu_" + user.getUid() + "_" + str + "_" + postion, val+"");
		edit.commit();
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		appContext = (AppContext) getApplication();
		setContentView(R.layout.doctorchat_history);
		user = appContext.loadUserInfo();
		initViews();
		initData();
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return true;
		}
		// Only back is consumed here and finishes the activity; other keys go to the default
		// handling.
		return super.onKeyDown(keyCode, event);
	}
}
