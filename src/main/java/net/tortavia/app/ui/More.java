/*
 * Account menu screen: shows the logged-in user's icon, name and account, and opens the feature
 * screens from onClick. The user is loaded once in onCreate. onCreate also registers a receiver
 * for the profile-update action, and onDestroy unregisters it, so the two calls must stay paired.
 * The invite item saves a screenshot of the parent activity to external storage, copies a download
 * link to the clipboard and opens a share chooser.
 */
package net.tortavia.app.ui;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.text.ClipboardManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import net.tortavia.app.AppContext;
import net.tellatra.util.AppUtils;
import net.velsaro.app.bean.User;
import net.velsaro.app.common.ImageLoader;
import net.velsaro.app.common.ScreenshotUtils;
import net.velsaro.app.common.StringUtils;

import yx.nianjia.com.cnn.R;

public class More extends BaseActivity {

	AppContext appContext;
	User user;
	ImageLoader imageLoader;
	ImageView iconView;
	TextView nickView;
	private TextView accountView;
	
	private BroadcastReceiver profileReceiver;

	/**
	 * Each menu id opens its own screen. Only the profile and web-page screens are given the
	 * current user id, taken from appContext.
	 */
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.more_ll_myprofile:
			Intent myProfIntent = new Intent(this, MyProfile.class);
			myProfIntent.putExtra("userid", appContext.getUserId());
			startActivity(myProfIntent);
			break;
		case R.id.more_ll_edtprofile:
			Intent edtProfIntent = new Intent(this, EditMyProfile.class);
			startActivity(edtProfIntent);
			break;
		case R.id.more_ll_bean:
			Intent beanIntent = new Intent(this, HappyBean.class);
			startActivity(beanIntent);
			break;
		case R.id.more_ll_invite:
			// Captures the parent activity, since this screen is shown inside one. The JPEG is
			// written at quality 80 to a fixed file, so each invite replaces the last screenshot.
			Bitmap tmpBmp = ScreenshotUtils.takeScreenshot(this.getParent());
			String tmpPath = Environment.getExternalStorageDirectory() + "/tmp_yishihu_icon.jpg";
			File pathFile = new File(tmpPath);
			FileOutputStream fos = null;
			try {
				fos = new FileOutputStream(pathFile);
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				tmpBmp.compress(Bitmap.CompressFormat.JPEG, 80, baos);
				// Errors are only printed, so the share still goes ahead when the file cannot be
				// written.
				fos.write(baos.toByteArray()); // 保存图片
				fos.close();
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				if (fos != null) {
					try {
						fos.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
			
			// 将内容复制到剪贴板
			ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE); 
			String link = "http://app.example/update/android/app.apk";
			// The same link is placed on the clipboard and sent as EXTRA_TEXT.
			cmb.setText(link); 
			Intent inviteIntent = new Intent(Intent.ACTION_SEND);
			inviteIntent.setType("image/*");
			inviteIntent.putExtra(Intent.EXTRA_SUBJECT, "悦伴");
			inviteIntent.putExtra(Intent.EXTRA_TEXT,
					link);
		    // The toast below uses the parent activity as its context, like the screenshot.
		    inviteIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

			startActivity(Intent.createChooser(inviteIntent, getTitle()));

			AppUtils.showLongToastText(this.getParent(), "内容已复制到剪贴板");
			break;
		case R.id.more_ll_myorder:
			Intent orderIntent = new Intent(this, PhoneCareService.class);
			// The web screen reads its page address from "http" and its heading from "title".
			orderIntent.putExtra("http", "http://service.example/html/shop_dingdan.html?weixin_id=YOUR_WEIXIN_ID&userid=" + appContext.getUserId());
			orderIntent.putExtra("title", "我的订单");
			startActivity(orderIntent);
			break;
		case R.id.more_ll_service:
			Intent serviceIntent = new Intent(this, PhoneCareService.class);
			serviceIntent.putExtra("http", "http://service.example/action/json/call/call_my.html?userid=" + appContext.getUserId());
			serviceIntent.putExtra("title", "一键关爱服务");
			startActivity(serviceIntent);
			break;
		case R.id.more_ll_appointment:
			Intent appntIntent = new Intent(this, MyAppointment.class);
			startActivity(appntIntent);
			break;
		case R.id.more_ll_history:
			Intent chatIntent = new Intent(this, DoctorChatHistory.class);
			startActivity(chatIntent);
			break;
		case R.id.more_ll_setting:
			Intent settingIntent = new Intent(this, Settings.class);
			startActivity(settingIntent);
			break;
		case R.id.more_ll_logout:
			AlertDialog.Builder b = new AlertDialog.Builder(this).setTitle("退出")
			.setMessage("退出帐号无法了解家人状况");
			// The confirm button hands off to LogoutClickListener; cancel uses NoOpClickListener.
			b.setPositiveButton(R.string.confirm, new LogoutClickListener(this));
			b.setNegativeButton(R.string.cancel, new NoOpClickListener(this));
			b.show(); 
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		appContext = (AppContext) getApplication();
		// Loaded once here; later changes reach this screen only through the profile broadcast
		// receiver.
		user = appContext.loadUserInfo();
		imageLoader = new ImageLoader(
				BitmapFactory.decodeResource(getResources(), R.drawable.logo_default1));
		setContentView(R.layout.more);
		iconView = (ImageView) this.findViewById(R.id.more_iv_icon);
		nickView = (TextView) this.findViewById(R.id.more_tv_nick);
		accountView = (TextView)this.findViewById(R.id.more_tv_account);
		String icon = user.getFace();
		if (!StringUtils.isEmpty(icon) && icon.startsWith("http://")) {
			imageLoader.display(icon, iconView);
		}
		nickView.setText(user.getName());
		accountView.setText(user.getAccount());
		//资料更新广播
		IntentFilter profileFilter = new IntentFilter();
		profileFilter.addAction("yx.nianjia.com.cn.PROFILE");
		profileReceiver = new MoreReceiver(this);
		// Registered for the life of the activity and paired with unregisterReceiver in onDestroy.
		registerReceiver(profileReceiver, profileFilter);
	}
	@Override
	protected void onDestroy() {
		unregisterReceiver(profileReceiver);
		super.onDestroy();
	}
}
