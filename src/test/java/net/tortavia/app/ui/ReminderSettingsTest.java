/*
 * Checks settings screens that keep their switches in SharedPreferences. SettingsMsg keeps the
 * message reminders in the "SettingsMsg" file and reloads them when built again. MyFamily_Msg
 * keeps its notices in a file named per member, chosen through the static MyFamily.currentMember.
 * AlarmSetting edits an int array passed in the "settings" extra and returns the edited array as
 * its result.
 */
package net.tortavia.app.ui;

import static net.tortavia.app.AppTestSupport.pickTime;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import net.velsaro.app.widget.Draw_SwitchButton;

import yx.nianjia.com.cnn.R;

/** Job 24: the message reminders, the per-member notices and the alarm editor, kept in the app's preferences. */
@RunWith(RobolectricTestRunner.class)
public class ReminderSettingsTest {
	/**
	 * A plain Context is enough here, because only shared preferences are read.
	 */
	private final Context app = RuntimeEnvironment.getApplication();

	@Test
	public void messageRemindersAreKeptAndTheMasterSwitchDisablesTheRest() {
		ActivityController<SettingsMsg> controller = Robolectric.buildActivity(SettingsMsg.class).setup();
		SettingsMsg settings = controller.get();
		// With the master switch off, the vibrate switch must be disabled and the label must
		// prompt the user to turn reminders back on.
		settings.soundSwitch.setSwitch(false);
		settings.allSwitch.setSwitch(false);
		assertFalse(settings.vibrateSwitch.isEnabled());
		assertEquals("开启消息提醒功能", ((TextView) settings.findViewById(R.id.tvAll)).getText().toString());
		// The preferences are read only after pause, stop and destroy, so the check covers
		// whatever state the screen leaves when it closes.
		controller.pause().stop().destroy();
		assertFalse(app.getSharedPreferences("SettingsMsg", 0).getBoolean("all", true));

		// The new screen must read back all and sound as off, while night keeps its default of on.
		SettingsMsg again = Robolectric.buildActivity(SettingsMsg.class).setup().get();
		assertFalse(again.allOn);
		assertFalse(again.soundOn);
		assertTrue(again.nightOn);
	}

	@Test
	public void noticesAreKeptPerMember() throws Exception {
		// The preference file name is "guanaisetting" plus the member's mem_userid, so member 4242
		// uses guanaisetting4242.
		MyFamily.currentMember = new JSONObject().put("mem_userid", 4242);
		MyFamily_Msg notices = Robolectric.buildActivity(MyFamily_Msg.class).setup().get();
		notices.xueyaSwitch.setSwitch(false);
		assertFalse(app.getSharedPreferences("guanaisetting4242", 0).getBoolean("xueya", true));
		// The switch that was not touched is stored as on.
		assertTrue(app.getSharedPreferences("guanaisetting4242", 0).getBoolean("xuetang", false));
		MyFamily.currentMember = new JSONObject().put("mem_userid", 4343);
		// Member 4343 has its own file, so that member's xueya switch is still on.
		assertTrue(Robolectric.buildActivity(MyFamily_Msg.class).setup().get().xueyaOn);
	}

	@Test
	public void alarmEditorReturnsTheEditedAlarm() {
		// Traced against the expected result: index 1 gives the shown hour 06, turning the switch
		// on sets index 0 to 1, picking 7:15 sets indexes 1 and 2, and checking alarm_cb_weekday0
		// sets index 4 to 1.
		int[] alarm = {0, 6, 0, 0, 0, 0, 0, 0, 0, 0, 0};
		AlarmSetting editor = Robolectric.buildActivity(AlarmSetting.class,
				new Intent().putExtra("settings", alarm)).setup().get();
		assertEquals("06:00", editor.timeView.getText().toString());
		((Draw_SwitchButton) editor.findViewById(R.id.alarm_sb_switch)).setSwitch(true);
		pickTime(editor.findViewById(R.id.alarm_ll_time), 7, 15);
		((CheckBox) editor.findViewById(R.id.alarm_cb_weekday0)).setChecked(true);
		// Clicking the title returns RESULT_OK with the edited array under the same "settings"
		// key.
		editor.findViewById(R.id.alarm_tv_title).performClick();
		ShadowActivity shadow = Shadows.shadowOf(editor);
		assertEquals(Activity.RESULT_OK, shadow.getResultCode());
		assertArrayEquals(new int[] {1, 7, 15, 0, 1, 0, 0, 0, 0, 0, 0}, shadow.getResultIntent().getIntArrayExtra("settings"));
	}
}
