/*
 * Sign-in and value screen whose data comes from CarePietyFetcher on a background thread, with
 * results going to CarePietyHandler. requestData passes a type: 2 on resume while firstLoad is
 * true, with the progress dialog shown first, and 1 when the sign-in text is tapped. The about
 * link opens ValueFromActivity.
 */
package net.tortavia.app.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import net.tortavia.app.AppContext;

import yx.nianjia.com.cnn.R;

public class CarePiety extends BaseActivity
{
	TextView signInView;
    TextView valueView;
	LinearLayout valueLayout;
	ProgressDialog progressDialog;
	AppContext appContext;
	
	boolean firstLoad = true;
	ArrayList items;

    /**
     * Created when the field is initialised, so it exists before any request starts.
     */
    Handler  handler = new CarePietyHandler(this);

	private void initViews() {
        // The dialog is only created here; onResume shows it before the first load.
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);// 设置风格为圆形进度条
        progressDialog.setMessage("加载中...");

		appContext = (AppContext)getApplicationContext();
		
    	signInView = (TextView) findViewById(R.id.tv_signin);
    	valueView = (TextView) findViewById(R.id.tv_value);
    	valueLayout = (LinearLayout) findViewById(R.id.ll_value);
	}

	final void requestData(int type) {
		// Each request runs on a new thread and returns at once.
		Thread tr = new Thread(new CarePietyFetcher(this, type));
		tr.start();
	}

	public void onClick(View v)
	{
		Intent intent;
		switch(v.getId())
		{
		case R.id.piety_ib_back:
			this.finish();
			break;
		case R.id.tv_signin:
			requestData(1);
    		break;
		case R.id.tv_know:
			intent = new Intent(this,ValueFromActivity.class);
			startActivity(intent);
    		break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.care_piety);

		initViews();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		// Runs on every resume while firstLoad stays true.
		if(firstLoad)
		{
	        progressDialog.show();
			requestData(2);
		}
	}
}
