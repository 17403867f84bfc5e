/*
 * Displays one health reading for another person and asks the server for care tasks matching its
 * kind. onCreate calls bindViews, which reads the name, type and raw health JSON from the intent
 * extras. onStart parses that JSON. Its data_type picks one of four panels (1 blood pressure, 2
 * blood sugar, 3 sport, 4 sleep), which is filled in and given a status color. onStart then calls
 * requestTaskList. The dataType field carries the chosen kind from onStart into the request. A
 * single Volley queue is created lazily and stopped in onDestroy.
 */
package net.tortavia.app.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;
import java.util.List;

import net.tortavia.app.AppContext;
import net.velsaro.app.common.StringUtils;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

import yx.nianjia.com.cnn.R;

public class GetGuanaiTaskActivity extends BaseActivity {

	private TextView titleView;
	private TextView nameView;
	private TextView hintView;

	private LinearLayout bloodPressureLayout;
	private LinearLayout bloodSugarLayout;
	private LinearLayout sportLayout;
	private LinearLayout sleepLayout;

	AppContext appContext;

	LinearLayout taskLayout;
	LinearLayout memberLayout;

	ProgressDialog progressDialog;

	/**
	 * Set in onStart from data_type (-1 when absent) and sent as the dataType request parameter.
	 */
	private int dataType;
	/**
	 * Raw JSON text of the reading, kept from the intent and parsed again on every onStart.
	 */
	private String health;

	RequestQueue requestQueue;

	private void bindViews() {

		appContext = (AppContext) getApplicationContext();

		titleView = (TextView) findViewById(R.id.tv_title);
		nameView = (TextView) findViewById(R.id.tv_name);
		hintView = (TextView) findViewById(R.id.tv_hint);
		titleView.setText("我要关爱");

		Intent intent = getIntent();
		if (intent != null) {
			String name = intent.getStringExtra("extra_name");
			String place = intent.getStringExtra("extra_type");
			health = intent.getStringExtra("extra_health");

			nameView.setText(name + "的" + place);
			hintView.setText("领取下面的任务关心下" + name + "的身体健康吧");
		}

		taskLayout = (LinearLayout) findViewById(R.id.ll_task);
		memberLayout = (LinearLayout) findViewById(R.id.ll_member);

		bloodPressureLayout = (LinearLayout) findViewById(R.id.ll_xueya);
		bloodSugarLayout = (LinearLayout) findViewById(R.id.ll_xuetang);
		sportLayout = (LinearLayout) findViewById(R.id.ll_yundong);
		sleepLayout = (LinearLayout) findViewById(R.id.ll_shuimian);
	}

