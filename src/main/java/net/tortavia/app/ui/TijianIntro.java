/*
 * Shows one booking's detail. The booking id, state and position arrive as intent extras, and the
 * state decides whether a cancel or rebook button is shown. TijianIntroDetailThread fetches the
 * entries, and TijianIntroAdapter draws them from the shared listItems list. onCreate reads the
 * extras and loads the user before initViews and initLoader, since both depend on them. In state
 * 0, the cancel button opens a confirm dialog whose positive button goes to
 * TijianIntroConfirmListener, and cancelYuyue starts TijianIntroCancelThread.
 */
package net.tortavia.app.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lee.pullrefresh.ui.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import net.tortavia.app.AppContext;
import net.velsaro.app.api.Doc;
import net.velsaro.app.bean.User;
import net.velsaro.app.common.UIHelper;
import net.velsaro.app.widget.LoadingDialog;

import yx.nianjia.com.cnn.R;

public class TijianIntro extends BaseActivity implements View.OnClickListener{
	Context context = this;
	TextView titleText,subtitleText;
	Button cancelButton;
	private RelativeLayout introLayout;
	private LinearLayout buttonLayout;
	User user;
	AppContext app;
	/**
	 * Only reloadHandler gets an explicit null. initLoader assigns handler before the detail
	 * thread starts and assigns reloadHandler right after it starts.
	 */
	Handler handler,reloadHandler = null;
	LoadingDialog progressDialog;
	PullToRefreshListView pullRefreshView;
	private ListView listView;
	TijianIntroAdapter adapter;
	/**
	 * This is the same list object the adapter holds, so its entries are exactly the rows the
	 * adapter counts and draws.
	 */
	List<Doc> listItems = new ArrayList();
	private Doc doc = new Doc();
	
	/**
	 * 当前页号
	 */
	int pageIndex = 1;
	/**
	 * 总记录数
	 */
	int totalCount = 0;
	String text = "";
	Intent intent;
	String yuyueId;
	/**
	 * Booking state from the "yuyue_state" extra, 0 when absent. States 0 and 2 show the button
	 * bar, and any other value hides it.
	 */
	int yuyueState;
	int position;
	
	/**
	 * 加载数据
	 * */
	final void loadDetail(int pageIndex, Handler handler, int action) {
		// The thread receives the given handler and action unchanged, and no loading happens on
		// the calling thread.
		new TijianIntroDetailThread(this, action, handler).start();
	}
	
	private void initLoader() {
		handler = new TijianIntroHandler(this);
		 // handler must exist before this call, because the thread receives it when it is
		 // constructed.
		 this.loadDetail(0, handler, 1);
		 reloadHandler = new TijianIntroResultHandler(this);
	}
	public void initViews() {
		titleText = (TextView)findViewById(R.id.tv_title);
		subtitleText = (TextView)findViewById(R.id.tv_title2);
		titleText.setOnClickListener(UIHelper.titleClickListener(this));
		
		cancelButton = (Button)findViewById(R.id.btn_cancel);
		introLayout = (RelativeLayout)findViewById(R.id.rl_intro);
		cancelButton.setOnClickListener(this);
		buttonLayout = (LinearLayout)findViewById(R.id.ll_btn);
		// For example, state 0 shows the bar labelled for cancelling, state 2 shows it labelled
		// for booking again, and state 1 hides it.
		if(yuyueState == 0||yuyueState == 2){
			buttonLayout.setVisibility(View.VISIBLE);
			if(yuyueState == 0){
				cancelButton.setText("取消预约");
			}else if(yuyueState ==2){
				cancelButton.setText("我要再次服务");
			}
		}else{
			buttonLayout.setVisibility(View.GONE);
		}
		
		adapter = new TijianIntroAdapter(this,this,listItems);
		pullRefreshView = (PullToRefreshListView)this.findViewById(R.id.listview);
		// Pull-down loading is off and scroll-to-bottom loading is on. Refresh callbacks go to
		// TijianIntroRefreshListener.
		pullRefreshView.setPullLoadEnabled(false);
		pullRefreshView.setScrollLoadEnabled(true);
		
		listView = pullRefreshView.getRefreshableView();
		listView.setAdapter(adapter);
		
		pullRefreshView.setOnRefreshListener(new TijianIntroRefreshListener(this));
	}
	
	public void initData() {}
	/**
	 * TijianIntroCancelParams reads app and yuyueId from this activity, so both must be set before
	 * this runs.
	 */
	public void cancelYuyue() {
		new TijianIntroCancelThread(this).start();
	}
	
	/**
	 * The two dialog listeners receive this activity, not the context passed in.
	 */
	public void showCancelDialog(Context context) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setIcon(android.R.drawable.ic_dialog_info);
		builder.setTitle(R.string.app_menu_surecanal);
		builder.setPositiveButton(R.string.sure,new TijianIntroConfirmListener(this));
		builder.setNegativeButton(R.string.cancle,new TijianIntroDismissListener(this));
		builder.show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// No request code is handled here, so every result goes straight to the superclass.
		switch (requestCode) {
		default:
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_cancel:
			// Only state 0 reacts. The button is disabled first so it can't be tapped again while
			// the dialog is up, and nothing in this class turns it back on.
			if(yuyueState == 0){
				cancelButton.setEnabled(false);
				showCancelDialog(this);
			}
			break;
		case R.id.rl_intro:
			// Opens TijianTable with no extras.
			Intent intent = new Intent(context,TijianTable.class);
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		app=(AppContext)getApplication();
		setContentView(R.layout.tijian_intro);
		// Loaded before initLoader, because TijianIntroDetailParams reads user.getUid() when it
		// builds the request map.
		user = app.loadUserInfo();
		
		intent = getIntent();
		yuyueId = intent.getStringExtra("yuyueid");
		// Missing extras fall back to 0, so a bare intent acts as state 0 at position 0, while
		// yuyueId stays null.
		yuyueState = intent.getIntExtra("yuyue_state",0);
		position = intent.getIntExtra("position", 0);
		
		// initLoader starts the request, so the views and adapter are built before it.
		initData();
		initViews();
		initLoader();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) { 
        if (keyCode == KeyEvent.KEYCODE_BACK) { //拦截返回键
             finish();
             return true;
         }
        
        // Only back is consumed here; other keys go to the default handling.
        return super.onKeyDown(keyCode, event); 
    }
}
