/*
 * Shows blood pressure records with one ViewPager page per day. onCreate creates the handler and
 * starts BloodPressureLoader on a background thread when a family member is selected. records
 * holds the raw record array and dataList holds one JSONArray per day. PressurePagerAdapter builds
 * day fragments lazily in reverse order, so the last page shows the first element of dataList.
 * Left and right buttons, the date dialog and the back-to-today button move the pager. onDestroy
 * merges each fragment's data back into records and writes it to the app cache.
 */
package net.tortavia.app.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import net.tortavia.app.AppContext;
import net.tellatra.util.AppUtils;
import net.velsaro.app.widget.ActionPopupWindow;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import yx.nianjia.com.cnn.R;

public class BloodPressure extends FragmentActivity {
	AppContext appContext;

	JSONArray records; // 记录
	List dataList = new ArrayList(); // 按日分割的记录
	PressurePagerAdapter pagerAdapter;
	BloodPressureFragment[] fragments;
	ViewPager pager;
	ProgressBar progressBar;

	TextView backToTodayButton;
	TextView timeView;
	String[] dateLabels;
	ActionPopupWindow popupMenu;

	Handler handler;
	
	JSONObject pressureData; // 服务端原始数据
	long lastUpdateTime;
	/**
	 * Page index read by the left and right buttons; it starts at 0, the first page.
	 */
	int currentIndex = 0;
	private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

	/**
	 * 缓存这次活动期间获取的数据
	 */
	public void cacheData() {
		// Does nothing until an adapter exists; otherwise getAllRecords folds fragment data into
		// records, the result is stored under "jsonarray" and the JSON text is written to the
		// cache. JSON and IO errors are only printed.
		try {
			if (pagerAdapter != null) {
				pressureData.put("jsonarray", pagerAdapter.getAllRecords());
				String cachedPressureData = "7dayxueyalist"
						+ MyFamily.currentMember.optInt("mem_userid"); // 用户id
				appContext.writeCache(cachedPressureData,
						pressureData.toString());
			}
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void loadData(boolean loadMore) {
		// With no selected member, nothing is loaded and the progress bar stays hidden.
		if (MyFamily.currentMember != null) {
			new Thread(new BloodPressureLoader(this, loadMore)).start();
			progressBar.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		// When the activity started with request code 4 returns RESULT_OK, data is reloaded with
		// loadMore set to true.
		case 4:
			if (resultCode == RESULT_OK) {
				loadData(true);
			}
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.pressure_tv_title:
			this.finish();
			break;
		case R.id.pressure_ib_more:
			popupMenu.showAnchored();
			break;
		case R.id.pressure_ib_left:
			// Going left below page 0 shows a "no more" toast instead.
			if (currentIndex > 0) {
				pager.setCurrentItem(currentIndex - 1);
			} else {
				AppUtils.showShortToastRes(BloodPressure.this, R.string.no_more);
			}
			break;
		case R.id.pressure_rl_time:
			if (dateLabels != null && dateLabels.length > 0) {
				new AlertDialog.Builder(this)
						.setItems(dateLabels,
								new BloodPressureDialogListener(
										BloodPressure.this)).show();
			}
			break;
		case R.id.pressure_tv_backtoday:
			if (dateLabels != null && dateLabels.length > 0) {
				// The last page is the one backed by dataList element 0, as getItem reverses the
				// order.
				pager.setCurrentItem(dateLabels.length - 1);
			}
			break;
		case R.id.pressure_ib_right:
			// The null check also covers the time before any data has loaded; in that case the
			// toast is shown.
			if (dateLabels != null && currentIndex < dateLabels.length - 1) {
				pager.setCurrentItem(currentIndex + 1);
			} else {
				AppUtils.showShortToastRes(BloodPressure.this, R.string.no_more);
			}
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		appContext = (AppContext) getApplication();
		setContentView(R.layout.blood_pressure);
		pager = (ViewPager) findViewById(R.id.pressure_vp);
		timeView = (TextView) findViewById(R.id.pressure_tv_time);
		progressBar = (ProgressBar) findViewById(R.id.pressure_pb);
		backToTodayButton = (TextView) findViewById(R.id.pressure_tv_backtoday);
		// The handler is created before loadData starts the loader thread.
		handler = new BloodPressureHandler(this);

		loadData(false);
		pager.setOnPageChangeListener(new BloodPressurePageListener(this));

		// The popup is anchored to the more button, and all four menu item ids share one listener.
		popupMenu = new ActionPopupWindow(this,
				R.layout.health_data_popup_menu, findViewById(R.id.pressure_ib_more));
		popupMenu.setClickListeners(
				new int[] { R.id.popup_ll_record, R.id.popup_ll_history,
						R.id.popup_ll_ranking, R.id.popup_ll_share },
				new BloodPressureMenuListener(this));
	}

	@Override
	protected void onDestroy() {
		// Caching runs before super.onDestroy, while the fragments and their data are still
		// reachable.
		cacheData();
		super.onDestroy();
	}

	public static class PressurePagerAdapter extends FragmentPagerAdapter {
		
	    final BloodPressure activity;
	    public PressurePagerAdapter(BloodPressure activity, FragmentManager fm) {
	        super(fm);
	        this.activity = activity;
	        // The fragment array gets its length from dataList here, while getCount reads
	        // dataList.size() each time, so dataList must already hold every day when the adapter
	        // is built.
	        activity.fragments = new BloodPressureFragment[activity.dataList.size()];
	    }
	    
	    /**
	     * 查询血压数据
	     * @param A_Id 血压数据id
	     * @return 在原始数组中的索引
	     */
	    public int findIndexById(long A_Id) {
	    	// Linear search for the first record whose int "bp_id" equals the given id; returns -1
	    	// when none matches.
	    	for (int i = 0; i < activity.records.length(); i++) {
	    		if (activity.records.optJSONObject(i).optInt("bp_id") == A_Id) {
	    			return i;
	    		}
	    	}
	    	return -1;
	    }
	    
	    public JSONArray getAllRecords() {
	    	// Only fragments that getItem actually created are visited; null slots for pages never
	    	// shown are skipped.
	    	for (int i = 0; i < activity.fragments.length; ++i) {
	    		if (activity.fragments[i] != null) {
	    			JSONArray newDayData = activity.fragments[i].getPressureData();
	    			for (int j = 0; j < newDayData.length(); ++j) {
	    				// Each record of the fragment overwrites the entry with the same bp_id;
	    				// records whose id is not in records are dropped, since the result is
	    				// ignored.
	    				updateRecord(newDayData.optJSONObject(j));
	    			}
	    		}
	    	}
	    	return activity.records;
	    }
	    
	    public boolean updateRecord(JSONObject newRecord) {
			int index = findIndexById(newRecord.optInt("bp_id"));
			if (index != -1) {
				try {
					// put at an existing index replaces that element in place.
					activity.records.put(index, newRecord);
					return true;
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			return false;
	    }

	    @Override
	    public int getCount() {
	        return activity.dataList.size();
	    }
	    
	    @Override
	    public Fragment getItem(int index) {
	        if (activity.fragments[index] == null) {
	        	// The page index is reversed: with 7 days, page 0 shows dataList[6] and page 6
	        	// shows dataList[0]. The day's array is passed as JSON text through the fragment
	        	// arguments.
	        	activity.fragments[index] = BloodPressureFragment.newInstance(((JSONArray)activity.dataList.get(activity.dataList.size() - index - 1)).toString());
	        }
	        return activity.fragments[index];
	    }
	}
}
