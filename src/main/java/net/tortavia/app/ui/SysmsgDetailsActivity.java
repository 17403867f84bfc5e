/*
 * Shows one system message, passed in as the serialized "message" extra, as a title, a formatted
 * time and a read-only body. onCreate must run initData, initViews and bindData in that order: the
 * message is read first, the views are looked up next, and only then are they filled.
 */
package net.tortavia.app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import net.tortavia.app.AppContext;
import net.velsaro.app.bean.Message2;

import yx.nianjia.com.cnn.R;

public class SysmsgDetailsActivity extends BaseActivity
{
	
	TextView titleView;
	TextView timeView;
	EditText bodyView;
	
	private ImageButton backButton;
	private AppContext appContext;
	Message2 message = null;
	private int messageType = 0;
	
	
	private Handler handler = null;

	private Intent intent = new Intent();
	
	

	private View.OnClickListener createBackListener(
			ImageButton backButton, int action)
	{
		// The listener gets this activity and the action code; initViews passes 1.
		return new SysmsgDetailsCloseListener(this, action);
	}



	private void initData()
	{
		appContext = (AppContext)getApplication();
		message = (Message2)getIntent().getSerializableExtra("message");
		// extension2 must hold an integer string; a missing extra or a non-numeric value makes
		// onCreate throw.
		messageType = Integer.parseInt(message.getExtension2());
		handler = new SysmsgDetailsHandler(this);
	}
	private void initViews()
	{
		backButton = (ImageButton)findViewById(R.id.bt_fanhui);
		backButton.setOnClickListener(
				createBackListener(backButton, 1)
				);
		
		titleView = (TextView)findViewById(R.id.tvTitle);
		timeView = (TextView)findViewById(R.id.tvDatetime);
		bodyView = (EditText)findViewById(R.id.editText1);
		// Disabling the EditText shows the body without letting it be edited.
		bodyView.setEnabled(false);
	}
	
	private void bindData()
	{
		titleView.setText(message.getTitle());
		timeView.setText(message.getFormatDatatime());
		bodyView.setText(message.getBody());
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
	
		setContentView(R.layout.sysmsg_details);
	
		initData();
		initViews();
		bindData();
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			finish();
		}
		// Back finishes the screen; other keys get the default handling.
		return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
	}
	

}
