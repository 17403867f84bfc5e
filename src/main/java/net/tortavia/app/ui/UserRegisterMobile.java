/*
 * Stand-alone phone registration screen. The user enters a number, requests an SMS code on a
 * background thread, then submits number, password and code. onCreate reads the "userid" extra,
 * then initData builds the two handlers and lifts StrictMode thread checks, then initViews binds
 * widgets and a 60-second countdown. submitRegister validates, calls ApiClient.login on the
 * calling thread and posts the result code to verifyHandler.
 */
package net.tortavia.app.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.StrictMode;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import net.tortavia.app.AppContext;
import net.tortavia.app.AppException;

import yx.nianjia.com.cnn.R;

public class UserRegisterMobile extends Activity  implements OnClickListener,
        OnCheckedChangeListener {
	AppContext appContext;
	/**
	 * Package-visible RegisterMobileResultHandler built in initData; submitRegister posts to
	 * verifyHandler instead.
	 */
	Handler registerHandler;
	/**
	 * 60000 ms total with a 1000 ms tick, created in initViews with this activity as owner.
	 */
	MobileCountDownTimer countDownTimer;
	Button getCodeButton;
	/**
	 * Boxed flag tracking whether the password is shown; the ! test unboxes it.
	 */
	Boolean passwordVisible = false;
	String message = "";
	/**
	 * Set from the "userid" intent extra in onCreate and replaced when registration succeeds.
	 */
	String userId = "";
	private CheckBox agreeBox;
	private ImageView eyeToggle;
	private EditText verifyCode;
	EditText username;
	private EditText password;
	private TextView loginLink;
	private TextView clauseLink;
	private TextView titleView;
	private Button registerButton;
	/**
	 * RegisterMobileHandler created in initData; this is the handler that receives
	 * registerMobile's result codes.
	 */
	private Handler verifyHandler = null;

	private void initData() {
		appContext = ((AppContext) getApplication());
		verifyHandler = new RegisterMobileHandler(this);
		registerHandler = new RegisterMobileResultHandler(this);
		// permitAll lets the synchronous ApiClient.login call made from onClick on the main thread
		// pass StrictMode's thread checks.
		if (Build.VERSION.SDK_INT > 9) {
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
					.permitAll().build();
			StrictMode.setThreadPolicy(policy);
		}
	}

	private void initViews() {
		titleView = ((TextView) findViewById(R.id.tv_title));
		titleView.setOnClickListener(this);
		loginLink = ((TextView) findViewById(R.id.register_tv_login));
		registerButton = ((Button) findViewById(R.id.user_register_button));
		agreeBox = ((CheckBox) findViewById(R.id.cb_register_tiaokuan));
		eyeToggle = ((ImageView) findViewById(R.id.iv_mobilereg_isvisible));
		eyeToggle.setOnClickListener(this);
		clauseLink = ((TextView) findViewById(R.id.tv_register_mobile_tiaokuan));
		clauseLink.setOnClickListener(this);
		agreeBox.setOnCheckedChangeListener(this);
		loginLink.setOnClickListener(this);
		registerButton.setOnClickListener(this);
		username = ((EditText) findViewById(R.id.et_register_username));
		verifyCode = ((EditText) findViewById(R.id.et_register_yzm));
		password = ((EditText) findViewById(R.id.et_register_password));
		countDownTimer = new MobileCountDownTimer(this, 60000L, 1000L);
		getCodeButton = ((Button) findViewById(R.id.user_getmsg_button));
		getCodeButton.setOnClickListener(this);
	}

	private void initExtras() {
	}

	public void sendVerifyCode() {
		// One new thread per call; the verification request reads the phone number from this
		// activity's username field.
		new Thread(new RegisterMobileRequestRunnable(this)).start();
	}

	/**
	 * msg.what is 1 on success (userId updated), 2 when the server refuses, and 3 for any status
	 * other than 200. The text is kept in message and not shown here. On AppException, 3 is
	 * sent to the handler as well.
	 */
	public void registerMobile(String uname, String pwd, String sc,
			Handler handler) {
		try {
			Bundle resultMap = net.velsaro.app.api.ApiClient.login(appContext,
					uname, pwd, sc);
			int statusCode = resultMap.getInt("statusCode");
			Message msg = new Message();
			if (statusCode == 200) {
				message = resultMap.getString("msg");
				msg.what = 2;
				if (resultMap.getBoolean("type")) {
					msg.what = 1;
					userId = resultMap.getString("userid");
				}
			} else {
				msg.what = 3;
				message = "请求错误";
			}
			handler.sendMessage(msg);
		} catch (AppException e) {
			e.printStackTrace();
			message = "请求错误";
			// Builds a Message with what 3, so the handler sees the same code as for a non-200
			// status.
			Message msg = new Message();
			msg.what = 3;
			handler.sendMessage(msg);
		}
	}

	public void submitRegister() {
		if (!validateForm())
			return;
		// Trimmed values go straight to registerMobile after validation, in the order number,
		// password, code.
		registerMobile(username.getText().toString().trim(), password.getText().toString().trim(),
				verifyCode.getText().toString().trim(), verifyHandler);
	}

	/**
	 * Only emptiness after trimming is checked, with no length or confirmation rules, then the
	 * agreement box; the first failure shows a toast and returns false.
	 */
	public boolean validateForm() {
		if (username.getText().toString().trim().equals("")) {
			Toast.makeText(this, "用户名不能为空", Toast.LENGTH_SHORT).show();
			return false;
		}
		if (password.getText().toString().trim().equals("")) {
			Toast.makeText(this, "密码不能为空", Toast.LENGTH_SHORT).show();
			return false;
		}
		if (verifyCode.getText().toString().trim().equals("")) {
			Toast.makeText(this, "验证码有误", Toast.LENGTH_SHORT).show();
			return false;
		}
		if (!agreeBox.isChecked()) {
			Toast.makeText(this, "请阅读并且同意《演示平台服务条款》", Toast.LENGTH_SHORT)
					.show();
			return false;
		}

		return true;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Only one agreement box exists here, so it enables or disables the single register
		// button.
		if (isChecked) {
			registerButton.setBackgroundResource(R.drawable.login_selector);
			registerButton.setClickable(true);
		} else {
			registerButton.setBackgroundResource(R.color.register_disable_bg);
			registerButton.setClickable(false);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_title:
			finish();
			break;
		case R.id.user_getmsg_button:
			// A code request needs only a non-empty trimmed number; its format is not checked.
			String st = username.getText().toString().trim();
			if (st.equals("")) {
				Toast.makeText(this, "手机号码不能为空", Toast.LENGTH_SHORT).show();
			} else {
				sendVerifyCode();
			}
			break;
		case R.id.iv_mobilereg_isvisible:
			if (!passwordVisible) {
				password.setInputType(EditorInfo.TYPE_CLASS_TEXT | EditorInfo.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
				eyeToggle.setBackgroundResource(R.drawable.ico_eye_open);
				passwordVisible = true;
			} else {
				password.setInputType(EditorInfo.TYPE_CLASS_TEXT
						| EditorInfo.TYPE_TEXT_VARIATION_PASSWORD);
				eyeToggle.setBackgroundResource(R.drawable.ico_eye_close);
				passwordVisible = false;
			}
			break;
		case R.id.user_register_button:
			submitRegister();
			break;
		case R.id.tv_register_mobile_tiaokuan:
			startActivity(new Intent(UserRegisterMobile.this, Clause.class));
			break;
		case R.id.register_tv_login:
			startActivity(new Intent(UserRegisterMobile.this, UserLogin.class));
			break;
		}
	}

	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		setContentView(R.layout.user_register_mobile);
		userId = getIntent().getStringExtra("userid");
		// userId is read first; initData then runs before initViews, and initExtras does nothing.
		initData();
		initViews();
		initExtras();
	}
}
