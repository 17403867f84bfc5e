/*
 * Stand-in for the QR code scanner screen (com.zijunlin.Zxing.Demo.CaptureActivity), which no
 * registry serves. Scanning needs the camera, a device that isn't here, so the screen only says
 * so; back closes it.
 */
package com.zijunlin.Zxing.Demo;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

public class CaptureActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView text = new TextView(this);
		text.setGravity(Gravity.CENTER);
		text.setText("扫描二维码需要摄像头，本机没有可用的摄像头");
		setContentView(text);
	}
}
