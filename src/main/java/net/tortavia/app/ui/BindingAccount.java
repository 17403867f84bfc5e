/*
 * Links an account to a phone number on a single screen. onCreate reads the user id, mobile, jump
 * flag, name and password from the launching intent, along with the device id and the stored user,
 * and pre-fills the phone field. The get-code button sends the trimmed number to a
 * VerifyCodeThread together with the SendCodeHandler. The confirm button runs a SubmitTask on the
 * stored user, and bindAccount runs a ValidateTask. Both the title and the Back key finish with
 * RESULT_CANCELED.
 */
package net.tortavia.app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.telephony.TelephonyManager;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import net.tortavia.app.AppContext;
import net.velsaro.app.bean.User;

import yx.nianjia.com.cnn.R;

public class BindingAccount extends BaseActivity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.binding_account);

		TelephonyManager tm = (TelephonyManager) super.getSystemService(TELEPHONY_SERVICE);
		app = (AppContext) getApplication();
		deviceId = tm.getDeviceId();
		user = app.loadUserInfo();
		Intent intent = getIntent();
		userId = intent.getStringExtra("userid");
		mobile = intent.getStringExtra("mobile");
		isJump = intent.getStringExtra("isjump");
		name = intent.getStringExtra("name");
		password = intent.getStringExtra("password");

		jumpLayout = (LinearLayout) findViewById(R.id.ll_binding_jump);
		// An intent value of "isjump" hides the skip row and "jump" shows it; any other value
		// leaves the visibility set by the layout.
		if (isJump.equals("isjump")) {
			jumpLayout.setVisibility(View.GONE);
		} else if (isJump.equals("jump")) {
			jumpLayout.setVisibility(View.VISIBLE);
		}

		if (android.os.Build.VERSION.SDK_INT > 9) {
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();

			StrictMode.setThreadPolicy(policy);

		}

		phoneEdit = (EditText) findViewById(R.id.et_binding_id);
		phoneEdit.setInputType(InputType.TYPE_CLASS_PHONE);
		if (mobile != "")
			phoneEdit.setText(mobile);
		codeEdit = (EditText) findViewById(R.id.et_binding_yzm);
		codeEdit.setInputType(InputType.TYPE_CLASS_PHONE);
		getCodeButton = (Button) findViewById(R.id.btn_binding_getyzm);
		// Sets up a 60-second countdown that ticks once per second and is given this activity.
		countDownTimer = new CodeCountDownTimer(this, 60000, 1000);
		skipView = (TextView) findViewById(R.id.tvSkip);
		skipView.setClickable(true);
		skipView.setFocusable(true);
		skipView.setOnClickListener(new VerifyClickListener(this));

		// The handler has to exist before the get-code button is tapped, because onClick passes it
		// to requestVerifyCode.
		initHandler();

	}

	private void initHandler() {
		handler = new SendCodeHandler(this);
	}

	final void bindAccount() {
		ValidateTask task = new ValidateTask(this);
		// The task receives its arguments in this order: name, password, device id.
		task.execute(new String[] { name, password, deviceId });
	}

	public void requestVerifyCode(String mobile, Handler handler) {
		VerifyCodeThread thread = new VerifyCodeThread(this, mobile, handler);
		thread.start();
	}

	public void onClick(View v) {

		switch (v.getId()) {

		case R.id.tv_title:
			setResult(RESULT_CANCELED);
			finish();
			break;
		case R.id.btn_binding_getyzm:

			// An empty or all-whitespace number only shows a toast, and no request is started.
			if (phoneEdit.getText().toString().trim().equals("")) {
				Toast.makeText(BindingAccount.this, "手机号码不能为空", Toast.LENGTH_SHORT).show();
			} else
				requestVerifyCode(phoneEdit.getText().toString().trim(), handler);
			break;
		case R.id.btn_binging_success:
			SubmitTask task = new SubmitTask(this);
			task.execute(user);
			break;
		}

	}

	TextView skipView;
	CodeCountDownTimer countDownTimer;
	AppContext app;
	String isJump;
	User user;
	LinearLayout jumpLayout;
	EditText codeEdit;
	EditText phoneEdit;
	String userId;
	String mobile;
	Handler handler;
	private String deviceId = "";
	String name;
	String password;
	Button getCodeButton;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first Back press, not an auto-repeat, cancels the screen; every other key falls
		// through to the default handling.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
			setResult(RESULT_CANCELED);
			finish();
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}
}
