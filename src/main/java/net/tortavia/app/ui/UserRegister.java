/*
 * Registration screen with two tabs. The mobile form needs an SMS code and the account form sends
 * the device's coordinates. onCreate runs initData, which makes the location helper and handlers,
 * before initViews binds widgets and a 60-second countdown timer. onClick switches tabs, starts
 * code requests on a background thread, toggles password visibility and submits either form. Each
 * submit validates its form and then calls ApiClient on the calling thread, posting a result code
 * to registerHandler. onResume refreshes the location that the account form later reads.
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
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.tortavia.app.AppContext;
import net.tortavia.app.AppException;
import net.tortavia.app.LocationHelper;
import net.velsaro.app.common.StringUtils;

import yx.nianjia.com.cnn.R;

/**
 * 用户注册界面
 */
public class UserRegister extends Activity implements OnClickListener,
		OnCheckedChangeListener {
	AppContext appContext;
	Handler smsHandler;
	/**
	 * Created in initViews with a 60000 ms total and 1000 ms tick, i.e. 60 one-second steps.
	 */
	SmsCountDownTimer countDownTimer;
	Button getCodeButton;
	/**
	 * Only the mobile password uses this flag; the account password keeps its visibility in its
	 * own view tag instead.
	 */
	private Boolean mobilePasswordVisible = false;
	/**
	 * Holds the text of the latest register result, which is also shown as a toast.
	 */
	private String message = "";
	/**
	 * Starts as the "userid" intent extra from initData and is replaced when a register call
	 * succeeds.
	 */
	String userId = "";
	private ImageView mobileEyeToggle;
	private EditText verifyCode;
	private EditText mobileRepassword;
	private LinearLayout mobileLayout;
	private RadioButton tab1Button, tab2Button;
	private LinearLayout accountLayout;
	EditText mobileUsername, mobilePassword;
	private EditText username, password;
	private CheckBox mobileAgreeBox, agreeBox;
	private TextView mobileLoginLink, mobileClauseLink;
	private Button mobileRegisterButton;
	private TextView loginLink;
	private TextView clauseLink;
	private TextView titleView;
	private Button registerButton;
	private ImageView eyeToggle;

	/**
	 * Hides both layouts first, so exactly one is visible for 1 or 2; any other index leaves both
	 * hidden.
	 */
	private void showTab(int tabIndex) {
		mobileLayout.setVisibility(View.GONE);
		accountLayout.setVisibility(View.GONE);
		if (tabIndex == 1) {
			mobileLayout.setVisibility(View.VISIBLE);
		}
		if (tabIndex == 2) {
			accountLayout.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Uses find(), so one listed character anywhere makes it true; e.g. "bob!" or "a b" (space)
	 * return true. '@', '.', '-' and '_' are not in the set, so e-mail style names get through to
	 * the pattern checks. The pattern is compiled on every call.
	 */
	public static boolean containsIllegalChar(String str) {
		String regEx = "[`~!#$%^&*()+=|{}':;',\\[\\]<>/?~！#￥%……&*（）——+|{}【】‘；：”“’，、？ ]";
		Pattern pattern = Pattern.compile(regEx);
		Matcher m = pattern.matcher(str);
		return m.find();
	}

	/**
	 * Needs a leading letter and then at least one more letter, digit or underscore, so two
	 * characters is the minimum: "a1" matches, "a" and "1a" do not.
	 */
	public static boolean isAlphanumericName(String str) {
		boolean result = false;
		Pattern pattern = Pattern.compile("^[a-zA-Z][a-zA-Z0-9_]+$");
		if (pattern.matcher(str).matches()) {
			result = true;
		}
		return result;
	}

	public static boolean isEmailAddress(String str) {
		boolean result = false;
		Pattern pattern = Pattern
				.compile("^[a-zA-Z][\\w\\.-]*[a-zA-Z0-9]@[a-zA-Z0-9][\\w\\.-]*[a-zA-Z0-9]\\.[a-zA-Z][a-zA-Z\\.]*[a-zA-Z]$");
		if (pattern.matcher(str).matches()) {
			result = true;
		}
		return result;
	}

	private void initViews() {
		tab1Button = ((RadioButton) findViewById(R.id.radio_tab1));
		tab2Button = ((RadioButton) findViewById(R.id.radio_tab2));
		accountLayout = ((LinearLayout) findViewById(R.id.ll_user_register));
		mobileLayout = ((LinearLayout) findViewById(R.id.ll_user_register_mobile));
		tab1Button.setOnClickListener(this);
		tab2Button.setOnClickListener(this);
		titleView = ((TextView) findViewById(R.id.tv_title));
		titleView.setOnClickListener(this);
		loginLink = ((TextView) findViewById(R.id.register_tv_login));
		mobileLoginLink = ((TextView) findViewById(R.id.register_tv_login_mobile));
		mobileRegisterButton = ((Button) findViewById(R.id.user_register_button_mobile));
		registerButton = ((Button) findViewById(R.id.user_register_button));
		mobileAgreeBox = ((CheckBox) findViewById(R.id.cb_register_tiaokuan_mobile));
		agreeBox = ((CheckBox) findViewById(R.id.cb_register_tiaokuan));
		mobileEyeToggle = ((ImageView) findViewById(R.id.iv_mobilereg_isvisible));
		mobileEyeToggle.setOnClickListener(this);

		eyeToggle = ((ImageView) findViewById(R.id.iv_reg_isvisible));
		eyeToggle.setOnClickListener(this);

		mobileClauseLink = ((TextView) findViewById(R.id.tv_register_mobile_tiaokuan_mobile));
		mobileClauseLink.setOnClickListener(this);
		clauseLink = ((TextView) findViewById(R.id.tv_register_mobile_tiaokuan));
		clauseLink.setOnClickListener(this);
		mobileAgreeBox.setOnCheckedChangeListener(this);
		agreeBox.setOnCheckedChangeListener(this);
		mobileLoginLink.setOnClickListener(this);
		loginLink.setOnClickListener(this);
		mobileRegisterButton.setOnClickListener(this);
		registerButton.setOnClickListener(this);
		mobileUsername = ((EditText) findViewById(R.id.et_register_username_mobile));
		username = ((EditText) findViewById(R.id.et_register_username));
		verifyCode = ((EditText) findViewById(R.id.et_register_yzm));
		mobilePassword = ((EditText) findViewById(R.id.et_register_password_mobile));
		mobileRepassword = ((EditText) findViewById(R.id.et_register_repassword_mobile));
		password = ((EditText) findViewById(R.id.et_register_password));
		// False means masked; the iv_reg_isvisible case unboxes this tag, so it must be set before
		// the toggle can be tapped.
		password.setTag(false);
		// Built with this activity as owner, as are the handlers in initData.
		countDownTimer = new SmsCountDownTimer(this, 60000L, 1000L);
		getCodeButton = ((Button) findViewById(R.id.user_getmsg_button));
		getCodeButton.setOnClickListener(this);
	}

	/**
	 * Filled by validateForm with the trimmed account password each time it runs.
	 */
	String lastPassword = "";

	private Handler registerHandler = null;

	/**
	 * Runs before initViews in onCreate; locationHelper is made here because onResume and
	 * submitRegister both read it.
	 */
	private void initData() {
		userId = getIntent().getStringExtra("userid");
		appContext = ((AppContext) getApplication());
		locationHelper = new LocationHelper(appContext);
		registerHandler = new RegisterHandler(this);
		smsHandler = new RegisterResultHandler(this);
		// permitAll removes StrictMode's thread checks, so the ApiClient calls that onClick makes
		// on the main thread are not stopped by them.
		if (Build.VERSION.SDK_INT > 9) {
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
					.permitAll().build();
			StrictMode.setThreadPolicy(policy);
		}
	}

	public void sendVerifyCode() {
		// Each call starts a new thread; the request reads the mobile field through the runnable's
		// reference to this activity.
		new Thread(new RegisterRequestRunnable(this)).start();
	}

	/**
	 * 带位置注册
	 */
	public void registerWithLocation(String uname, String pwd,
			Double latitude, Double longitude, Handler handler) {
		// Result codes: 1 when "type" is true (userId taken from "userid"), 2 when it is false, 3
		// on AppException. No statusCode is read here, and the server's msg is toasted before the
		// handler is told.
		try {
			Bundle resultMap = net.velsaro.app.api.ApiClient
					.loginByLocation(appContext, uname, pwd, latitude, longitude);
			Message msg = new Message();
			message = resultMap.getString("msg");
			Toast.makeText(appContext, message, Toast.LENGTH_LONG).show();
			// Starts as the refusal code and is raised to 1 only when "type" is true.
			msg.what = 2;
			if (resultMap.getBoolean("type")) {
				msg.what = 1;
				userId = resultMap.getString("userid");
			}
			handler.sendMessage(msg);
		} catch (AppException e) {
			e.printStackTrace();
			message = "请求错误";
			Toast.makeText(appContext, message, Toast.LENGTH_LONG).show();
			handler.sendEmptyMessage(3);
		}
	}

	/**
	 * 手机注册
	 */
	public void registerMobile(String uname, String pwd, String sc,
			Handler handler) {
		// A status of 200 yields 1 or 2 as in registerWithLocation. Any other status yields 3 with
		// a generic error text. Example: status 500 gives what 3 and the toast "请求错误".
		// AppException also ends in 3.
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
			Toast.makeText(appContext, message, Toast.LENGTH_LONG).show();
			handler.sendMessage(msg);
		} catch (AppException e) {
			e.printStackTrace();
			message = "请求错误";
			Toast.makeText(appContext, message, Toast.LENGTH_LONG).show();
			handler.sendEmptyMessage(3);
		}
	}

	public void submitMobileRegister() {
		// Validation failures have already shown their own toast, so the method just returns.
		if (!validateMobileForm())
			return;
		registerMobile(
				mobileUsername.getText().toString().trim(),
				mobilePassword.getText().toString().trim(),
				verifyCode.getText().toString().trim(),
				registerHandler);
	}

	private LocationHelper locationHelper = null;
	public void submitRegister() {
		if (!validateForm())
			return;
		// The coordinates are whatever locationHelper last obtained, refreshed in onResume.
		System.out.println(locationHelper.getLatitude() + "地理位置"
				+ locationHelper.getLongitude());
		registerWithLocation(username.getText().toString().trim(), password.getText().toString().trim(),
				Double.valueOf(locationHelper.getLatitude()), Double.valueOf(locationHelper.getLongitude()),
				registerHandler);
	}

	/**
	 * Checks stop at the first failure with a short toast. Trimmed username and password must each
	 * be 4 to 30 characters inclusive. The confirmation must equal the trimmed password, the code
	 * must be non-empty and the agreement box checked. Example: username "138" (length 3) fails
	 * before the password is read.
	 */
	public boolean validateMobileForm() {
		String username = mobileUsername.getText().toString().trim();
		if (username.isEmpty()) {
			Toast.makeText(this, "用户名不能为空", Toast.LENGTH_SHORT).show();
			return false;
		}
		int l = username.length();
		if (l < 4 || l > 30) {
			Toast.makeText(this, "用户名长度只能为4~30个字符", Toast.LENGTH_SHORT).show();
			return false;
		}
		String password = mobilePassword.getText().toString().trim();
		if (password.isEmpty()) {
			Toast.makeText(this, "密码不能为空", Toast.LENGTH_SHORT).show();
			return false;
		}
		int l2 = password.length();
		if (l2 < 4 || l2 > 30) {
			Toast.makeText(this, "密码必须为4~30个字符之间", Toast.LENGTH_SHORT).show();
			return false;
		}
		String repassword = mobileRepassword.getText().toString().trim();
		if (!repassword.equals(password)) {
			Toast.makeText(this, "两次输入密码不一致", Toast.LENGTH_SHORT).show();
			return false;
		}
		String vstr = verifyCode.getText().toString().trim();
		if (vstr.isEmpty()) {
			Toast.makeText(this, "验证码有误", Toast.LENGTH_SHORT).show();
			return false;
		}
		if (!mobileAgreeBox.isChecked()) {
			Toast.makeText(this, "请阅读并且同意《示例应用服务条款》", Toast.LENGTH_SHORT).show();
			return false;
		}

		return true;
	}

	public boolean validateForm() {
		// The local username hides the field of the same name, hence this.username on the right.
		String username = this.username.getText().toString().trim();
		lastPassword = this.password.getText().toString().trim();
		if (StringUtils.isEmpty(username)) {
			Toast.makeText(this, "用户名不能为空", Toast.LENGTH_SHORT).show();
			return false;
		}
		if (containsIllegalChar(username)) {
			Toast.makeText(this, "用户名只支持中英文、数字、下划线及邮箱",
					Toast.LENGTH_SHORT).show();
			return false;
		}
		if (!(isAlphanumericName(username) || isEmailAddress(username))) {
			Toast.makeText(this, "用户名只能为字母数字各下划线的组合，或者为您的Email",
					Toast.LENGTH_SHORT).show();
			return false;
		}

		int l = username.length();
		if (l < 4) {
			Toast.makeText(this, "用户名长度至少为4", Toast.LENGTH_SHORT).show();
			return false;
		}
		if (l > 30) {
			Toast.makeText(this, "用户名长度最多为30", Toast.LENGTH_SHORT).show();
			return false;
		}
		if (StringUtils.isEmpty(lastPassword)) {
			Toast.makeText(this, "密码不能为空", Toast.LENGTH_SHORT).show();
			return false;
		}

		int l2 = lastPassword.length();
		if (l2 < 6) {
			Toast.makeText(this, "密码长度至少为6", Toast.LENGTH_SHORT).show();
			return false;
		}
		if (l2 > 30) {
			Toast.makeText(this, "密码长度最多为30", Toast.LENGTH_SHORT).show();
			return false;
		}
		// The password is already trimmed, so only inner spaces reach this check, e.g. "abc def".
		if (lastPassword.contains(" ")) {
			Toast.makeText(this, "密码不能包含空格", Toast.LENGTH_SHORT).show();
			return false;
		}
		if (!agreeBox.isChecked()) {
			Toast.makeText(this, "请阅读并且同意《示例应用服务条款》", Toast.LENGTH_SHORT).show();
			return false;
		}
		return true;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Both agreement boxes use this listener, and each one changes only its own register
		// button.
		Button target = buttonView == agreeBox ? registerButton : mobileRegisterButton;
		// Turning clicks off is what blocks a submit here; both validators also check the box on
		// their own.
		if (isChecked) {
			target.setBackgroundResource(R.drawable.login_selector);
			target.setClickable(true);
		} else {
			target.setBackgroundResource(R.color.register_disable_bg);
			target.setClickable(false);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_title:
			finish();
			break;
		case R.id.radio_tab1:
			System.out.println("radio_tab1");
			showTab(1);
			break;
		case R.id.radio_tab2:
			System.out.println("radio_tab2");
			showTab(2);
			break;
		// Only emptiness is checked here; the number's format is not validated before the request
		// thread starts.
		case R.id.user_getmsg_button:
			String st=mobileUsername.getText().toString().trim();
			if (st.equals("")) {
				Toast.makeText(this, "手机号码不能为空", Toast.LENGTH_SHORT).show();
			} else {
				sendVerifyCode();
			}
			break;
		case R.id.iv_mobilereg_isvisible:
			if (!mobilePasswordVisible) {
				mobilePassword.setInputType(EditorInfo.TYPE_CLASS_TEXT | EditorInfo.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
				mobileEyeToggle
						.setBackgroundResource(R.drawable.ico_eye_open);
				mobilePasswordVisible = true;
			} else {
				mobilePassword.setInputType(EditorInfo.TYPE_CLASS_TEXT
						| EditorInfo.TYPE_TEXT_VARIATION_PASSWORD);
				mobileEyeToggle
						.setBackgroundResource(R.drawable.ico_eye_close);
				mobilePasswordVisible = false;
			}
			break;
		case R.id.user_register_button_mobile:
			submitMobileRegister();
			break;
		case R.id.tv_register_mobile_tiaokuan_mobile:
			startActivity(new Intent(UserRegister.this, Clause.class));
			break;
		case R.id.register_tv_login_mobile:
			startActivity(new Intent(UserRegister.this, UserLogin.class));
			break;
		case R.id.iv_reg_isvisible:
			// The tag is read as the current state, the input type and icon are switched, and the
			// negated value is stored back.
			boolean visible = (Boolean) password.getTag();
			if (!visible) {
				password.setInputType(EditorInfo.TYPE_CLASS_TEXT | EditorInfo.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
				eyeToggle.setBackgroundResource(R.drawable.ico_eye_open);
			} else {
				password.setInputType(EditorInfo.TYPE_CLASS_TEXT
						| EditorInfo.TYPE_TEXT_VARIATION_PASSWORD);
				eyeToggle
						.setBackgroundResource(R.drawable.ico_eye_close);
			}
			password.setTag(!visible);
			break;
		case R.id.user_register_button:
			submitRegister();
			break;
		case R.id.tv_register_mobile_tiaokuan:
			startActivity(new Intent(UserRegister.this, Clause.class));
			break;
		case R.id.register_tv_login:
			startActivity(new Intent(UserRegister.this, UserLogin.class));
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_register);
		// initData comes first so locationHelper exists before onResume, which always follows
		// onCreate, refreshes it.
		initData();
		initViews();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Refreshing on every return to the foreground keeps the coordinates used by
		// submitRegister current.
		locationHelper.refreshLocation();
	}
}
