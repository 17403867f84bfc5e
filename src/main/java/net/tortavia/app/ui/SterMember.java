/*
 * Shows a circle's members in a pull-to-refresh list that only supports pulling down. The circle
 * id comes from the "fsID" extra, which SterSettings fills from fs_id. onCreate requests page 1 by
 * starting a MemberLoadTask on a new thread, and SterMemberPageParams reads fsId from this
 * activity through that task. The page counters, refresh time, pendingCount and handler are
 * package-visible fields beside the listeners that are given this activity.
 */
package net.tortavia.app.ui;

import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.lee.pullrefresh.ui.PullToRefreshListView;

import java.text.SimpleDateFormat;

import net.tortavia.app.AppContext;
import net.velsaro.app.adapter.SterMemberAdapter;

import org.json.JSONObject;

import yx.nianjia.com.cnn.R;

/**
 * 显示圈子成员
 */
public class SterMember extends BaseActivity {
	
	PullToRefreshListView refreshListView;
	ListView listView;
	ProgressBar loadingBar;
	SterMemberAdapter adapter;
	
	long lastRefreshTime;
	/**
	 * Pattern is month-day hour:minute, for example 03-07 14:05.
	 */
	SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm");
	
	int fsId, currentPage, totalPages;
	JSONObject sterInfo;
	AppContext appContext;
	/**
	 * 加载成员列表
	 */
	final void loadMembers(int pageIndex, boolean isClear) {
		// Each call starts a new thread and passes pageIndex and isClear unchanged to
		// MemberLoadTask.
		new Thread(new MemberLoadTask(this, pageIndex, isClear)).start();
	}
	
	int pendingCount = 0;
	Handler handler = new MemberListHandler(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		appContext = (AppContext) getApplication();
		// A missing extra gives fsId 0, which is then sent as fs_id in the page request.
		fsId = getIntent().getIntExtra("fsID", 0);
		setContentView(R.layout.ster_member);
		
		loadingBar = (ProgressBar) findViewById(R.id.ster_member_progress_loading);
		refreshListView = (PullToRefreshListView)findViewById(R.id.ster_member_list);
		//禁止上拉加载
		refreshListView.setPullLoadEnabled(false);
		refreshListView.setPullRefreshEnabled(true);
		refreshListView.setOnRefreshListener(new MemberRefreshListener(this));
		//设置好可下拉刷新,去掉上拉加载更多功能
		//初始化ListView
		listView = refreshListView.getRefreshableView();
		listView.setVerticalScrollBarEnabled(false);
		// A cache color hint of 0 is transparent.
		listView.setCacheColorHint(0);
		listView.setBackgroundResource(R.color.white);
		listView.setDivider(getResources().getDrawable(R.color.dark10));
		listView.setSelector(R.drawable.transparent_dark10_selector_simple);
		listView.setDividerHeight(1);
		listView.setOnItemClickListener(new MemberItemClickListener(this));
		
		// Page numbering starts at 1, and the first load passes isClear false.
		currentPage = 1;
		loadMembers(currentPage, false);
	}
	
	/**
	 * 点击事件
	 */
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ster_member_btn_back:
			finish();
			break;
		default:
			break;
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes the screen; other keys get default handling.
		if(keyCode == KeyEvent.KEYCODE_BACK) { finish(); return true; } //返回
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
	}
}
