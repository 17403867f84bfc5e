/*
 * Shows a pull-to-refresh list of Doc rows for the current user, and the lookType argument picks
 * the server action: 0 for user detail, 1 for comments, 2 for favorites. newInstance stores
 * lookType in the arguments. onCreate reads it, sets action and builds the adapter over list.
 * onCreateView builds the views, reads userId and starts the first-page load on a new thread
 * through PostFragmentLoadTask, handing it handler and a what code of 1. action and userId are
 * fields shared with that task and PostFragmentLoadParams, so they must be set before a load
 * starts.
 */
package net.lorlarel.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.lee.pullrefresh.ui.PullToRefreshListView;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import net.tortavia.app.AppContext;
import net.velsaro.app.adapter.PostsAdapter;

import net.velsaro.app.api.Doc;
import yx.nianjia.com.cnn.R;

public class PostFragment extends Fragment {

	Context context;
	AppContext appContext;
	LayoutInflater inflater;

	int lookType;

	PullToRefreshListView refreshList;
	private ListView listView;

	PostsAdapter adapter;
	ViewGroup rootView;
	int pageIndex = 0;

	int initialPage = 1;

	/**
	 * The adapter built in onCreate wraps this same list object.
	 */
	List<Doc> list = new ArrayList();

	/**
	 * This default is kept when lookType is anything other than 0, 1 or 2.
	 */
	String action = "getUserCommentList";
	int userId = 0;

	Handler handler = new PostFragmentHandler(this);
	private SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm");

	/**
	 * Zero means no time and yields an empty label; any other value is epoch milliseconds shown as
	 * month-day hour:minute in the default time zone, for example "03-07 14:05".
	 */
	private String formatTime(long time) {
		if (0 == time) {
			return "";
		}

		return dateFormat.format(new Date(time));
	}

	public static PostFragment newInstance(int lookType) {
		PostFragment fragment = new PostFragment();

		Bundle args = new Bundle();
		args.putInt("lookType", lookType);
		fragment.setArguments(args);

		return fragment;
	}

	/**
	 * Needs onCreateView to have run, because refreshList is created there.
	 */
	final void updateLabel() {
		String label = formatTime(System.currentTimeMillis());
		refreshList.setLastUpdatedLabel(label);
	}

	/**
	 * Each call starts its own thread with nothing to cancel it, so two calls close together run
	 * their loads at the same time.
	 */
	final void loadData(int pageIndex, Handler handler, int what) {
		final PostFragmentLoadTask loadTask = new PostFragmentLoadTask(this,
				handler, what, pageIndex);
		new Thread(loadTask).start();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// 获取参数
		Bundle arguments = getArguments();
		// A missing key reads as 0, which selects getUserDetail. getArguments only has a value
		// when the fragment came from newInstance or setArguments.
		lookType = arguments.getInt("lookType", 0);
		if (lookType == 0) {
			action = "getUserDetail";
		} else if (lookType == 1) {
			action = "getUserCommentList";
		} else if (lookType == 2) {
			action = "getFavoritesList";
		}
		adapter = new PostsAdapter(getActivity(), list, R.layout.topic_item);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT);

		this.context = inflater.getContext();
		this.inflater = inflater;
		appContext = (AppContext) context.getApplicationContext();
		// userId is read on each view creation, so loads started after this send the id the
		// application currently reports.
		userId = appContext.getUserId();

		ViewGroup rootView = new FrameLayout(getActivity());
		rootView.setLayoutParams(params);
		this.rootView = rootView;

		refreshList = new PullToRefreshListView(context);
		refreshList.setLayoutParams(params);
		refreshList.setPullLoadEnabled(false);
		// Pull-down refresh and loading on scroll are used here; pull-up loading is turned off.
		refreshList.setScrollLoadEnabled(true);
		refreshList
				.setOnRefreshListener(new PostFragmentRefreshListener(this));

		listView = refreshList.getRefreshableView();
		listView.setDivider(getResources().getDrawable(R.color.black_e5));
		listView.setSelector(R.color.transparent);
		listView.setDividerHeight(1);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new PostItemClickListener(this));

		// The first load asks for initialPage (1), while the pageIndex field stays at 0 until
		// other code changes it.
		loadData(initialPage, handler, 1);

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
