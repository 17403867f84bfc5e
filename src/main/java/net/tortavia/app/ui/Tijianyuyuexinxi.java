/*
 * Collects a checkup booking. Package and hospital ids arrive as intent extras, sex and date are
 * picked through dialogs, and invoice details come back from Tijianfapiaoxinxi. submit validates
 * the form, then TijianYuyueThread sends it through TijianYuyueParams, which reads this activity's
 * fields directly. The submit button is disabled on tap, and this class re-enables it only when
 * validation fails. Request 1 updates the hospital, request 2 the invoice, and request 3 saves
 * state 5 for the package.
 */
package net.tortavia.app.ui;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Calendar;

import net.tortavia.app.AppContext;
import net.velsaro.app.bean.User;

import yx.nianjia.com.cnn.R;

/**
 * Booking form. Invoice details (request 2) and the hospital (request 1) arrive through
 * onActivityResult.
 */
public class Tijianyuyuexinxi extends BaseActivity{
	AppContext app;
	Button submitButton;
	TextView sexView,dateView;
	private TextView hospitalView;
	EditText nameEdit,ageEdit,phoneEdit,idCardEdit;
	String[] sexOptions;
	Intent intent;
	String proId;
	String packageId;
	/**
	 * Null until extras supply them. Each request-2 result replaces all six, even keys it doesn't
	 * carry.
	 */
	String invoiceType,invoiceHeader,invoiceTitle,invoiceRecipient,invoicePhone,invoiceAddress;
	/**单位id*/	
	int yiyuanId;
	
	/**
	 * Month is zero-based, as Calendar and DatePickerDialog expect, so the date text adds 1: a
	 * stored 0 displays as 1.
	 */
	private int year = 2014;
	private int month = 7;
	private int day = 15;
	
	Handler handler = null;
	User user;
	
	private void initViews() {
		app=(AppContext)getApplication();
		intent = getIntent();
		// Extras missing from the intent read as null.
		proId = intent.getStringExtra("id");
		packageId = intent.getStringExtra("taocan");
		
		// Invoice fields may also come with the starting intent, under the same keys
		// Tijianfapiaoxinxi uses.
		readInvoice(intent);
		
		// From API level 10 up, the main thread's policy is replaced by one that permits all
		// operations, so StrictMode flags no disk or network work on it.
		if (android.os.Build.VERSION.SDK_INT > 9) {
	        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
	        StrictMode.setThreadPolicy(policy);
	    }
		submitButton = (Button)findViewById(R.id.btn_submit);
		sexView = (TextView)findViewById(R.id.tv_yuyuexinxi_sex);
		dateView = (TextView)findViewById(R.id.tv_yuyuexinxi_date);
		hospitalView = (TextView)findViewById(R.id.tv_yuyuexinxi_tijianyiyuan);
		nameEdit = (EditText)findViewById(R.id.ed_yuyuexinxi_name);
		ageEdit = (EditText)findViewById(R.id.et_yuyuexinxi_age);
		phoneEdit = (EditText)findViewById(R.id.tv_yuyuexinxi_phone);
		idCardEdit = (EditText)findViewById(R.id.et_yuyuexinxi_idcard);
		// The institution of the package, as the hospital result (request 1) gives it.
		hospitalView.setText(intent.getStringExtra("name"));
		// Defaults to 0 when absent, which validate rejects because it requires at least 1.
		yiyuanId = intent.getIntExtra("yiyuan_id", 0);
		// Written without zero padding: a stored month 0 and day 5 render as the year followed by
		// -1-5.
		dateView.setText(new StringBuilder().append(year).append("-").append((month+1)).append("-").append(day));
	}
	
	/** The invoice fields, from the extras that Tijianfapiaoxinxi puts. */
	private void readInvoice(Intent source) {
		// getStringExtra returns null for a missing key, so an intent without invoice extras
		// clears these fields.
		invoiceType = source.getStringExtra("leixing");
		invoiceHeader = source.getStringExtra("taitou");
		invoiceTitle = source.getStringExtra("title");
		invoiceRecipient = source.getStringExtra("sjr");
		invoicePhone = source.getStringExtra("fapiaotel");
		invoiceAddress = source.getStringExtra("address");
	}
	
	private void initHandler() {
		// Created after initViews, so the views exist when TijianHandler receives this activity.
		handler = new TijianHandler(this);
	}
	
