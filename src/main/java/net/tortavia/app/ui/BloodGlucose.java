/*
 * Shows blood glucose readings as pages in a ViewPager, one BloodGlucoseFragment per date label.
 * loadData starts a BloodGlucoseLoader thread for the selected family member and shows the
 * progress bar; a BloodGlucoseHandler created in onCreate is passed to that work. The arrow
 * buttons and the date dialog move the pager within 0 to dateLabels.length - 1, using currentPage
 * to decide. The back-today button jumps to the last page. On destroy, saveGlucoseData merges the
 * fragments' records into glucoseList and writes the whole JSON to the app cache.
 */
package net.tortavia.app.ui;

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
import java.util.ArrayList;
import java.util.List;

import net.tortavia.app.AppContext;
import net.tellatra.util.AppUtils;
import net.velsaro.app.widget.ActionPopupWindow;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import yx.nianjia.com.cnn.R;

public class BloodGlucose extends FragmentActivity {
	AppContext app;
	TextView timeText, backToday;
	ViewPager viewPager;
	GlucosePagerAdapter pagerAdapter;
	List glucoseData = new ArrayList();
	BloodGlucoseFragment[] fragments;
	String[] dateLabels;
	int currentPage = 0;
	JSONObject jsonData;
	JSONArray glucoseList;
	Handler handler;
	ProgressBar progressBar;
	ActionPopupWindow popupMenu;
	long lastSyncTime;
	private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

	public void saveGlucoseData() {
		try {
			if (pagerAdapter != null) {
				// The adapter copies each created fragment's records over the glucoseList entries
				// with matching bg_id, then returns that list to be stored under "jsonarray".
				jsonData.put("jsonarray", pagerAdapter.collectGlucoseData());
				// The cache key is the action name followed by the member's user id, so member 12
				// gives "7daytanglist12".
				String cacheTag = "7daytanglist"
						+ MyFamily.currentMember.optInt("mem_userid");
				app.writeCache(cacheTag, jsonData.toString());
			}
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void loadData(boolean silent) {
		if (MyFamily.currentMember != null) {
			// Nothing loads and no progress bar appears when no family member is selected; the
			// silent flag goes to the loader unchanged.
			new Thread(new BloodGlucoseLoader(this, silent)).start();
			progressBar.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (resultCode) {
		case RESULT_OK:
			switch (requestCode) {
			// Only request code 4 returning RESULT_OK triggers a reload, and that reload is
			// silent.
			case 4:
				loadData(true);
				break;
			}
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.glucose_tv_title:
			finish();
			break;
		case R.id.glucose_ib_more:
			popupMenu.showAnchored();
			return;
		case R.id.glucose_ib_left:
			if (currentPage > 0) {
				viewPager.setCurrentItem(currentPage - 1);
			} else
				AppUtils.showShortToastRes(this, R.string.no_more);
			break;
		case R.id.glucose_rl_time:
			if (dateLabels != null && dateLabels.length > 0) {
				new AlertDialog.Builder(this)
						.setItems(dateLabels,
								new BloodGlucoseDialogListener(this)).show();
			}
			break;
		case R.id.glucose_tv_backtoday:
			if (dateLabels != null) {
				// Goes to the last index, so 7 labels give page 6.
				viewPager.setCurrentItem(dateLabels.length - 1);
			}
			break;
		case R.id.glucose_ib_right:
			// Moving right is allowed only while currentPage is below the last index; null labels
			// show the no-more toast instead.
			if (dateLabels != null && currentPage < dateLabels.length - 1) {
				viewPager.setCurrentItem(currentPage + 1);
			} else
				AppUtils.showShortToastRes(this, R.string.no_more);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		app = (AppContext) getApplication();
		setContentView(R.layout.blood_glucose);
		viewPager = (ViewPager) findViewById(R.id.glucose_vp);
		progressBar = (ProgressBar) findViewById(R.id.glucose_pb);
		timeText = (TextView) findViewById(R.id.glucose_tv_time);
		backToday = (TextView) findViewById(R.id.glucose_tv_backtoday);
		handler = new BloodGlucoseHandler(this);
		loadData(false);
		viewPager.setOnPageChangeListener(new BloodGlucosePageListener(this));
		popupMenu = new ActionPopupWindow(this,
				R.layout.health_data_popup_menu, findViewById(R.id.glucose_ib_more));
		int[] ids = { R.id.popup_ll_record, R.id.popup_ll_history,
				R.id.popup_ll_ranking, R.id.popup_ll_share };
		popupMenu.setClickListeners(ids, new BloodGlucosePopupListener(this));

	}

	@Override
	protected void onDestroy() {

		// Saves before super.onDestroy, while the fragment array is still held by this activity.
		saveGlucoseData();
		super.onDestroy();
	}
}
