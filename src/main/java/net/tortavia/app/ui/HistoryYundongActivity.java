/*
 * Shows a line chart of one user's exercise calorie values, under that user's name and avatar
 * taken from IndexActivity.userInfo. onCreate sets the layout and calls initViews, which picks the
 * data source from the launching intent. With the "hand" extra it stores the "start" and "end"
 * times, shows the spinner and sends a "getsportslist" request whose response goes to a
 * YundongResponseListener bound to this activity. Otherwise it reads a JSON array from the "data"
 * extra and draws at once. showChart turns dataJson into one series and builds its renderer
 * through createRenderer and then configureRenderer.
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

public class HistoryYundongActivity extends BaseActivity  {
	private AppContext app;
	ProgressDialog progressDialog;
	private TextView nameView ; //姓名
	private ImageView headPicView ; //头像
	private LinearLayout chartLayout ;
	private ImageLoader picLoader;
	/**
	 * JSON array text read by showChart; each element is an object that may carry a "kcal" number.
	 */
	String dataJson ;
	
	private XYMultipleSeriesDataset dataset;
	private XYSeries series ;
	private GraphicalView chartView;
	private XYMultipleSeriesRenderer renderer ;
	/**
	 * Time bounds sent with the server request. They stay empty unless the intent asks for a
	 * fetch, and then take the intent's "start" and "end" values, which are null if those extras
	 * are absent.
	 */
	private String startTime="" ;
	private String endTime="" ;
	
	private void initViews() {
		app=(AppContext)getApplicationContext();
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage("加载中...");
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		
		nameView = (TextView)findViewById(R.id.tvMyname);
		nameView.setText((CharSequence)IndexActivity.userInfo.get("key_name"));
	
		picLoader = new ImageLoader(BitmapFactory.decodeResource(getResources(), R.drawable.user));
		headPicView = (ImageView)findViewById(R.id.iv_headpic);
		picLoader.display((String)IndexActivity.userInfo.get("key_headpic"), headPicView);
		chartLayout = (LinearLayout)findViewById(R.id.chart);
		
		Intent intent = getIntent() ;
		// When getIntent returns null, neither branch runs and no chart is added.
		if (intent != null){
			// The flag defaults to false, so a missing "hand" extra means the chart is drawn from
			// the "data" extra.
			boolean hand = intent.getBooleanExtra("hand", false) ;
			if (hand){
				startTime = intent.getStringExtra("start") ;
				endTime = intent.getStringExtra("end") ;
				progressDialog.show();
				requestSportsList() ;
			}
			else {
				dataJson = intent.getStringExtra("data") ;
				showChart() ;
			}
		}
		

	}
	
	private void requestSportsList(){

		HashMap<String,String> map = new HashMap<String, String>();
		map.put("action", "getsportslist");
		// The viewer's own id goes in "userid", and the charted user's id from
		// IndexActivity.userInfo goes in "foruserid".
		map.put("userid", app.getUserId() + "");
		map.put("foruserid", (String)IndexActivity.userInfo.get("key_userid")); 
		
		map.put("starttime", startTime);
		map.put("endtime", endTime);
		
		String requestURL ="http://api.example/action/json_201411/sports.jsp";
		app.requestVolley(requestURL, map, new YundongResponseListener(this));
	
	}
	
	/**
	 * Builds a fresh dataset on each call, so dataJson must already hold the array to plot.
	 */
	final void showChart(){
		
		dataset = new XYMultipleSeriesDataset();;
		
		// A null or empty string gives an empty series, so the chart still draws its axes and
		// legend.
		if (!StringUtils.isEmpty(dataJson)){
			try {
				JSONArray dataArr = new JSONArray(dataJson);
			    
				series = new XYSeries("运动热量值");
				
				int curMonth = 31;
				// At most 31 entries are plotted, taken from the start of the array; any later
				// ones are dropped.
				curMonth = dataArr.length() <= 31?dataArr.length():31 ;
				for (int i = 0; i < curMonth; i++) {
					JSONObject dayObj = dataArr.optJSONObject(i);
					if (dayObj != null){
						// X counts down from the number of plotted entries. With 5 entries the
						// first gets x = 5 and the last x = 1, so index 0 sits at the right end.
						// Null elements are skipped and leave a gap, and a missing "kcal" plots as
						// 0.
						series.add(curMonth - i, (float)dayObj.optDouble("kcal", 0));

					}
				}
				
				dataset.addSeries(series);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		else {
			series = new XYSeries("运动热量值");
			dataset.addSeries(series);

		}
		// Now we create the renderer
		renderer = createRenderer(Color.rgb(255, 182, 77), PointStyle.CIRCLE, true);

		// The x range of 0 to 32 leaves one unit past the largest possible x of 31. The y range is
		// fixed at 0 to 10500, so larger values lie outside the initial view.
		configureRenderer(renderer, "最近30次", "", 0 , 31+1, 0, 10500, Color.WHITE, Color.WHITE);

		chartView = ChartFactory.getLineChartView(this, dataset, renderer);
		
		chartView.setOnTouchListener(new YundongTouchListener(this));
		chartLayout.addView(chartView);
	}
	
	/**
	 * Returns a multi-series renderer holding one series renderer. Line width, point stroke and
	 * value text are given in dp and converted to pixels with the screen's display metrics, so
	 * they scale with density. The series color is set to cyan here.
	 */
	protected XYMultipleSeriesRenderer createRenderer(int color,PointStyle style, boolean fill) {
		  XYMultipleSeriesRenderer mrenderer = new XYMultipleSeriesRenderer();
		  XYSeriesRenderer r = new XYSeriesRenderer();
		    r.setColor(Color.CYAN);
		    r.setPointStyle(style);
		    r.setFillPoints(fill);
		    r.setLineWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1 , this.getResources().getDisplayMetrics()));
		    r.setChartValuesTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15 , this.getResources().getDisplayMetrics()));
		   
		    r.setPointStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1 , this.getResources().getDisplayMetrics()));
		    mrenderer.addSeriesRenderer(r);
		    return mrenderer;
	}
	
	/**
	 * Applies axis ranges, titles, colors and dp-based text sizes to the given renderer. The
	 * caller's axesColor and labelsColor cover the axes and every label color, while the grid is
	 * set to white and the margin area takes the app's main color.
	 */
	protected void configureRenderer(XYMultipleSeriesRenderer renderer, String xTitle, String yTitle,
		      double xMin, double xMax, double yMin, double yMax, int axesColor, int labelsColor) {
		  // We need to give it a title and to the axes min and max values on the X axis and Y axis.
		  renderer.setXTitle(xTitle);
		  renderer.setYTitle(yTitle);
		  renderer.setXAxisMin(xMin);
		  renderer.setXAxisMax(xMax);
		  renderer.setYAxisMin(yMin);
		  renderer.setYAxisMax(yMax);
		  renderer.setAxesColor(axesColor);
		  renderer.setLabelsColor(labelsColor);
		  renderer.setYLabelsColor(0, labelsColor);
		  renderer.setXLabelsColor(labelsColor);
		  renderer.setShowGrid(true);
		  renderer.setGridColor(Color.WHITE);
		  renderer.setXLabels(7);
		  renderer.setYLabels(7);
	
		  renderer.setFitLegend(true);
		  renderer.setYTitle(yTitle);
		   
		  renderer.setYLabelsAlign(Paint.Align.RIGHT);
		  renderer.setPointSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3 , this.getResources().getDisplayMetrics()));
		  renderer.setLegendTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14 , this.getResources().getDisplayMetrics()));
		 
		  renderer.setShowLegend(true);
		  renderer.setAxisTitleTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15 , this.getResources().getDisplayMetrics()));
		  renderer.setChartTitleTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20 , this.getResources().getDisplayMetrics()));
		  renderer.setLabelsTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 17 , this.getResources().getDisplayMetrics()));
		  
		  renderer.setShowGridY(true);
		  renderer.setMarginsColor(getResources().getColor(R.color.main));
		  
		  // Each margin is a dp value converted to pixels, and the int cast drops any fractional
		  // part.
		  renderer.setMargins(new int[] {0, (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 54 , this.getResources().getDisplayMetrics()), (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50 , this.getResources().getDisplayMetrics())
		      ,(int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16 , this.getResources().getDisplayMetrics()) , 0});
	}
	
	/**
	 * Takes a View so it can serve as a click handler; it only closes the activity.
	 */
	public void back(View v) {
		finish();
	}
	
    @Override  
    protected void onCreate(Bundle savedInstanceState) {  
        super.onCreate(savedInstanceState);  
        // The layout must be set before initViews, because initViews looks up its views by id.
        setContentView(R.layout.activity_yundong_history);
        initViews();
    }  
}
