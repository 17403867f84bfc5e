/*
 * Shows a single circle, identified by forumId: a header with its picture, name, note and article
 * count above a pull-to-refresh list of posts. newInstance stores fsid and lookType, and onCreate
 * reads them back. onCreateView builds the views and then binds cached json or starts a background
 * SterLoadTask, whose SterLoadParams read forumId, lookType, page and tagName from this fragment.
 * bindData fills the header, turns pull-up loading on or off by pagesize, refreshes stale data
 * automatically at most three times per instance, and for lookType 1 shows the post or join button
 * in the hosting activity depending on membership.
 */
package net.lorlarel.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lee.pullrefresh.ui.PullToRefreshListView;

import java.text.SimpleDateFormat;
import java.util.Date;

import net.tortavia.app.AppContext;
import net.velsaro.app.adapter.PostListAdapter;
import net.velsaro.app.common.ImageLoader;
import net.velsaro.app.common.StringUtils;

import org.json.JSONObject;

import yx.nianjia.com.cnn.R;

public class SterFragment extends Fragment {

	Context context;
	LayoutInflater inflater;
	AppContext appContext;

	PullToRefreshListView refreshList;
	PostListAdapter adapter;

	private ListView listView;

	private ImageLoader imageLoader;
	private View headerView;
	private ImageView logoView;
	private TextView nameView, noteView, popularityView;

	/**
	 * One-based page that is sent with each load; refresh() sets it back to 1.
	 */
	int page = 1;

	int forumId;

	private long refreshTime;
	JSONObject json;
	private SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm");
	/**
	 * Counts automatic refreshes started by bindData and stops them after three, so stale server
	 * data cannot keep setting off new refreshes.
	 */
	private int refreshCount = 0;

	int lookType;

	private View.OnClickListener clickListener;

	/**
	 * Sent URL-encoded as fs_tag_name; it is empty unless other code sets it.
	 */
	String tagName = "";

	Handler handler = new SterFragmentHandler(this);

	public static SterFragment newInstance(int forumId, int lookType) {
		SterFragment fragment = new SterFragment();

		Bundle args = new Bundle();
		args.putInt("fsid", forumId);
		args.putInt("lookType", lookType);

		fragment.setArguments(args);

		return fragment;
	}

	void loadData(boolean needTip, int type) {
		final SterLoadTask loadTask = new SterLoadTask(this, type, needTip);
		new Thread(loadTask).start();
	}

	final void bindData() {
		String logo = json.optString("fs_headpic");
		if (!StringUtils.isEmpty(logo) && logo.startsWith("http://")) {
			logo = logo.replace("_100.", "_550.");
			imageLoader.display(logo, logoView);
		}
		nameView.setText(json.optString("fs_name", "妙圈"));
		noteView.setText(json.optString("fs_note"));
		// A missing fs_article_num shows as "0".
		popularityView.setText(json.optInt("fs_article_num", 0) + "");
		// The header is added only on the first bind, so later binds do not stack copies.
		if (listView.getHeaderViewsCount() < 1) {
			listView.addHeaderView(headerView);
		}
		listView.setAdapter(adapter);
		long now = new Date().getTime();
		refreshTime = json.optLong("refresh_time", now / 1000);
		refreshList.setLastUpdatedLabel(dateFormat.format(new java.sql.Date(
				refreshTime * 1000)));
		if (now / 1000 - refreshTime > 60 * 60) {
			// Example: with refresh_time 0 and now well past an hour, the first three binds each
			// start a refresh, and the fourth does not.
			if (appContext.isNetworkAvailable() && refreshCount < 3) {
				refreshList.doPullRefreshing(true, 0);
				refreshCount++;
			}
		}
		// Pull-up loading stays on only while the server reports more pages than the current one.
		// For example, pagesize 5 at page 2 turns it on. A missing pagesize defaults to page and
		// turns it off.
		if (json.optInt("pagesize", this.page) > this.page) {
			refreshList.setPullLoadEnabled(true);
		} else {
			refreshList.setPullLoadEnabled(false);
		}

		Activity activity = getActivity();
		// Only for lookType 1 while the fragment is attached. An is_chengyuan of 0 hides the post
		// button and shows join; any other value shows post and removes join. Each button is
		// checked for null because the hosting activity may not contain it.
		if (this.lookType == 1 && activity != null) {
			if (json.optInt("is_chengyuan", 0) == 0) {
				View postbtn = activity.findViewById(R.id.quan_btn_post);
				if (postbtn != null) {
					postbtn.setVisibility(View.INVISIBLE);
				}
				View joinbtn = activity.findViewById(R.id.quan_btn_join);
				if (joinbtn != null) {
					joinbtn.setVisibility(View.VISIBLE);
				}
			} else {
				View postbtn = activity.findViewById(R.id.quan_btn_post);
				if (postbtn != null) {
					postbtn.setVisibility(View.VISIBLE);
				}
				View joinbtn = activity.findViewById(R.id.quan_btn_join);
				if (joinbtn != null) {
					joinbtn.setVisibility(View.GONE);
				}
			}
		}
	}

	public JSONObject getJson() {
		return json;
	}

	/**
	 * Resets page before the load, so SterLoadParams sends page 1.
	 */
	public void refresh() {
		page = 1;
		loadData(true, 131073);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// 获取参数
		Bundle arguments = getArguments();
		// A missing fsid reads as 0, and getArguments must not be null, which newInstance
		// guarantees.
		forumId = arguments.getInt("fsid");
		lookType = arguments.getInt("lookType", 0);

		// Made once per instance in onCreate and kept in clickListener.
		clickListener = new SterClickListener(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.FILL_PARENT,
				FrameLayout.LayoutParams.FILL_PARENT);
		android.widget.FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT);
		param.gravity = Gravity.CENTER;

		this.context = inflater.getContext();
		this.inflater = inflater;
		this.imageLoader = new ImageLoader(BitmapFactory.decodeResource(
				context.getResources(), R.drawable.loginlog_top));
		this.appContext = (AppContext) context.getApplicationContext();

		ViewGroup rootView = new FrameLayout(getActivity());
		rootView.setLayoutParams(params);

		refreshList = new PullToRefreshListView(context);
		refreshList.setLayoutParams(params);
		refreshList.setOnRefreshListener(new SterRefreshListener(this));

		listView = refreshList.getRefreshableView();
		listView.setVerticalScrollBarEnabled(false);
		listView.setDivider(getResources().getDrawable(R.color.black_e5));
		listView.setSelector(R.color.transparent);
		listView.setDividerHeight(1);

		listView.setOnItemClickListener(new SterItemClickListener(this));

		// Inflated with no parent; bindData attaches it as the list header the first time it runs.
		headerView = this.inflater.inflate(R.layout.quan_zi, null);
		logoView = (ImageView) headerView.findViewById(R.id.quan_iv_logo);
		nameView = (TextView) headerView.findViewById(R.id.quan_tv_name);
		noteView = (TextView) headerView.findViewById(R.id.quan_tv_note);
		popularityView = (TextView) headerView
				.findViewById(R.id.quan_tv_popularity);

		// Cached json is bound directly; otherwise the first load starts with type 131073.
		if (json != null) {
			bindData();
		} else {
			loadData(true, 131073);
		}

		rootView.addView(refreshList);
		return rootView;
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
