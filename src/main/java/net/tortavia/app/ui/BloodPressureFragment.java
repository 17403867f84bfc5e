/*
 * Shows one day of blood pressure data. newInstance stores the day's JSON text in the arguments,
 * and onCreate parses it into pressureData. onCreateView wraps the item layout in a
 * pull-to-refresh scroll view and fills it from the first record of the day: status, measure time,
 * systolic and diastolic values and pulse. It then adds blood pressure and heart rate assessments,
 * plus diet and exercise items. The refresh and section listeners are given this fragment,
 * loadData runs BloodPressureFragmentLoader on a new thread, and getPressureData lets the
 * activity's adapter read the array back for caching.
 */
package net.tortavia.app.ui;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lee.pullrefresh.ui.PullToRefreshScrollView;

import java.text.SimpleDateFormat;
import java.util.Date;

import net.tortavia.app.AppContext;
import net.velsaro.app.common.ImageLoader;
import net.velsaro.app.common.StringUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import yx.nianjia.com.cnn.R;

public class BloodPressureFragment extends Fragment {
	AppContext appContext;
	
    JSONObject pressureItem;

    JSONArray pressureData;

    long timestamp;
    Context context;
    Handler handler;

    private LayoutInflater layoutInflater;
    
    ImageLoader imageLoader;
    
    PullToRefreshScrollView refreshView;

    TextView statusView;
    TextView timeView;
    TextView sbpView;
    TextView dbpView;
    TextView heartRateView;

    ImageView appraisalIcon;
    ImageView dietIcon;
    ImageView sportsIcon;

    LinearLayout appraisalContent;
    LinearLayout dietContent;
    LinearLayout sportsContent;

    View recommendView;

    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    SimpleDateFormat timeFormat = new SimpleDateFormat("MM-dd HH:mm");
    
    /**
     * Because the data travels in the arguments Bundle, it is still there when Android re-creates
     * the fragment.
     */
    public static BloodPressureFragment newInstance(String pressureData) {
    	BloodPressureFragment f = new BloodPressureFragment();
        
        Bundle args = new Bundle();
        args.putString("pressure_data", pressureData);
        f.setArguments(args);

        return f;
    }
    
    /**
     * Returns the field itself rather than a copy; the activity's getAllRecords reads it when
     * caching.
     */
    public JSONArray getPressureData() {
    	return pressureData;
    }
    
