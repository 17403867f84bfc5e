/*
 * Shows one page of sleep data per date in a ViewPager, with arrow buttons, a date picker dialog
 * and a back-to-today link for moving between pages. Loading runs on a SleepListLoader thread for
 * MyFamily.currentMember and is skipped when no member is selected. pagerAdapter, dateLabels,
 * dataArray and fragments are package-private and shared with the adapter and the listener
 * classes. On destroy, the data held by the created fragments is merged into resultJson and cached
 * under the member's key.
 */
package net.tortavia.app.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.io.IOException;
import java.text.SimpleDateFormat;

import net.tortavia.app.AppContext;
import net.tellatra.util.AppUtils;
import net.velsaro.app.widget.ActionPopupWindow;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import yx.nianjia.com.cnn.R;

public class Sleep extends FragmentActivity {
	ViewPager viewPager;
	TextView timeText;
	TextView todayText;
	ProgressBar progressBar;
	SleepPagerAdapter pagerAdapter;
	AppContext appContext;
	Handler handler;
	JSONObject resultJson;
	JSONArray dataArray;
	String []dateLabels;
	int currentIndex = 0;
	long lastTime;
	SleepFragment []fragments;
	private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
	
	ActionPopupWindow actionPopupWindow;
	
	public void saveData(){
		try {
			if(pagerAdapter != null){
				// collectData first folds each created fragment's data into dataArray, which then
				// replaces the jsonarray entry. Nothing is written while pagerAdapter is null.
				resultJson.put("jsonarray", pagerAdapter.collectData());
				// The cache key is 7daysleeplist followed by the member's mem_userid, for example
				// 7daysleeplist42 for id 42.
				String key = "7daysleeplist"+MyFamily.currentMember.optInt("mem_userid");
				appContext.writeCache(key, resultJson.toString());
			}
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	public void fetchData(boolean fromHttp){
		if(MyFamily.currentMember != null){
			new Thread(new SleepListLoader(this, fromHttp)).start();
			// The progress bar is shown right after the thread starts; with no current member,
			// neither happens.
			progressBar.setVisibility(View.VISIBLE);
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 4:
			// Request code 4 reloads from the network, but only when the started screen returned
			// RESULT_OK.
			if(resultCode == Activity.RESULT_OK){
				fetchData(true);
			}
			break;

		default:
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	public void onClick(View v){
		switch (v.getId()) {
		case R.id.sleep_ib_left:
			// The arrows stop at the ends: with 7 labels, pressing right at index 6 or left at
			// index 0 shows the no_more toast instead of moving.
			if(currentIndex > 0){
				viewPager.setCurrentItem(currentIndex - 1);
			}else{
				AppUtils.showShortToastRes(this, R.string.no_more);
			}
			break;
		case R.id.sleep_ib_right:
			if(dateLabels != null && currentIndex < dateLabels.length - 1){
				viewPager.setCurrentItem(currentIndex + 1);
			}else{
				 AppUtils.showShortToastRes(this, R.string.no_more);
			}
			break;
		case R.id.sleep_ib_more:
			actionPopupWindow.showAnchored();
			break;
		case R.id.sleep_rl_time:
			if(dateLabels != null && dateLabels.length > 0){
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setItems(dateLabels, new SleepPickerClickListener(this));
				builder.show();
			}
			break;
		case R.id.sleep_tv_backtoday://跳到今天
			if(dateLabels != null){
				// Today is the last page, at index length minus one.
				viewPager.setCurrentItem(dateLabels.length-1);
			}
			break;
		case R.id.sleep_tv_title:
			finish();
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		appContext = (AppContext) getApplication();
		setContentView(R.layout.sleep);
		
		viewPager = (ViewPager)findViewById(R.id.sleep_vp);
		timeText = (TextView)findViewById(R.id.sleep_tv_time);
		progressBar = (ProgressBar)findViewById(R.id.sleep_pb);
		todayText = (TextView)findViewById(R.id.sleep_tv_backtoday);
		
		handler = new SleepHandler(this);
		// The handler is assigned before the first fetch, so it is already set when the loader
		// thread starts.
		fetchData(false);
		
		viewPager.setOnPageChangeListener(new SleepPageChangeListener(this));
		
		actionPopupWindow = new ActionPopupWindow(this, R.layout.health_data_popup_menu, findViewById(R.id.sleep_ib_more));
		int []menuIds = {R.id.popup_ll_record,R.id.popup_ll_history,R.id.popup_ll_ranking,R.id.popup_ll_share};
		actionPopupWindow.setClickListeners(menuIds, new SleepMenuClickListener(this));
	}
	
	@Override
	protected void onDestroy() {
		saveData();
		super.onDestroy();
	}
}
