/*
 * Shows one day's sleep record for the user id held under key_userid in IndexActivity.userInfo,
 * and lets the user step to the previous or next day. onCreateView inflates a pull-to-refresh
 * scroll view, wires the views, reads the starting day from the activity intent's key_time extra
 * and starts a load. loadData runs SleepBehaviourLoadTask on a new thread, and requestData builds
 * the getsleepdata request for nowDate. showRecords parses a returned array, keeps its first
 * record as currentRecord and fills the views through showRecord. Arrow taps replace nowDate with
 * previousDate or nextDate and load again, and the tip button opens PhoneCareService with the
 * record's URL.
 */
package net.tortavia.app.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lee.pullrefresh.ui.PullToRefreshScrollView;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import net.tortavia.app.AppContext;
import net.tortavia.app.AppException;
import net.tortavia.app.ui.IndexActivity;
import net.tortavia.app.ui.PhoneCareService;
import net.tortavia.app.ui.model.HealthRecord;
import net.tellatra.util.AppUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import yx.nianjia.com.cnn.R;

/**
 * 
 * 我的家庭睡眠查询
 *
 */
public class SleepBehaviourFragment extends Fragment implements View.OnClickListener {

	/**
	 * Root of the inflated layout; initRefreshView casts it to PullToRefreshScrollView, so the
	 * layout's root element must be that type.
	 */
	private View rootView;
	PullToRefreshScrollView refreshView;
	private ScrollView scrollView;
	private LinearLayout contentLayout;
	Activity activity;
	
	AppContext appContext;
	private TextView dateView;
	private ImageView leftArrow;
	private ImageView rightArrow;
	private TextView sleepTimeView;
	private TextView validSleepView;
	
	private TextView stateView;
	private Button sleepUrlButton;
	private LinearLayout sleepUrlLayout;
	
	private Intent intent;
	/**
	 * previousDate and nextDate are read by the arrow handlers but not assigned in this class; a
	 * null or empty value makes the matching arrow show a toast instead of loading.
	 */
	String previousDate;
	String nextDate;
	/**
	 * Day sent as nowdate by requestData; it comes from the intent in onCreateView, from
	 * setNowDate, or from an arrow tap.
	 */
	private String nowDate;
	
	/**
	 * Summary views filled by showRecord: index 0 gets the sleep hours, indexes 1 and 2 get the
	 * sleep quality.
	 */
	private TextView[] summaryViews=new TextView[3];
	private final int requestCode=100;
	
	/**
	 * Records parsed from the last non-null response; showRecord displays only the first of them.
	 */
	private List records=null;
	/**
	 * Record behind the tip button; it keeps its previous value when a response is null or parses
	 * to no records.
	 */
	private HealthRecord currentRecord=null;

	Handler handler;
	public SleepBehaviourFragment(){
		
		this.handler=new SleepBehaviourHandler(this);
	}
	
