/*
 * Collects a user's profile details and submits them to the server. Each row click in onClick
 * opens a text dialog, number picker, choice list or date picker, and each of these gets a
 * listener built with this activity. The on-screen text views hold the values. saveUserInfo first
 * runs validateInput, then reads every view and builds a form-encoded POST that carries the user
 * ID and password taken from the launching intent. It sends the request on the calling thread. On
 * HTTP 200 it opens the login screen with the user ID. Back or a title tap returns to login
 * without saving.
 */
package net.tortavia.app.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.InputType;
import android.view.ContextThemeWrapper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import net.tortavia.app.AppContext;
import net.tellatra.util.AppUtils;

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

import yx.nianjia.com.cnn.R;

public class PerfectUserInfo extends Activity implements View.OnClickListener
{

	private TextView headerTitleView;// 头部所在标题
	private Button completeButton;// 保存按钮
	/**
	 * Set only by showWeightPicker, so it holds the most recent weight dialog.
	 */
	private AlertDialog dialog = null;
	TextView nickView;// 显示呢称
	TextView sexView;// 显示性别

	TextView birthdayView;// 显示生日
	TextView heightView;// 显示身高
	TextView weightView;// 显示体重
	TextView contactView;// 显示紧急联系人
	TextView phoneView;// 显示紧急联系人手机号
	/**
	 * year, month and day are overwritten with today's date each time the birthday picker opens;
	 * month is zero-based as Calendar returns it.
	 */
	private int year;
	private int month;
	private int day;
	int heightValue;// 身高中间变量，用于弹出框选择身高

	int weightValue;// 体重中间变量，用于弹出框选择体重

