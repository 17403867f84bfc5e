/*
 * Shows one user's profile header above a pull-to-refresh list of their topics. onCreate picks the
 * user ID from the intent or the logged-in user, wires the list and refresh listeners, starts the
 * first load and registers a receiver for two broadcast actions, which onDestroy unregisters.
 * loadTopics runs PersonalHomepageLoadTask on a new thread; the handler is built with this
 * activity. updateHeader reads userInfo, topicAdapter and the views created in onCreate, so those
 * must be set before it runs. It rebuilds the header from the JSON and decides whether to refresh
 * automatically or allow loading more.
 */
package net.tortavia.app.ui;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lee.pullrefresh.ui.PullToRefreshListView;

import java.text.SimpleDateFormat;
import java.util.Date;

import net.tortavia.app.AppContext;
import net.tellatra.util.AppUtils;
import net.velsaro.app.adapter.TopicListAdapter;
import net.velsaro.app.common.ImageLoader;
import net.velsaro.app.common.StringUtils;

import org.json.JSONObject;

import yx.nianjia.com.cnn.R;

public class PersonalHomepage extends BaseActivity
{
	AppContext app;
	JSONObject userInfo;
	private ImageLoader imageLoader;
	PullToRefreshListView refreshListView;
	private ListView listView;
	TopicListAdapter topicAdapter;
	private TextView nickView, // 呢称在头部中
			sterView,// 标签
			replyView,// 回复
			collectionView,// 收藏
			topicView;// 话题
	private ImageView iconView, maleView,// 男检验图标
			femaleView;// 女检验图标

	private View headerView;// 页眉视图
	int userId;

	/**
	 * Time of the last server refresh, in seconds since the epoch.
	 */
	private long lastRefreshTime;
	private BroadcastReceiver receiver;

	/**
	 * Current page number; the "load more" check in updateHeader compares it against the server's
	 * pagesize.
	 */
	int pageNum = 1;// 页数，默认参数--第一页
	/**
	 * Counts automatic refreshes; only updateHeader changes it, by incrementing.
	 */
	private int refreshCount = 0;
	private SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm");

	Handler handler = new PersonalHomepageHandler(this);

	// 更新显示信息
	final void updateHeader()
	{
		// The header is inflated and its views looked up only once, so repeated updates reuse the
		// same views.
		if (listView.getHeaderViewsCount() < 1)// 如果没有页眉视图
		{
			headerView = LayoutInflater.from(this).inflate(
					R.layout.personal_head, null);
			iconView = (ImageView) headerView
					.findViewById(R.id.personal_iv_icon);
			maleView = (ImageView) headerView
					.findViewById(R.id.personal_iv_male);
			femaleView = (ImageView) headerView
					.findViewById(R.id.personal_iv_female);
			nickView = (TextView) headerView.findViewById(R.id.personal_tv_nick);
			sterView = (TextView) headerView.findViewById(R.id.personal_tv_ster);
			replyView = (TextView) headerView.findViewById(R.id.personal_tv_reply);
			collectionView = (TextView) headerView
					.findViewById(R.id.personal_tv_collection);
			topicView = (TextView) headerView.findViewById(R.id.personal_tv_topic);
			listView.addHeaderView(headerView);
		}
		// Called after addHeaderView because older list views accept a header only before an
		// adapter is set.
		listView.setAdapter(topicAdapter);
		String head = userInfo.optString("mem_headpic");
		if (!StringUtils.isEmpty(head) && head.startsWith("http://"))
		{
			imageLoader.display(head, iconView);
			iconView.setTag(head);
			iconView.setOnClickListener(new PersonalHomepageImageClickListener(
					this));
		}

		// mem_sex 1 keeps the male icon and 2 keeps the female icon; a missing or other value
		// hides both. Icons are only ever hidden here, never shown again.
		if (userInfo.optInt("mem_sex", 0) != 1)
		{
			maleView.setVisibility(View.GONE);
		}

		if (userInfo.optInt("mem_sex", 0) != 2)
		{
			femaleView.setVisibility(View.GONE);
		}

		nickView.setText(userInfo.optString("mem_name", "游客"));
		sterView.setText(userInfo.optString("user_fs_num", "0"));
		replyView.setText(userInfo.optString("user_comment_num", "0"));
		collectionView.setText(userInfo.optString("user_favorites_num", "0"));
		topicView.setText("他的话题（" + userInfo.optString("user_article_num", "0")
				+ "）");

		long current = new Date().getTime();

		// Defaults to the current time, so a response without refresh_time never triggers an
		// automatic refresh.
		lastRefreshTime = userInfo.optLong("refresh_time", current / 1000);

		// Seconds are multiplied by 1000 to milliseconds before formatting as "MM-dd HH:mm".
		refreshListView.setLastUpdatedLabel(dateFormat.format(new java.sql.Date(
				lastRefreshTime * 1000)));

		// 数据超过一小时未刷新时自动刷新，最多三次
		if (current / 1000 - lastRefreshTime > 3600 && app.isNetworkAvailable()
				&& refreshCount < 3)
		{
			refreshListView.doPullRefreshing(true, 0L);
			refreshCount++;
		}

		// When the response has more pages than the current page, e.g. pagesize 3 and pageNum 1,
		// pull-up loading is enabled; a missing pagesize defaults to pageNum and disables it.
		if (userInfo.optInt("pagesize", pageNum) > pageNum)
			refreshListView.setPullLoadEnabled(true);
		else
			refreshListView.setPullLoadEnabled(false);
	}

