package net.lorlarel.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lee.pullrefresh.ui.PullToRefreshScrollView;

import net.tortavia.app.AppContext;

import org.json.JSONArray;
import org.json.JSONObject;

import yx.nianjia.com.cnn.R;

/**
 * The user's own circles: the circles joined (each opens its circle), the unread circle notices
 * and the user's topics; a logged-out user gets the login button, a user without circles the
 * invitation to join some.
 */
public class MySterFragment extends Fragment {
	Activity activity;
	AppContext session;
	JSONObject data;
	PullToRefreshScrollView refreshView;
	private View rootView;
	private BroadcastReceiver receiver;
	Handler handler = new MySterDataHandler(this);

	final void loadData(boolean refresh) {
		new Thread(new MySterLoadRunnable(this, refresh)).start();
	}

	final void bindData() {
		boolean login = session.isLoggedIn();
		rootView.findViewById(R.id.ster_btn_login).setVisibility(login ? View.GONE : View.VISIBLE);
		JSONArray array = data == null ? null : data.optJSONArray("jsondata");
		int count = array == null ? 0 : array.length();
		rootView.findViewById(R.id.ster_ll_welcome).setVisibility(login && count == 0 ? View.VISIBLE : View.GONE);
		((TextView) rootView.findViewById(R.id.ster_tv_notification)).setText(data == null ? "" : data.optString("message_num"));
		LinearLayout list = (LinearLayout) rootView.findViewById(R.id.ster_ll_list);
		list.removeAllViews();
		for (int i = 0; i < count; i++) {
			JSONObject ster = array.optJSONObject(i);
			View item = LayoutInflater.from(activity).inflate(R.layout.listitem, list, false);
			item.setTag(ster.optInt("fs_id"));
			item.setOnClickListener(new MySterQuanziClickListener(this));
			TextView title = (TextView) item.findViewById(R.id.listitem_tv_title);
			title.setText(ster.optString("fs_name"));
			title.setTag(ster.optInt("fs_id"));
			title.setOnClickListener(new MySterTagClickListener(this));
			((TextView) item.findViewById(R.id.listitem_tv_content)).setText(ster.optString("fs_note"));
			list.addView(item);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		activity = getActivity();
		session = (AppContext) activity.getApplicationContext();
		refreshView = new PullToRefreshScrollView(activity);
		refreshView.setOnRefreshListener(new MySterPullListener(this));
		rootView = inflater.inflate(R.layout.my_ster, refreshView.getRefreshableView(), false);
		refreshView.getRefreshableView().addView(rootView);
		int[] ids = { R.id.ster_ll_welcome, R.id.ster_iv_join, R.id.ster_tv_join, R.id.ster_ll_notification,
				R.id.ster_ll_topic, R.id.ster_btn_login };
		for (int id : ids)
			rootView.findViewById(id).setOnClickListener(new MySterClickListener(this));
		receiver = new MySterReceiver(this);
		activity.registerReceiver(receiver, new IntentFilter("yx.nianjia.com.cn.STER"));
		bindData();
		loadData(false);
		return refreshView;
	}

	// Back from the notices (request 5) with changes reloads the counts.
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		if (requestCode == 5 && intent != null && intent.getBooleanExtra("msgchanged", false))
			loadData(true);
	}

	@Override
	public void onDestroyView() {
		activity.unregisterReceiver(receiver);
		super.onDestroyView();
	}
}
