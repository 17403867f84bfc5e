/*
 * Shows the user's bean page, with nickname, avatar, bean total and mission rows, inside a
 * pull-to-refresh scroll view. onCreate builds the layout, keeps beansText and the three
 * containers, creates uiHandler and then starts HappyBeanLoadTask on a new thread. createItemView
 * turns one mission JSON object into a row view. Tapping the header opens a shop page in
 * PhoneCareService with the user id in its URL.
 */
package net.tortavia.app.ui;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lee.pullrefresh.ui.PullToRefreshScrollView;

import java.text.SimpleDateFormat;

import net.tortavia.app.AppContext;
import net.velsaro.app.bean.User;
import net.velsaro.app.common.ImageLoader;
import net.velsaro.app.common.StringUtils;

import org.json.JSONObject;

import yx.nianjia.com.cnn.R;

/** 我的幸福豆 */

public class HappyBean extends BaseActivity {
	AppContext appContext;
	User user;
	JSONObject responseJson;
	PullToRefreshScrollView refreshView;
	TextView beansText;
	LinearLayout dataContainer;
	LinearLayout sysContainer;
	LinearLayout otherContainer;

	Handler uiHandler;
	private ImageLoader imageLoader;
	SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm");

	/**
	 * Passes the flag to HappyBeanLoadTask; onCreate uses false.
	 */
	void loadBean(boolean skipCache) {
		new Thread(new HappyBeanLoadTask(this, skipCache)).start();
	}

	public View createItemView(JSONObject mission){
		View menuView = LayoutInflater.from(this).inflate(R.layout.mission_item, null);
		((TextView)menuView.findViewById(R.id.mission_tv_title)).setText(mission.optString("guize_name"));
		TextView beansText = (TextView)menuView.findViewById(R.id.mission_tv_beans);
		// Positive values get a plus sign and others show as they are: 5 gives "+5", 0 gives "0"
		// and -3 gives "-3".
		int beans = mission.optInt("day_bean");
		beansText.setText(beans > 0 ? "+"+beans : ""+beans	);
		TextView timesText = (TextView)menuView.findViewById(R.id.mission_tv_times);
		int times = mission.optInt("times",0);
		int allTimes = mission.optInt("all_times",0);
		timesText.setText(times+"/"+allTimes);
		// When both counts are equal, the count is hidden and the complete icon is shown. This
		// includes 0/0 when both keys are missing.
		if(times == allTimes){
			timesText.setVisibility(View.GONE);
			menuView.findViewById(R.id.mission_iv_complete).setVisibility(View.VISIBLE);
		}
		LinearLayout layout = (LinearLayout)menuView.findViewById(R.id.mission_ll_container);
		// The mission object is stored as the row's tag, so MenuClickListener can read it from the
		// clicked view.
		layout.setTag(mission);
		layout.setOnClickListener(new MenuClickListener(this));
		return menuView;
	}

	/**
	 * Title closes the screen. The header starts PhoneCareService with an "http" URL carrying the
	 * user id and a "title" extra.
	 */
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_title:
			finish();
			break;
		case R.id.happy_ll_head:

			Intent intent = new Intent(this, PhoneCareService.class);
			intent.putExtra(
					"http",
					"http://shop.example/shop?action=shop&weixin_id=YOUR_WEIXIN_ID&userid="
							+ appContext.getUserId());
			intent.putExtra("title", "关爱超市");
			startActivity(intent);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		appContext = (AppContext) getApplication();
		// The user is loaded once; the nickname and avatar come from it.
		user = appContext.loadUserInfo();
		imageLoader = new ImageLoader(BitmapFactory.decodeResource(
				getResources(), R.drawable.logo_default1));

		setContentView(R.layout.actionbar_pullscrollview);
		refreshView = (PullToRefreshScrollView) findViewById(R.id.pullscrollview);
		refreshView.setOnRefreshListener(new HappyBeanRefreshListener(this));
		((TextView) findViewById(R.id.tv_title)).setText("我的幸福豆");
		ScrollView scrollView = (ScrollView) refreshView.getRefreshableView();
		// With a root given, inflate attaches the layout and returns the ScrollView itself, so the
		// lookups below search inside it.
		View layout = LayoutInflater.from(this).inflate(R.layout.happy_bean,scrollView);
		((TextView) layout.findViewById(R.id.happy_tv_nick)).setText(user
				.getName());
		beansText = (TextView) layout.findViewById(R.id.happy_tv_beans);
		
		ImageView headView = (ImageView) layout.findViewById(R.id.happy_iv_logo);
		if (!StringUtils.isEmpty(user.getFace())
				&& user.getFace().startsWith("http://")) {
			imageLoader.display(user.getFace(), headView);
		}				

		dataContainer = (LinearLayout) layout.findViewById(R.id.happy_ll_day);
		sysContainer = (LinearLayout) layout.findViewById(R.id.happy_ll_sys);
		otherContainer = (LinearLayout) layout.findViewById(R.id.happy_ll_other);
		
		// The uiHandler is created before loadBean so the load task has a target.
		uiHandler = new HappyBeanHandler(this);
		
		// Passes false as the load's cache-skip flag.
		loadBean(false);
	}

}
