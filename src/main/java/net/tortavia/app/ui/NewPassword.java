/*
 * Final step of a password reset: the user id and verification code arrive as intent extras, and
 * the user types a new password. submitNewPassword posts them as a form and waits for the reply. A
 * 200 response whose JSON type is true opens the login screen. The server's msg is shown in either
 * case, and any other status or failed request shows an error toast.
 */
package net.tortavia.app.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import net.tortavia.app.AppContext;
import net.velsaro.app.bean.User;

import org.apache.http.HttpResponse;
import org.apache.http.ParseException;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

import yx.nianjia.com.cnn.R;

public class NewPassword extends Activity implements View.OnClickListener{
	private TextView titleText;
	private Button submitButton;
	private EditText passwordInput;
	private LinearLayout visibilityToggle;
	/**
	 * Tracks whether the password field shows plain text; onClick flips it together with the input
	 * type.
	 */
	private Boolean passwordVisible = false;
	private Boolean success;
	private String userId;
	private String verifyCode;
	private User user;

	private AppContext appContext;

	public void submitNewPassword(){
		user = appContext.loadUserInfo();
		// Nothing is sent unless validatePassword accepts the input.
		if(validatePassword()){
			final String url = "http://app.example/action/json_201411/login.jsp";
			HttpPost httpPost = new HttpPost(url);
			List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
			params.add(new BasicNameValuePair("action", "setpwd"));
			params.add(new BasicNameValuePair("userid", userId + ""));
			params.add(new BasicNameValuePair("yzma", verifyCode));
			// The password is trimmed before sending, the same way validatePassword checks it.
			params.add(new BasicNameValuePair("newPassword", passwordInput.getText().toString().trim()));
			UrlEncodedFormEntity entity = null;
			try {
				entity = new UrlEncodedFormEntity(params, "utf8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			httpPost.setEntity(entity);
			HttpClient client = new DefaultHttpClient();
			// Stays null if execute throws, which leads to the error toast below.
			HttpResponse response = null;
			try {
				response = client.execute(httpPost);
			} catch (ClientProtocolException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			if(response != null && response.getStatusLine().getStatusCode() == 200){
				// Success
				String responseText = null;
				try {
					responseText = EntityUtils.toString(response.getEntity());
				} catch (ParseException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
				try {
					// A null body becomes an empty string, which JSONObject rejects with
					// JSONException, so no toast appears in that case.
					JSONObject json = new JSONObject(responseText == null ? "" : responseText);
					success = json.optBoolean("type", false);
					if(success){
						// Success
						Intent userLogin = new Intent(this, UserLogin.class);
						userLogin.putExtra("userid", userId);
						startActivity(userLogin);
					}
					// The server's message is shown for success and failure alike.
					Toast.makeText(this, json.optString("msg"), Toast.LENGTH_SHORT).show();
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}else{
				// Fail
				Toast.makeText(this, "请求错误", Toast.LENGTH_SHORT).show();
			}
			// Releases the connections of the client created for this submission; each call builds
			// a new client.
			client.getConnectionManager().shutdown();
		}
	}
	
	public boolean validatePassword(){
		boolean validated = false;
		passwordInput.getText().toString().trim().trim();
		// Whitespace-only input counts as empty because the text is trimmed first.
		if(passwordInput.getText().toString().trim().equals("")){
			Toast.makeText(this, "密码不能为空", Toast.LENGTH_SHORT).show();
		}else{
			validated = true;
		}
		return validated;
	}
	
	
	@Override
	public void onClick(View view) {
		switch(view.getId()){
		case R.id.tv_title:
			Intent verify = new Intent(this, ForgotPassword.class);
			startActivity(verify);
			break;
		case R.id.ll_newpwd_isvisible:
			if(!this.passwordVisible){
				this.passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
				this.passwordVisible = true;
			}else{
				this.passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
				this.passwordVisible = false;
			}
			break;
		case R.id.btn_update_newpwd:
			submitNewPassword();
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_newpassword);
		Intent passwd = this.getIntent();
		userId = passwd.getStringExtra("userid");
		verifyCode = passwd.getStringExtra("yzma"); 
		appContext = (AppContext)getApplication();
		// Relaxes the thread policy so the blocking HTTP call made from onClick is allowed on the
		// main thread.
		if(Build.VERSION.SDK_INT > 9){
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();  
               StrictMode.setThreadPolicy(policy); 
        } 
		this.titleText = (TextView)findViewById(R.id.tv_title);
		titleText.setOnClickListener(this);
		this.submitButton = (Button)findViewById(R.id.btn_update_newpwd);
		this.submitButton.setOnClickListener(this);
		this.passwordInput = (EditText)findViewById(R.id.et_newpwd);
		this.visibilityToggle = (LinearLayout)findViewById(R.id.ll_newpwd_isvisible);
		this.visibilityToggle.setOnClickListener(this);
	}

	
}
