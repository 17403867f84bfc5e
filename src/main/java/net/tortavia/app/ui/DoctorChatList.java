/*
 * Lists questions in a pull-to-refresh list that is loaded page by page by ListLoadThread, with
 * results handled by ListHandler. Its buttons open the doctor list, the history screen, or the
 * question screen, which is started for result with request code 3. When that screen returns OK,
 * onActivityResult opens DoctorChatContent for the id it sent back. onCreate loads the user before
 * building views and loading, since requests and preference keys need the user's id.
 */
package net.tortavia.app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lee.pullrefresh.ui.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import net.tortavia.app.AppContext;
import net.tortavia.app.adapter.DoctorChatListAdapter;
import net.velsaro.app.bean.User;
import net.velsaro.app.common.UIHelper;
import net.velsaro.app.widget.LoadingDialog;

import yx.nianjia.com.cnn.R;

public class DoctorChatList extends BaseActivity {
	AppContext appContext;
	User user;
	private TextView titleView;
	LoadingDialog loadingDialog;
	/** 下拉刷新列表 */
	PullToRefreshListView listView;
	/** 列表内部 */
	private ListView innerList;
	/** 列表适配 */
	DoctorChatListAdapter adapter;
	/** 当前界面 */
	Context context = this;
	Handler handler;
	/** 选择的日期 */
	String dateStr;
	/**
	 * The adapter is built over this same list object.
	 */
	List items = new ArrayList();
	/** 分页 */
	int page = 1;
	long lastLoadTime = 0;// 最后加载时间
	/**
	 * Reset to 0 in initData along with page.
	 */
	int lastId = 0;

	/** 获取数据 */
	void startLoad(int flag, Handler handler, int pageIndex) {
		new ListLoadThread(this, pageIndex, flag, handler).start();
	}

	/** 获取数据 */
	private void initData() {
		handler = new ListHandler(this);
		page = 1;
		lastId = 0;
		// The first load uses flag 0 and page 1.
		startLoad(0, handler, 1);
	}

	public int getPrefInt(String str, int postion) {
		String value = getSharedPreferences("data", Context.MODE_PRIVATE).getString(
				"chunyu_" + user.getUid() + "_" + str + "_" + postion, "0");
		return Integer.parseInt(value);
	}

	public void initViews() {
		titleView = (TextView) findViewById(R.id.tv_title);
		titleView.setOnClickListener(UIHelper.titleClickListener(this));

		adapter = new DoctorChatListAdapter(this, items,
				R.layout.doctorchat_list_item);
		listView = (PullToRefreshListView) findViewById(R.id.listview);
		listView.setPullLoadEnabled(false);
		listView.setScrollLoadEnabled(true);
		innerList = (ListView) listView.getRefreshableView();
		// One-pixel divider in the tweet_list_btn_down colour.
		innerList.setDivider(this.getResources().getDrawable(R.color.tweet_list_btn_down));
		// 设置分割线的高度
		innerList.setDividerHeight(1);
		innerList.setAdapter(adapter);
		innerList.setOnItemClickListener(new ListItemClickListener(this));
		listView.setOnRefreshListener(new ListRefreshListener(this));
	}

	/**
	 * Writes the value as a string under the same key format that getPrefInt reads.
	 */
	public void savePref(String str, int postion, int val) {
		SharedPreferences.Editor edit= getSharedPreferences("data", Context.MODE_PRIVATE).edit();
		edit.putString("chunyu_" + user.getUid() + "_" + str + "_" + postion, val+"");
		edit.commit();
	}

	protected void onActivityResult(int requestCode, int resultCode,
			Intent intent) {
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			// 从提问页返回
			case 3:
				Intent android = new Intent(context, DoctorChatContent.class);
				android.putExtra("id", intent.getIntExtra("id", 0));
				android.putExtra("yi_pinglun", 0);
				android.putExtra("is_my", true);
				startActivity(android);
				break;
			}
		}
		super.onActivityResult(requestCode, resultCode, intent);
	}

	/** 按钮点击事件 */
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_doctor_list:
			Intent intent = new Intent(context, DoctorList.class);
			startActivity(intent);
			break;
		case R.id.ll_tiwen:
			Intent intent_wenda = new Intent(context, DoctorChatContentStart.class);
			// dateStr becomes the "datestr" extra, which the question screen shows.
			intent_wenda.putExtra("datestr", dateStr);
			startActivityForResult(intent_wenda, 3);
			break;
		case R.id.img_history:
			Intent img_history = new Intent(context, DoctorChatHistory.class);
			startActivity(img_history);
			break;
			default:
				break;
		}

	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		appContext = (AppContext) getApplication();
		setContentView(R.layout.doctorchat_list);
		user = appContext.loadUserInfo();
		initViews();
		initData();
	}

	/**
	 * Back finishes the activity and is consumed. Other keys get the default handling.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		}
		return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
	}

}
