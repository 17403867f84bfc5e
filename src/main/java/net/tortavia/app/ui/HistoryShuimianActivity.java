/*
 * Charts the effective sleep of the member held in IndexActivity.userInfo as one AChartEngine line
 * series. init fills the header with that member's name and avatar, then reads the intent. With
 * the "hand" flag it sends a date-range request, and the reply goes to a ShuimianResponseListener
 * that is given this activity. Otherwise it charts the JSON in the "data" extra at once.
 * showSleepChart turns the JSON array into points, then createRenderer and styleChart build the
 * matching renderer before the view is added to the chart container.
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

/**
 * Shows the effective sleep time of the member held in IndexActivity.userInfo as a line chart.
 * The data comes either from JSON passed in the intent or from the server for a date range.
 */
public class HistoryShuimianActivity extends BaseActivity {

	/**
	 * Application object that supplies the logged-in user's id and sends the network request.
	 */
	private AppContext appContext;

	/**
	 * Date range read from the "start" and "end" extras in hand mode and sent as starttime and
	 * endtime; both stay empty otherwise.
	 */
	private String startTime = "", endTime = "";

	private TextView nameView;
	private ImageView headView;

	private ImageLoader imageLoader;

	private LinearLayout chartContainer;

	private GraphicalView chartView;
	private XYMultipleSeriesDataset dataset;
	private XYSeries sleepSeries;
	private XYMultipleSeriesRenderer renderer;

	/**
	 * JSON array text parsed by showSleepChart, set from the "data" extra; it is package-visible,
	 * so other classes in this package can set it before calling showSleepChart.
	 */
	String sleepJson;

	private float[] sleepHours = new float[31];

	ProgressDialog progressDialog;

	/**
	 * Fills the header from IndexActivity.userInfo, then picks the data source from the intent
	 * extras. Without an intent nothing is charted.
	 */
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
				requestSleepList();
			} else {
				sleepJson = intent.getStringExtra("data");
				showSleepChart();
			}
		}
	}

	/**
	 * userid is the logged-in user and foruserid is the member being viewed; the reply arrives
	 * later through ShuimianResponseListener, so this method draws nothing itself.
	 */
	private void requestSleepList() {
		HashMap<String, String> reqMap = new HashMap<String, String>();
		reqMap.put("action", "getsleeplist");
		reqMap.put("userid", String.valueOf(appContext.getUserId()));
		reqMap.put("foruserid", (String) IndexActivity.userInfo.get("key_userid"));
		reqMap.put("starttime", startTime);
		reqMap.put("endtime", endTime);
		appContext.requestVolley("http://api.health.example/action/json_201411/sleep.jsp", reqMap,
				new ShuimianResponseListener(this));
	}

	/**
	 * Rebuilds the dataset from sleepJson and appends a chart view. An empty or null string gives
	 * an empty series, so the axes and legend still draw; a parse error leaves the dataset with no
	 * series.
	 */
	final void showSleepChart() {
		dataset = new XYMultipleSeriesDataset();
		JSONArray array = null;
		if (!StringUtils.isEmpty(sleepJson)) {
			try {
				array = new JSONArray(sleepJson);
				sleepSeries = new XYSeries("有效睡眠时间");

				JSONObject obj = null;
				// At most 31 entries are plotted and any beyond that are dropped.
				int count = 31;
				if (array.length() <= 31) {
					count = array.length();
				}
				for (int i = 0; i < count; i++) {
					obj = array.optJSONObject(i);
					if (obj != null) {
						// Points are numbered backwards so the first entry sits rightmost: with 3
						// entries, i = 0, 1, 2 land at x = 3, 2, 1. A missing "sleep_youxiao"
						// plots 0, and a non-object entry is skipped but keeps its x slot empty.
						sleepSeries.add(count - i, (float) obj.optDouble(
								"sleep_youxiao", 0.0f));
					}
				}

				dataset.addSeries(sleepSeries);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else {
			sleepSeries = new XYSeries("有效睡眠时间");
			dataset.addSeries(sleepSeries);
		}
		// One series renderer, paired by index with the single series.
		renderer = createRenderer(0xffffb64d, PointStyle.CIRCLE, true);

		// X runs 0 to 32 so points 1 to 31 have a gap at each edge; Y is fixed at 0 to 17 and does
		// not rescale to the data.
		styleChart(renderer, "最近30次", "", 0, 32, 0, 17, Color.WHITE,
				Color.WHITE);

		chartView = ChartFactory.getLineChartView(this, dataset, renderer);
		chartView.setOnTouchListener(new ShuimianTouchListener(this));

		// Each call appends another view to the container.
		chartContainer.addView(chartView);
	}

	/**
	 * Builds one cyan series style. Sizes are given in dp and converted to pixels, so on a screen
	 * of density 2 the 1 dp line is 2 px and the 15 dp value text is 30 px.
	 */
	protected XYMultipleSeriesRenderer createRenderer(int color,
			PointStyle style, boolean fill) {
		XYMultipleSeriesRenderer multiRenderer = new XYMultipleSeriesRenderer();
		XYSeriesRenderer r = new XYSeriesRenderer();
		r.setColor(Color.CYAN);
		r.setPointStyle(style);
		r.setFillPoints(fill);
		r.setLineWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
				1, getResources().getDisplayMetrics()));
		r.setChartValuesTextSize(TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 15, getResources()
						.getDisplayMetrics()));
		r.setPointStrokeWidth(TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 1, getResources()
						.getDisplayMetrics()));
		multiRenderer.addSeriesRenderer(r);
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
		renderer.setXLabels(7);
		renderer.setYLabels(4);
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
		// AChartEngine reads margins as top, left, bottom, right: here 30 dp on the left for the Y
		// labels, 50 dp below for the X title and 16 dp on the right.
		renderer.setMargins(new int[] {
				0,
				(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
						30, getResources().getDisplayMetrics()),
				(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
						50, getResources().getDisplayMetrics()),
				(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
						16, getResources().getDisplayMetrics()), 0 });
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
		// init looks views up by id, so the layout must be set before it runs.
		setContentView(R.layout.activity_shuimian_history);
		init();
	}
}
