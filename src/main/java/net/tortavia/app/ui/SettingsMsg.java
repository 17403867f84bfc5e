/*
 * Reminder settings screen with eight on/off switches, backed by the SettingsMsg shared
 * preferences file and mirrored in eight boolean fields. The all switch gates the sound, vibrate
 * and four movement/health switches, while the night switch stays independent of it. One listener
 * instance is attached to every switch. The booleans are read in onCreate and written back once,
 * in onDestroy.
 */
package net.tortavia.app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import net.velsaro.app.widget.Draw_SwitchButton;
import net.velsaro.app.widget.OnSwitchChangeListener;

import yx.nianjia.com.cnn.R;

public class SettingsMsg extends Activity {
	/**
	 * 设置提醒
	 */
	Draw_SwitchButton nightSwitch, allSwitch, soundSwitch, vibrateSwitch,
			myMovementSwitch, myHealthSwitch, fmMovementSwitch, fmHealthSwitch;

	private TextView allLabel, soundLabel, vibrateLabel, myMovementLabel,
			myHealthLabel, fmMovementLabel, fmHealthLabel;

	boolean nightOn, allOn, soundOn, vibrateOn, myMovementOn, myHealthOn,
			fmMovementOn, fmHealthOn;
	
	/**
	 * Created during field initialisation, before onCreate runs, so it exists when initViews
	 * attaches it.
	 */
	private OnSwitchChangeListener switchListener = new SettingsSwitchListener(this);
	
	private void loadState(){
		readPreferences();
	}

	private void initViews() {
		nightSwitch = (Draw_SwitchButton) findViewById(R.id.btnNight);
		nightSwitch.setSwitch(nightOn);
		nightSwitch.setOnChangeListener(switchListener);
		allSwitch = (Draw_SwitchButton) findViewById(R.id.btnAll);
		allSwitch.setSwitch(allOn);
		allSwitch.setOnChangeListener(switchListener);
		soundSwitch = (Draw_SwitchButton) findViewById(R.id.btnSound);
		soundSwitch.setSwitch(soundOn);
		soundSwitch.setOnChangeListener(switchListener);
		vibrateSwitch = (Draw_SwitchButton) findViewById(R.id.btnVibrate);
		vibrateSwitch.setSwitch(vibrateOn);
		vibrateSwitch.setOnChangeListener(switchListener);
		myMovementSwitch = (Draw_SwitchButton) findViewById(R.id.btnMymovement);
		myMovementSwitch.setSwitch(myMovementOn);
		myMovementSwitch.setOnChangeListener(switchListener);
		myHealthSwitch = (Draw_SwitchButton) findViewById(R.id.btnMyhealth);
		myHealthSwitch.setSwitch(myHealthOn);
		myHealthSwitch.setOnChangeListener(switchListener);
		fmMovementSwitch = (Draw_SwitchButton) findViewById(R.id.btnFmmovement);
		fmMovementSwitch.setSwitch(fmMovementOn);
		fmMovementSwitch.setOnChangeListener(switchListener);
		fmHealthSwitch = (Draw_SwitchButton) findViewById(R.id.btnFmhealth);
		fmHealthSwitch.setSwitch(fmHealthOn);
		fmHealthSwitch.setOnChangeListener(switchListener);

		allLabel = (TextView) findViewById(R.id.tvAll);
		soundLabel = (TextView) findViewById(R.id.tvSound);
		vibrateLabel = (TextView) findViewById(R.id.tvVibrate);
		myMovementLabel = (TextView) findViewById(R.id.tvMymovement);
		myHealthLabel = (TextView) findViewById(R.id.tvMyhealth);
		fmMovementLabel = (TextView) findViewById(R.id.tvFmmovement);
		fmHealthLabel = (TextView) findViewById(R.id.tvFmhealth);
		
		// Runs last because it needs the label views looked up just above; calling it earlier
		// would hit null label fields.
		updateEnabledState();
	}

	private void initExtras() {
		
	}
	
	/**
	 * Package-private so other classes in this package can refresh the screen after allOn changes.
	 * With allOn false the six dependent switches are disabled, their labels drawn in black_6
	 * instead of black_2, and the master label switches to the enable prompt; nightSwitch is never
	 * touched here.
	 */
	final void updateEnabledState(){
		soundSwitch.setEnabled(allOn);
		vibrateSwitch.setEnabled(allOn);
		myMovementSwitch.setEnabled(allOn);
		myHealthSwitch.setEnabled(allOn);
		fmMovementSwitch.setEnabled(allOn);
		fmHealthSwitch.setEnabled(allOn);
		allLabel.setText(allOn ? "关闭消息提醒功能" : "开启消息提醒功能");
		soundLabel.setTextColor(getResources().getColor(allOn ? R.color.black_2 : R.color.black_6));
		vibrateLabel.setTextColor(getResources().getColor(allOn ? R.color.black_2 : R.color.black_6));
		myMovementLabel.setTextColor(getResources().getColor(allOn ? R.color.black_2 : R.color.black_6));
		myHealthLabel.setTextColor(getResources().getColor(allOn ? R.color.black_2 : R.color.black_6));
		fmMovementLabel.setTextColor(getResources().getColor(allOn ? R.color.black_2 : R.color.black_6));
		fmHealthLabel.setTextColor(getResources().getColor(allOn ? R.color.black_2 : R.color.black_6));
	}

	/**
	 * Keys must match the ones readPreferences uses. commit writes synchronously and returns only
	 * after the file write finishes.
	 */
	private void savePreferences(){
		SharedPreferences preferences = getSharedPreferences("SettingsMsg", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putBoolean("night", nightOn);
		editor.putBoolean("all", allOn);
		editor.putBoolean("sound", soundOn);
		editor.putBoolean("vibrate", vibrateOn);
		editor.putBoolean("mymovement", myMovementOn);
		editor.putBoolean("myhealth", myHealthOn);
		editor.putBoolean("fmmovement", fmMovementOn);
		editor.putBoolean("fmhealth", fmHealthOn);
		editor.commit();
	}
	
	private void readPreferences(){
		SharedPreferences preferences = getSharedPreferences("SettingsMsg", Context.MODE_PRIVATE);
		// Every key defaults to true, so on a first launch with no stored file all eight switches
		// show on and the dependent switches are enabled.
		nightOn = preferences.getBoolean("night", true);
		allOn = preferences.getBoolean("all", true);
		soundOn = preferences.getBoolean("sound", true);
		vibrateOn = preferences.getBoolean("vibrate", true);
		myMovementOn = preferences.getBoolean("mymovement", true);
		myHealthOn = preferences.getBoolean("myhealth", true);
		fmMovementOn = preferences.getBoolean("fmmovement", true);
		fmHealthOn = preferences.getBoolean("fmhealth", true);
	}
	
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.settingmsg_tv_title:
			finish();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.settings_msg);
		// Order matters: loadState fills the boolean fields that initViews then pushes onto the
		// switches. Swapping the two would show every switch off, because the fields would still
		// hold Java's default false.
		loadState();
		initViews();
		initExtras();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// The fields are saved only here, after super.onDestroy, so changes made while the screen
		// is open persist once it is destroyed.
		savePreferences();
	}
}
