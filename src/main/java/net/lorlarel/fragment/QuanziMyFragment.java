/*
 * Lists the circles the user has joined in a pull-to-refresh list, with one shared instance as in
 * the other circle fragments. onCreateView reuses cached json through bindData only when an
 * adapter exists, adapter.isAdded() is false and json is set; in every other case it starts a
 * background load of type 131073. A receiver created in onCreate is registered for the
 * yx.nianjia.com.cn.STER action in onCreateView and unregistered in onDestroy. bindData reattaches
 * the adapter, shows the last refresh time and pulls a new refresh when the data is more than an
 * hour old and the network is up.
 */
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
import android.widget.FrameLayout;
import android.widget.ListView;

import com.lee.pullrefresh.ui.PullToRefreshListView;

import java.text.SimpleDateFormat;
import java.util.Date;

import net.tortavia.app.AppContext;
import net.velsaro.app.adapter.QuanziSearchAdapter;

import org.json.JSONObject;

import yx.nianjia.com.cnn.R;

public class QuanziMyFragment extends Fragment {

	Context context;
	AppContext appContext;
	private BroadcastReceiver receiver;

	PullToRefreshListView refreshList;

	QuanziSearchAdapter adapter;
	private ListView listView;

	JSONObject json;

	private Bundle arguments;
	/**
	 * One shared instance until it is destroyed, so json and adapter survive when the view is
	 * recreated.
	 */
	private static QuanziMyFragment instance;

	private long refreshTime;
	private SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm");

	Handler handler = new QuanziMyFragmentHandler(this);

	public static QuanziMyFragment getInstance(Bundle args) {
		if (instance == null) {
			instance = new QuanziMyFragment();
		}
		if (args != null) {
			instance.setArguments(args);
		}
		return instance;
	}

	/**
	 * Needs json to be non-null. When adapter is null, the list keeps whatever adapter it had
	 * before.
	 */
	final void bindData() {

		if (adapter != null) {
			listView.setAdapter(adapter);
		}
		long now = new Date().getTime();
		// refresh_time is in seconds and defaults to now. Example: refresh_time 1000 with now at
		// 4601 seconds gives a gap of 3601, which is over the 3600 limit and starts a refresh.
		refreshTime = json.optLong("refresh_time", now / 1000);
		refreshList.setLastUpdatedLabel(dateFormat.format(new java.sql.Date(
				refreshTime * 1000)));
		if (now / 1000 - refreshTime > 60 * 60) {
			if (appContext.isNetworkAvailable()) {
				refreshList.doPullRefreshing(true, 0);
			}
		}
	}

	final void loadData(boolean needTip, int type) {
		final QuanziMyLoadTask loadTask = new QuanziMyLoadTask(this, type,
				needTip);
		new Thread(loadTask).start();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Bundle arguments = getArguments();
		if (arguments != null) {
			this.arguments = arguments;
		}

		// One receiver object is made for each instance, and onCreateView and onDestroy register
		// and unregister this same object.
		receiver = new QuanziMyReceiver(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT);

		this.context = inflater.getContext();
		IntentFilter filter = new IntentFilter();
		filter.addAction("cn.funtalk.miao2.QUANZI.ADDED");
		this.appContext = (AppContext) context.getApplicationContext();

		ViewGroup rootView = new FrameLayout(getActivity());
		rootView.setLayoutParams(params);

		refreshList = new PullToRefreshListView(context);
		refreshList.setLayoutParams(params);
		refreshList.setBackgroundResource(R.color.base_bg);
		refreshList.setOnRefreshListener(new QuanziMyRefreshListener(this));

		listView = refreshList.getRefreshableView();
		listView.setVerticalScrollBarEnabled(false);
		listView.setBackgroundResource(R.color.white);
		listView.setDivider(getResources().getDrawable(R.color.dark10));
		listView.setSelector(R.drawable.transparent_dark10_selector_simple);
		listView.setDividerHeight(1);

		listView.setOnItemClickListener(new QuanziMyItemClickListener(this));

		// Loads when there is no adapter. With an adapter, cached json is reused only when
		// isAdded() is false; when it is true, the fragment reloads even if json exists.
		if (adapter == null) {
			loadData(true, 131073);
		} else {
			if (adapter.isAdded()) {
				loadData(true, 131073);
			} else if (!adapter.isAdded()) {
				if (json != null) {
					bindData();
				} else {
					loadData(true, 131073);
				}
			}
		}

		rootView.addView(refreshList);

		IntentFilter filters = new IntentFilter();
		filters.addAction("yx.nianjia.com.cn.STER");
		getActivity().registerReceiver(receiver, filters);
		return rootView;
	}

	@Override
	public void onDestroy() {
		// Unregisters through the activity the receiver was registered with, before the base class
		// finishes destroying the fragment.
		getActivity().unregisterReceiver(receiver);
		super.onDestroy();
		// Only clears the shared reference when it is this instance.
		if (instance == this) {
			instance = null;
		}
	}

}
