/*
 * Home-page fragment showing the current member's local weather and a care task with action
 * buttons. onCreate works out a numeric region code from the member's province, city and area,
 * then looks it up in a weather cache. onCreateView shows cached weather or starts
 * XiaoxiWeatherLoadTask for that code, and shows the task or starts fetchTasks on a background
 * thread. Task buttons get their listeners from createOptListener, and onTaskItemClick sends the
 * chosen option from another background thread. Results come back through the XiaoxiMessageHandler
 * kept in handler.
 */
package net.velsaro.app.widget;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import net.tortavia.app.AppContext;
import net.tortavia.app.ui.MyFamily;
import net.velsaro.app.bean.ApiResponse;
import net.velsaro.app.common.ImageLoader;
import net.velsaro.app.common.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

import yx.nianjia.com.cnn.R;

public class FragmentXiaoxi extends Fragment {
	Context context;
	AppContext appContext;
	TextView cityView;
	TextView weatherView;
	TextView windView;
	TextView temperatureView;
	ImageView weatherIcon;
	TextView missionTitleView;
	TextView missionContentView;
	ImageView missionLogo;
	Button nowButton;
	Button laterButton;
	
	JSONObject args;
	private int cityCode;
	private String[] cityNames;
	JSONObject memberInfo;
	ApiResponse weather;
	JSONObject taskInfo;
	SparseArray weatherCache;
	long lastUpdate;
	Handler handler = new XiaoxiMessageHandler(this);
	ImageLoader imageLoader;
	
	/**
	 * Passes the values to XiaoxiClickListener in the order optType, uid, opId, which differs from
	 * this method's own parameter order.
	 */
	final View.OnClickListener createOptListener(final int uid, final int optType, final int opId){
		return new XiaoxiClickListener(this, optType, uid, opId);
	}	
	
	/**
	 * Runs the request off the main thread; TaskRequestRunnable receives opId, uid and optType in
	 * that order.
	 */
	final void onTaskItemClick(int uid, int optType, int opId){
		new Thread(new TaskRequestRunnable(this, opId, uid, optType)).start();
	}
	
	public void fetchTasks(final boolean enableRefresh){
		new Thread(new TaskRefreshRunnable(this, enableRefresh)).start();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		imageLoader = new ImageLoader(BitmapFactory.decodeResource(this.getResources(), R.drawable.logo_default1));
		this.weatherCache = new SparseArray();
		// cityNames is sized from the key set and filled by toArray, so its order follows the
		// map's key iteration.
		this.cityNames = new String[ApiResponse.regionMap.keySet().size()];
		ApiResponse.regionMap.keySet().toArray(this.cityNames);
		try {
			this.args = new JSONObject(this.getArguments().getString("arguments"));
			this.memberInfo = MyFamily.currentMember;
			// 天气信息
			cityCode =  this.memberInfo.optInt("mem_province", 10101)* 10000 + this.memberInfo.optInt("mem_city", 1) * 100 + this.memberInfo.optInt("mem_area", 0);
			// The cache is created empty a few lines above, so here the lookup yields null and
			// onCreateView takes the load-task branch.
			weather = (ApiResponse)this.weatherCache.get(cityCode);
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (NullPointerException e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		this.context = inflater.getContext();
		this.appContext = (AppContext) this.context.getApplicationContext();
		View index = inflater.inflate(R.layout.my_family_index, null);
		this.cityView = (TextView)index.findViewById(R.id.family_tv_city);
		this.temperatureView = (TextView)index.findViewById(R.id.family_tv_temperature);
		this.weatherView = (TextView)index.findViewById(R.id.family_tv_weather);
		this.windView = (TextView)index.findViewById(R.id.family_tv_wind);
		this.weatherIcon = (ImageView)index.findViewById(R.id.family_iv_weather);
		this.missionContentView = (TextView)index.findViewById(R.id.family_tv_mission_content);
		this.missionTitleView = (TextView)index.findViewById(R.id.family_tv_mission_title);
		this.missionLogo = (ImageView)index.findViewById(R.id.family_iv_mission_logo);
		this.nowButton = (Button)index.findViewById(R.id.family_btn_now);
		this.laterButton = (Button)index.findViewById(R.id.family_btn_later);

		if(this.weather!=null){
			this.cityView.setText(" "+ this.weather.city);
			// Both temperatures are parsed after stripping "℃", so a non-numeric value throws
			// NumberFormatException; the lower one is printed first, e.g. high "30℃" and low "22℃"
			// show "22℃~30℃".
			int max = Integer.parseInt(this.weather.highTemp.replace("℃", ""));
			int min = Integer.parseInt(this.weather.lowTemp.replace("℃", ""));
			if(min<max){
				
				this.temperatureView.setText(this.weather.lowTemp+"~"+this.weather.highTemp);
			}else{
				this.temperatureView.setText(this.weather.highTemp+"~"+this.weather.lowTemp);
			}
			this.weatherView.setText(this.weather.weatherText);
			this.windView.setText(this.weather.windDirection+"，风力"+this.weather.windPower);
			this.weatherIcon.setImageResource(this.weather.iconRes);
		}else if(this.memberInfo!=null){
			new XiaoxiWeatherLoadTask(this).execute(new Integer[]{Integer.valueOf(this.cityCode)});
		}

		// A task is shown only when its "type" flag is true; otherwise fetchTasks(false) requests
		// one.
		if(this.taskInfo!=null && this.taskInfo.optBoolean("type", false)){
			this.missionTitleView.setText(this.taskInfo.optString("title"));
			String logo = this.taskInfo.optString("pic_file");
			if(!StringUtils.isEmpty(logo) && logo.startsWith("http://")){
				this.imageLoader.display(logo, this.missionLogo);
			}
			// opt_type 0 shows one button that sends option 2, 1 hides both buttons, and 2 shows
			// two buttons sending options 1 and 0; any other value leaves the views as inflated.
			if(this.taskInfo.optInt("opt_type",0)==0){
				this.missionContentView.setText(this.taskInfo.optString("summary"));
				this.nowButton.setVisibility(View.VISIBLE);
				this.laterButton.setVisibility(View.GONE);
				this.nowButton.setText("现在就去");
				this.laterButton.setText("下次再去");
				this.nowButton.setOnClickListener(createOptListener(this.taskInfo.optInt("content_user_id"), 2, 131114));
			}else if(this.taskInfo.optInt("opt_type",0)==1){
				this.missionContentView.setText("完成关爱分享！");
				this.nowButton.setVisibility(View.GONE);
				this.laterButton.setVisibility(View.GONE);
			}else if(this.taskInfo.optInt("opt_type",0)==2){
				this.missionContentView.setText("完成关爱分享了吗？");
				this.nowButton.setVisibility(View.VISIBLE);
				this.laterButton.setVisibility(View.VISIBLE);
				this.nowButton.setText("完成了");
				this.laterButton.setText("还没有");
				this.nowButton.setOnClickListener(createOptListener(this.taskInfo.optInt("content_user_id"),1, 131113));
				this.laterButton.setOnClickListener(createOptListener(this.taskInfo.optInt("content_user_id"),0, 131115));
			}
		}else{
			this.fetchTasks(false);
		}
		return index;
	}
}
