/*
 * Resets a password through a phone number and an SMS code. onClick handles the buttons. The
 * get-code button checks the phone field and sends request 0, and the reset button checks all
 * three fields with validateInputs and sends request 1. Each request runs on its own thread
 * through ForgotPasswordRequestRunnable, and results come back through ForgotPasswordHandler.
 * phoneLogin posts a given list of form pairs to the login endpoint and returns the parsed JSON
 * reply. onCreate also creates a 60-second countdown timer with 1-second ticks, which same-package
 * code can use on the code button.
 */
package net.tortavia.app.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

import yx.nianjia.com.cnn.R;

public class ForgotPassword extends Activity implements View.OnClickListener {
	private TextView titleView;
	private Button forgotButton;
	Button getCodeButton;
	private ImageView eyeIcon;
	EditText phoneEdit, codeEdit, passwordEdit;
	/**
	 * Tracks the eye toggle; it starts false, matching the hidden-password input type set by the
	 * layout.
	 */
	private Boolean passwordVisible = false;
	/**
	 * Package-visible; not assigned here, so only same-package code sets it.
	 */
	Boolean isVerified;
	String smsCode;
	VerifyCodeCountDownTimer countDownTimer;
	Handler handler = new ForgotPasswordHandler(this);

	/**
	 * Returns null when execute gives no response, the status is not 200, or the body cannot be
	 * read or parsed; otherwise it returns the reply object.
	 */
	JSONObject phoneLogin(List<NameValuePair> list) {
		String url = "http://app.example/action/json_201411/login.jsp";
		HttpPost httppost = new HttpPost(url);
		UrlEncodedFormEntity entity = null;
		try {
			// The form pairs are encoded with the "utf8" charset name.
			entity = new UrlEncodedFormEntity(list, "utf8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		httppost.setEntity(entity);
		HttpResponse resp = null;
		HttpClient client = new DefaultHttpClient();
		JSONObject jsonObj = null;
		try {
			resp = client.execute(httppost);
			if (resp == null) {
				// This early return still runs the finally block, so the connection manager is
				// shut down on every path.
				return jsonObj;
			}
			int statuscode = resp.getStatusLine().getStatusCode();
			if (statuscode == 200) {
				String returnString = null;
				try {
					returnString = EntityUtils.toString(resp.getEntity());
					jsonObj = new JSONObject(returnString);
				} catch (IOException e) {
					e.printStackTrace();
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			client.getConnectionManager().shutdown();
		}
		return jsonObj;
	}

	/**
	 * As used in onClick, status 0 asks for an SMS code and status 1 submits the reset; every call
	 * starts a new thread.
	 */
	private void sendRequest(int status) {
		ForgotPasswordRequestRunnable runnable = new ForgotPasswordRequestRunnable(
				this, status);
		new Thread(runnable).start();
	}

	/**
	 * Returns true only when phone, code and password are all non-empty after trimming, which is
	 * the opposite of what the name hasErr suggests. Only the first empty field is toasted, in the
	 * order phone, code, password. For example, a filled phone with a blank code shows the code
	 * toast and returns false.
	 */
	public boolean validateInputs() {
		boolean hasErr = false;
		if (phoneEdit.getText().toString().trim().equals("")) {
			Toast.makeText(ForgotPassword.this, "手机号不能为空", Toast.LENGTH_SHORT).show();
		} else if (codeEdit.getText().toString().trim().equals("")) {
			Toast.makeText(ForgotPassword.this, "验证码不能为空", Toast.LENGTH_SHORT).show();
		} else if (passwordEdit.getText().toString().trim().equals("")) {
			Toast.makeText(ForgotPassword.this, "密码不能为空", Toast.LENGTH_SHORT).show();
		} else {
			hasErr = true;
		}
		return hasErr;
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.tv_title:
			// Opens the login screen without calling finish, so this screen stays on the back
			// stack.
			Intent intent = new Intent(ForgotPassword.this,
					UserLogin.class);
			startActivity(intent);
			break;
		case R.id.btn_forgot_getyzm:
			if (phoneEdit.getText().toString().trim().equals("")) {
				Toast.makeText(ForgotPassword.this, "手机号码不能为空", Toast.LENGTH_SHORT)
						.show();
			} else {
				sendRequest(0);
			}
			break;
		case R.id.password_iv_isvisible:
			if (!passwordVisible) {
				// The visible-password variation shows the typed text and switches the eye icon to
				// open.
				passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
				eyeIcon.setBackgroundResource(R.drawable.ico_eye_open);
				passwordVisible = true;
			} else {
				// Switches back to masked input and the closed-eye icon.
				passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
				eyeIcon.setBackgroundResource(R.drawable.ico_eye_close);
				passwordVisible = false;
			}
			break;
		case R.id.forgot_password_btn:
			if (validateInputs())
				sendRequest(1);
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.forgot_password);
		// On API level 10 and above, permitAll allows network calls on the main thread.
		if (Build.VERSION.SDK_INT > 9) {
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
					.permitAll().build();
			StrictMode.setThreadPolicy(policy);
		}

		titleView = (TextView) findViewById(R.id.tv_title);
		// All four tappable views share this activity as listener, and onClick tells them apart by
		// id.
		titleView.setOnClickListener(this);
		forgotButton = (Button) findViewById(R.id.forgot_password_btn);
		forgotButton.setOnClickListener(this);
		getCodeButton = (Button) findViewById(R.id.btn_forgot_getyzm);
		getCodeButton.setOnClickListener(this);
		eyeIcon = (ImageView) findViewById(R.id.password_iv_isvisible);
		eyeIcon.setOnClickListener(this);
		phoneEdit = (EditText) findViewById(R.id.et_forgot_id);
		codeEdit = (EditText) findViewById(R.id.et_forgot_yzm);
		passwordEdit = (EditText) findViewById(R.id.et_newpwd);
		// 创建CountDownTimer对象
		// 第一个参数是总的时间, 这里可以指定为60s, 第二个参数为间隔时间, 这里指定为1s
		countDownTimer = new VerifyCodeCountDownTimer(this, 60000L, 1000L);
	}
}
