/*
 * Hosts month-by-month sports history in a ViewPager. onCreate finds the views, derives the
 * current month from today's date and shows it. It then starts a background fetch with the
 * progress bar visible. The pager adapter sizes itself from months, so months must be set before
 * an adapter is built. onClick finishes on the title, pages left and right within the months
 * count, opens a month list dialog, and jumps to the last page.
 */
package net.tortavia.app.ui;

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

public class SportsHistory extends FragmentActivity {

    Handler handler;
    TextView dateText;
    TextView todayButton;
    JSONObject sportsInfo;
    ViewPager pager;
    /**
     * Page i shows months[length - 1 - i], so paging right moves toward months[0].
     */
    String months[];
    String currentMonth;
    ActionPopupWindow popupMenu;
    SportsHistoryPagerAdapter pagerAdapter;
    SportsFragmentHistory fragments[];
    ProgressBar progressBar;
    long loadTime;
    /**
     * Index of the visible page, starting at 0. The left and right buttons check it against 0 and
     * months.length - 1.
     */
    int currentPage;
    AppContext appContext;
    private SimpleDateFormat dayFormat;

    public SportsHistory() {
        currentPage = 0;
        dayFormat = new SimpleDateFormat("yyyy-MM-dd");
    }

    /**
     * Does nothing without userInfo. The progress bar is shown only when a fetch actually starts.
     */
    public void loadMonth(boolean flag, String s) {
        if (IndexActivity.userInfo != null) {
            (new Thread(new SportsMonthFetchRunnable(this, s, flag))).start();
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    public void onClick(View view) {
        switch (view.getId()) {
        case R.id.health_tv_title: 
            finish();
            break;
        case R.id.health_ib_more: 
            popupMenu.showAnchored();
            break;
        case R.id.health_ib_left: 
            // On the first page a toast is shown instead of moving.
            if (currentPage <= 0) {
                AppUtils.showShortToastRes(this, R.string.no_more);
                return;
            } else {
                pager.setCurrentItem(currentPage - 1);
                return;
            }
        case R.id.health_rl_time: 
            // The month dialog opens only once months is loaded and non-empty; otherwise the click
            // does nothing.
            if (months != null && months.length > 0) {
                (new android.app.AlertDialog.Builder(this)).setItems(months, new SportsMonthDialogListener(this)).show();
                return;
            }
            break;
        case R.id.health_tv_backtoday: 
            // Jumps to the last page, which the adapter fills from months[0].
            if (months != null)
                pager.setCurrentItem(-1 + months.length);
            break;
        case R.id.health_ib_right: 
            // Example with three months: on page 1 it moves to page 2, and on page 2 it shows the
            // toast because 2 is not below 3 - 1.
            if (months != null && currentPage < -1 + months.length) {
                pager.setCurrentItem(currentPage + 1);
                return;
            } else {
                AppUtils.showShortToastRes(this, R.string.no_more);
                return;
            }
        default:
            return;
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        appContext = (AppContext)getApplication();
        setContentView(R.layout.heath_data_page);
        TextView textview = (TextView)findViewById(R.id.health_tv_title);
        textview.setText("运动历史数据");
        findViewById(R.id.health_ib_more).setVisibility(View.GONE);
        pager = (ViewPager)findViewById(R.id.health_vp);
        dateText = (TextView)findViewById(R.id.health_tv_time);
        progressBar = (ProgressBar)findViewById(R.id.health_pb);
        todayButton = (TextView)findViewById(R.id.health_tv_backtoday);
        handler = new SportsMonthHandler(this);
        long l = (new Date()).getTime();
        // substring(0, 7) keeps only the yyyy-MM part of the formatted date.
        currentMonth = dayFormat.format(new Date(l)).substring(0, 7);
        // progressBar must already be found here, because loadMonth makes it visible.
        loadMonth(false, currentMonth);
        dateText.setText(currentMonth);
        pager.setOnPageChangeListener(new SportsMonthPageListener(this));
        // The popup is anchored to the more button even though that button was hidden above.
        popupMenu = new ActionPopupWindow(this, R.layout.health_data_popup_menu, findViewById(R.id.health_ib_more));
        int i1 = R.id.popup_ll_record;
        // All four popup rows share one click listener, which tells them apart by id.
        int ai[] = new int[4];
        ai[0] = i1;
        ai[1] = R.id.popup_ll_history;
        ai[2] = R.id.popup_ll_ranking;
        ai[3] = R.id.popup_ll_share;
        popupMenu.setClickListeners(ai, new SportsPopupClickListener(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
