package net.lorlarel.fragment;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.lee.pullrefresh.ui.PullToRefreshListView;

import net.tortavia.app.AppContext;
import net.velsaro.app.common.ImageLoader;

import org.json.JSONArray;
import org.json.JSONObject;

import yx.nianjia.com.cnn.R;

/**
 * The hub's circle list: the circles that a search by keyword of the page's type finds
 * (an empty keyword finds all), each opening its circle.
 */
public class MissionCenter extends Fragment {
	Activity activity;
	AppContext loader;
	int pageType;
	String keyword = "";
	JSONObject data;
	JSONArray recomArray;
	FriendListAdapter adapter;
	ImageLoader imageLoader;
	PullToRefreshListView refreshView;
	private ListView listView;
	Handler handler = new MissionListHandler(this);

	public static MissionCenter getInstance(int pageType) {
		MissionCenter center = new MissionCenter();
		center.pageType = pageType;
		return center;
	}

	final void refreshUi() {
		if (listView.getAdapter() == null)
			listView.setAdapter(adapter);
	}

	final void loadData(boolean refresh, int what) {
		new Thread(new FriendSearchRunnable(this, what, refresh)).start();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		activity = getActivity();
		loader = (AppContext) activity.getApplicationContext();
		imageLoader = new ImageLoader(BitmapFactory.decodeResource(activity.getResources(), R.drawable.logo_default4));
		refreshView = new PullToRefreshListView(activity);
		refreshView.setOnRefreshListener(new MissionPullListener(this));
		listView = refreshView.getRefreshableView();
		listView.setOnItemClickListener(new MissionItemClickListener(this));
		loadData(false, 131073);
		return refreshView;
	}
}
