/*
 * Shows a list of people to add as friends, with a search bar as the list header, and loads it
 * page by page. onCreate sets up the list so that only pull-up loading is on, then fetches the
 * first page. Each load runs InviteFriendFetchTask on its own new thread. The listener, task and
 * handler classes each get this activity, so they can reach its package-visible fields such as
 * adapter, keyword and the paging counters.
 */
package net.tortavia.app.ui;

import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lee.pullrefresh.ui.PullToRefreshListView;

import net.tortavia.app.AppContext;
import net.velsaro.app.adapter.InviteFriendAdapterNew;

import org.json.JSONObject;

import yx.nianjia.com.cnn.R;

/**
 * 添加好友
 */
public class InviteFriend extends BaseActivity {

	/**
	 * Paging starts at 1 and the keyword starts empty. Both are set at the end of onCreate, which
	 * then loads the first page of friends.
	 */
	int pageIndex;
	int pageCount;
	int requestCode;
	JSONObject friendsJson;
	// 关键字
	String keyword;
	// 应用程序
	AppContext app;
	// 刷新控件
	PullToRefreshListView refreshListView;
	// 列表
	private ListView listView;
	// 接收数据
	private int friendsterId;
	// 适配器
	InviteFriendAdapterNew adapter;

	private View searchHead;
	Button searchButton;
	TextView searchInput;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		app = (AppContext) getApplication();
		// Defaults to 0 when the starting intent carries no friendsterId; the adapter gets this
		// value.
		friendsterId = getIntent().getIntExtra("friendsterId", 0);
		setContentView(R.layout.invite_friend);
		refreshListView = (PullToRefreshListView) findViewById(R.id.invite_friend_list);
		refreshListView.setPullLoadEnabled(true);
		refreshListView.setPullRefreshEnabled(false);
		refreshListView.setOnRefreshListener(new InviteFriendPullListener(this));
		listView = refreshListView.getRefreshableView();
		searchHead = LayoutInflater.from(this).inflate(R.layout.search_head,
				null);
		searchInput = (EditText) searchHead.findViewById(R.id.search_edt);
		searchButton = (Button) searchHead.findViewById(R.id.search_btn_search);
		searchInput.setHint("请输入手机号码或昵称进行搜索");
		searchButton.setOnClickListener(new SearchClickListener(this));
		// The header is added before setAdapter, which older Android versions require.
		listView.addHeaderView(searchHead);
		// The adapter starts from an empty JSON array, so the list is blank until the first page
		// arrives.
		adapter = new InviteFriendAdapterNew(this, "[]", friendsterId);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new EmptyItemClickListener(this));
		pageCount = 1;
		pageIndex = 1;
		requestCode = 131102;
		keyword = "";
		// requestCode is passed as the first argument and pageCount as the second.
		loadFriends(requestCode, pageCount, keyword);
	}

	/**
	 * Created when the activity object is built, before onCreate runs.
	 */
	public Handler handler = new InviteFriendHandler(this);

	public void onClick(View v) {
		switch (v.getId()) {
		// 返回
		case R.id.tv_title:
			finish();
			break;
		default:
			break;
		}
	}

	/**
	 * Only starts the thread and returns at once, so nothing here waits for the result; two calls
	 * run two fetches side by side.
	 */
	final void loadFriends(int pages, int type, String keyword) {
		new Thread(new InviteFriendFetchTask(this, pages, type, keyword))
				.start();
	}

	/**
	 * Back closes this screen and is reported as handled; other keys go to the default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);

	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();

	}
}