	final void loadTopics(boolean isLoadData, int userAction)
	{
		// Loading runs off the main thread; the task receives this activity with the action code
		// and load flag.
		new Thread(new PersonalHomepageLoadTask(this, userAction, isLoadData))
				.start();
	}

	public void onClick(View v)
	{
		Intent intent = null;
		// Each subpage receives the shown user's ID as the "userID" extra.
		switch (v.getId())
		{
		case R.id.pull_ib_back:
			finish();
			break;

		case R.id.personal_ll_ster:
			intent = new Intent(PersonalHomepage.this, IntrantSter.class);
			intent.putExtra("userID", userId);
			PersonalHomepage.this.startActivity(intent);
			break;

		case R.id.personal_ll_reply:
			intent = new Intent(PersonalHomepage.this, MyReply.class);
			intent.putExtra("userID", userId);
			PersonalHomepage.this.startActivity(intent);
			break;

		case R.id.personal_ll_collection:
			intent = new Intent(PersonalHomepage.this, MyCollection.class);
			intent.putExtra("userID", userId);
			PersonalHomepage.this.startActivity(intent);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		app = (AppContext) this.getApplication();
		// Falls back to the logged-in user's ID when no "userID" extra is passed.
		userId = this.getIntent().getIntExtra("userID", app.getUserId());
		// The image loader is given the decoded pic1 drawable when it is built.
		imageLoader = new ImageLoader(BitmapFactory.decodeResource(
				this.getResources(), R.drawable.pic1));
		this.setContentView(R.layout.pulllistview_frame);
		((TextView) findViewById(R.id.pull_tv_title)).setText("个人主页");

		refreshListView = (PullToRefreshListView) findViewById(R.id.pull_listview);

		refreshListView.setOnRefreshListener(new PersonalHomepageRefreshListener(
				this));
		listView = refreshListView.getRefreshableView();
		listView.setVerticalScrollBarEnabled(false);
		// A transparent divider 12 dp tall spaces the topic rows apart.
		listView.setDivider(getResources().getDrawable(R.color.transparent));
		listView.setSelector(R.color.transparent);

		listView.setDividerHeight(AppUtils.dpToPx(this, 12.0F));
		listView.setOnItemClickListener(new PersonalHomepageItemClickListener(
				this));

		// The first load passes isLoadData false.
		loadTopics(false, 131073);
		// 注册有状态变化的广播监听器
		IntentFilter filter = new IntentFilter();
		filter.addAction("yx.nianjia.com.cn.MOMENT");
		filter.addAction("yx.nianjia.com.cn.STER");
		receiver = new PersonalHomepageActionReceiver(this);
		registerReceiver(receiver, filter);
	}

	@Override
	protected void onDestroy()
	{
		unregisterReceiver(receiver);
		super.onDestroy();
	}

	@Override
	protected void onPause()
	{
		super.onPause();
	}

	@Override
	protected void onResume()
	{
		super.onResume();
	}

}
