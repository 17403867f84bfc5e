/*
 * Shows a paged member list for the fsId passed in the intent. onCreate reads the id, sets up a
 * pull-to-refresh list and loads page 1 on a background MemberPageLoader thread. Results come back
 * through FriendSterMemberListHandler. Pull refresh goes through MemberPullListener, and item taps
 * go through MemberClickListener.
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
import net.velsaro.app.adapter.SearchUserAdapterNew;

import org.json.JSONObject;

import yx.nianjia.com.cnn.R;

public class FriendSterMember extends BaseActivity {
	/**
	 * fsId is read by FriendSterMemberParams through the loader when it builds each request, and
	 * loadedCount starts at 0.
	 */
	int fsId, totalPages, currentPage, loadedCount = 0;
	SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm");
	PullToRefreshListView refreshListView;
	private ListView listView;
	SearchUserAdapterNew adapter;
	JSONObject cachedJson;
	long lastRefreshTime;
	AppContext appContext;
	ProgressBar loadingBar;
	Handler handler = new FriendSterMemberListHandler(this);

	/**
	 * Every call starts a new thread; the page index and forceLoad flag are passed through
	 * unchanged.
	 */
	final void loadPage(int pageIndex, boolean forceLoad) {
		MemberPageLoader loader = new MemberPageLoader(this, pageIndex,
				forceLoad);
		new Thread(loader).start();
	}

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
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		appContext = (AppContext) this.getApplication();
		// A missing "fsid" extra gives 0, which is then sent as "fs_id" in member requests.
		fsId = getIntent().getIntExtra("fsid", 0);
		setContentView(R.layout.ster_member);
		loadingBar = (ProgressBar) findViewById(R.id.ster_member_progress_loading);
		refreshListView = (PullToRefreshListView) this.findViewById(R.id.ster_member_list);
		refreshListView.setPullLoadEnabled(false);
		refreshListView.setPullRefreshEnabled(true);
		refreshListView.setOnRefreshListener(new MemberPullListener(this));
		listView = refreshListView.getRefreshableView();
		adapter = new SearchUserAdapterNew(this, "[]");
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new MemberClickListener(this));
		currentPage = 1;
		// currentPage is set to 1 just before this call, so the first request always asks for page
		// 1.
		loadPage(currentPage, false);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes the activity directly and consumes the key event.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