	/**
	 * Each text dialog builds a new EditText and stores it here, replacing the previous one, so
	 * the activity holds the input of the dialog most recently opened.
	 */
	EditText primaryEdit;// 弹出对话框的输入框
	private Intent intent;
	/**
	 * userID and upwd come from the launching intent's "userid" and "upwd" extras; both go into
	 * the save request and its signature.
	 */
	private String userID;
	private String upwd;
	private AppContext appContext;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_info_perfect);
		initViews();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Only the first back event (repeat count 0) is taken and returns true after leaving for
		// login; held-down repeats and every other key go to the default handling.
		boolean result = true;
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0)
		{
			goToLogin();
		} else
		{
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

	// 初始化参数和视图
	private void initViews()
	{
		intent = this.getIntent();
		userID = intent.getStringExtra("userid");
		upwd = intent.getStringExtra("upwd");
		appContext = (AppContext) this.getApplication();
		// Allowing everything on this thread lets saveUserInfo run its blocking HTTP call directly
		// from the click handler.
		if (android.os.Build.VERSION.SDK_INT > 9)
		{
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
					.permitAll().build();
			StrictMode.setThreadPolicy(policy);
		}
		headerTitleView = (TextView) this.findViewById(R.id.tv_title);
		completeButton = (Button) this.findViewById(R.id.perfect_save_btn);
		birthdayView = (TextView) this.findViewById(R.id.tv_perfect_date);
		heightView = (TextView) this.findViewById(R.id.tv_perfect_height);
		sexView = (TextView) this.findViewById(R.id.tv_perfect_sex);
		weightView = (TextView) this.findViewById(R.id.tv_perfect_weight);
		nickView = (TextView) this.findViewById(R.id.et_perfect_nick);
		phoneView = (TextView) this.findViewById(R.id.tv_perfect_phone);
		contactView = (TextView) this.findViewById(R.id.tv_perfect_contact);
	}

	/**
	 * 注册或完善信息的呢称 对话框
	 * 
	 */
	private void showNicknameDialog()
	{
		// Full-width, single-line field; the dialog below uses the Dialog style through a
		// ContextThemeWrapper.
		primaryEdit = new EditText(this);
		primaryEdit.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		primaryEdit.setSingleLine();
		new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.Dialog))
				.setView(primaryEdit).setTitle("输入昵称").setCancelable(true)
				.setPositiveButton("确认", new PerfectUserInfoNameClickListener(this))
				.create().show();

	}

	/**
	 * 注册或完善信息的紧急手机号 对话框
	 * 
	 */

	private void showEmergencyPhoneDialog()
	{
		primaryEdit = new EditText(this);
		primaryEdit.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		primaryEdit.setSingleLine();
		// Phone input type brings up the numeric phone keyboard.
		primaryEdit.setInputType(InputType.TYPE_CLASS_PHONE);
		primaryEdit.setMaxLines(11);
		new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.Dialog))
				.setView(primaryEdit).setTitle("输入紧急联系人手机号").setCancelable(true)
				.setPositiveButton("确认", new PerfectUserInfoPhoneClickListener(this))
				.create().show();
	}

	/**
	 * 完善信息获取体重对话框
	 * 
	 */
	private void showWeightPicker()
	{
		NumberPicker numberPicker = new NumberPicker(this);
		// The picker accepts 15 to 150; the starting value comes from the current weight text.
		numberPicker.setMinValue(15);
		numberPicker.setMaxValue(150);
		// Strips the "kg" suffix before parsing, so "60kg" starts the picker at 60.
		weightValue = Integer.parseInt(weightView.getText().toString()
				.replaceAll("kg", ""));
		numberPicker.setValue(weightValue);
		numberPicker.setOnValueChangedListener(new PerfectUserInfoHeightPickerListener(
				this));
		dialog = new AlertDialog.Builder(this).setTitle("体重")
				.setView(numberPicker)
				.setPositiveButton("确定", new PerfectUserInfoWeightClickListener(this))
				.create();

		dialog.show();
	}

	/**
	 * 完善信息的紧急联系人对话框
	 * 
	 */

	private void showEmergencyContactDialog()
	{
		primaryEdit = new EditText(this);
		primaryEdit.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		primaryEdit.setSingleLine();

		new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.Dialog))
				.setView(primaryEdit).setTitle("输入紧急联系人").setCancelable(true)
				.setPositiveButton("确认", new PerfectUserInfoFieldClickListener(this))
				.create().show();
	}

	private void showGenderDialog()
	{
		int selected;

		// Preselects index 1 ("女") when the view already shows that value, otherwise index 0
		// ("男"); the 确定 button only closes the list, and the choice goes to the item listener.
		if (((String) sexView.getText()).equals("女"))
		{
			selected = 1;
		} else
		{
			selected = 0;
		}
		String[] sex = new String[] { "男", "女" };
		new AlertDialog.Builder(this).setTitle("性别")
				.setSingleChoiceItems(sex, selected, new PerfectUserInfoGenderClickListener(this))
				.setNegativeButton("确定", null).show();
	}

	// 完善信息高度选择框
	private void showHeightPicker()
	{
		NumberPicker numberPicker = new NumberPicker(this);
		// The picker accepts 120 to 250.
		numberPicker.setMinValue(120);
		numberPicker.setMaxValue(250);
		// Removes the "cm" suffix; an empty height text gives a starting value of 0 instead of a
		// parse.
		String height = heightView.getText().toString().replaceAll("cm", "");
		if (height.length() > 0)
		{
			heightValue = Integer.parseInt(height);
		} else
		{
			heightValue = 0;
		}

		numberPicker.setValue(heightValue);
		numberPicker.setOnValueChangedListener(new PerfectUserInfoWeightPickerListener(
				this));
		new AlertDialog.Builder(this).setTitle("身高")
				.setView(numberPicker)
				.setPositiveButton("确定", new PerfectUserInfoHeightClickListener(this))
				.create().show();
	}

	/**
	 * 完善信息的生日对话框
	 * 
	 */
	private void showBirthdayPicker()
	{
		Calendar calendar = Calendar.getInstance();
		// Opens the date picker on today's date, not on any birthday already shown.
		year = calendar.get(Calendar.YEAR);
		month = calendar.get(Calendar.MONTH);
		day = calendar.get(Calendar.DAY_OF_MONTH);
		new DatePickerDialog(this, new BirthdayChangeListener(this), year, month,
				day).show();
	}

	// 跳转到登录页
	private void goToLogin()
	{
		// Finishing after starting the login screen takes this screen off the back stack.
		startActivity(new Intent(this, UserLogin.class));
		this.finish();
	}

	/**
	 * 保存用户信息
	 * 
	 */
	public void saveUserInfo()
	{
		HttpResponse httpResponse = null;
		int sex;
		// Maps "女" to 0 and any other text, including empty, to 1 before validation runs.
		if (this.sexView.getText().toString().trim().equals("女"))
			sex = 0;
		else
			sex = 1;
		// Nothing is sent, and the HTTP client is never created, unless every field passes
		// validation.
		if (validateInput())
		{
			String URL = "http://app.example/action/newjson/user.jsp";
			HttpPost httpPost = new HttpPost(URL);
			// 初始化NameValuePair
			List<NameValuePair> list = new ArrayList<NameValuePair>();
			try
			{
				list.add(new BasicNameValuePair("action", "memberinfoedits"));
				// Both "id" and "userid" carry the same user ID; "foruserid" below repeats it
				// again.
				list.add(new BasicNameValuePair("id", userID + ""));
				list.add(new BasicNameValuePair("userid", userID));
				// Nickname and emergency contact are percent-encoded as UTF-8 here; the form
				// entity then encodes the whole list once more when the body is built.
				list.add(new BasicNameValuePair("mem_name", URLEncoder.encode(
						this.nickView.getText().toString(), "utf-8")));
				list.add(new BasicNameValuePair("mem_birth", this.birthdayView
						.getText().toString().trim()));
				list.add(new BasicNameValuePair("mem_sex", "" + sex + ""));
				list.add(new BasicNameValuePair("men_shengao", this.heightView
						.getText().toString().replace("cm", "")));
				list.add(new BasicNameValuePair("men_tizhong", this.weightView
						.getText().toString().replace("kg", "")));
				list.add(new BasicNameValuePair("linkmantel", URLEncoder.encode(
						contactView.getText().toString(), "utf-8")));
				list.add(new BasicNameValuePair("sostel", this.phoneView
						.getText().toString()));
				// Province, city and area are always sent empty.
				list.add(new BasicNameValuePair("mem_province", ""));
				list.add(new BasicNameValuePair("mem_city", ""));
				list.add(new BasicNameValuePair("mem_area", ""));
				list.add(new BasicNameValuePair("foruserid", userID));
				list.add(new BasicNameValuePair("password", this.upwd));
				// The signature is AppUtils.md5Hash16 of the user ID followed by md5Hash16 of the
				// password, e.g. for ID "7" it hashes "7" plus the hash of upwd.
				list.add(new BasicNameValuePair("sign", AppUtils
						.md5Hash16(userID + AppUtils.md5Hash16(upwd))));

			} catch (Exception e1)
			{
				// An exception here is only printed; the request still goes out with the pairs
				// that were added before it.
				e1.printStackTrace();
			}
			UrlEncodedFormEntity requestHttpEntity = null;
			try
			{
				// Builds an application/x-www-form-urlencoded body from the pairs using the UTF-8
				// charset.
				requestHttpEntity = new UrlEncodedFormEntity(list, "utf8");
			} catch (UnsupportedEncodingException e)
			{
				e.printStackTrace();
			}
			httpPost.setEntity(requestHttpEntity);
			HttpClient httpClient = new DefaultHttpClient();
			try
			{
				// Blocks until the server answers; a protocol or I/O failure leaves httpResponse
				// null, which the check below treats as an error.
				httpResponse = httpClient.execute(httpPost);
			} catch (ClientProtocolException e)
			{
				e.printStackTrace();
			} catch (IOException e)
			{
				e.printStackTrace();
			}
			// Success means status 200 only; any other status or a missing response shows "请求错误!".
			if (httpResponse != null && httpResponse.getStatusLine().getStatusCode() == 200)
			{
				try
				{
					// The response body is read and discarded; its content does not affect the
					// outcome.
					EntityUtils.toString(httpResponse.getEntity());
				} catch (ParseException e)
				{
					e.printStackTrace();
				} catch (IOException e)
				{
					e.printStackTrace();
				}
				AppUtils.showLongToastText(this, "保存成功!");
				// Opens login with the user ID; this activity is not finished here.
				intent = new Intent(this, UserLogin.class);
				intent.putExtra("userid", userID);
				startActivity(intent);
			}else{
				AppUtils.showLongToastText(this, "请求错误!");
			}
			// Runs on both the success and error paths and closes the client's connections.
			httpClient.getConnectionManager().shutdown();
		}
	}

	/**
	 * 验证信息
	 * 
	 */
	public boolean validateInput()
	{
		// Checks nickname, sex, birthday, height, weight, phone and contact in that order; only
		// the first blank (after trimming) shows a toast, and true is returned only when none is
		// blank.
		boolean flag = false;
		if (nickView.getText().toString().trim().equals(""))
		{
			AppUtils.showLongToastText(this, "昵称不能为空!");
		} else if (sexView.getText().toString().trim().equals(""))
		{
			AppUtils.showLongToastText(this, "性别不能为空!");
		} else if (birthdayView.getText().toString().trim().equals(""))
		{
			AppUtils.showLongToastText(this, "生日不能为空!");
		} else if (heightView.getText().toString().trim().equals(""))
		{
			AppUtils.showLongToastText(this, "身高不能为空!");
		} else if (weightView.getText().toString().trim().equals(""))
		{
			AppUtils.showLongToastText(this, "体重不能为空!");
		} else if (phoneView.getText().toString().trim().equals(""))
		{
			AppUtils.showLongToastText(this, "紧急联系人手机号不能为空!");
		} else if (contactView.getText().toString().trim().equals(""))
		{
			AppUtils.showLongToastText(this, "紧急联系人不能空!");
		} else
			flag = true;
		return flag;
	}

	@Override
	public void onClick(View v)
	{

		// Dispatches on the clicked view's id; ids not listed are ignored.
		switch (v.getId())
		{
		case R.id.linearperfectnick:
			this.showNicknameDialog();
			break;
		case R.id.linearperfectsex:
			this.showGenderDialog();
			break;
		case R.id.linearperfectbirthday:
			this.showBirthdayPicker();
			break;
		case R.id.linearperfectheight:
			this.showHeightPicker();
			break;
		case R.id.linearperfectweight:
			this.showWeightPicker();
			break;
		case R.id.linearperfectjinjicontact:
			this.showEmergencyContactDialog();
			break;
		case R.id.linearperfect_contactphone:
			this.showEmergencyPhoneDialog();
			break;
		case R.id.tv_title:
			this.goToLogin();
			break;
		case R.id.perfect_save_btn:
			this.saveUserInfo();
			break;
		}
	}

}
