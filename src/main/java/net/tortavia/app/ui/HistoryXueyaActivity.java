/*
 * Charts blood pressure for the member in IndexActivity.userInfo as two line series, one for the
 * high readings and one for the low readings. init fills the header and reads the intent. The
 * "hand" flag sends a date-range request that is answered through a XueyaResponseListener given
 * this activity; otherwise the "data" extra is charted at once. showChart builds both series from
 * one JSON array, createRenderer supplies one renderer per series in the same order, and
 * styleChart fixes the axes before the view is added.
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

public class HistoryXueyaActivity extends BaseActivity {

	private AppContext appContext;

	/**
	 * Date range read from the "start" and "end" extras in hand mode and sent with the request;
	 * both stay empty otherwise.
	 */
	private String startTime = "", endTime = "";

	private TextView nameView;
	private ImageView headView;

	private ImageLoader imageLoader;

	private LinearLayout chartContainer;
	/**
	 * Index 0 holds the "bp_sbp" values and index 1 the "bp_dbp" values; the array is recreated on
	 * each showChart call.
	 */
	private XYSeries[] series;
	private GraphicalView chartView;
	private XYMultipleSeriesDataset dataset;
	private XYMultipleSeriesRenderer renderer;

	/**
	 * JSON array text read by showChart; it is package-visible, so other classes in this package
	 * can set it.
	 */
	String dataJson;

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
				requestBloodPressureList();
			} else {
				dataJson = intent.getStringExtra("data");
				showChart();
			}
		}
	}

	/**
	 * userid is the logged-in user and foruserid is the viewed member; the reply is handled later
	 * by XueyaResponseListener, so no chart is drawn here.
	 */
	private void requestBloodPressureList() {
		HashMap<String, String> reqMap = new HashMap<String, String>();
		reqMap.put("action", "getbpdatalist");
		reqMap.put("userid", String.valueOf(appContext.getUserId()));
		reqMap.put("foruserid", (String) IndexActivity.userInfo.get("key_userid"));
		reqMap.put("starttime", startTime);
		reqMap.put("endtime", endTime);
		appContext.requestVolley("http://api.health.example/action/json_201411/bloodpressure.jsp", reqMap,
				new XueyaResponseListener(this));
	}

	/**
	 * Rebuilds the dataset and appends a new chart view. Empty input gives two empty series so the
	 * legend and axes still draw; a parse error leaves the dataset with no series.
	 */
	final void showChart() {

		dataset = new XYMultipleSeriesDataset();
		if (!StringUtils.isEmpty(dataJson)) {
			try {
				JSONArray array = new JSONArray(dataJson);
				series = new XYSeries[2];
				series[0] = new XYSeries("血压高压值");
				series[1] = new XYSeries("血压低压值");
				// Only the first 30 entries are plotted.
				int count = 30;
				if (array.length() <= 30) {
					count = array.length();
				}
				JSONObject obj = null;
				for (int i = 0; i < count; i++) {
					obj = array.optJSONObject(i);
					if (obj != null) {
						// Both readings of an entry share one x, counted backwards: with 30
						// entries the first is at x = 30 and the last at x = 1. A missing field
						// plots 0, and a non-object entry is skipped in both series.
						series[0].add(count - i, (float) obj.optDouble("bp_sbp",
								0.0f));
						series[1].add(count - i, (float) obj.optDouble("bp_dbp",
								0.0f));
					}
				}

				dataset.addSeries(series[0]);
				dataset.addSeries(series[1]);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else {
			series = new XYSeries[2];
			series[0] = new XYSeries("血压高压值");
			series[1] = new XYSeries("血压低压值");
			dataset.addSeries(series[0]);
			dataset.addSeries(series[1]);
		}
		// Two renderers, matched by index to series 0 and 1.
		renderer = createRenderer(0xffffb64d, PointStyle.CIRCLE, true);

		// X spans 0 to 32 around points 1 to 30; Y is fixed at 50 to 220 and does not rescale to
		// the data.
		styleChart(renderer, "最近30次", "", 0, 32, 50, 220, Color.WHITE,
				Color.WHITE);

		chartView = ChartFactory.getLineChartView(this, dataset, renderer);
		chartView.setOnTouchListener(new XueyaTouchListener(this));

		chartContainer.addView(chartView);
	}

	/**
	 * The first renderer is cyan for the high series and the second blue for the low series.
	 * AChartEngine pairs renderers with series by position, so this order must follow the order in
	 * which showChart adds the series.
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
		XYSeriesRenderer r2 = new XYSeriesRenderer();
		r2.setColor(Color.BLUE);
		r2.setPointStyle(style);
		r2.setFillPoints(fill);
		r2.setLineWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
				1, getResources().getDisplayMetrics()));
		r2.setChartValuesTextSize(TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 15, getResources()
						.getDisplayMetrics()));
		r2.setPointStrokeWidth(TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 1, getResources()
						.getDisplayMetrics()));
		multiRenderer.addSeriesRenderer(r2);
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
		renderer.setYLabels(7);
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
		// Margins in top, left, bottom, right order: 54 dp on the left, 50 dp below and 16 dp on
		// the right.
		renderer.setMargins(new int[] {
				0,
				(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
						54, getResources().getDisplayMetrics()),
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
		// init finds views by id, so the layout must be in place before it runs.
		setContentView(R.layout.activity_xueya_history);
		init();
	}
}
