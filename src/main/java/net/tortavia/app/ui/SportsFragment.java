/*
 * Shows one day's step progress against a target. onCreate reads the "sports_data" argument as a
 * JSON array and takes its first object for the step total, target, kcal and distance.
 * onCreateView wraps the inflated layout in a pull-to-refresh scroll view, shows the target and a
 * completion percentage on the progress chart, and wires the set-target button only when the
 * data's upload day is today. The target picker maps the current target onto one of fourteen fixed
 * options. loadDaySports and setSportTarget each do their work on a newly started thread.
 */
package net.tortavia.app.ui;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lee.pullrefresh.ui.PullToRefreshScrollView;

import java.text.SimpleDateFormat;
import java.util.Date;

import net.tortavia.app.AppContext;
import net.velsaro.app.widget.DrawChart;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import yx.nianjia.com.cnn.R;

public class SportsFragment extends Fragment {
    double kcal;
    double distance;
    PullToRefreshScrollView refreshLayout;
    Handler handler;
    private ImageView setAimButton;
    int totalSteps;
    /**
     * Zero means no target is set: the picker then starts at index 7 ("8000") and the chart shows
     * a fixed zero-percent label.
     */
    int target;
    /**
     * Fourteen labels whose indexes 0 to 13 match the picker's min and max, so setDisplayedValues
     * has exactly one label per value.
     */
    String[] targetOptions;
    JSONObject sportsData;
    private SimpleDateFormat dayFormat;
    SimpleDateFormat timeFormat;
    AppContext appContext;
    TextView aimText;
    RadioGroup stepTypeGroup;
    DrawChart progressChart;
    Context context;
    long updateTime;
    JSONObject sportsInfo;

    public SportsFragment() {
        dayFormat = new SimpleDateFormat("yyyy-MM-dd");
        timeFormat = new SimpleDateFormat("MM-dd HH:mm");
        targetOptions = new String[] { "1000", "2000", "3000", "4000", "5000", "6000", "7000", "8000", "9000", "10000", "12000", "15000", "18000", "20000" };
    }

    final void setSportTarget(int i, String s) {
        (new SportsRecordSaveThread(this, i, s)).start();
    }

    /**
     * Traced examples: a target of 5000 gives index 5000 / 1000 - 1 = 4 ("5000"), and 11000 falls
     * into the <= 12000 branch at index 10 ("12000"). A target above 20000 matches no branch, so
     * the picker stays at its initial value 0 ("1000").
     */
    public void showTargetDialog(String s) {
        NumberPicker numberpicker = new NumberPicker(context);
        numberpicker.setFormatter(new SportsDisplayFormatter(this));
        numberpicker.setWrapSelectorWheel(false);
        numberpicker.setMinValue(0);
        numberpicker.setMaxValue(13);
        numberpicker.setDisplayedValues(targetOptions);
        numberpicker.setFocusable(false);
        // map the current target onto the index of targetOptions
        if (target == 0)
            numberpicker.setValue(7);
        else
        if (target <= 10000)
            numberpicker.setValue(target / 1000 - 1);
        else
        if (target <= 12000)
            numberpicker.setValue(10);
        else
        if (target <= 15000)
            numberpicker.setValue(11);
        else
        if (target <= 18000)
            numberpicker.setValue(12);
        else
        if (target <= 20000)
            numberpicker.setValue(13);
        numberpicker.setOnValueChangedListener(new SportsTargetChangeListener(this));
        (new android.app.AlertDialog.Builder(context)).setTitle("\u8FD0\u52A8\u76EE\u6807").setView(numberpicker).setNegativeButton("\u786E\u5B9A", new SportsTargetDialogListener(this, s)).create().show();
    }

