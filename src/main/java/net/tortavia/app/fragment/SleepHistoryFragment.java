/*
 * Lists the sleep history of the user under key_userid in IndexActivity.userInfo in a
 * pull-to-refresh list. onCreateView stores the activity and AppContext, then initViews wires the
 * query button, sets up the list, starts a load on a new thread and looks up the start and end
 * date fields. requestData builds the getsleeplist request. showRecords parses a returned array
 * into the list adapter and copies the first and last record dates into the date fields. onAttach
 * requires the host activity to implement DataCallback.
 */
package net.tortavia.app.fragment;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.lee.pullrefresh.ui.PullToRefreshListView;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import net.tortavia.app.AppContext;
import net.tortavia.app.AppException;
import net.tortavia.app.adapter.SleepBehaviourListAdapter;
import net.tortavia.app.listener.DataCallback;
import net.tortavia.app.ui.IndexActivity;
import net.tortavia.app.ui.model.HealthRecord;
import net.tellatra.util.AppUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import yx.nianjia.com.cnn.R;

/**
 * 
 * 睡眠历史查询
 *
 */
public class SleepHistoryFragment extends Fragment implements View.OnClickListener{

	private View rootView;
	AppContext appContext;
	Activity activity;
	private ListView listView;
	PullToRefreshListView refreshView;
	
	/**
	 * Last parsed list; replaced on each non-null response and handed to the adapter.
	 */
	List records;
	private SleepBehaviourListAdapter adapter;
	
	private final int requestCode=100;
	/**
	 * Set to true once a non-empty list has been shown; this class does not set it back to false.
	 */
	boolean hasData=false;
	
	boolean isLoading=false;
	
	TextView startDateView;
	TextView endDateView;
	
	/**
	 * Host activity as DataCallback, assigned in onAttach.
	 */
	DataCallback listener=null;
	Handler handler;
	
	
	public SleepHistoryFragment(){
		
		handler=new SleepHistoryErrorHandler(this);
	}
	
	private void initViews(){
		((Button) rootView.findViewById(R.id.btn_history)).setOnClickListener(new SleepHistoryQueryListener(this));
		
		// The list is set up before loading starts because showRecords sets its adapter on
		// listView.
		initListView();
		loadData(false);
		refreshView.doPullRefreshing(true, 20);
	
		startDateView=(TextView) rootView.findViewById(R.id.tv_time_start);
		endDateView=(TextView) rootView.findViewById(R.id.tv_time_end);
		
		startDateView.setOnClickListener(new SleepHistoryStartPickListener(this));
		endDateView.setOnClickListener(new SleepHistoryEndPickListener(this));
		
	}
	
	/**
	 * A null array shows a toast; otherwise the parsed list replaces the adapter's data, and the
	 * adapter is created on first use and again after onDestroyView cleared it.
	 */
	void showRecords(JSONArray datas){
		if(datas!=null)
		{
			records=new HealthRecord().parseList(datas);
			
			if(records!=null){
				if(adapter==null){
					adapter=new SleepBehaviourListAdapter(appContext, records);
					listView.setAdapter(adapter);
				}else{
					adapter.setmData(records);
					adapter.notifyDataSetChanged();
				}
				
				// Dates are cut to their first 10 characters, and a null or shorter value shows
				// the placeholder; a 16-character value keeps its first 10 characters, while a
				// 9-character one becomes ----/--/--.
				if(!records.isEmpty()){
					String endDate=((HealthRecord) records.get(records.size()-1)).getDate();
					endDate=endDate!=null&&endDate.length()>=10?endDate.substring(0,10):"----/--/--";
					String startDate=((HealthRecord) records.get(0)).getDate();
					startDate=startDate!=null&&startDate.length()>=10?startDate.substring(0,10):"----/--/--";
					// The start field gets the last record's date and the end field the first
					// record's date.
					startDateView.setText(endDate);
					endDateView.setText(startDate);
					hasData=true;
				}
			}
			
			
		}else{
			
			AppUtils.showShortToastText(appContext, "暂时未有信息");
		}
	}
	
	private void initListView(){
		refreshView=(PullToRefreshListView) rootView.findViewById(R.id.tab4listviewRefresh);
		// Only pull-down refresh is on; pulling up to load more is turned off.
		refreshView.setPullLoadEnabled(false);
		refreshView.setPullRefreshEnabled(true);
		
		refreshView.setOnRefreshListener(new SleepHistoryRefreshListener(this));
		
		listView=refreshView.getRefreshableView();
		listView.setVerticalScrollBarEnabled(false);  
        // Transparent dividers 16dp tall, converted to pixels for the screen density, space the
        // items, and the transparent selector hides the press highlight.
        listView.setDivider(getResources().getDrawable(android.R.color.transparent));
        listView.setDividerHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, this.getResources().getDisplayMetrics()));
        listView.setSelector(android.R.color.transparent);
        listView.setOnItemClickListener(new SleepHistoryItemClickListener(this));
		
	}
	
	
	/**
	 * These fields are set up with the instance, before the constructor body runs, and the handler
	 * and date listeners all receive this fragment.
	 */
	String lastDate="";
	Handler refreshHandler=new SleepHistoryHandler(this);
	DatePickerDialog.OnDateSetListener startDateListener=new SleepHistoryStartDateListener(this);
	DatePickerDialog.OnDateSetListener endDateListener=new SleepHistoryEndDateListener(this);
	// 加载数据
	final void loadData(final boolean pullToRefresh){
		// Each call starts a separate thread.
		Thread thread=new Thread(new SleepHistoryLoadTask(this, pullToRefresh));
		thread.start();
	}
	
	JSONObject requestData(final boolean pullToRefresh) throws IOException, AppException, JSONException{
		
		HashMap map=new HashMap();
		map.put("action", "getsleeplist");
		
		map.put("userid", appContext.getUserId()+"");
		map.put("foruserid", (String) IndexActivity.userInfo.get("key_userid"));
		
		String url = "http://health.example/action/json_201411/sleep.jsp";
		// The key covers the URL, action and both user ids with no date, so the whole list uses
		// one key per pair of users.
		String key=AppUtils.md5Hash16(url+map.get("action")+map.get("userid")+map.get("foruserid"));

		return appContext.loadJson(key,url , pullToRefresh, map);
	}
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Throws when the host activity does not implement DataCallback, so listener is non-null
		// once attachment succeeds.
		if(activity instanceof DataCallback)
			listener=(DataCallback) activity;
		else
			throw new IllegalStateException("Activity must implement fragment's callbacks.");
	}
	
	
	@Override
	public void onClick(View v) {
		// Only a default case exists, so this does nothing for any view.
		switch (v.getId()) {
		
		
		default:
			break;
		}
	}
	

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		rootView=inflater.inflate(R.layout.my_family_sleep_history, null);
		
		activity=getActivity();
		appContext=(AppContext) activity.getApplication();
		this.initViews();
		return rootView;
	}

	@Override
	public void onDestroyView() {
		
		super.onDestroyView();
		// Dropping the adapter makes the next showRecords build a new one for the list view of the
		// recreated layout.
		adapter=null;
	}
	
}
