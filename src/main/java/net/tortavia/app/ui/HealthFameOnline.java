/*
 * Chat-style screen whose entries are stacked in one container inside a pull-to-refresh scroll
 * view, with pull-down refresh turned off. onCreate loads the current user and an image loader
 * before it builds any views, because addComment reads the user's face URL and uses the loader.
 * Each entry is a time label plus either an image bubble or a text bubble. Entries go at the
 * bottom, or at the top when they are header entries.
 */
package net.tortavia.app.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lee.pullrefresh.ui.PullToRefreshScrollView;

import java.text.SimpleDateFormat;
import java.util.Date;

import net.tortavia.app.AppContext;
import net.velsaro.app.bean.User;
import net.velsaro.app.common.ImageLoader;
import net.velsaro.app.common.StringUtils;

import yx.nianjia.com.cnn.R;

public class HealthFameOnline extends BaseActivity {
	PullToRefreshScrollView scrollContainer;
	ScrollView scrollView;
	LinearLayout commentContainer;
	Button sendButton;
	EditText inputEdit;
	User currentUser;
	TextView[] nameViews = new TextView[3];
	ImageLoader imageLoader;
	AppContext appContext;

	/**
	 * Sets the input hint and takes the title from the newstitle extra. It then wires the send
	 * button to OnlineSendClickListener and a tap on the title to OnlineCloseListener.
	 */
	private void initInput() {
		sendButton = (Button) findViewById(R.id.comment_btn_send);
		inputEdit = (EditText) findViewById(R.id.comment_edit_input);
		inputEdit.setHint("请输入你想说的话！");
		Intent intent = getIntent();
		String newstitle = intent.getStringExtra("newstitle");
		String jg_id = intent.getStringExtra("jg_id");
		((TextView) findViewById(R.id.tv_title)).setText(newstitle);
		sendButton.setOnClickListener(new OnlineSendClickListener(this));
		((TextView) findViewById(R.id.tv_title)).setOnClickListener(new OnlineCloseListener(this));
	}

	final void addComment(String name, String content, boolean sendIsOk, Bitmap bitmap, boolean header) {
		String face = currentUser.getFace();
		// Month-day and hour:minute with no year, in the default locale and time zone.
		addTimeLabel(new SimpleDateFormat("MM-dd HH:mm").format(new Date()), header);
		if (sendIsOk) {
			LinearLayout rootView = (LinearLayout) getLayoutInflater().inflate(R.layout.subscribe_cout_cell5, null);
			if (header) {
				commentContainer.addView(rootView, 0);
			} else {
				commentContainer.addView(rootView);
			}
			((ImageView) rootView.findViewById(R.id.textView1)).setImageBitmap(bitmap);
			ImageView face2 = (ImageView) rootView.findViewById(R.id.imageView1);
			if (!StringUtils.isEmpty(face) && face.startsWith("http://")) {
				imageLoader.display(face, face2);
			}
		} else {
			LinearLayout rootView = (LinearLayout) getLayoutInflater().inflate(R.layout.subscribe_cout_cell2, null);
			if (header) {
				commentContainer.addView(rootView, 0);
			} else {
				commentContainer.addView(rootView);
			}
			((TextView) rootView.findViewById(R.id.textView1)).setText(content);
			ImageView face2 = (ImageView) rootView.findViewById(R.id.imageView1);
			if (!StringUtils.isEmpty(face) && face.startsWith("http://")) {
				imageLoader.display(face, face2);
			}
		}
	}

	private void addTimeLabel(String timeString, boolean header) {
		LinearLayout rootView = (LinearLayout) getLayoutInflater().inflate(R.layout.subscribe_cout_cell_cell1, null);
		if (header) {
			commentContainer.addView(rootView, 0);
		} else {
			commentContainer.addView(rootView);
		}
		((TextView) rootView.findViewById(R.id.textView2)).setText(timeString);
	}

	/**
	 * The scroll view's only child is commentContainer, since a ScrollView holds just one direct
	 * child. Every entry is therefore added to commentContainer, not to the scroll view.
	 */
	private void initScroll() {
		scrollContainer = (PullToRefreshScrollView) findViewById(R.id.my_famil_PullToRefreshScrollView);
		scrollContainer.setPullRefreshEnabled(false);
		new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		scrollView = scrollContainer.getRefreshableView();
		commentContainer = (LinearLayout) getLayoutInflater().inflate(R.layout.subscribe_tool_popu, null);
		scrollView.addView(commentContainer);
		scrollContainer.setOnRefreshListener(new OnlinePullRefreshListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// setContentView must come before initScroll and initInput, because both look up their
		// views in that layout.
		super.onCreate(savedInstanceState);
		appContext = (AppContext) getApplication();
		currentUser = appContext.loadUserInfo();
		imageLoader = new ImageLoader(BitmapFactory.decodeResource(getResources(), R.drawable.loading_image_def));
		setContentView(R.layout.health_fame_online);
		initScroll();
		initInput();
	}
}