    /**
     * The flag is passed unchanged to SportsDataRunnable, and the work runs on a new thread so the
     * caller is not blocked.
     */
    public void loadDaySports(boolean flag) {
        (new Thread(new SportsDataRunnable(this, flag))).start();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The handler is created before the JSON parse, so it exists even when the arguments fail
        // to parse.
        handler = new SportsDataHandler(this);
        try {
            // Only element 0 of the array is used. On a JSONException, the numeric fields keep
            // their zero defaults.
            sportsData = (new JSONArray(getArguments().getString("sports_data"))).getJSONObject(0);
            // Sums the two step counts, and a missing key counts as 0; for example, 3000 and 3500
            // give 6500.
            totalSteps = sportsData.optInt("am_data", 0) + sportsData.optInt("pm_data", 0);
            target = sportsData.optInt("target", 0);
            kcal = sportsData.optDouble("kcal", 0.0D);
            distance = sportsData.optDouble("distance", 0.0D);
            return;
        } catch (JSONException jsonexception) {
            jsonexception.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle) {
        context = layoutinflater.getContext();
        appContext = (AppContext)context.getApplicationContext();
        // -1 is MATCH_PARENT for both width and height. The same params object is applied to the
        // frame and to the refresh view.
        android.widget.FrameLayout.LayoutParams layoutparams = new android.widget.FrameLayout.LayoutParams(-1, -1);
        FrameLayout framelayout = new FrameLayout(getActivity());
        framelayout.setLayoutParams(layoutparams);
        refreshLayout = new PullToRefreshScrollView(context);
        refreshLayout.setLayoutParams(layoutparams);
        refreshLayout.setOnRefreshListener(new SportsRefreshListener(this));
        // With a non-null root, inflate attaches the layout to the scroll view and returns that
        // root, so the following findViewById calls search the inflated children.
        View view = layoutinflater.inflate(R.layout.sports_item, (ScrollView)refreshLayout.getRefreshableView());
        aimText = (TextView)view.findViewById(R.id.sports_tv_aim);
        aimText.setText((new StringBuilder()).append("").append(target).toString());
        long l = (new Date()).getTime();
        // Compares today's date in yyyy-MM-dd form with the record's uploadtime. On any other day
        // setAimButton is not looked up, so no target can be set from a past page.
        if (dayFormat.format(Long.valueOf(l)).equals(sportsData.optString("uploadtime"))) {
            setAimButton = (ImageView)view.findViewById(R.id.sports_iv_setaim);
            setAimButton.setOnClickListener(new SportsUploadClickListener(this));
        }
        // The label shows the time this view was built, in MM-dd HH:mm form.
        refreshLayout.setLastUpdatedLabel(timeFormat.format(new Date(l)));
        progressChart = (DrawChart)view.findViewById(R.id.sports_dc);
        Resources resources = context.getResources();
        progressChart.setBkgndArcColor(resources.getColor(R.color.dark10));
        progressChart.setProgressColor(resources.getColor(R.color.base));
        progressChart.setTextColor(resources.getColor(R.color.text_primary));
        progressChart.setTextTColor(resources.getColor(R.color.silver));
        progressChart.setTextBColor(resources.getColor(R.color.silver));
        // This guard avoids dividing by a zero target. For example, 6500 steps against 8000 gives
        // 100 * 6500 / 8000 = 81.25, formatted with one decimal as 81.3 followed by the "%"
        // argument.
        if (totalSteps <= 0 || target == 0)
            progressChart.setTextT("\u5DF2\u5B8C\u62100%", false);
        else
            progressChart.setTextT(String.format("\u5DF2\u5B8C\u6210%1.1f%s", new Object[] {
                Double.valueOf((100D * (double)totalSteps) / (double)target), "%"
            }), false);
        stepTypeGroup = (RadioGroup)view.findViewById(R.id.sports_rg);
        stepTypeGroup.setOnCheckedChangeListener(new SportsTypeChangeListener(this));
        // The listener is set first so that checking the steps button runs it for the initial
        // selection as well.
        stepTypeGroup.check(R.id.sports_rb_steps);
        framelayout.addView(refreshLayout);
        return framelayout;
    }
}
