/*
 * Shows a pull-to-refresh list of the accounts that one user follows. onCreate takes the user id
 * from the "userid" extra, or the logged-in user when the extra is absent. It then attaches an
 * adapter that starts from an empty JSON array and starts loading page 1 on a background thread
 * through AttensLoader. Pull-down refresh is enabled and pull-up loading is disabled.
 */
package net.tortavia.app.ui;

import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lee.pullrefresh.ui.PullToRefreshListView;

import java.text.SimpleDateFormat;

import net.tortavia.app.AppContext;
import net.velsaro.app.adapter.MyAttensAdapterNew;
import net.velsaro.app.bean.Result;

import org.json.JSONObject;

import yx.nianjia.com.cnn.R;

public class MyAttens extends BaseActivity {
	int userId;

	// refresh support
	private ListView listView;
	PullToRefreshListView refreshListView;
	JSONObject json;
	long lastRefreshTime;
	int currentPage;
	int pageSize;
	SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm");

	AppContext appContext;

	MyAttensAdapterNew adapter;
	Result result;

	/**
	 * Created with the instance, so it already exists before onCreate starts the first load that
	 * may report back through it.
	 */
	public Handler handler = new AttensHandler(this);

	/**
	 * Each call starts a separate thread that passes the page and force flag to AttensLoader.
	 * Nothing here queues or cancels a load that is still running.
	 */
	final void loadPage(int page, boolean force) {
		Thread thread = new Thread(new AttensLoader(this, page, force));
		thread.start();
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_title:
			finish();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		appContext = (AppContext) getApplication();
		// The extra key is lowercase "userid". Without it, the list belongs to the logged-in user.
		userId = this.getIntent().getIntExtra("userid", appContext.getUserId());
		setContentView(R.layout.invite_friend);

		((TextView) findViewById(R.id.tv_title)).setText("关注");

		refreshListView = (PullToRefreshListView) findViewById(R.id.invite_friend_list);
		refreshListView.setPullLoadEnabled(false);
		refreshListView.setPullRefreshEnabled(true);
		refreshListView.setOnRefreshListener(new AttensRefreshListener(this));
		listView = refreshListView.getRefreshableView();

		// The adapter is built from "[]", so the list stays empty until the first load delivers
		// data.
		adapter = new MyAttensAdapterNew(this, "[]", userId);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AttensItemClickListener(this));

		// Both counters start at 1 before the first request, so the initial load asks for page 1
		// without a forced refresh.
		currentPage = 1;
		pageSize = 1;
		loadPage(currentPage, false);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			finish();
		}
		// Returns true for back, which finishes; other keys go to the default handling.
		return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
	}
}
