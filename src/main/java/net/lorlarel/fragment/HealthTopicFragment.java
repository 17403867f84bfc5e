/*
 * Shows health topics in a pull-to-refresh list that the fragment builds in code. onCreateView
 * sets up the list. If topicJson is already held it binds it; otherwise it starts a load on a new
 * thread through HealthTopicLoadTask. bindData attaches the adapter and shows when the data was
 * last refreshed. It refreshes again if the data is over an hour old, and enables pull-up loading
 * only while more pages exist.
 */
package net.lorlarel.fragment;

import android.content.Context;
import android.graphics.BitmapFactory;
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
import net.velsaro.app.adapter.HealthTopicListAdapter;
import net.velsaro.app.common.ImageLoader;

import org.json.JSONObject;

import yx.nianjia.com.cnn.R;

public class HealthTopicFragment extends Fragment {
	Context context;
	private SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm");
	private long lastRefreshTime;
	/**
	 * Counts automatic refreshes started by bindData; after 3, no more start for this fragment
	 * instance.
	 */
	private int refreshCount = 0;
    private ListView listView;
	int currentPage = 1;
	AppContext appContext;
	private LayoutInflater inflater;
	PullToRefreshListView refreshListView;
	JSONObject topicJson;
	HealthTopicListAdapter adapter;
	Handler handler = new HealthTopicHandler(this);
	private ImageLoader imageLoader;

	final void bindData() {
		listView.setAdapter(adapter);
		long now = new Date().getTime();
		// refresh_time is in seconds; when it is absent it defaults to now, which never counts as
		// stale.
		lastRefreshTime = topicJson.optLong("refresh_time", now / 1000);
		refreshListView.setLastUpdatedLabel(dateFormat.format(new java.sql.Date(lastRefreshTime * 1000)));
		if (now / 1000 - lastRefreshTime > 60 * 60 && appContext.isNetworkAvailable() && refreshCount < 3) { // 大于1个小时刷新数据
			refreshListView.doPullRefreshing(true, 0);
			refreshCount++;
		}
		// Pull-up is enabled only when the reply's pagesize exceeds currentPage, for example
		// pagesize 3 with currentPage 1; without pagesize the default equals currentPage and
		// disables it.
		if (topicJson.optInt("pagesize", currentPage) > currentPage) {
			refreshListView.setPullLoadEnabled(true);
		} else {
			refreshListView.setPullLoadEnabled(false);
		}
	}

	final void loadTopics(final boolean cache, final int what) {
		new Thread(new HealthTopicLoadTask(this,what,cache)).start();
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		ViewGroup.LayoutParams df = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		context = inflater.getContext();
		this.inflater = inflater;
		imageLoader = new ImageLoader(BitmapFactory.decodeResource(context.getResources(), R.drawable.pic1));
		appContext = ((AppContext) context.getApplicationContext());
		FrameLayout layout = new FrameLayout(getActivity());
		layout.setLayoutParams(df);
		refreshListView = new PullToRefreshListView(context);
		refreshListView.setLayoutParams(df);
		refreshListView.setOnRefreshListener(new HealthTopicRefreshListener(this));
		listView = refreshListView.getRefreshableView();
		listView.setVerticalScrollBarEnabled(false);
		listView.setCacheColorHint(0);
		listView.setDivider(getResources().getDrawable(R.color.transparent)); // 设置分割条为透明
		listView.setSelector(R.color.transparent);
		listView.setDividerHeight(1);
		listView.setOnItemClickListener(new HealthTopicItemClickListener(this));
		// A held topicJson means data from before the view was rebuilt, so it is bound without a
		// new request.
		if (topicJson != null) {
			bindData();
		} else {
			loadTopics(false, 0x20001);
		}
		layout.addView(refreshListView);
		return layout;
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}
}
