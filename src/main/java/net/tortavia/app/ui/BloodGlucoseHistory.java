/*
 * Lists months of blood glucose history in a ViewPager, one BloodGlucoseFragmentHistory per month,
 * through PressurePagerAdapter. onCreate works out the current month, starts loading it and shows
 * it in the time label. loadMonth runs a BloodGlucoseHistoryLoader thread and shows the progress
 * bar, but only when IndexActivity.userInfo is set. The arrow buttons, the month dialog and the
 * back-today button move the pager within monthLabels, using currentPage to decide.
 */
package net.tortavia.app.ui;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;

import net.tortavia.app.AppContext;
import net.tellatra.util.AppUtils;
import net.velsaro.app.widget.ActionPopupWindow;

import org.json.JSONObject;

import yx.nianjia.com.cnn.R;

public class BloodGlucoseHistory extends FragmentActivity {
	AppContext app;
	TextView timeText, backToday;
	ViewPager viewPager;
	PressurePagerAdapter pagerAdapter;
	BloodGlucoseFragmentHistory[] fragments;
	String[] monthLabels;
	int currentPage = 0;
	JSONObject jsonData;
	ActionPopupWindow popupMenu;
	Handler handler;
	ProgressBar progressBar;
	long lastSyncTime;
	private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
	String currentMonth;

	public void loadMonth(boolean silent, String currentMonth) {
		// Without userInfo neither the thread nor the progress bar starts.
		if (IndexActivity.userInfo != null) {
			new Thread(new BloodGlucoseHistoryLoader(this, currentMonth,
					silent)).start();
			progressBar.setVisibility(View.VISIBLE);
		}
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.health_tv_title:
			finish();
			break;
		case R.id.health_ib_more:
			popupMenu.showAnchored();
			return;
		case R.id.health_ib_left:
			if (currentPage > 0) {
				viewPager.setCurrentItem(currentPage - 1);
			} else
				AppUtils.showShortToastRes(this, R.string.no_more);
			break;
		case R.id.health_rl_time:
			if (monthLabels != null && monthLabels.length > 0) {
				new AlertDialog.Builder(this)
						.setItems(monthLabels,
								new BloodGlucoseHistoryClickListener(this))
						.show();
			}
			break;
		case R.id.health_tv_backtoday:
			if (monthLabels != null) {
				// Goes to the last month label's page, the same page index the glucose screen uses
				// for today.
				viewPager.setCurrentItem(monthLabels.length - 1);
			}
			break;
		case R.id.health_ib_right:
			// Moving right is allowed only below the last index; null labels show the no-more
			// toast instead.
			if (monthLabels != null && currentPage < monthLabels.length - 1) {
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
		setContentView(R.layout.heath_data_page);
		((TextView) findViewById(R.id.health_tv_title)).setText("血糖历史数据");
		// Hides the more button, so the popup menu built below has an anchor that is not visible.
		findViewById(R.id.health_ib_more).setVisibility(View.GONE);
		viewPager = (ViewPager) findViewById(R.id.health_vp);
		timeText = (TextView) findViewById(R.id.health_tv_time);
		progressBar = (ProgressBar) findViewById(R.id.health_pb);
		backToday = (TextView) findViewById(R.id.health_tv_backtoday);
		handler = new BloodGlucoseHistoryHandler(this);
		long currentTimeMillis = (new Date()).getTime();
		// Cuts the yyyy-MM-dd text to its first 7 characters, which gives the yyyy-MM month form
		// used as the request key and the label.
		currentMonth = dateFormat.format(new Date(currentTimeMillis))
				.substring(0, 7);
		loadMonth(false, currentMonth);
		timeText.setText(currentMonth);
		viewPager.setOnPageChangeListener(new BloodGlucoseHistoryPageListener(
				this));
		popupMenu = new ActionPopupWindow(this,
				R.layout.health_data_popup_menu,
				findViewById(R.id.health_ib_more));
		int[] ids = { R.id.popup_ll_record, R.id.popup_ll_history,
				R.id.popup_ll_ranking, R.id.popup_ll_share };
		popupMenu.setClickListeners(ids, new BloodGlucoseHistoryPopupListener(
				this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
