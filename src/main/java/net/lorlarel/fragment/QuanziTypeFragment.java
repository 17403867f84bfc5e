/*
 * Shows the list of circle categories in a pull-to-refresh list, with one shared instance that
 * keeps json and adapter across view recreation. onCreateView calls bindData only when both
 * adapter and json are set; otherwise it starts a background load through QuanziTypeLoadTask with
 * type 131073. bindData reattaches the adapter, shows the last refresh time and pulls a new
 * refresh when the data is more than an hour old and the network is up.
 */
package net.lorlarel.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.lee.pullrefresh.ui.PullToRefreshListView;

import java.text.SimpleDateFormat;
import java.util.Date;

import net.tortavia.app.AppContext;

import org.json.JSONObject;

import yx.nianjia.com.cnn.R;

public class QuanziTypeFragment extends Fragment {

	Context context;
	AppContext appContext;

	PullToRefreshListView refreshList;

	ArrayAdapter adapter;
	private ListView listView;

	JSONObject json;

	private Bundle arguments;
	/**
	 * getInstance returns this until onDestroy clears it, so callers keep getting the same
	 * fragment and its cached data.
	 */
	private static QuanziTypeFragment instance;

	private long refreshTime;
	private SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm");

	Handler handler = new QuanziTypeFragmentHandler(this);

	public static QuanziTypeFragment getInstance(Bundle args) {
		if (instance == null) {
			instance = new QuanziTypeFragment();
		}
		if (args != null) {
			instance.setArguments(args);
		}
		return instance;
	}

	/**
	 * Needs json to be non-null and the views to exist; a null adapter leaves the list's current
	 * adapter in place.
	 */
	final void bindData() {

		if (adapter != null) {
			listView.setAdapter(adapter);
		}
		long now = new Date().getTime();
		refreshTime = json.optLong("refresh_time", now / 1000);
		refreshList.setLastUpdatedLabel(dateFormat.format(new java.sql.Date(
				refreshTime * 1000)));
		// Example: refresh_time 2000 with now at 5000 seconds gives a gap of 3000, under 3600, so
		// no automatic refresh starts.
		if (now / 1000 - refreshTime > 60 * 60) {
			if (appContext.isNetworkAvailable()) {
				refreshList.doPullRefreshing(true, 0);
			}
		}
	}

	final void loadData(boolean needTip, int type) {
		final QuanziTypeLoadTask loadTask = new QuanziTypeLoadTask(this, type,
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
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The shared reference is cleared only when it is this instance, so a newer one is kept.
		if (instance == this) {
			instance = null;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT);

		this.context = inflater.getContext();
		this.appContext = (AppContext) context.getApplicationContext();

		ViewGroup rootView = new FrameLayout(getActivity());
		rootView.setLayoutParams(params);

		refreshList = new PullToRefreshListView(context);
		refreshList.setLayoutParams(params);
		refreshList.setBackgroundResource(R.color.base_bg);
		refreshList.setOnRefreshListener(new QuanziTypeRefreshListener(this));

		listView = refreshList.getRefreshableView();
		listView.setVerticalScrollBarEnabled(false);
		listView.setBackgroundResource(R.color.white);
		listView.setDivider(getResources().getDrawable(R.color.dark10));
		listView.setSelector(R.drawable.transparent_dark10_selector_simple);
		listView.setDividerHeight(1);

		listView.setOnItemClickListener(new QuanziTypeItemClickListener(this));

		// Binding needs both pieces: a cached json with no adapter still triggers a full load.
		if (adapter == null) {
			loadData(true, 131073);
		} else {
			if (json == null) {
				loadData(true, 131073);
			} else if (json != null) {
				bindData();
			}
		}

		rootView.addView(refreshList);
		return rootView;
	}

}
