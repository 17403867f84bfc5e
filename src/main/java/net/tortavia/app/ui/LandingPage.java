/*
 * Shows a landing layout; tapping its close text opens IndexActivity, and because this screen
 * never calls finish(), it stays on the back stack.
 */
package net.tortavia.app.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import yx.nianjia.com.cnn.R;

public class LandingPage extends Activity implements View.OnClickListener{
	
	private TextView closeText;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);	
		setContentView(R.layout.landingpage);	
		closeText=(TextView) findViewById(R.id.txtclose);	
		closeText.setOnClickListener(this);
	}
	
	 @Override
	 public void onClick(View v) {
	        switch (v.getId()) {
	            case R.id.txtclose:
	            	// Each tap starts a new IndexActivity.
	            	Intent intent=new Intent().setClass(this, IndexActivity.class);
					startActivity(intent);
	                break;
	        }
	    }
}
