package net.tortavia.app.ui;

import android.app.AlertDialog;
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

import java.text.SimpleDateFormat;
import java.util.Date;

import net.tortavia.app.AppContext;
import net.tellatra.util.AppUtils;
import net.velsaro.app.widget.ActionPopupWindow;

import org.json.JSONObject;

import yx.nianjia.com.cnn.R;

/**
 * The member's sleep by month: a page per month that has records (sleep.jsp sleeplist), the
 * newest last.
 */
public class SleepHistory extends FragmentActivity {
	AppContext appContext;
	Handler handler;
	JSONObject historyData;
	long lastTime;
	String currentMonth;
	String[] dates;
	int currentIndex = 0;

	ViewPager pager;
	PressurePagerAdapter adapter;
	SleepFragmentHistory[] fragments;
	TextView timeView;
	TextView backToTodayView;
	ProgressBar progressBar;
	ActionPopupWindow popupMenu;

	/** Pages run opposite to dates: the last page shows dates[0]. */
	class PressurePagerAdapter extends FragmentPagerAdapter {
		PressurePagerAdapter(FragmentManager fm) {
			super(fm);
			fragments = new SleepFragmentHistory[dates.length];
		}

		@Override
		public int getCount() {
			return dates.length;
		}

		@Override
		public Fragment getItem(int position) {
			if (fragments[position] == null)
				fragments[position] = SleepFragmentHistory.newInstance(dates[dates.length - position - 1]);
			return fragments[position];
		}
	}

	/** Does nothing without a current family member, whose user id the request sends. */
	public void loadMonth(boolean forceRefresh, String month) {
		if (MyFamily.currentMember != null) {
			new Thread(new SleepHistoryLoader(this, month, forceRefresh)).start();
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
			break;
		case R.id.health_ib_left:
			if (currentIndex > 0)
				pager.setCurrentItem(currentIndex - 1);
			else
				AppUtils.showShortToastRes(this, R.string.no_more);
			break;
		case R.id.health_ib_right:
			if (dates != null && currentIndex < dates.length - 1)
				pager.setCurrentItem(currentIndex + 1);
			else
				AppUtils.showShortToastRes(this, R.string.no_more);
			break;
		case R.id.health_rl_time:
			if (dates != null && dates.length > 0)
				new AlertDialog.Builder(this).setItems(dates, new SleepHistoryPickerListener(this)).show();
			break;
		case R.id.health_tv_backtoday:
			if (dates != null)
				pager.setCurrentItem(dates.length - 1);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		appContext = (AppContext) getApplication();
		setContentView(R.layout.heath_data_page);
		((TextView) findViewById(R.id.health_tv_title)).setText("睡眠历史数据");
		findViewById(R.id.health_ib_more).setVisibility(View.GONE);
		pager = (ViewPager) findViewById(R.id.health_vp);
		timeView = (TextView) findViewById(R.id.health_tv_time);
		progressBar = (ProgressBar) findViewById(R.id.health_pb);
		backToTodayView = (TextView) findViewById(R.id.health_tv_backtoday);
		handler = new SleepHistoryHandler(this);
		currentMonth = new SimpleDateFormat("yyyy-MM").format(new Date());
		loadMonth(false, currentMonth);
		timeView.setText(currentMonth);
		pager.setOnPageChangeListener(new SleepHistoryPageListener(this));
		popupMenu = new ActionPopupWindow(this, R.layout.health_data_popup_menu, findViewById(R.id.health_ib_more));
		int[] menuIds = { R.id.popup_ll_record, R.id.popup_ll_history, R.id.popup_ll_ranking, R.id.popup_ll_share };
		popupMenu.setClickListeners(menuIds, new SleepHistoryPopupClickListener(this));
	}
}
