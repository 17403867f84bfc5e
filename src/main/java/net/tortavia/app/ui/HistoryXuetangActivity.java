/*
 * Charts blood glucose for the member in IndexActivity.userInfo as one line per day, with the
 * seven daily measuring times along the X axis. init fills the header and reads the intent. The
 * "hand" flag sends a date-range request that is answered through a XuetangResponseListener given
 * this activity; otherwise the "date_list" and "data" extras are charted at once. showChart copies
 * the JSON into the bloodGlucose grid and turns each grid row into a series. createRenderer then
 * builds one renderer per date, so dateList must be set before it runs.
 */
package net.tortavia.app.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

import net.tortavia.app.AppContext;
import net.velsaro.app.common.ImageLoader;
import net.velsaro.app.common.StringUtils;

import org.achartengine.ChartFactory;
import org.achartengine.GraphicalView;
import org.achartengine.chart.PointStyle;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import yx.nianjia.com.cnn.R;

public class HistoryXuetangActivity extends BaseActivity {

	private AppContext appContext;

	private String startTime = "", endTime = "";

	private TextView nameView;
	private ImageView headView;

	private ImageLoader imageLoader;

	private LinearLayout chartContainer;

	/**
	 * One series per entry of dateList, in the same order.
	 */
	private XYSeries[] series = new XYSeries[7];
	private GraphicalView chartView;
	private XYMultipleSeriesDataset dataset;
	private XYMultipleSeriesRenderer renderer;
	String dataJson;
	/**
	 * Date strings naming the chart's days; their order sets the row in bloodGlucose, the series
	 * order and the line colours.
	 */
	ArrayList dateList;

	// One row per day, one column per measuring time of the day
	private float[][] bloodGlucose = new float[7][7];

	ProgressDialog progressDialog;

	private void init() {
		appContext = (AppContext) getApplicationContext();
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage("加载中...");
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);

		nameView = (TextView) findViewById(R.id.tvMyname);
		nameView.setText((CharSequence) IndexActivity.userInfo.get("key_name"));

		imageLoader = new ImageLoader(BitmapFactory.decodeResource(
				getResources(), R.drawable.user));
		headView = (ImageView) findViewById(R.id.iv_headpic);
		imageLoader.display((String) IndexActivity.userInfo.get("key_headpic"), headView);

		chartContainer = (LinearLayout) findViewById(R.id.chart);

