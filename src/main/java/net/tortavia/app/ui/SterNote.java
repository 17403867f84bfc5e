/*
 * Edits a circle's note. The circle JSON comes from the "ster" extra, and its fs_note prefills the
 * input. Submit stores the trimmed, UTF-8 URL-encoded text in noteText and then starts a
 * NoteSubmitTask on a new thread. SterNoteParams reads noteText, sterInfo and appContext from this
 * activity through that task, so noteText must be set before the thread starts.
 */
package net.tortavia.app.ui;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import net.tortavia.app.AppContext;

import org.json.JSONException;
import org.json.JSONObject;

import yx.nianjia.com.cnn.R;

/**
 * 用户设置圈子备注
 */
public class SterNote extends BaseActivity {
	
	private EditText noteInput;
	
	TextView submitText;
	ProgressBar progressBar;
	
	JSONObject sterInfo;
	String noteText;
	
	AppContext appContext;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		appContext = (AppContext) getApplication();
		
		try {
			sterInfo = new JSONObject(getIntent().getStringExtra("ster"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		setContentView(R.layout.ster_note);
		
		submitText = (TextView) findViewById(R.id.ster_tv_submit);
		noteInput = (EditText) findViewById(R.id.ster_et_note);
		progressBar = (ProgressBar) findViewById(R.id.ster_progress);
		
		// optString gives "" when fs_note is absent, which leaves the field empty.
		noteInput.setText(sterInfo.optString("fs_note"));
	}
	
	Handler handler = new NoteSubmitHandler(this);
	
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ster_ib_back:
			finish();
			break;
		case R.id.ster_tv_submit:
			//提交圈子备注
			noteText = noteInput.getText().toString().trim();
			try {
				// This encoded form is what SterNoteParams sends as fs_note; a space, for example,
				// becomes "+". If encoding fails, the trimmed plain text is kept.
				noteText = URLEncoder.encode(noteText, "utf-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			new Thread(new NoteSubmitTask(this)).start();
			// Hiding the submit text keeps it from being pressed again while the thread runs.
			submitText.setVisibility(View.GONE);
			progressBar.setVisibility(View.VISIBLE);
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
	}
}
