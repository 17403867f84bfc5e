/*
 * Shows a picture pager screen. onCreate loads the appadpic layout, builds three default picture
 * items, looks up the text, pager and indicator views, and then starts an AdLoadThread that is
 * given this activity and an AdPicHandler. startbutton leaves the screen for MainHost when
 * AppContext reports a login, and for UserLogin otherwise.
 */
package net.tortavia.app;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.tortavia.app.ui.BaseActivity;
import net.tortavia.app.ui.MainHost;
import net.tortavia.app.ui.UserLogin;
import net.tellatra.viewpager.ImageItem;
import net.tellatra.viewpager.ViewPagerAdapter;

import yx.nianjia.com.cnn.R;

public class AppAdPic extends BaseActivity {
	ImageItem currentItem = new ImageItem();
	// 首次广告数据
	List adItems = new ArrayList();

	ViewPagerAdapter adapter;

	private Handler handler;
	private AppContext appContext;
	private void initAdData() {
		// currentItem is reassigned before each add, so each list entry is its own object; later
		// changes to currentItem do not touch the items already added.
		currentItem = new ImageItem();
		currentItem.setTitle("");
		currentItem.setAddress("连接3");
		currentItem.setBadge(R.drawable.w01);
		currentItem.setMediaType(0);
		currentItem.setClickType(1);

		adItems.add(currentItem);

		currentItem = new ImageItem();
		currentItem.setTitle("");
		currentItem.setAddress("连接3");
		currentItem.setBadge(R.drawable.w02);
		currentItem.setMediaType(0);
		currentItem.setClickType(1);
		adItems.add(currentItem);

		currentItem = new ImageItem();
		currentItem.setTitle("");
		currentItem.setAddress("连接3");
		currentItem.setBadge(R.drawable.w03);
		currentItem.setMediaType(0);
		currentItem.setClickType(1);
		adItems.add(currentItem);
		// These lookups only find views because onCreate calls setContentView before initAdData.
		adText = (TextView) findViewById(R.id.ad_text);
		viewPager = (ViewPager) findViewById(R.id.viewpager);
		
		indicatorGroup = (ViewGroup) findViewById(R.id.viewGroup);

	}

	private void startAdLoad(Handler handler) {
		AdLoadThread task = new AdLoadThread(this, handler);
		task.start();
	}

	ImageView pageImage;
	ImageView[] pageDots;
	ViewGroup indicatorGroup;
	private void initLoader() {
		handler = new AdPicHandler(this);
		startAdLoad(handler);

	}

	TextView adText;
	ViewPager viewPager = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		appContext = (AppContext) getApplication();
		setContentView(R.layout.appadpic);
		// initAdData runs first, so the views and the three default items exist before the loader
		// thread starts with this activity.
		initAdData();
		initLoader();
	}

	public void startbutton(View view) {
		if(appContext.isLoggedIn()){
	    	Intent intent = new Intent();
			intent.setClass(this,MainHost.class);
            startActivity(intent);
		}else{
	    	Intent intent = new Intent();
			intent.setClass(this,UserLogin.class);
            startActivity(intent);
		}
		// finish runs after startActivity, so pressing back on the next screen does not return
		// here.
		finish();
		
	}

}
