/*
 * Registers the WeChat API and fades in the start layout with a StartAnimationListener attached.
 * jumpToNextPage chooses AppAdPic on first run, otherwise MainActivity or UserLogin by login
 * state, and then finishes this activity. JPush is told about pause and resume.
 */
package net.tortavia.app;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;

import cn.jpush.android.api.JPushInterface;

import net.tortavia.app.ui.MainActivity;
import net.tortavia.app.ui.UserLogin;

import yx.nianjia.com.cnn.R;

/**
 * 应用程序启动类：显示欢迎界面并跳转到主界面
 */
public class AppStart extends Activity {
	private AppContext appContext;
	private com.tencent.mm.sdk.openapi.IWXAPI wxApi;

	final void jumpToNextPage() {
		// 用来判断是否是首次启动该应用
		SharedPreferences preferences = getSharedPreferences("config",
				MODE_PRIVATE);
		// A missing key reads as true, so a fresh install or cleared app data counts as a first
		// run.
		boolean isFirstRun = preferences.getBoolean("isFirstRun", true);

		SharedPreferences.Editor editor = preferences.edit();
		if (isFirstRun) {
			Intent i = new Intent(AppStart.this, AppAdPic.class);
			startActivity(i);
			editor.putBoolean("isFirstRun", false);
			// commit writes synchronously, so the flag is stored before finish. Later launches
			// then go straight to the login check.
			editor.commit();
		} else {
			if (appContext.isLoggedIn()) {
				Intent i = new Intent();
				i.setClass(AppStart.this, MainActivity.class);
				startActivity(i);
			} else {
				Intent i = new Intent();
				i.setClass(AppStart.this, UserLogin.class);
				startActivity(i);
			}
		}
		// Finishing removes this screen from the back stack, so Back from the next screen does not
		// return here.
		finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		appContext = ((AppContext) getApplication());
		wxApi = com.tencent.mm.sdk.openapi.WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
		wxApi.registerApp("YOUR_WECHAT_APP_ID");
		View view = View.inflate(this, R.layout.start, null);
		setContentView(view);
		// 渐变展示启动屏
		AlphaAnimation aa = new AlphaAnimation(0.3f, 1.0f);
		// Opacity rises from 0.3 to 1.0 over 1000 ms.
		aa.setDuration(1000);
		view.startAnimation(aa);
		aa.setAnimationListener(new StartAnimationListener(this));
	}

	// 极光推送
	@Override
	protected void onPause() {
		super.onPause();
		JPushInterface.onPause(this);
	}

	// 极光推送
	@Override
	protected void onResume() {
		super.onResume();
		JPushInterface.onResume(this);
	}

}
