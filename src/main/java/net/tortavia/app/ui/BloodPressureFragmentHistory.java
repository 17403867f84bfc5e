/*
 * Shows blood pressure history charts: one graph with systolic and diastolic lines and a second
 * graph for heart rate. onCreate keeps the argument string. onCreateView builds a pull-to-refresh
 * scroll view around the history layout. If records already holds data, both graphs are drawn from
 * the stored value arrays; otherwise BloodPressureFragmentHistoryLoader is started with the
 * argument string as its month.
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

public class BloodPressureFragmentHistory extends Fragment {
	AppContext appContext;

	JSONObject historyData;

	JSONArray records;

	long timestamp;

	Context context;
	Handler handler;

	PullToRefreshScrollView refreshView;

	Draw_Line heartRateGraph;
	Draw_Line pressureGraph;

	/**
	 * Parallel arrays; timeLabels provides the x values for both graphs.
	 */
	float[] sbpValues;
	float[] dbpValues;
	float[] heartRateValues;
	float[] timeLabels;
	
	/**
	 * The "pressure_data" argument text, passed as the month parameter on the first load.
	 */
	String initialData;

	private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
	SimpleDateFormat timeFormat = new SimpleDateFormat("MM-dd HH:mm");

	public static BloodPressureFragmentHistory newInstance(String pressureData) {
		BloodPressureFragmentHistory f = new BloodPressureFragmentHistory();

		Bundle args = new Bundle();
		args.putString("pressure_data", pressureData);
		f.setArguments(args);

		return f;
	}

	public void loadData(boolean bool, String month) {
		// The request needs IndexActivity.userInfo for the user id, so without it nothing is
		// loaded.
		if (IndexActivity.userInfo != null) {
			new Thread(new BloodPressureFragmentHistoryLoader(this, month,
					bool)).start();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		handler = new BloodPressureFragmentHistoryHandler(this);
		initialData = getArguments().getString("pressure_data");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		context = inflater.getContext();
		appContext = (AppContext) context.getApplicationContext();

		getResources();

		FrameLayout.LayoutParams fpp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.MATCH_PARENT);

		ViewGroup viewGroup = new FrameLayout(getActivity());
		viewGroup.setLayoutParams(fpp);

		refreshView = new PullToRefreshScrollView(context);
		refreshView.setLayoutParams(fpp);
		refreshView
				.setOnRefreshListener(new BloodPressureFragmentHistoryRefreshListener(
						this));
		View layout = inflater.inflate(R.layout.blood_pressure_history,
				(ScrollView) refreshView.getRefreshableView());

		pressureGraph = (Draw_Line) layout
				.findViewById(R.id.history_pressure_line_graph);
		heartRateGraph = (Draw_Line) layout
				.findViewById(R.id.history_hr_line_graph);
		// When data is already present, no request is made; the graphs are simply redrawn.
		if (records != null && records.length() > 0) {
			pressureGraph.setTable(5, 6, 5, 0, 1, 1);
			pressureGraph.setRange(90, -1);
			// The pressure graph gets two series, systolic first and diastolic second, and it
			// alone gets setRange.
			pressureGraph.setValue(new float[][] { sbpValues, dbpValues },
					timeLabels);
			// invalidate makes each graph redraw with its new values.
			pressureGraph.invalidate();
			heartRateGraph.setTable(5, 6, 5, 0, 1, 1);
			heartRateGraph.setValue(heartRateValues, timeLabels);
			heartRateGraph.invalidate();
		}
		else {
			loadData(false, initialData);
		}

		viewGroup.addView(refreshView);

		return viewGroup;
	}

}
