/*
 * Shows a pushed message as a popup that wakes the device and appears over the lock screen, with
 * title and text taken from the "title" and "notify" extras; the close icon and the text each get
 * a click listener.
 */
package net.tortavia.app.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import yx.nianjia.com.cnn.R;

public class AppPushbox extends Activity{
	private Intent intent = null;
	private TextView titleView = null;
	private TextView notifyView = null;
	private ImageView closeView = null;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// These flags turn the screen on, keep it on, dismiss a non-secure keyguard and let the
		// window show while locked, so the message is seen on a sleeping device.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON |  
				WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD |
				WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED |
				WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
		setContentView(R.layout.activity_pushbox);
		
		intent = getIntent();
		String title = intent.getStringExtra("title");
		String notify = intent.getStringExtra("notify");
		
		titleView = (TextView)findViewById(R.id.push_title);
		notifyView = (TextView)findViewById(R.id.push_notify);
		closeView = (ImageView)findViewById(R.id.push_close);
		
		titleView.setText(title);
		notifyView.setText(notify);
		
		closeView.setOnClickListener(new AppPushboxCloseListener(this));
		notifyView.setOnClickListener(new FinishClickListener(this));
	}	
	
	@Override
	protected void onPause() {
	  super.onPause();
	}
	
	@Override
	protected void onResume() {
	  super.onResume();
	}
}