	public void submit() {
		// Sex is 1 unless the trimmed sex text is exactly 女, in which case it becomes 2. Empty
		// text would stay 1, but validate rejects it first.
		int sex = 1;
		if(sexView.getText().toString().trim().equals("女")){
			sex = 2;
		}
		// Loaded before the thread starts, because TijianYuyueParams and saveState read user.
		user = app.loadUserInfo();
		if (validate()) {
			// The third argument, 0, reaches TijianYuyueParams as the fapiao flag.
			new TijianYuyueThread(this, sex, 0).start();
		} else {
			// 校验未通过时恢复提交按钮
			submitButton.setEnabled(true);
		}
	}
	
	/**
	 * 保存状态
	 * @param type 类型
	 * @param id 数据id
	 * @param state 状态值
	 */
	public void saveState(String type, String id, int state) {
		// Stored in the private "data" preferences file.
		SharedPreferences prefs = getSharedPreferences("data", MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		// Example: uid 12, type state and id 7 give the key tijian_12_state_7, with the value "5"
		// stored as text. user must already be set, and only submit sets it.
		editor.putString("tijian_" + user.getUid()+"_"+type+"_"+id, state + "");
		// commit writes the change before it returns.
		editor.commit();
	}
	
	public boolean validate() {
		// Checks run in order and stop at the first failure, showing a single toast. The order is
		// name, sex, age, phone, then hospital id. The id card and date are not checked.
		if (nameEdit.getText().toString().trim().equals("")) {
			Toast.makeText(Tijianyuyuexinxi.this, "体检人名称不能为空",
					Toast.LENGTH_SHORT).show();
			return false;
		} else if (sexView.getText().toString().trim().equals("")) {
			Toast.makeText(Tijianyuyuexinxi.this, "性别不能为空",
					Toast.LENGTH_SHORT).show();
			return false;
		} else if(ageEdit.getText().toString().trim().equals("")){
			Toast.makeText(Tijianyuyuexinxi.this, "年龄不能为空",
					Toast.LENGTH_SHORT).show();
			return false;
		}else if(phoneEdit.getText().toString().trim().equals("")){
			Toast.makeText(Tijianyuyuexinxi.this, "联系电话不能为空",
					Toast.LENGTH_SHORT).show();
			return false;
		}else if(yiyuanId < 1){
			Toast.makeText(Tijianyuyuexinxi.this, "体检机构不能为空",
					Toast.LENGTH_SHORT).show();
			return false;
		}else {
			return true;
		}
	}
	
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
    	case 1:
    		// -1 is the value of RESULT_OK, which the other cases compare against by name.
    		if(resultCode == -1){
    			hospitalView.setText(data.getStringExtra("name"));
    			yiyuanId = data.getIntExtra("yiyuan_id", 0);
    		}
    		break;
    	case 2:
    		if(resultCode == RESULT_OK){
    			// A cancelled invoice form leaves the previous values in place.
    			readInvoice(data);
    		}
    		break;
    	case 3:
    		if(resultCode == RESULT_OK){
    			// Marks this package's state as 5 in preferences. proId is the "id" extra.
    			saveState("state",proId,5);
    		}
    		break;
		default:
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_yuyuexinxi_title:
			finish();
			break;
		case R.id.ll_fapiaoxinxi:
			Intent intent = new Intent(this,Tijianfapiaoxinxi.class);
			startActivityForResult(intent, 2);
			break;
		case R.id.btn_submit:
			// Disabled before submit so a second tap can't start another request. submit
			// re-enables it only when validation fails.
			submitButton.setEnabled(false);
			submit();
			break;
		case R.id.tv_yuyuexinxi_date:
			Calendar c = Calendar.getInstance();
			c.set(year, month, day);
			// The dialog starts from the stored year, month and day, and DateSetListener receives
			// the picked date.
			new DatePickerDialog(this,new DateSetListener(this),year, month, day).show();
			break;
		case R.id.tv_yuyuexinxi_sex:
			// Rebuilt from string resources on each tap. TijianOptionClickListener receives this
			// activity for the pick.
			sexOptions = new String[2];
			sexOptions[0] = getString(R.string.male);
			sexOptions[1] = getString(R.string.female);
			new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.Dialog)).setTitle("修改性别").setCancelable(true).setItems(sexOptions, new TijianOptionClickListener(this)).show();
			break;

		default:
			break;
		}
	}
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tijianyuyuexinxi);
		
		// initViews reads the extras and finds the views that submit and onActivityResult use, so
		// it runs first.
		initViews();
		initHandler();
	}
}
