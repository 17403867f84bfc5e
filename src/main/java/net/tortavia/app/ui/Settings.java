/*
 * Settings menu screen that sends each tapped row to its sub-screen and shows, then clears, the
 * size of the app's cached data. onCreate adds up the internal files dir, the internal cache dir
 * and, when the FROYO check passes, the external cache dir, then writes the total into the
 * clear-cache label. The clear action wipes cookies, cache and shared preferences and resets that
 * label.
 */
package net.tortavia.app.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;

import net.tortavia.app.AppContext;
import net.velsaro.app.common.FileUtils;
import net.velsaro.app.common.StorageUtils;

import yx.nianjia.com.cnn.R;

public class Settings extends Activity {
	private TextView cleanCacheText; // 清除缓存
	private TextView shareToFriendView; // 推荐给好友
	private AppContext appContext;

    public void onClick(View v) {
		Intent intent = null;
		switch (v.getId()) {
		case R.id.share_to_friend:
			intent = new Intent(this, EditMyProfile.class);
			startActivity(intent);
			break;
		case R.id.tv_setting_msg:
			intent = new Intent(this, SettingsMsg.class);
			startActivity(intent);
			
			break;
		case R.id.tv_setting_updateversion:
			intent = new Intent(this, About.class);
			startActivity(intent);
			
			break;
		case R.id.feedback:
			intent = new Intent(this, FeedBack.class);
			startActivity(intent);
			break;

		case R.id.setting_tv_title:
			finish();
			break;
		case R.id.modify_cleanCookie:
			appContext.clearCookie(); // 清空cookie
			appContext.clearAllCache();
			appContext.clearSharedPrefs();
			Toast.makeText(this, "清除缓存成功", Toast.LENGTH_SHORT).show();
			// The label is set to 0KB directly rather than measured again, so it does not count
			// anything written after the clear.
			cleanCacheText.setText("清除缓存(0KB)");
			break;
		default:
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		appContext = (AppContext)getApplication();
		setContentView(R.layout.settings);
		
		File sysFilesDir = getFilesDir();
		File sysCacheDir = getCacheDir();
		
		long fs = 0;
		
		fs += FileUtils.getDirSize(sysFilesDir);
		fs += FileUtils.getDirSize(sysCacheDir);
		if (AppContext.isSdkAtLeast(Build.VERSION_CODES.FROYO))
			fs += FileUtils.getDirSize(StorageUtils.getExternalCacheDir(this));
		
		// A total of zero shows 0KB without formatting; any positive total, such as 2048 bytes,
		// goes through formatFileSize.
		String fileSize = fs > 0 ? FileUtils.formatFileSize(fs) : "0KB";
		
		cleanCacheText = (TextView)findViewById(R.id.modify_cleanCookie);
		cleanCacheText.setText("清除缓存("+fileSize+")");
		shareToFriendView = (TextView)findViewById(R.id.share_to_friend);
		// Signed-out users lose the feedback and share rows, and the share row is also greyed and
		// made unclickable.
		if(!appContext.isLoggedIn()){
			findViewById(R.id.feedback).setVisibility(View.GONE);
			shareToFriendView.setBackgroundResource(R.color.register_disable_bg);
			shareToFriendView.setVisibility(View.GONE);
			shareToFriendView.setClickable(false);
		}
	}
}
