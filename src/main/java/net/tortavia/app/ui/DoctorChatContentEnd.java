/*
 * Rating screen for a problem: five star images set starCount, and the OK button starts a
 * CreateProblemAssessThread with the comment text. CreateProblemAssessParams builds that request
 * from the thread's activity, reading appContext, problemId and starCount. onCreate reads the
 * problem id, wires the stars and button, then creates an EndChatHandler.
 */
package net.tortavia.app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import net.tortavia.app.AppContext;
import net.velsaro.app.common.UIHelper;
import net.velsaro.app.widget.LoadingDialog;

import yx.nianjia.com.cnn.R;

public class DoctorChatContentEnd extends BaseActivity implements View.OnClickListener {

	private TextView titleView;
	Handler handler = null;
	private Button okButton;
	private ImageView[] starViews;
	/**
	 * Starts at 3; setStarLevel treats it as the number of stars already filled.
	 */
	public int starCount = 3;
	private EditText contentInput;
	AppContext appContext;

	int problemId;
	private Intent intent;
	LoadingDialog progressDialog;

	private void initHandler() {
		handler = new EndChatHandler(this);
	}
	
	public void initViews() {
		this.titleView = ((TextView) findViewById(R.id.tv_title));
		this.titleView.setOnClickListener(UIHelper.titleClickListener(this));
		this.okButton = ((Button) findViewById(R.id.btn_ok));
		this.contentInput = ((EditText) findViewById(R.id.edit_content));

		ImageView starOne = (ImageView) findViewById(R.id.iv_xing1);
		ImageView starTwo = (ImageView) findViewById(R.id.iv_xing2);
		ImageView starThree = (ImageView) findViewById(R.id.iv_xing3);
		ImageView starFour = (ImageView) findViewById(R.id.iv_xing4);
		ImageView starFive = (ImageView) findViewById(R.id.iv_xing5);
		this.starViews = new ImageView[] { starOne, starTwo, starThree,
				starFour, starFive };
		this.okButton.setOnClickListener(this);
		this.starViews[0].setOnClickListener(this);
		this.starViews[1].setOnClickListener(this);
		this.starViews[2].setOnClickListener(this);
		this.starViews[3].setOnClickListener(this);
		this.starViews[4].setOnClickListener(this);
	}

	// Fills stars up to starLevel, or clears them from starLevel on when it is not above the current count
	public void setStarLevel(int starLevel) {
		// From 3, tapping 5 fills stars 4 and 5 and sets 5; from 5, tapping 3 clears stars 3 to 5
		// and sets 2; tapping 3 at 3 clears star 3 and sets 2.
		int c;
		if (this.starCount < starLevel) {
			for (c = this.starCount + 1; c <= starLevel; c++)
				this.starViews[(c - 1)].setImageResource(R.drawable.dc_xing1);
			this.starCount = starLevel;
			return;
		} else {
			for (int k = starLevel; k <= this.starCount; k++)
				this.starViews[(k - 1)].setImageResource(R.drawable.dc_xing2);
			this.starCount = (starLevel - 1);
		}
		return;
	}

	public void submitComment(String comment) {
		this.progressDialog = new LoadingDialog(this);
		this.progressDialog.setMessage("正在提交");

		CreateProblemAssessThread commentThread = new CreateProblemAssessThread(
				this, comment);
		commentThread.start();
	}

	public void initData() {
		this.appContext = (AppContext) getApplication();
		this.intent = getIntent();
		// Defaults to 0 when the extra is missing; the submitted rating uses this value.
		this.problemId = getIntent().getIntExtra("problem_id", 0);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_ok:
			String content = this.contentInput.getText().toString();
			// A non-empty comment gets a fixed label in front; an empty one is submitted empty.
			if (!content.equals(""))
				content = "提问者评论：" + content;
			submitComment(content);
			break;
		case R.id.iv_xing1:
			setStarLevel(1);
			break;
		case R.id.iv_xing2:
			setStarLevel(2);
			break;
		case R.id.iv_xing3:
			setStarLevel(3);
			break;
		case R.id.iv_xing4:
			setStarLevel(4);
			break;
		case R.id.iv_xing5:
			setStarLevel(5);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.doctorchat_content_end);
		initData();
		initViews();
		initHandler();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

}
