/*
 * Hosts a circle's pages in a ViewPager with a page change listener and a RadioGroup of tabs, and
 * offers post and join buttons. Both buttons act only once fragments[0] has its JSON. Posting
 * passes that JSON as a string to Post. Joining sends a logged-out user to UserLogin and otherwise
 * runs QuanZiPostTask, and MemberAddParams built from such a task reads fs_id from the same JSON.
 * A broadcast receiver for three actions is registered in onCreate and unregistered in onDestroy.
 */
package net.tortavia.app.ui;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioGroup;

import net.tortavia.app.AppContext;
import net.tellatra.util.AppUtils;
import net.velsaro.app.widget.BaseFragmentActivity;
import net.lorlarel.fragment.SterFragment;

import yx.nianjia.com.cnn.R;

public class QuanZi extends BaseFragmentActivity {
	AppContext app;
	ViewPager viewPager;
	RadioGroup tabGroup;
	int fsId;
	/**
	 * Not assigned in this class; every use checks it and its first element for null.
	 */
	SterFragment[] fragments;

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.quan_ib_back:
			this.finish();
			break;
		case R.id.quan_btn_post:
			if (fragments != null && fragments[0] != null && fragments[0].getJson() != null) {
				Intent intent = new Intent(this, Post.class);
				intent.putExtra("ster", fragments[0].getJson().toString());
				startActivity(intent);
			}
			
			break;
		case R.id.quan_btn_join:
			if (fragments != null && fragments[0] != null && fragments[0].getJson() != null) {
				if (!this.app.isLoggedIn()) {
					AppUtils.showShortToastText(this, "登录后才能操作哦~");
					// 用户尚未登录跳转到登录界面
					Intent intent = new Intent(this, UserLogin.class);
					startActivity(intent);
				} else {
					QuanZiPostTask qt = new QuanZiPostTask(this);
					qt.execute(new Integer[] { 0 });
				}
			}
			break;
		default:
			break;
		}
	}
	
	private BroadcastReceiver receiver;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.quan_zi_frame);
		
		app =  (AppContext) this.getApplication();
		// 0 when the extra is absent.
		fsId = getIntent().getIntExtra("fsid", 0);
		
		this.viewPager = (ViewPager) findViewById(R.id.quan_viewpager);
		QuanZiPagerAdapter adapter = new QuanZiPagerAdapter(this, getSupportFragmentManager());
		this.viewPager.setAdapter(adapter);
		
        this.viewPager.setOnPageChangeListener(new QuanZiPageChangeListener(this));

		this.tabGroup = (RadioGroup) findViewById(R.id.quan_radiogroup);
		this.tabGroup.setOnCheckedChangeListener(new QuanZiCheckedChangeListener(this));
		
		IntentFilter filter = new IntentFilter();
		filter.addAction("yx.nianjia.com.cn.MOMENT");
		filter.addAction("yx.nianjia.com.cn.STER");
		filter.addAction("yx.nianjia.com.cn.USER");
		
		//注册广播接收者
		receiver = new QuanZiActionReceiver(this);
        registerReceiver(receiver, filter);
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
	
	@Override
	protected void onDestroy() {
		// Pairs with the registration in onCreate; unregistering a receiver that was never
		// registered throws.
		unregisterReceiver(receiver);
		super.onDestroy();
	}
}
