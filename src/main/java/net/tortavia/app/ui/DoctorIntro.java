/*
 * Shows one doctor's profile from the launching intent, with a list below it of that doctor's
 * answered questions that loads more by pulling up. onCreate must call loadIntentData before
 * initViews and reloadFirstPage. initViews reads the intent's extras, and DoctorDetailParams reads
 * doctorId and user through the thread's activity. Pages are fetched on a DoctorDetailThread and
 * replies go to IntroHandler. listItems is the same list the adapter renders, so filled entries
 * appear once the adapter is notified.
 */
package net.tortavia.app.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lee.pullrefresh.ui.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import net.tortavia.app.AppContext;
import net.velsaro.app.bean.User;
import net.velsaro.app.common.ImageLoader;
import net.velsaro.app.common.UIHelper;
import net.velsaro.app.widget.LoadingDialog;

import yx.nianjia.com.cnn.R;

public class DoctorIntro extends  BaseActivity implements View.OnClickListener{ 
	AppContext app;
	User user;
	Handler handler;
	Intent intent;
	private TextView nameText; 
	LoadingDialog progressDialog;
	PullToRefreshListView refreshListView;
	private ImageView imageView;
	private TextView clinicText;
	private TextView hospitalText;
	private TextView answerNumText;
	private ListView listView; 
	DoctorIntroAdapter adapter;//谁主要用来处理listcontent的显示
	Context context = this;
	private TextView titleText;
	/**
	 * Shared by reference with DoctorIntroAdapter, which casts each entry to Doc.
	 */
	List listItems = new ArrayList();
	/**
	 * Paging state: reloadFirstPage resets pageIndex to 1 and offset to 0 while still requesting
	 * page 0.
	 */
	int pageIndex = 1;
	int offset = 0;
	long timestamp = 0;
	String doctorId = "";
	
	/**
	 * Each call starts a new background thread, and what tags the reply message sent to handler.
	 */
	final void requestPage(int page, Handler handler, int what) {
		new DoctorDetailThread(this, what, page, handler).start();
	}

	private void reloadFirstPage() {
		handler = new IntroHandler(this);
		pageIndex = 1;
		offset = 0;
		requestPage(0, handler, 1);
	}
	/**
	 * Reads a per-user counter stored as a string under a prefix, the uid, key and num joined by
	 * underscores. For example, uid 42, key "page" and num 3 give a key ending "_42_page_3". An
	 * absent key yields 0, and user must already be loaded.
	 */
	public int getCachedInt(String key, int num) {
		SharedPreferences prefs = getSharedPreferences("data",Context.MODE_PRIVATE);
		int ret = Integer.parseInt(prefs.getString("chunyu_" + this.user.getUid() + "_" + key+"_"+num, "0"));
		return ret;
	}
	
	public void initViews() {
		this.titleText = ((TextView)findViewById(R.id.tv_title));
		titleText.setOnClickListener(UIHelper.titleClickListener(this));
		nameText = (TextView)findViewById(R.id.tv_name);
		clinicText = (TextView)findViewById(R.id.tv_title_clinic);
		hospitalText = (TextView)findViewById(R.id.tv_hospital);
		answerNumText = (TextView)findViewById(R.id.tv_answer_num);
		imageView = (ImageView)findViewById(R.id.iv_image);
		String title = intent.getStringExtra("title");
		String clinic = intent.getStringExtra("clinic");
		// A slash separates title and clinic only when both are non-empty: "主任医师" and "内科" give
		// "主任医师/内科", while an empty one leaves just the other.
		if(!title.equals("") && !clinic.equals("")){
			title = title+"/";
		}
		clinicText.setText(title+clinic);
		nameText.setText(intent.getStringExtra("name"));
		hospitalText.setText("来自"+intent.getStringExtra("hospital"));
		answerNumText.setText(intent.getStringExtra("answer_num"));
		String imageUrl = intent.getStringExtra("image");
		// An empty image extra uses the built-in doctor picture; otherwise ImageLoader fetches the
		// URL into imageView.
		if(imageUrl.equals("")){
			imageView.setImageResource(R.drawable.doctor_def);
		}else{
			ImageLoader loader = new ImageLoader(BitmapFactory.decodeResource(
					context.getResources(), R.drawable.pic1));
			loader.display(imageUrl,imageView);
		}
		adapter = new DoctorIntroAdapter(this, this,listItems, R.layout.doctor_intro_item);
		this.refreshListView = ((PullToRefreshListView)findViewById(R.id.listview));
		// More answers load through the pull gesture at the list end; automatic loading on scroll
		// is off.
		this.refreshListView.setPullLoadEnabled(true); 
		this.refreshListView.setScrollLoadEnabled(false);
		this.listView = ((ListView)this.refreshListView.getRefreshableView());
		this.listView.setDividerHeight(1);
		this.listView.setAdapter(this.adapter);
		this.refreshListView.setOnRefreshListener(new IntroRefreshListener(this));
	}
	/**
	 * Writes count as a string under the same key scheme getCachedInt reads, so a round trip
	 * returns the same int. commit writes synchronously.
	 */
	public void putCachedInt(String key, int num, int count) {
		SharedPreferences prefs = getSharedPreferences("data",Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("chunyu_"+ this.user.getUid() + "_" + key+"_"+num, count+"");
		editor.commit();
	}

	public void loadIntentData() {
		app = (AppContext)getApplication();
		this.user = app.loadUserInfo();
		intent = getIntent();
		doctorId = intent.getStringExtra("id");
	}

	public void onClick(View paramView)
	{
		switch (paramView.getId())
		{
		default:
			return;
		case R.id.img_history:
		case R.id.ll_doctor_list:
			// Both ids reopen this screen with the current intent's extras unchanged.
			startActivity(new Intent(context, DoctorIntro.class).putExtras(intent));
			return;
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.doctor_intro);
		loadIntentData();
		initViews();//初始化各种控件 
		reloadFirstPage();
	}
}
