/*
 * Shows a list of service entries fetched on a background thread by FriendSterFetchRunnable, with
 * results passed back through FriendSterAboutHandler. onCreate builds an ImageLoader from a
 * placeholder bitmap, sets the layout, then runs initData, initViews and refreshData in that
 * order. Pull-to-load and scroll-to-load are turned off, so new data comes only from
 * pull-to-refresh and the first load. Item taps, the search icon and refreshes are handled by
 * listener classes that get a reference to this activity.
 */
package net.tortavia.app.ui;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.lee.pullrefresh.ui.PullToRefreshListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import net.tortavia.app.AppContext;
import net.velsaro.app.common.ImageLoader;

import org.json.JSONArray;
import org.json.JSONObject;

import yx.nianjia.com.cnn.R;

public class FriendSterAbout extends BaseActivity {
	/**
	 * Package-visible paging marker; not assigned here, so only same-package code sets it.
	 */
	long lastId;
	ListView listView;
	ListView_jigou_Adapter adapter;
	PullToRefreshListView refreshListView;
	boolean isLoading = false;
	Context context;
	AppContext appContext;
	ImageLoader imageLoader;
	private ImageView searchIcon;
	private List friendList = new ArrayList<>();
	JSONArray sterArray;
	JSONObject cachedJson;

	SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm");
	Handler handler = new FriendSterAboutHandler(this);

	/**
	 * Each call starts a separate thread; the isRefresh flag is passed through to the runnable
	 * unchanged.
	 */
	final void loadData(boolean isRefresh) {
		FriendSterFetchRunnable runnable = new FriendSterFetchRunnable(this,
				isRefresh);
		new Thread(runnable).start();
	}

	public void initData() {
	}

	public void initViews() {
		searchIcon = (ImageView) findViewById(R.id.search_jigou);
		searchIcon.setOnClickListener(new SearchCircleClickListener(this));
		refreshListView = (PullToRefreshListView) this
				.findViewById(R.id.friend_ster_listview);
		refreshListView.setPullLoadEnabled(false);
		refreshListView.setScrollLoadEnabled(false);
		listView = refreshListView.getRefreshableView();
		// context must already be set, as onCreate does before initViews, or the adapter would get
		// null; the adapter starts from an empty JSON array.
		adapter = new ListView_jigou_Adapter(this, context, "[]",
				R.layout.search_jigou_list_item);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new FriendSterItemClickListener(this));
		refreshListView.setOnRefreshListener(new FriendSterRefreshListener(this));
	}

	/**
	 * The first load passes false for isRefresh.
	 */
	public void refreshData() {
		loadData(false);
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.friend_ster_txt_title:
			finish();
			break;
		default:
			break;
		}
	}

	private View.OnClickListener clickListener = new FriendSterHeadClickListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		appContext = (AppContext) this.getApplication();
		context = this;
		// The placeholder bitmap is decoded once and shared through this loader.
		imageLoader = new ImageLoader(
				BitmapFactory.decodeResource(context.getResources(), R.drawable.loading_face_def));
		setContentView(R.layout.friend_ster_about);
		initData();
		initViews();
		refreshData();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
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
