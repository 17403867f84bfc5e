/*
 * Login screen. onCreate stores the application context and device id, then binds the fields and
 * gives both inputs one shared focus listener. onClick dispatches by view id. The frame hides the
 * soft keyboard and the eye icon masks or shows the password. The login button validates input
 * and, only when an active network is connected, starts a LoginTask. The two links open
 * registration or password recovery.
 */
package net.tortavia.app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import net.tortavia.app.AppContext;
import net.tellatra.util.AppUtils;

import yx.nianjia.com.cnn.R;

/**
 * 用户登录界面
 */
public class UserLogin extends Activity {
	/**
	 * Stays empty until initAppAndDeviceId runs; LoginTask receives it as its third value.
	 */
	private String deviceId = "";
	/**
	 * False means the password is masked; onClick flips it together with the input type and the
	 * eye icon.
	 */
	private boolean passwordVisible = false;
	AppContext appContext;
	EditText usernameInput;
	EditText passwordInput;
	String username;
	String password;
	private ImageView visibilityToggle;
	private FrameLayout frameLayout;
	/**
	 * One listener instance serves both input fields and is attached in initViews.
	 */
	final View.OnFocusChangeListener focusListener = new LoginFocusListener(this);


	/**
	 * Must run before a login tap, because it fills appContext and the deviceId passed to
	 * LoginTask.
	 */
	public void initAppAndDeviceId() {
		appContext = (AppContext) getApplication();
		TelephonyManager telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
		deviceId = telephonyManager.getDeviceId();
	}

	public void initViews() {
		usernameInput = (EditText) findViewById(R.id.login_username);
		passwordInput = (EditText) findViewById(R.id.login_password);
		visibilityToggle = (ImageView) findViewById(R.id.login_iv_isvisible);
		frameLayout = (FrameLayout) findViewById(R.id.framelayout);
		usernameInput.setOnFocusChangeListener(focusListener);
		passwordInput.setOnFocusChangeListener(focusListener);
	}

	public void initData() {
	}

	/**
	 * Copies both fields into username and password first, so LoginTask sends exactly the values
	 * checked here. Checks stop at the first failure with a toast: empty, under 3, then over 32,
	 * for the account and then for the password. Example: account "ab" fails the length-3 check
	 * and returns false before the password is read. Nothing is trimmed.
	 */
	public boolean validateInput() {
		username = usernameInput.getText().toString();
		password = passwordInput.getText().toString();
		boolean valid = false;
		if (username == null
				|| (username != null && username.length() < 1)) {
			AppUtils.showLongToastText(this, "帐号不能为空");
		} else if (username.length() < 3) {
			AppUtils.showLongToastText(this, "帐号最小长度为3");
		} else if (username.length() > 32) {
			AppUtils.showLongToastText(this, "帐号最大长度为32");
		} else if (password == null
				|| (password != null && password.length() < 1)) {
			AppUtils.showLongToastText(this, "密码不能为空");
		} else if (password.length() < 3) {
			AppUtils.showLongToastText(this, "密码最小长度为3");
		} else if (password.length() > 32) {
			AppUtils.showLongToastText(this, "密码最大长度为32");
		} else {
			valid = true;
		}
		return valid;
	}

	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.framelayout:
			InputMethodManager imm = (InputMethodManager) getApplicationContext()
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(this.frameLayout.getWindowToken(), 0);
			break;
		case R.id.login_iv_isvisible:
			// The two input types differ only in the password variation, so the text stays as
			// typed while its characters are shown or hidden.
			if (!this.passwordVisible) {
				this.passwordInput.setInputType(EditorInfo.TYPE_CLASS_TEXT | EditorInfo.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
				this.visibilityToggle
						.setBackgroundResource(R.drawable.ico_eye_open);
				this.passwordVisible = true;
			} else {
				this.passwordInput.setInputType(EditorInfo.TYPE_CLASS_TEXT
						| EditorInfo.TYPE_TEXT_VARIATION_PASSWORD);
				this.visibilityToggle
						.setBackgroundResource(R.drawable.ico_eye_close);
				this.passwordVisible = false;
			}
			break;
		case R.id.user_login_button:
			// The network is checked only after validation passes; LoginTask gets username,
			// password and device id in that order.
			if (validateInput()) {
				ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
				NetworkInfo activeNetwork = manager.getActiveNetworkInfo();
				boolean isConnected = activeNetwork != null
						&& activeNetwork.isConnected();
				if (isConnected) {
					new LoginTask(this).execute(new String[] { this.username,
							this.password, this.deviceId });

				} else {
					AppUtils.showLongToastText(this, "请连接网络!");
				}
			}
			break;
		case R.id.login_tv_register:
			startActivity(new Intent(UserLogin.this, UserRegister.class));
			break;
		case R.id.login_tv_forgotpwd:
			startActivity(new Intent(UserLogin.this, ForgotPassword.class));
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login);
		initAppAndDeviceId();
		initViews();
		initData();
	}

	/**
	 * Back finishes the activity and returns true to consume the event; any other key goes to the
	 * default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		}
		return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
	}

}
