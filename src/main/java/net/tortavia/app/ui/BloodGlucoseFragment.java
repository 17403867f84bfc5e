/*
 * Draws one page of blood glucose readings as a bar chart with seven meal-time slots. newInstance
 * stores a JSON array string in the arguments. onCreate parses it and places each record's
 * bloodglucose value into dailyValues by its timetype. onCreateView puts the chart inside a
 * pull-to-refresh scroll view whose listener is given this fragment, and loadData runs a
 * BloodGlucoseFragmentLoader thread. getGlucoseData returns the parsed array so the pager adapter
 * can save it.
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
import android.widget.ScrollView;

import com.lee.pullrefresh.ui.PullToRefreshScrollView;

import java.text.SimpleDateFormat;
import java.util.Date;

import net.tortavia.app.AppContext;
import net.velsaro.app.widget.Draw_Zhu;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import yx.nianjia.com.cnn.R;

public class BloodGlucoseFragment extends Fragment {
	Context context;
	Handler handler;
	AppContext app;
	PullToRefreshScrollView refreshView;
	Draw_Zhu histogram;
	JSONArray glucoseData;
	JSONObject jsonData;
	long lastUpdate;
	float[] dailyValues;
	String[] mealLabels = { "早餐前", "早餐后", "午餐前", "午餐后", "晚餐前", "晚餐后", "睡前" };
	private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
	SimpleDateFormat timeFormat = new SimpleDateFormat("MM-dd HH:mm");

	public static BloodGlucoseFragment newInstance(String glucoseTag) {
		BloodGlucoseFragment glucoseFm = new BloodGlucoseFragment();
		Bundle bundle = new Bundle();
		// newInstance stores the JSON text under "glucose_data", and onCreate reads it back from
		// that key.
		bundle.putString("glucose_data", glucoseTag);
		glucoseFm.setArguments(bundle);
		return glucoseFm;
	}

	public JSONArray getGlucoseData() {
		return glucoseData;
	}

	public void loadData(boolean silent) {
		new Thread(new BloodGlucoseFragmentLoader(this, silent)).start();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		handler = new BloodGlucoseFragmentHandler(this);
		try {
			glucoseData = new JSONArray(getArguments().getString("glucose_data"));
			// Allocates one slot per entry of mealLabels, in the same order.
			dailyValues = new float[7];
			for (int i = 0; i < glucoseData.length(); i++) {
				JSONObject data = glucoseData.optJSONObject(i);

				int index = data.optInt("timetype");
				// timetype is clamped to 0..6, so 9 lands in the last slot and -2 in the first; a
				// later record in the same slot overwrites an earlier one.
				if (index > 6)
					index = 6;
				if (index < 0)
					index = 0;
				dailyValues[index] = (float) data.optDouble("bloodglucose");
			}
			return;
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		context = inflater.getContext();
		app = (AppContext) context.getApplicationContext();
		Resources resources = getResources();
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
				android.widget.FrameLayout.LayoutParams.MATCH_PARENT,
				android.widget.FrameLayout.LayoutParams.MATCH_PARENT);
		FrameLayout rootView = new FrameLayout(getActivity());
		rootView.setLayoutParams(params);
		refreshView = new PullToRefreshScrollView(context);
		refreshView.setLayoutParams(params);
		refreshView
				.setOnRefreshListener(new BloodGlucoseFragmentRefreshListener(
						this));
		View contentView = inflater.inflate(R.layout.blood_glucose_item,
				(ScrollView) refreshView.getRefreshableView());
		histogram = (Draw_Zhu) contentView.findViewById(R.id.glucose_histogram);
		histogram.setPiller1Color(resources
				.getColor(R.color.view_rect_normol1));
		histogram.setPiller2Color(resources
				.getColor(R.color.view_rect_normol2));
		histogram.setBackColor(resources.getColor(R.color.view_back));
		histogram.setBackColor_high(resources.getColor(R.color.view_back_high));
		histogram.setBackColor_low(resources.getColor(R.color.view_back_low));
		histogram.setTableColor(resources.getColor(R.color.view_table));
		histogram.setTextColor(resources.getColor(R.color.silver));
		histogram.setTable(5, 0.0F, 1, 5);
		// The chart gets a single series: one row of seven values wrapped in a two-dimensional
		// array.
		histogram.setValue(new float[][] { dailyValues }, mealLabels);
		histogram.invalidate();
		long currentTimeMillis = (new Date()).getTime();
		// The last-updated label shows the time the view was built, formatted as "MM-dd HH:mm".
		refreshView
				.setLastUpdatedLabel(timeFormat.format(new Date(currentTimeMillis)));
		rootView.addView(refreshView);
		return rootView;
	}
}
