/*
 * Sends user feedback text to the server and reports the result with a toast. onCreate loads the
 * stored user and relaxes the StrictMode thread policy, then wires the publish button to a
 * listener. submitFeedback builds a POST that carries the user id and trimmed text both in the
 * query string and as a form body. It runs the request on the calling thread, reads the JSON
 * "type" flag, and on success opens Settings for that user.
 */
package net.tortavia.app.ui;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import net.tortavia.app.AppContext;
import net.velsaro.app.bean.User;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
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

public class FeedBack extends BaseActivity {
	EditText contentEdit;
	private Button publishButton;
	User user;
	AppContext appContext;
	/**
	 * Holds the outcome of the last submit; stays null until a 200 response arrives.
	 */
	Boolean success;
	/**
	 * Created when the activity is constructed and attached to the button in initViews.
	 */
	private View.OnClickListener publishListener = new FeedBackSubmitListener(this);

	private void initViews() {
		contentEdit = (EditText) findViewById(R.id.feedback_content);
		publishButton = (Button) findViewById(R.id.feedback_publish);
		publishButton.setOnClickListener(publishListener);
	}

	public void submitFeedback() {
		HttpPost httppost = null;
		try {
			// The content is URL-encoded as UTF-8 for the query string; the same trimmed text is
			// also sent unencoded in the form body below.
			String url = "http://app.example"
					+ "/action/json/sysapp.jsp?action=userfeedback"
					+ "&apptype=android&userid=" + user.getUid() + "&content="
					+ URLEncoder.encode(contentEdit.getText().toString().trim(), "utf-8");
			httppost = new HttpPost(url);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// The uid is turned into a string by concatenation, because form values must be strings.
		params.add(new BasicNameValuePair("userid", user.getUid() + ""));
		params.add(new BasicNameValuePair("content", contentEdit.getText()
				.toString().trim()));
		UrlEncodedFormEntity entity = null;
		try {
			// The form body is encoded with the "utf8" charset name.
			entity = new UrlEncodedFormEntity(params, "utf8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		httppost.setEntity(entity);
		HttpClient client = new DefaultHttpClient();
		HttpResponse resp = null;
		try {
			resp = client.execute(httppost);
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// -1 marks "no response" so that a failed execute falls into the error toast branch below.
		int statuscode = resp != null ? resp.getStatusLine().getStatusCode() : -1;
		if (statuscode == 200) {
			// 获取服务器响应回来的数据
			String returnString = null;
			try {
				returnString = EntityUtils.toString(resp.getEntity());
			} catch (ParseException e1) {
				e1.printStackTrace();
			} catch (IOException e1) {
				e1.printStackTrace();
			}
			JSONObject entay = null;
			// Reset before parsing, so a body that is not JSON or has no "type" field ends with
			// the error toast.
			success = false;
			try {
				entay = new JSONObject(returnString);
				// The server's boolean "type" field decides success; only then is Settings opened
				// with the user's id.
				success = entay.getBoolean("type");
				if (success) {
					Intent intent = new Intent(this, Settings.class);
					intent.putExtra("userid", user.getUid());
					startActivity(intent);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			Toast.makeText(FeedBack.this, success ? "发送成功" : "请求错误", Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(FeedBack.this, "请求错误", Toast.LENGTH_SHORT).show();
		}
		// Releases the client's connections after either branch has shown its toast.
		client.getConnectionManager().shutdown();
	}

	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.feedback_tv_title:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.feedback);
		appContext = (AppContext) getApplication();
		// The loaded user supplies the uid for every submit.
		user = appContext.loadUserInfo();
		// On API level 10 and above, permitAll lets submitFeedback do network I/O on the main
		// thread.
		if (Build.VERSION.SDK_INT > 9) {
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
					.permitAll().build();
			StrictMode.setThreadPolicy(policy);
		}
		initViews();
	}
}
