/*
 * Shows one task's detail: title, summary, count, image and an action view whose look depends on
 * the task status. The task id comes from the "taskId" extra. initData runs before initViews and
 * the first load because it creates imageLoader and dataHandler. Loads run on TaskDetailLoadThread
 * or TaskDetailRequestThread threads that get a handler. refreshTaskViews then redraws from the
 * string fields.
 */
package net.tortavia.app.ui;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import net.tortavia.app.AppContext;
import net.velsaro.app.common.ImageLoader;

import org.json.JSONArray;
import org.json.JSONObject;

import yx.nianjia.com.cnn.R;

public class GuanaiTaskDetail extends BaseActivity implements View.OnClickListener {
	private TextView titleView;
	private TextView descView;
	private TextView numView;
	private TextView actionView;
	private ImageView imageView;
	private ImageButton backButton;
	ImageLoader imageLoader;
	AppContext appContext;
	ListView childTaskList;
	JSONArray childTasks;
	JSONObject responseJson;
	private Context context;
	public Handler dataHandler = null;
	public Handler loadHandler = null;
	String taskId;
	String taskStatus;
	String taskPercent;

	String taskTitle = "";
	String taskSummary;
	String taskPic = "";
	String taskNum;
	Handler detailHandler = new TaskDetailHandler(this);
	
	/**
	 * The taskStatus must be non-null. "0" offers the claim action with a click listener. "1" shows
	 * the taskPercent text. "2" marks the task done and disables the list. Any other value
	 * leaves the action view as it was.
	 */
	final void refreshTaskViews() {
			// Appending "" turns a null field into the text "null" instead of throwing.
			titleView.setText(this.taskTitle+"");
			descView.setText(taskSummary+"");
			numView.setText(taskNum+"");
			if(this.taskStatus.equals("0")){
				//领取
				actionView.setText("领取");
				actionView.setSelected(true);
				actionView.setBackgroundResource(R.drawable.pencil_corners_4radius); 
				actionView.setOnClickListener(new TaskDetailClickListener(this));
			}else if(this.taskStatus.equals("1")){
				//已领取
				actionView.setText(taskPercent+"");
				actionView.setSelected(false);
				actionView.setOnClickListener(null);
				actionView.setBackgroundResource(android.R.color.transparent); 
				actionView.setTextColor(getResources().getColor(R.color.main));
			}else if(this.taskStatus.equals("2")){
				//完成
				actionView.setText("已完成");
				actionView.setSelected(false);
				childTaskList.setEnabled(false);
			}
		// The image is requested for every status; taskPic defaults to "".
		imageLoader.display(taskPic + "", imageView);
	}

	/**
	 * Starts a TaskDetailRequestThread for the given id that reports to the given handler.
	 */
	final void requestDetail(Handler handler, String taskId) {
		TaskDetailRequestThread requestThread = new TaskDetailRequestThread(this, taskId, handler);
		requestThread.start();
	}

	final void loadTaskDetail(String action, int page, Handler handler, int pageSize, int extra) {
		// The thread constructor takes its arguments in a different order (pageSize, action, page,
		// extra, handler) than this method does.
		TaskDetailLoadThread loadThread = new TaskDetailLoadThread(this, pageSize,  action, page, extra, handler);
		loadThread.start();
		return;
	}

	private void requestInitialDetail() {
		// First load: action getTaskDetails, page 0, fourth argument 1. Since onResume always
		// follows onCreate, opening the screen starts two loads, one with 1 and one with 2.
		loadTaskDetail("getTaskDetails", 0, this.dataHandler, 1, 0);
	}

	private void initViews() {
		titleView = (TextView) findViewById(R.id.taskTitle);
		descView = (TextView) findViewById(R.id.taskjieshao);
		numView = (TextView) findViewById(R.id.taskdetailNum);
		actionView = (TextView) findViewById(R.id.tv_guanai_lingqu);
		
		imageView = (ImageView) findViewById(R.id.iv_guanaidetail_head);
		backButton = (ImageButton) findViewById(R.id.bt_taskdetail_fanhui);
		this.childTaskList = ((ListView) findViewById(R.id.lv_guanai_task));
		backButton.setOnClickListener(this);
	}

	private void initData() {
		// Uses the Application as context, and appContext is cast from its application context.
		context = this.getApplication();
		appContext = ((AppContext) this.context.getApplicationContext());
		taskId = getIntent().getStringExtra("taskId");
		// The loader is built with a bitmap decoded from R.drawable.nianjia.
		imageLoader = new ImageLoader(BitmapFactory.decodeResource(
				context.getResources(), R.drawable.nianjia));
		dataHandler = new TaskDetailDataHandler(this);
	}

	@Override
	public void onClick(View paramView) {
		switch (paramView.getId()) {
		// Only the back button is handled; any other id does nothing.
		case R.id.bt_taskdetail_fanhui:
			finish();
		}

	}

	@Override
	protected void onCreate(Bundle paramBundle) {
		super.onCreate(paramBundle);
		setContentView(R.layout.guanaitaskdetail);
		initData();
		initViews();
		requestInitialDetail();
	}

	@Override
	protected void onResume() {
		// Starts the load before calling super.onResume.
		loadTaskDetail("getTaskDetails", 0, this.dataHandler, 2, 0);
		super.onResume();
	}
	
}