	private void initRefreshView(){
		refreshView=(PullToRefreshScrollView) rootView;
		refreshView.setPullRefreshEnabled(true);
		
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);  
		refreshView.setLayoutParams(params);  
		refreshView.setPullLoadEnabled(true);
		refreshView.setPullRefreshEnabled(true);
		scrollView = refreshView.getRefreshableView();
		// The sleep layout is inflated on its own and added inside the scroll view, so the
		// findViewById calls in initViews only find its views after this step.
		contentLayout=(LinearLayout) getActivity().getLayoutInflater().inflate(R.layout.my_family_sleep_behaviour, null);
		scrollView.addView(contentLayout);
		refreshView.setOnRefreshListener(new SleepBehaviourRefreshListener(this));
		
		
	}
	/**
	 * A null array changes nothing; an array that parses to no records shows the no-data toast and
	 * leaves the views as they were.
	 */
	void showRecords(JSONArray datas) {
		if(datas!=null)
		{
			records=new HealthRecord().parseList(datas);
			
			if(records!=null&&records.size()>0){
				currentRecord=(HealthRecord) records.get(0);
				if(currentRecord!=null){
					
					showRecord(currentRecord);
				}
				
			}else{
				
				AppUtils.showShortToastRes(activity, R.string.no_data);
			}
			
			
		}
	}
		
	/**
	 * Depends on the activity field set in onCreateView, since it reads the activity's intent;
	 * initRefreshView must come first so the lookups below find views in the added sleep layout.
	 */
	private void initViews(){
		
		initRefreshView();
		// Kept in a field so onCreateView can read the key_time extra after this returns.
		intent=activity.getIntent();
		
		summaryViews[0]=(TextView) rootView.findViewById(R.id.tvCurSteps);
		summaryViews[1]=(TextView) rootView.findViewById(R.id.textView1);
		summaryViews[2]=(TextView) rootView.findViewById(R.id.family_sports_tv_distance);
		
		
		sleepTimeView=(TextView) rootView.findViewById(R.id.sleep_time);
		validSleepView=(TextView) rootView.findViewById(R.id.youxiao_sleep_time);
		stateView=(TextView) rootView.findViewById(R.id.sleep_state);
		
		sleepUrlButton=(Button) rootView.findViewById(R.id.btn_sleep_url);
		sleepUrlLayout=(LinearLayout) rootView.findViewById(R.id.lay_sleep_url);
		
		// 前、后一天
		leftArrow=(ImageView) rootView.findViewById(R.id.iv_sports_left);
		rightArrow=(ImageView) rootView.findViewById(R.id.iv_sports_right);
		dateView=(TextView) rootView.findViewById(R.id.tv_sports_date);
		leftArrow.setOnClickListener(this);
		rightArrow.setOnClickListener(this);
		sleepUrlButton.setOnClickListener(this);
		
		
	}

	// 加载数据
	final void loadData(final boolean pullToRefresh){
		// Each call starts its own thread, so repeated taps can leave several requests running at
		// once.
		Thread thread=new Thread(new SleepBehaviourLoadTask(this, pullToRefresh));
		thread.start();
	}
	
	JSONObject requestData(final boolean pullToRefresh) throws IOException, AppException, JSONException{
		
		// userid comes from AppContext and foruserid from the shared IndexActivity.userInfo map;
		// getUserId()+"" turns the id into a String.
		HashMap map=new HashMap();
		map.put("action", "getsleepdata");
		map.put("nowdate", nowDate);
		map.put("userid", appContext.getUserId()+"");
		map.put("foruserid", (String) IndexActivity.userInfo.get("key_userid"));
		
		String url = "http://health.example/action/json_201411/sleep.jsp";
		// Built from the URL and every parameter including nowdate, so each day gets its own key;
		// loadJson receives it with the pullToRefresh flag, and IO, app and JSON failures
		// propagate to the caller.
		String key=AppUtils.md5Hash16(url+map.get("action")+map.get("userid")+map.get("foruserid")+map.get("nowdate"));

		return appContext.loadJson(key,url , pullToRefresh, map);
	}

	public void setNowDate(final String date){
		this.nowDate=date;
	}
	
	/**
	 * dateView and sleepTimeView both show the record's start time.
	 */
	public void showRecord(final HealthRecord record) {
		summaryViews[0].setText(record.getSleepHours());
		summaryViews[1].setText(record.getSleepQuality());
		summaryViews[2].setText(record.getSleepQuality());
		dateView.setText(record.getStartTime());
		sleepTimeView.setText(record.getStartTime());
		
		stateView.setText(record.getSleepQuality());
		// The sleep_time resource is used as a format string whose placeholder receives the sleep
		// hours.
		String timeMessage=getResources().getString(R.string.sleep_time);
		timeMessage=String.format(timeMessage, record.getSleepHours());
		validSleepView.setText(timeMessage);
		
		String url=record.getSleepUrl();
		
		// A non-empty URL makes the tip layout visible; for a null or empty URL its visibility is
		// left unchanged.
		if(url!=null&&url.length()>0){
			sleepUrlLayout.setVisibility(View.VISIBLE);
		}
		
	}

	
	@Override
	public void onClick(View v) {
		
		// Next day: without nextDate only a toast appears; otherwise nowDate moves forward, the
		// refresh indicator starts and data reloads with the pull flag off.
		if(v==rightArrow){
			if(nextDate==null||nextDate.length()<=0){
				AppUtils.showShortToastRes(activity, R.string.update_data);
			}else{
				nowDate=nextDate;
				refreshView.doPullRefreshing(true, 20);
				loadData(false);
			}
		
		} else if(v==leftArrow){
			
			// Mirrors the next-day branch, except that the refresh indicator starts whether or not
			// a previous date exists.
			if(previousDate==null||previousDate.length()<=0){
				
				AppUtils.showShortToastRes(activity, R.string.history_data);
			}else{
				nowDate=previousDate;
				loadData(false);
			}
			
			
			
			refreshView.doPullRefreshing(true, 20);
		}else if(v==sleepUrlButton){
			
			// Opens PhoneCareService with the URL under the http extra and a fixed title; a null
			// or empty URL does nothing.
			String url=(String)currentRecord.getSleepUrl();
			if(url!=null&&url.length()>0){
				intent=new Intent(activity,PhoneCareService.class);
				intent.putExtra("http", url);
				intent.putExtra("title", "睡眠健康贴士");
				startActivity(intent);
			}
			
		}
	}

	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		rootView=inflater.inflate(R.layout.my_family_sleep_pull, null);
		
		activity=getActivity();
		appContext=(AppContext) activity.getApplication();
		initViews();
		// Read after initViews because that is where intent is assigned, and before loadData so
		// the request carries this day.
		nowDate=intent.getStringExtra("key_time");
		
		
		loadData(false);
		refreshView.doPullRefreshing(true, 20);
		return rootView;
	}
	
	
	@Override
	public void onDestroy() {
		
		super.onDestroy();
	}
	
	
}
