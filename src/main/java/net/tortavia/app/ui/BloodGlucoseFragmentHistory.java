/*
 * Draws one month of blood glucose history as a line graph inside a pull-to-refresh scroll view.
 * newInstance stores the month string, and onCreate reads it back and creates the
 * BloodGlucoseHistoryFragmentHandler. If glucoseList already holds records, onCreateView draws
 * xValues against yValues; otherwise it calls loadMonth for the stored month. loadMonth starts a
 * BloodGlucoseFragmentHistoryLoader thread only when IndexActivity.userInfo is set.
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

public class BloodGlucoseFragmentHistory extends Fragment {
	Context context;
	Handler handler;
	AppContext app;
	PullToRefreshScrollView refreshView;
	Draw_Line lineGraph;
	JSONArray glucoseList;
	JSONObject json;
	long lastUpdate;
	float[] xValues, yValues;
	String month;
	SimpleDateFormat timeFormat = new SimpleDateFormat("MM-dd HH:mm");
	private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

	public static BloodGlucoseFragmentHistory newInstance(String month) {
		BloodGlucoseFragmentHistory historyFm = new BloodGlucoseFragmentHistory();
		Bundle bundle = new Bundle();
		bundle.putString("glucose_data", month);
		historyFm.setArguments(bundle);
		return historyFm;
	}

	public void loadMonth(boolean silent, String currentMonth) {
		if (IndexActivity.userInfo != null)
			new Thread(new BloodGlucoseFragmentHistoryLoader(this,
					currentMonth, silent)).start();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		handler = new BloodGlucoseHistoryFragmentHandler(this);
		month = getArguments().getString("glucose_data");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		context = inflater.getContext();
		app = (AppContext) context.getApplicationContext();
		getResources();
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
				android.widget.FrameLayout.LayoutParams.MATCH_PARENT,
				android.widget.FrameLayout.LayoutParams.MATCH_PARENT);
		FrameLayout rootView = new FrameLayout(getActivity());
		rootView.setLayoutParams(params);
		refreshView = new PullToRefreshScrollView(context);
		refreshView.setLayoutParams(params);
		refreshView
				.setOnRefreshListener(new BloodGlucoseHistoryRefreshListener(
						this));
		View contentView = inflater.inflate(R.layout.blood_glucose_history,
				(ScrollView) refreshView.getRefreshableView());
		lineGraph = (Draw_Line) contentView
				.findViewById(R.id.history_glucose_line_graph);
		// On the first view the list is still null, so this branch requests the month; a recreated
		// view that already has records redraws them without a request.
		if (glucoseList != null && glucoseList.length() > 0) {
			lineGraph.setTable(5, 6, 5, 0.0F, 1, 1);
			lineGraph.setRange(90.0F, -1);
			lineGraph.setValue(xValues, yValues);
			lineGraph.invalidate();
		} else {
			loadMonth(false, month);
		}
		rootView.addView(refreshView);
		return rootView;
	}
}
