/*
 * Shows a user's blood-pressure history as pages in a ViewPager, with a title bar, a month label
 * and arrow buttons to move between pages. onCreate wires the views, takes the current month as
 * "yyyy-MM", and starts loadHistory for it. loadHistory runs a BloodPressureHistoryLoader on a new
 * thread and shows the progress bar. onClick moves the pager using the shared position and dates
 * fields, so both must match the pager's pages before the arrow, date-list and back-to-today
 * buttons act correctly.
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

public class BloodPressureHistory extends FragmentActivity {

	TextView timeText;

	Handler handler;

	ActionPopupWindow popupMenu;

	ProgressBar progressBar;

	/**
	 * Index of the current page; the arrow buttons step from it, and it starts at 0.
	 */
	int position = 0;

	JSONObject jsonData;

	String selectedDate;

	long timestamp;

	private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

	BloodPressureFragmentHistory[] fragments;
	ViewPager pager;
	PressurePagerAdapter pagerAdapter;

	/**
	 * One label per page; null until filled, which every use in onClick checks first.
	 */
	String[] dates;

	TextView backToTodayView;

	AppContext appContext;

	/**
	 * Does nothing when IndexActivity.userInfo is null; otherwise the cache flag and month go to
	 * the loader on a new thread, and the progress bar is shown here but not hidden.
	 */
	public void loadHistory(boolean cache, String forDate) {
		if (IndexActivity.userInfo != null) {
			Thread historyTask = new Thread(new BloodPressureHistoryLoader(
					this, forDate, cache));
			historyTask.start();
			progressBar.setVisibility(View.VISIBLE);
		}
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.health_tv_title:
			finish();
			break;
		case R.id.health_ib_more:

			this.popupMenu.showAnchored();
			break;
		case R.id.health_ib_left:
			// On the first page the left arrow does not move and shows a no_more toast instead.
			if (this.position > 0) {
				this.pager.setCurrentItem(position - 1);
			} else {
				AppUtils.showShortToastRes(this, R.string.no_more);
			}
			break;
		case R.id.health_rl_time:
			// The chosen index from the list dialog goes to BloodPressureHistoryDialogListener;
			// with no labels no dialog opens.
			if (dates != null && dates.length > 0) {
				new AlertDialog.Builder(this).setItems(dates,
						new BloodPressureHistoryDialogListener(this)).show();
			}
			break;
		case R.id.health_tv_backtoday:
			if (dates != null) {
				// The last label's page counts as today.
				pager.setCurrentItem(dates.length - 1);
			}
			break;
		case R.id.health_ib_right:
			// Right is allowed only below the last index: with 3 labels, position 2 shows the
			// toast.
			if (dates != null && this.position < dates.length - 1) {
				this.pager.setCurrentItem(position + 1);
			} else {
				AppUtils.showShortToastRes(this, R.string.no_more);
			}
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		appContext = (AppContext) getApplication();

		setContentView(R.layout.heath_data_page);

		((TextView) findViewById(R.id.health_tv_title)).setText("血压历史数据");

		// The more button is hidden on this screen.
		findViewById(R.id.health_ib_more).setVisibility(View.GONE);

		pager = (ViewPager) findViewById(R.id.health_vp);

		timeText = (TextView) findViewById(R.id.health_tv_time);

		progressBar = (ProgressBar) findViewById(R.id.health_pb);

		backToTodayView = (TextView) findViewById(R.id.health_tv_backtoday);

		handler = new BloodPressureHistoryHandler(this);

		long nowTime = (new Date()).getTime();

		// Taking the first 7 characters of "yyyy-MM-dd" leaves the month, "yyyy-MM", which is both
		// the loader's argument and the label text.
		selectedDate = dateFormat.format(new Date(nowTime)).substring(0, 7);

		// The first load passes cache as false.
		this.loadHistory(false, selectedDate);

		this.timeText.setText(this.selectedDate);

		this.pager.setOnPageChangeListener(new BloodPressureHistoryPageListener(
				this));

		popupMenu = new ActionPopupWindow(this, R.layout.health_data_popup_menu,
				findViewById(R.id.health_ib_more));

		int[] popupIds = { R.id.popup_ll_record, R.id.popup_ll_history,
				R.id.popup_ll_ranking,
				R.id.popup_ll_share

		};
		popupMenu.setClickListeners(popupIds, new BloodPressureHistoryClickListener(this));

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

	}

}