	/**
	 * Applies one visibility to every given view: true makes them VISIBLE, false GONE, so hidden
	 * panels take no space.
	 */
	private void setVisible(boolean isVisible, View ... views){
		if(isVisible) {
			for (View view : views) {
				view.setVisibility(View.VISIBLE);
			}
		} else {
			for (View view : views) {
				view.setVisibility(View.GONE);
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_get_guanai_task);
		bindViews();
	}

	@Override
	protected void onStart() {
		super.onStart();
		// onStart runs each time the screen returns to the foreground, so the panel is refilled
		// and the task list re-requested each time; with no health extra nothing is shown or
		// requested.
		if (!StringUtils.isEmpty(health)) {
			JSONObject data = null;
			try {
				data = new JSONObject(health);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// A missing or unknown type hits the default case: no panel is toggled, yet the
			// request below is still sent, with dataType -1.
			dataType = data.optInt("data_type", -1);
			switch (dataType) {
				case 1: // 血压
					setVisible(true, bloodPressureLayout);
					setVisible(false, bloodSugarLayout, sportLayout, sleepLayout);
					
					((TextView) bloodPressureLayout.findViewById(R.id.tv_xueya_value1))
					.setText(data.optString("data_bp_sbp", "0") + "/" + data.optString("data_bp_dbp", "0"));
					((TextView) bloodPressureLayout.findViewById(R.id.tv_xueya_value2))
							.setText(data.optString("data_bp_pulse", "0"));
					((TextView) bloodPressureLayout.findViewById(R.id.tv_xueya_status))
					.setText(data.optString("data_bp_zhuangtai", "正常"));
					((TextView) bloodPressureLayout.findViewById(R.id.tv_xinlv_status))
							.setText(data.optString("data_xl_zhuangtai", "正常"));
					
					// A status flag of 1, or no flag at all, shows the status text in white; any
					// other value shows it in #ebb843. The other three panels follow the same
					// rule.
					if(data.optInt("data_xueya_status", 1) == 1){
						((TextView) bloodPressureLayout.findViewById(R.id.tv_xueya_status)).setTextColor(Color.parseColor("#ffffff"));
					} else {
						((TextView) bloodPressureLayout.findViewById(R.id.tv_xueya_status)).setTextColor(Color.parseColor("#ebb843"));
					}
					break;
				case 2: // 血糖
					setVisible(true, bloodSugarLayout);
					setVisible(false, bloodPressureLayout, sportLayout, sleepLayout);
					
					((TextView) bloodSugarLayout.findViewById(R.id.tv_xuetang_value1))
							.setText(data.optString("data_bloodglucose", "0"));
					((TextView) bloodSugarLayout.findViewById(R.id.tv_xuetang_value2))
							.setText(data.optString("data_timetype", "0") + "血糖值[mmol/L]");
					((TextView) bloodSugarLayout.findViewById(R.id.tv_xuetang_status))
					.setText(data.optString("data_bloodglucose_zhuangtai", "正常"));
					
					if(data.optInt("data_xuetang_status", 1) == 1){
						((TextView) bloodSugarLayout.findViewById(R.id.tv_xuetang_status)).setTextColor(Color.parseColor("#ffffff"));
					} else {
						((TextView) bloodSugarLayout.findViewById(R.id.tv_xuetang_status)).setTextColor(Color.parseColor("#ebb843"));
					}
					break;
				case 3: // 运动
					setVisible(true, sportLayout);
					setVisible(false, bloodPressureLayout, bloodSugarLayout, sleepLayout);
					
					((TextView) sportLayout.findViewById(R.id.tv_yundong_value1)).setText(data.optString("data_bushu", "0"));

					// Item 0 (or missing) is step mode: steps and distance. Any other item puts
					// data_time in the first field, hides the distance row and relabels the field
					// as minutes. The first field is set before this and overwritten in both
					// branches.
					if(data.optInt("data_sport_item", 0) == 0){
						((TextView) sportLayout.findViewById(R.id.tv_yundong_value1)).setText(data.optString("data_bushu", "0"));
						((TextView) sportLayout.findViewById(R.id.tv_yundong_value2)).setText(data.optString("data_juli", "0"));
					} else {
						((TextView) sportLayout.findViewById(R.id.tv_yundong_value1)).setText(data.optString("data_time", "0"));
						sportLayout.findViewById(R.id.ll_distance).setVisibility(View.GONE);
						((TextView) sportLayout.findViewById(R.id.tv_step_hint)).setText("分钟[min]");
					}

					((TextView) sportLayout.findViewById(R.id.tv_yundong_value3)).setText(data.optString("data_kcal", "0"));
					
					((TextView) sportLayout.findViewById(R.id.tv_yundong_status)).setText("运动"+data.optString("data_yd_zhuangtai", "正常"));
					
					if(data.optInt("data_yundong_status", 1) == 1){
						((TextView) sportLayout.findViewById(R.id.tv_yundong_status)).setTextColor(Color.parseColor("#ffffff"));
					} else {
						((TextView) sportLayout.findViewById(R.id.tv_yundong_status)).setTextColor(Color.parseColor("#ebb843"));
					}
					break;
				case 4: // 睡眠
					setVisible(true, sleepLayout);
					setVisible(false, bloodPressureLayout, bloodSugarLayout, sportLayout);
					
					((TextView) sleepLayout.findViewById(R.id.tv_shuimian_value1)).setText(data.optString("data_youxiao", "0"));
					((TextView) sleepLayout.findViewById(R.id.tv_shuimian_status)).setText("睡眠"+data.optString("data_sm_zhuangtai", "正常"));
					
					if(data.optInt("data_shuimian_status", 1) == 1){
						((TextView) sleepLayout.findViewById(R.id.tv_shuimian_status)).setTextColor(Color.parseColor("#ffffff"));
					} else {
						((TextView) sleepLayout.findViewById(R.id.tv_shuimian_status)).setTextColor(Color.parseColor("#ebb843"));
					}
					break;
				default:
					break;
			}
			requestTaskList();
		}
	}

	private void requestTaskList(){
		// The progress dialog is built once and shown again on every request.
		if(progressDialog == null){
			progressDialog = new ProgressDialog(this);
			progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			progressDialog.setMessage("加载中...");
		}
		progressDialog.show();
		List<NameValuePair> params = new ArrayList<NameValuePair>();

		params.add(new BasicNameValuePair("action", "getExceptionTaskList"));
		// The parameters are URL-encoded as UTF-8 into the query string of a GET request; Volley
		// sends GET when the JSON body is null.
		params.add(new BasicNameValuePair("userid", ""+ appContext.getUserId()));
		params.add(new BasicNameValuePair("dataType", "" + dataType));

		String url = "http://api.example/action/json/task.jsp?" + URLEncodedUtils.format(params, "utf-8");
		// Success and failure are delivered to the two listeners, which receive this activity.
		JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(url, null,
				new TaskListResponseListener(this),
				new TaskErrorListener(this));
		// The request queue is created once and reused by later calls.
		if (requestQueue == null) {
			requestQueue = Volley.newRequestQueue(this);
		}
		requestQueue.add(jsonObjectRequest);
	}

	@Override
	protected void onDestroy() {
		// Stopping the queue halts its dispatchers, so no response is handled after the screen is
		// destroyed.
		if (requestQueue != null) {
			requestQueue.stop();
			requestQueue = null;
		}
		super.onDestroy();
	}

	/**
	 * Finishes the screen; the View parameter lets it serve as a click handler.
	 */
	public void back(View view) {
		finish();
	}
}