    public void loadData(boolean loadMore) {
		new Thread(new BloodPressureFragmentLoader(this, loadMore)).start();
    }
    
    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		imageLoader = new ImageLoader(BitmapFactory.decodeResource(getResources(), R.drawable.nianjia));
		handler = new BloodPressureFragmentHandler(this);
		try {
			// A JSON parse error is only printed.
			pressureData = new JSONArray(getArguments().getString("pressure_data"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
    
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		layoutInflater = inflater;
		context = inflater.getContext();
		appContext = (AppContext) context.getApplicationContext();
		
		getResources();
		
		// fp (full width, wrap height) is used for the tip rows; fpp (fill both ways) is used for
		// the frame and the refresh view.
		FrameLayout.LayoutParams fp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		FrameLayout.LayoutParams fpp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
		
		ViewGroup viewGroup = new FrameLayout(getActivity());
		viewGroup.setLayoutParams(fpp);

		refreshView = new PullToRefreshScrollView(context);
		refreshView.setLayoutParams(fpp);
		refreshView.setOnRefreshListener(new BloodPressureFragmentRefreshListener(this));
		// When a root is given, inflate attaches the layout and returns that root, the ScrollView;
		// the findViewById calls below search inside it.
		View layout = inflater.inflate(R.layout.blood_pressure_item, (ScrollView)refreshView.getRefreshableView());
		
		long timeMilliseconds = new Date().getTime();
		// The last-updated label shows the time the view was built, formatted "MM-dd HH:mm".
		refreshView.setLastUpdatedLabel(timeFormat.format(new Date(timeMilliseconds)));
		
		statusView = (TextView) layout.findViewById(R.id.pressure_item_tv_status);
		timeView = (TextView) layout.findViewById(R.id.pressure_item_tv_time);
		sbpView = (TextView) layout.findViewById(R.id.pressure_item_tv_sbp);
		dbpView = (TextView) layout.findViewById(R.id.pressure_item_tv_dbp);
		heartRateView = (TextView) layout.findViewById(R.id.pressure_item_tv_heartrate);
		
		// Only the first record of the day feeds the summary, so pressureData needs at least one
		// element here.
		JSONObject data = pressureData.optJSONObject(0);
		// Uses the fallback status when "zhuangtai" is missing; CR and LF are removed so the
		// status stays on one line.
		statusView.setText(data.optString("zhuangtai", "正常").replace("\n", "").replace("\r", ""));
		// Takes characters 11 to 15; for a value shaped "yyyy-MM-dd HH:mm:ss" that is the hour and
		// minute. A string shorter than 16 characters throws.
		timeView.setText(data.optString("bp_measuretime").substring(11, 16));
		sbpView.setText(data.optString("bp_sbp"));
		dbpView.setText(data.optString("bp_dbp"));
		heartRateView.setText(data.optString("bp_pulse"));
		
		appraisalContent = (LinearLayout) layout.findViewById(R.id.pressure_item_ll_appraisal_content);
		dietContent = (LinearLayout) layout.findViewById(R.id.pressure_item_ll_diet_content);
		sportsContent = (LinearLayout) layout.findViewById(R.id.pressure_item_ll_sports_content);
		// The containers are cleared first so that they hold only this record's entries.
		appraisalContent.removeAllViews();
		dietContent.removeAllViews();
		sportsContent.removeAllViews();
		
		JSONArray smsTips = data.optJSONArray("sms_tips");
		// Both assessment types go into the appraisal container, each with its own prefix; tips of
		// any other type are ignored.
		for (int i = 0; i < smsTips.length(); i++) {
			JSONObject smsTip = smsTips.optJSONObject(i);
			//血压评估
			if ("xueya".equals(smsTip.optString("tipstype"))) {
				TextView textView = new TextView(context);
				textView.setLayoutParams(fp);
				// The text is nested: each tip has an inner "sms_tips" object holding "tips".
				String smsTipsStr = smsTip.optJSONObject("sms_tips").optString("tips");
				textView.setText("◆血压评估：" + smsTipsStr);
				appraisalContent.addView(textView);
			}
			//心率评估
			else if ("xinlv".equals(smsTip.optString("tipstype"))) {
				TextView textView = new TextView(context);
				textView.setLayoutParams(fp);
				String smsTipsStr = smsTip.optJSONObject("sms_tips").optString("tips");
				textView.setText("◆心率评估：" + smsTipsStr);
				appraisalContent.addView(textView);
			}
		}
		
		JSONArray recommendContent = data.optJSONArray("recommend_content");
		for (int i = 0; i < recommendContent.length(); i++) {
			JSONObject recommendItem = recommendContent.optJSONObject(i);
			// A new row is inflated without a parent for each item; the recommendView field ends
			// up holding the last row.
			recommendView = inflater.inflate(R.layout.iv_tv_content, null);
			ImageView imageView = (ImageView) recommendView.findViewById(R.id.iv);
			TextView textView = (TextView) recommendView.findViewById(R.id.tv);
			String image = recommendItem.optString("image");
			if (!StringUtils.isEmpty(image) && image.startsWith("http://")) {
				imageLoader.display(image, imageView);
			}
			textView.setText(recommendItem.optString("content"));
			// Type 0, or a missing type, goes to the diet section and type 1 to the sports
			// section; rows of other types are built but never added.
			if (recommendItem.optInt("type", 0) == 0) {
				dietContent.addView(recommendView);
			}
			else if (recommendItem.optInt("type", 0) == 1) {
				sportsContent.addView(recommendView);
			}
		}
		
		// The icon fields are set before the section listeners are attached.
		appraisalIcon = (ImageView) layout.findViewById(R.id.pressure_item_iv_appraisal);
		dietIcon = (ImageView) layout.findViewById(R.id.pressure_item_iv_diet);
		sportsIcon = (ImageView) layout.findViewById(R.id.pressure_item_iv_sports);
		layout.findViewById(R.id.pressure_item_ll_appraisal).setOnClickListener(new BloodPressureFragmentToggleListener(this));
		layout.findViewById(R.id.pressure_item_ll_diet).setOnClickListener(new BloodPressureFragmentToggleListenerTwo(this));
		layout.findViewById(R.id.pressure_item_ll_sports).setOnClickListener(new BloodPressureFragmentToggleListenerThree(this));
		
		viewGroup.addView(refreshView);

		return viewGroup;
	}

}
