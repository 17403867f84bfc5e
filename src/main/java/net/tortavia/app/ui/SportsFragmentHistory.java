/*
 * Shows one month's step, calorie and distance history as three line charts inside a
 * pull-to-refresh scroll view. newInstance stores the month string under "sports_data" and
 * onCreate reads it back from the arguments. onCreateView starts a background fetch for that month
 * when dataArray is null or empty; otherwise it redraws the charts from the float arrays it
 * already holds. timeValues serves as the x values of all three charts.
 */
package net.tortavia.app.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import com.lee.pullrefresh.ui.PullToRefreshScrollView;

import java.text.SimpleDateFormat;

import net.tortavia.app.AppContext;
import net.velsaro.app.widget.Draw_Line;

import org.json.JSONArray;
import org.json.JSONObject;

import yx.nianjia.com.cnn.R;

public class SportsFragmentHistory extends Fragment {
    PullToRefreshScrollView refreshLayout;
    Handler handler;
    /**
     * A non-empty array is what makes onCreateView reuse the stored arrays instead of starting a
     * new fetch.
     */
    JSONArray dataArray;
    Draw_Line stepsChart;
    Draw_Line calorieChart;
    Draw_Line distanceChart;
    private SimpleDateFormat dayFormat;
    SimpleDateFormat timeFormat;
    AppContext appContext;
    float stepValues[];
    float calorieValues[];
    float distanceValues[];
    float timeValues[];
    long loadTime;
    /**
     * The month string given to newInstance; loadHistory forwards it to the fetch runnable, which
     * puts it under "month".
     */
    String sportsData;
    Context context;
    JSONObject historyInfo;

    public SportsFragmentHistory() {
        dayFormat = new SimpleDateFormat("yyyy-MM-dd");
        timeFormat = new SimpleDateFormat("MM-dd HH:mm");
    }

    public static SportsFragmentHistory newInstance(String s) {
        SportsFragmentHistory sportsfragmenthistory = new SportsFragmentHistory();
        Bundle bundle = new Bundle();
        bundle.putString("sports_data", s);
        sportsfragmenthistory.setArguments(bundle);
        return sportsfragmenthistory;
    }

    /**
     * Does nothing while IndexActivity.userInfo is null, because the request parameters read
     * "key_userid" from it.
     */
    public void loadHistory(boolean flag, String s) {
        if (IndexActivity.userInfo != null)
            (new Thread(new SportsHistoryFetchRunnable(this, s, flag))).start();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        handler = new SportsHistoryHandler(this);
        // Reading the value from the arguments bundle lets a recreated fragment recover its month.
        sportsData = getArguments().getString("sports_data");
    }

    @Override
    public View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle) {
        context = layoutinflater.getContext();
        appContext = (AppContext)context.getApplicationContext();
        getResources();
        android.widget.FrameLayout.LayoutParams layoutparams = new android.widget.FrameLayout.LayoutParams(-1, -1);
        FrameLayout framelayout = new FrameLayout(getActivity());
        framelayout.setLayoutParams(layoutparams);
        refreshLayout = new PullToRefreshScrollView(context);
        refreshLayout.setLayoutParams(layoutparams);
        refreshLayout.setOnRefreshListener(new SportsHistoryRefreshListener(this));
        View view = layoutinflater.inflate(R.layout.sports_history, (ScrollView)refreshLayout.getRefreshableView());
        stepsChart = (Draw_Line)view.findViewById(R.id.sports_steps_line_graph);
        calorieChart = (Draw_Line)view.findViewById(R.id.sports_calorie_line_graph);
        distanceChart = (Draw_Line)view.findViewById(R.id.sports_distance_line_graph);
        // The pager adapter caches fragment instances, so a page that is shown again redraws from
        // its stored arrays without a second request.
        if (dataArray == null || dataArray.length() <= 0) {
            loadHistory(false, sportsData);
        } else {
            // All three charts get the same table settings and share timeValues. invalidate is
            // needed so each chart redraws with its new values.
            stepsChart.setTable(5, 6, 5, 0.0F, 1, 1);
            stepsChart.setValue(stepValues, timeValues);
            stepsChart.invalidate();
            calorieChart.setTable(5, 6, 5, 0.0F, 1, 1);
            calorieChart.setValue(calorieValues, timeValues);
            calorieChart.invalidate();
            distanceChart.setTable(5, 6, 5, 0.0F, 1, 1);
            distanceChart.setValue(distanceValues, timeValues);
            distanceChart.invalidate();
        }
        framelayout.addView(refreshLayout);
        return framelayout;
    }
}
