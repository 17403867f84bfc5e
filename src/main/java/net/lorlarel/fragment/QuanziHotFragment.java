/*
 * Shows popular circles in a pull-to-refresh list with an optional header of two pictures taken
 * from the first two entries of recomHotArr. getInstance hands out one shared instance, so json
 * and adapter, which this class only reads, outlive view recreation. onCreateView binds at once
 * when json is already set and otherwise starts a background load of type 131073. bindData fills
 * the header, reattaches the adapter, shows when the data was refreshed and pulls a new refresh
 * when the data is more than an hour old and the network is up. Tapping a header picture opens
 * QuanZi for that entry's fs_id.
 */
package net.lorlarel.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;

import com.lee.pullrefresh.ui.PullToRefreshListView;

import java.text.SimpleDateFormat;
import java.util.Date;

import net.tortavia.app.AppContext;
import net.tortavia.app.ui.QuanZi;
import net.velsaro.app.adapter.QuanziSearchAdapter;
import net.velsaro.app.common.ImageLoader;
import net.velsaro.app.common.StringUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import yx.nianjia.com.cnn.R;

public class QuanziHotFragment extends Fragment implements View.OnClickListener {

	Context context;
	AppContext appContext;
	private LayoutInflater inflater;
	PullToRefreshListView refreshList;

	private ImageView headImage1, headImage2;
	private ImageLoader imageLoader;

	QuanziSearchAdapter adapter;
	private View headerView;
	private ListView listView;

	JSONObject json;

	private Bundle arguments;
	/**
	 * getInstance returns one shared instance until it is destroyed, so json and adapter persist
	 * and a recreated view can bind without loading again.
	 */
	private static QuanziHotFragment instance;

	private long refreshTime;
	private SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm");

	/**
	 * Saved by bindData so that onClick opens the same entries the header pictures show.
	 */
	private JSONArray hotArray;

	Handler handler = new QuanziHotFragmentHandler(this);

	public static QuanziHotFragment getInstance(Bundle args) {
		if (instance == null) {
			instance = new QuanziHotFragment();
		}
		if (args != null) {
			instance.setArguments(args);
		}
		return instance;
	}

	/**
	 * Needs json to be non-null and the views from onCreateView to exist.
	 */
	final void bindData() {

		hotArray = json.optJSONArray("recomHotArr");
		// Both pictures are cleared first, so a picture from an earlier bind does not stay when
		// the new data has fewer entries or no usable address.
		headImage1.setImageResource(R.color.transparent);
		headImage2.setImageResource(R.color.transparent);
		if (hotArray != null && hotArray.length() > 0) {
			String fs_logo1 = hotArray.optJSONObject(0).optString(
					"fs_headpic");
			if (!StringUtils.isEmpty(fs_logo1)
					&& fs_logo1.startsWith("http://")) {
				imageLoader.display(fs_logo1, headImage1);
			}
			if (hotArray.length() > 1) {
				String fs_logo2 = hotArray.optJSONObject(1).optString(
						"fs_headpic");
				if (!StringUtils.isEmpty(fs_logo2)
						&& fs_logo2.startsWith("http://")) {
					imageLoader.display(fs_logo2, headImage2);
				}
			}
			// The adapter is cleared before the header is added, because older ListView versions
			// throw when addHeaderView is called after an adapter is set. The adapter is put back
			// further down.
			if (listView.getHeaderViewsCount() < 1) {
				listView.setAdapter(null);
				listView.addHeaderView(headerView);
			}
		} else {
			// With no hot entries, the header is taken out so the list shows rows only.
			if (listView.getHeaderViewsCount() > 0) {
				listView.removeHeaderView(headerView);
			}
		}
		if (adapter != null) {
			listView.setAdapter(adapter);
		}
		long now = new Date().getTime();
		// refresh_time is in seconds. When it is missing, the default of now makes the label show
		// the current time and skips the automatic refresh.
		refreshTime = json.optLong("refresh_time", now / 1000);
		refreshList.setLastUpdatedLabel(dateFormat.format(new java.sql.Date(
				refreshTime * 1000)));
		// Example: if refresh_time is 1000 and now is 4700 seconds, the gap of 3700 exceeds 3600
		// and a refresh starts; a gap of exactly 3600 does not.
		if (now / 1000 - refreshTime > 60 * 60) {
			if (appContext.isNetworkAvailable()) {
				refreshList.doPullRefreshing(true, 0);
			}
		}
	}

	/**
	 * Each call starts its own thread and passes needTip and type to QuanziHotLoadTask.
	 */
	final void loadData(boolean needTip, int type) {
		final QuanziHotLoadTask loadTask = new QuanziHotLoadTask(this, type,
				needTip);
		new Thread(loadTask).start();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Bundle arguments = getArguments();
		// A null result keeps the earlier saved arguments instead of clearing them.
		if (arguments != null) {
			this.arguments = arguments;
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The shared reference is cleared only when it still points to this instance, so
		// destroying an older instance cannot drop a newer one.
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

		this.inflater = inflater;
		this.context = inflater.getContext();
		this.imageLoader = new ImageLoader(BitmapFactory.decodeResource(
				context.getResources(), R.drawable.logo_default4));
		this.appContext = (AppContext) context.getApplicationContext();

		ViewGroup rootView = new FrameLayout(getActivity());
		rootView.setLayoutParams(params);

		refreshList = new PullToRefreshListView(context);
		refreshList.setLayoutParams(params);
		refreshList.setBackgroundResource(R.color.base_bg);
		refreshList
				.setOnRefreshListener(new QuanziHotRefreshListener(this));

		listView = refreshList.getRefreshableView();
		listView.setVerticalScrollBarEnabled(false);
		listView.setBackgroundResource(R.color.white);
		listView.setDivider(getResources().getDrawable(R.color.dark10));
		listView.setSelector(R.drawable.transparent_dark10_selector_simple);
		listView.setDividerHeight(1);

		// The header is inflated with no parent and is attached to the list only by bindData, when
		// there are hot entries.
		this.headerView = this.inflater.inflate(R.layout.lv_quanzi_hot_head,
				null);

		headImage1 = (ImageView) headerView.findViewById(R.id.iv_head1);
		headImage2 = (ImageView) headerView.findViewById(R.id.iv_head2);
		headImage1.setOnClickListener(this);
		headImage2.setOnClickListener(this);

		listView.setOnItemClickListener(new QuanziHotItemClickListener(this));

		// When json is already cached, the data is shown without loading again; otherwise a load
		// starts with type 131073, the same value the other circle fragments use for their first
		// load.
		if (json != null) {
			bindData();
		} else {
			loadData(true, 131073);
		}

		rootView.addView(refreshList);
		return rootView;
	}


	@Override
	public void onClick(View v) {

		final int id = v.getId();

		switch (id) {
			case R.id.iv_head1: {
				// These checks match bindData: the first picture needs one entry and the second
				// needs two. A missing fs_id is sent as 0.
				if (hotArray != null && hotArray.length() > 0) {
					Intent intent = new Intent(context, QuanZi.class);
					intent.putExtra("fsid", hotArray.optJSONObject(0).optInt(
							"fs_id", 0));
					startActivity(intent);
				}
				break;
			}
			case R.id.iv_head2: {
				if (hotArray != null && hotArray.length() > 1) {
					Intent intent = new Intent(context, QuanZi.class);
					intent.putExtra("fsid", hotArray.optJSONObject(1).optInt(
							"fs_id", 0));
					startActivity(intent);
				}
				break;
			}
			default: {
				break;
			}
		}
	}

}
