/*
 * Edits eight on/off care-notification settings for the family member in MyFamily.currentMember,
 * which must be set before launch. onCreate loads the flags from a SharedPreferences file named
 * "guanaisetting" plus the member's user id, then pushes them into the switches. One
 * SwitchButtonChangeListener built with this activity serves every switch, and saveSettings writes
 * all eight flags back to the same file. The care section is hidden unless the member is the
 * signed-in user.
 */
package net.tortavia.app.ui;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.tortavia.app.AppContext;
import net.velsaro.app.widget.Draw_SwitchButton;
import net.velsaro.app.widget.OnSwitchChangeListener;

import org.json.JSONException;

import yx.nianjia.com.cnn.R;

public class MyFamily_Msg extends Activity {

	private AppContext appContext;
	private TextView allText, soundText, vibrateText, myMovementText,
			myHealthText, fmMovementText, fmHealthText;
	private LinearLayout guanaiLayout;
	
	Draw_SwitchButton guanaiSwitch;
	Draw_SwitchButton yundongSwitch;
	Draw_SwitchButton shuimianSwitch;
	Draw_SwitchButton xueyaSwitch;
	Draw_SwitchButton xuetangSwitch;
	Draw_SwitchButton tiwenSwitch;
	Draw_SwitchButton tizhongSwitch;
	Draw_SwitchButton shuifenSwitch;
	
	boolean guanaiOn;
	boolean yundongOn;
	boolean shuimianOn;
	boolean xueyaOn;
	boolean xuetangOn;
	boolean tiwenOn;
	boolean tizhongOn;
	boolean shuifenOn;
	
	private int pendingFlag = 0;
	
	/**
	 * A single listener instance is attached to all eight switches.
	 */
	private OnSwitchChangeListener switchListener = new SwitchButtonChangeListener(this);

	private void initSettings() {
		loadSettings();
	}

	private void initViews() {

		guanaiLayout = (LinearLayout)findViewById(R.id.guanai_shezhi);
		
		// If "mem_userid" is missing or not an int, the id stays 0, so the care layout is hidden
		// unless the signed-in id is also 0.
		int fuserid = 0;
		try {
			fuserid = MyFamily.currentMember.getInt("mem_userid");
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		
		if(fuserid != appContext.getUserId()){
			guanaiLayout.setVisibility(View.GONE);
		}
		
		guanaiSwitch = (Draw_SwitchButton) findViewById(R.id.guanai_set);
		guanaiSwitch.setSwitch(guanaiOn);
		guanaiSwitch.setOnChangeListener(switchListener);
		
		yundongSwitch = (Draw_SwitchButton) findViewById(R.id.yundong_set);
		yundongSwitch.setSwitch(yundongOn);
		yundongSwitch.setOnChangeListener(switchListener);
		
		shuimianSwitch = (Draw_SwitchButton) findViewById(R.id.shuimian_set);
		shuimianSwitch.setSwitch(shuimianOn);
		shuimianSwitch.setOnChangeListener(switchListener);
		
		xueyaSwitch = (Draw_SwitchButton) findViewById(R.id.xueya_set);
		xueyaSwitch.setSwitch(xueyaOn);
		xueyaSwitch.setOnChangeListener(switchListener);
		
		xuetangSwitch = (Draw_SwitchButton) findViewById(R.id.xuetang_set);
		xuetangSwitch.setSwitch(xuetangOn);
		xuetangSwitch.setOnChangeListener(switchListener);

		tiwenSwitch = (Draw_SwitchButton) findViewById(R.id.tiwen_set);
		tiwenSwitch.setSwitch(tiwenOn);
		tiwenSwitch.setOnChangeListener(switchListener);

		tizhongSwitch = (Draw_SwitchButton) findViewById(R.id.tizhong_set);
		tizhongSwitch.setSwitch(tizhongOn);
		tizhongSwitch.setOnChangeListener(switchListener);

		shuifenSwitch = (Draw_SwitchButton) findViewById(R.id.shuifen_set);
		shuifenSwitch.setSwitch(shuifenOn);
		shuifenSwitch.setOnChangeListener(switchListener);

		
		allText = (TextView) findViewById(R.id.tvAll);
		soundText = (TextView) findViewById(R.id.tvSound);
		vibrateText = (TextView) findViewById(R.id.tvVibrate);
		myMovementText = (TextView) findViewById(R.id.tvMymovement);
		myHealthText = (TextView) findViewById(R.id.tvMyhealth);
		fmMovementText = (TextView) findViewById(R.id.tvFmmovement);
		fmHealthText = (TextView) findViewById(R.id.tvFmhealth);
	}

	private void initListeners() {
	}
	
	/**
	 * Writes every flag on each call, not only the one that changed. A failed id lookup leaves "",
	 * which selects the file named "guanaisetting" alone. commit writes synchronously, and its
	 * boolean result is ignored.
	 */
	final void saveSettings() {
		String fuserid = "";
		try {
			fuserid = MyFamily.currentMember.getString("mem_userid");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		System.out.println("memberid:" + fuserid);
		
		SharedPreferences perf = this.getSharedPreferences("guanaisetting"+fuserid, 
				MODE_PRIVATE);
		SharedPreferences.Editor editor = perf.edit();
		
		editor.putBoolean("guanai", guanaiOn);
		editor.putBoolean("yundong", yundongOn);
		editor.putBoolean("shuimian", shuimianOn);
		editor.putBoolean("xueya", xueyaOn);
		editor.putBoolean("xuetang", xuetangOn);
		editor.putBoolean("tiwen", tiwenOn);
		editor.putBoolean("tizhong", tizhongOn);
		editor.putBoolean("shuifen", shuifenOn);
		
        editor.commit(); // 这段代码一调用的话，SharedPreferences将对数据进行永久性的保存.
	}

	/**
	 * Reads the same file name that saveSettings writes. Each flag defaults to true until it has
	 * been saved for that member.
	 */
	private void loadSettings() {
		String fuserid = "";
		try {
			fuserid = MyFamily.currentMember.getString("mem_userid");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		System.out.println("memberid:" + fuserid);
		
		SharedPreferences perf = this.getSharedPreferences("guanaisetting"+fuserid, 
				MODE_PRIVATE);
	        guanaiOn = perf.getBoolean("guanai", true);
	        yundongOn = perf.getBoolean("yundong", true);
	        shuimianOn = perf.getBoolean("shuimian", true);
	        xueyaOn = perf.getBoolean("xueya", true);
	        xuetangOn = perf.getBoolean("xuetang", true);
	        tiwenOn = perf.getBoolean("tiwen", true);
	        tizhongOn = perf.getBoolean("tizhong", true);
	        shuifenOn = perf.getBoolean("shuifen", true);
	}

	/**
	 * Only the title view is handled, and it returns RESULT_OK before closing.
	 */
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.settingmsg_tv_title:
			setResult(Activity.RESULT_OK);
			finish();
			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.myfamily_msg);
		appContext = (AppContext) getApplication();
		// Settings must load before initViews, which copies the boolean fields into the switches.
		initSettings();
		initViews();
		initListeners();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

}