		Intent intent = getIntent();
		if (intent != null) {
			// Opened with a date range: load from the server; otherwise chart the passed data
			boolean hand = intent.getBooleanExtra("hand", false);
			if (hand) {
				startTime = intent.getStringExtra("start");
				endTime = intent.getStringExtra("end");
				progressDialog.show();
				requestBloodGlucoseList();
			} else {
				// Raw list from the intent; each element is cast to String when series titles are
				// made.
				dateList = (ArrayList) getIntent().getSerializableExtra(
						"date_list");
				dataJson = getIntent().getStringExtra("data");
				showChart();
			}
		}
	}

	/**
	 * userid is the logged-in user and foruserid is the viewed member; the reply is handled later
	 * by XuetangResponseListener.
	 */
	private void requestBloodGlucoseList() {
		HashMap<String, String> reqMap = new HashMap<String, String>();
		reqMap.put("action", "getbgdatalist");
		reqMap.put("userid", String.valueOf(appContext.getUserId()));
		reqMap.put("foruserid", (String) IndexActivity.userInfo.get("key_userid"));
		reqMap.put("starttime", startTime);
		reqMap.put("endtime", endTime);
		appContext.requestVolley("http://api.health.example/action/json_201411/bloodglucose.jsp", reqMap,
				new XuetangResponseListener(this));
	}

	/**
	 * Package-visible so other classes in this package can call it after setting dataJson and
	 * dateList. A parse error or an empty string leaves array null, so the grid stays zero and
	 * every day is drawn flat at 0.
	 */
	final void showChart() {
		dataset = new XYMultipleSeriesDataset();
		JSONArray array = null;
		if (!StringUtils.isEmpty(dataJson)) {
			try {
				array = new JSONArray(dataJson);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		// Clearing first keeps values from an earlier call out of this one.
		for (int x = 0; x < 7; x++) {
			for (int y = 0; y < 7; y++) {
				bloodGlucose[x][y] = 0;
			}
		}
		// The grid is filled only when exactly seven dates are known and the array has entries.
		if (dateList != null && dateList.size() == 7 && array != null && array.length() > 0) {
			JSONObject obj = null;
			JSONArray tmpArray = null;
			JSONObject tmpObj = null;
			int dateIndex = 0, timeType = 0;
			for (int i = 0; i < array.length(); i++) {
				obj = array.optJSONObject(i);
				if (obj != null) {
					tmpArray = obj.optJSONArray("bloodglucoselist");
					// The day's "bg_measure_time" string must equal an entry of dateList to select
					// the row.
					dateIndex = dateList.indexOf(obj.optString(
							"bg_measure_time", "--"));
					if (tmpArray != null && tmpArray.length() > 0) {
						for (int j = 0; j < tmpArray.length(); j++) {
							tmpObj = tmpArray.optJSONObject(j);
							timeType = tmpObj.optInt("timetype", 0);
							// timetype 1 to 7 maps to columns 0 to 6, and timetype 0 or a missing
							// field is skipped. For a day at dateList index 2, timetype 3 with
							// value 6.5 stores 6.5 in bloodGlucose[2][2], which is later drawn at
							// x = 3. A later entry for the same cell overwrites an earlier one.
							if (timeType != 0) {
								bloodGlucose[dateIndex][timeType - 1] = (float) tmpObj
										.optDouble("bloodglucose", 0);
							}
						}
					}
				}
			}

		}
		// A series is made for every date even when the grid was not filled, so the lines then sit
		// at 0; with no dateList the chart has no series.
		if (dateList != null) {
			for (int i = 0; i < dateList.size(); i++) {
				series[i] = new XYSeries((String) dateList.get(i));
				series[i].add(1, bloodGlucose[i][0]);
				series[i].add(2, bloodGlucose[i][1]);
				series[i].add(3, bloodGlucose[i][2]);
				series[i].add(4, bloodGlucose[i][3]);
				series[i].add(5, bloodGlucose[i][4]);
				series[i].add(6, bloodGlucose[i][5]);
				series[i].add(7, bloodGlucose[i][6]);
				dataset.addSeries(series[i]);
			}

		}
		// createRenderer reads dateList to make one renderer per series, and AChartEngine pairs
		// series with renderers by index.
		renderer = createRenderer(0xffffb64d, PointStyle.CIRCLE, true);

		// X spans 0 to 8 so positions 1 to 7 have room at each edge; Y is fixed at 0 to 11.
		styleChart(renderer, "", "血糖值", 0, 8, 0, 11, Color.WHITE, Color.WHITE);

		chartView = ChartFactory.getLineChartView(this, dataset, renderer);
		chartView.setOnTouchListener(new XuetangTouchListener(this));

		chartContainer.addView(chartView);
	}

	/**
	 * One renderer per date, coloured by its index in the seven-colour table, with dp sizes
	 * converted to pixels for the current screen.
	 */
	protected XYMultipleSeriesRenderer createRenderer(int color,
			PointStyle style, boolean fill) {
		XYMultipleSeriesRenderer multiRenderer = new XYMultipleSeriesRenderer();
		int[] colors = new int[] { Color.BLUE, Color.CYAN, Color.MAGENTA,
				Color.DKGRAY, Color.GREEN, Color.RED, Color.YELLOW };
		if (dateList != null) {
			for (int i = 0; i < dateList.size(); i++) {
				XYSeriesRenderer r = new XYSeriesRenderer();
				r.setColor(colors[i]);
				r.setPointStyle(style);
				r.setFillPoints(fill);
				r.setLineWidth(TypedValue.applyDimension(
						TypedValue.COMPLEX_UNIT_DIP, 1, getResources()
								.getDisplayMetrics()));
				r.setChartValuesTextSize(TypedValue.applyDimension(
						TypedValue.COMPLEX_UNIT_DIP, 15, getResources()
								.getDisplayMetrics()));
				r.setPointStrokeWidth(TypedValue.applyDimension(
						TypedValue.COMPLEX_UNIT_DIP, 1, getResources()
								.getDisplayMetrics()));
				multiRenderer.addSeriesRenderer(r);
			}
		}
		return multiRenderer;
	}

	protected void styleChart(XYMultipleSeriesRenderer renderer, String xTitle,
			String yTitle, double xMin, double xMax, double yMin, double yMax,
			int axesColor, int textColor) {

		renderer.setXTitle(xTitle);
		renderer.setYTitle(yTitle);
		renderer.setXAxisMin(xMin);
		renderer.setXAxisMax(xMax);
		renderer.setYAxisMin(yMin);
		renderer.setYAxisMax(yMax);
		renderer.setAxesColor(axesColor);
		renderer.setLabelsColor(textColor);
		renderer.setYLabelsColor(0, textColor);
		renderer.setXLabelsColor(textColor);
		renderer.setShowGrid(true);
		renderer.setGridColor(Color.WHITE);
		// Replaced by setXLabels(0) at the end, once the text labels are added.
		renderer.setXLabels(9);
		renderer.setYLabels(6);
		renderer.setFitLegend(true);
		renderer.setYTitle(yTitle);
		renderer.setYLabelsAlign(Paint.Align.RIGHT);
		renderer.setPointSize(TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 3, getResources()
						.getDisplayMetrics()));

		renderer.setLegendTextSize(TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 14, getResources()
						.getDisplayMetrics()));
		renderer.setShowLegend(true);
		renderer.setAxisTitleTextSize(TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 15, getResources()
						.getDisplayMetrics()));
		renderer.setChartTitleTextSize(TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 20, getResources()
						.getDisplayMetrics()));
		renderer.setLabelsTextSize(TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 17, getResources()
						.getDisplayMetrics()));

		renderer.setShowGridY(true);

		renderer.setMarginsColor(getResources().getColor(R.color.main));
		// Margins in AChartEngine order top, left, bottom, right; the 70 dp bottom gives room for
		// the stacked X text labels.
		renderer.setMargins(new int[] {
				0,
				(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
						40, getResources().getDisplayMetrics()),
				(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
						70, getResources().getDisplayMetrics()),
				(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
						40, getResources().getDisplayMetrics()), 0 });

		// Text labels at positions 1 to 7 name the measuring times from before breakfast to
		// bedtime, one character per line; positions 0 and 8 stay blank.
		renderer.addXTextLabel(0, "");
		renderer.addXTextLabel(1, "早\n餐\n前");
		renderer.addXTextLabel(2, "早\n餐\n后");
		renderer.addXTextLabel(3, "午\n餐\n前");
		renderer.addXTextLabel(4, "午\n餐\n后");
		renderer.addXTextLabel(5, "晚\n餐\n前");
		renderer.addXTextLabel(6, "晚\n餐\n后");
		renderer.addXTextLabel(7, "睡\n前");
		renderer.addXTextLabel(8, "");
		// Zero numeric labels leaves only the text labels on the X axis.
		renderer.setXLabels(0);
	}

	/**
	 * Finishes the activity and returns to the previous screen.
	 */
	public void back(View v) {
		this.finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_xuetang_history);
		init();
	}
}
