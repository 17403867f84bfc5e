/*
 * On create, the activity sets up its layout, a spinner progress dialog, the app context and the
 * values container. On each resume while loadPending is true, it shows the dialog and starts
 * ExperienceRequestRunnable with code 1 on a new thread. Results come back through
 * ExperienceHandler, which is given this activity.
 */
package net.tortavia.app.ui;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;

import net.tortavia.app.AppContext;

import yx.nianjia.com.cnn.R;

public class ValueFromActivity extends BaseActivity {

	LinearLayout llDetailValues;

	ProgressDialog progressDialog;
	ArrayList values;
	/**
	 * Starts true, so the first resume always loads. Later resumes load again for as long as it
	 * stays true.
	 */
	boolean loadPending = true;
	AppContext appContext;
	Handler handler = new ExperienceHandler(this);

	final void loadValues(final int what) {
		new Thread(new ExperienceRequestRunnable(this, what)).start();
	}

	public void back(View v) {
		finish();
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_value_from);
		progressDialog = new ProgressDialog(this);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setMessage("加载中...");
		appContext = (AppContext) getApplicationContext();
		llDetailValues = (LinearLayout) findViewById(R.id.ll_detail_values);
	}

	protected void onResume() {
		super.onResume();
		if (loadPending) {
			// The dialog is shown before the thread starts, so it is visible while the request
			// runs.
			progressDialog.show();
			loadValues(1);
		}
	}

}
