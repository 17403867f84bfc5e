/*
 * Rebuilds MyFamily's tab pages each time it gets a message. It creates one fragment per enabled
 * health category, records each tab's key in tabKeys, builds one indicator dot per tab and resets
 * the pager to page 0. The categories that are enabled come from a per-member SharedPreferences
 * file. The message's arg2 then decides what loads next: arg2 1 calls requestData, and arg2 0
 * calls loadFamily and loadService.
 */
package net.tortavia.app.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;

import net.velsaro.app.api.ApiUtil;
import net.velsaro.app.widget.FragmentBloodPressure;
import net.velsaro.app.widget.FragmentCare;
import net.velsaro.app.widget.FragmentShuifen;
import net.velsaro.app.widget.FragmentSleep;
import net.velsaro.app.widget.FragmentSports;
import net.velsaro.app.widget.FragmentTiwen;
import net.velsaro.app.widget.FragmentTizhong;
import net.velsaro.app.widget.FragmentXuetang;

import yx.nianjia.com.cnn.R;

class FamilyTabsBuilder extends Handler {

	final MyFamily family;

	FamilyTabsBuilder(MyFamily family) {
		this.family = family;
	}

	@SuppressWarnings("deprecation")
	@Override
	public void handleMessage(Message msg) {
		ApiUtil.asString((String) msg.obj);
		Bundle bundle = new Bundle();
		System.out.println("alarm:guanaisetting" + MyFamily.memberId);
		// The prefs file name includes the member id, so each member has separate tab settings;
		// every flag below defaults to true, so a missing file shows all categories.
		SharedPreferences pref = family
				.getSharedPreferences(
						"guanaisetting" + MyFamily.memberId,
						Context.MODE_PRIVATE);
		family.fragmentList = new ArrayList<>();
		// currentTab counts from 1 and each added tab writes tabKeys[currentTab - 1], so tabKeys
		// must have room for every tab added, up to eight.
		family.currentTab = 1;
		System.out.println("userid" + MyFamily.memberId);
		System.out.println("app.getUserId()"
				+ family.appContext.getUserId());
		// Every fragment is cleared first, so a category that is switched off leaves its field
		// null; IndicatorPageListener checks sportsFragment for null before using it.
		family.careFragment = null;
		family.bloodPressureFragment = null;
		family.sportsFragment = null;
		family.sleepFragment = null;
		family.temperatureFragment = null;
		family.xuetangFragment = null;
		family.lifeFragment = null;
		family.waterFragment = null;
		family.weightFragment = null;
		// The message tab comes first and is added only when viewing one's own account or when
		// memberId is 0.
		if (MyFamily.memberId == family.appContext.getUserId()
				|| MyFamily.memberId == 0) {
			family.tabKeys[family.currentTab - 1] = "xiaoxi";
			family.careFragment = new FragmentCare();
			family.fragmentList.add(family.careFragment);
			family.currentTab++;
		}
		// The order of these blocks fixes the page order and the tabKeys order.
		if (pref.getBoolean("yundong", true)) {
			family.tabKeys[family.currentTab - 1] = "yundong";
			family.sportsFragment = new FragmentSports();
			family.fragmentList.add(family.sportsFragment);
			family.currentTab++;
		}
		if (pref.getBoolean("shuimian", true)) {
			family.tabKeys[family.currentTab - 1] = "shuimian";
			family.sleepFragment = new FragmentSleep();
			family.fragmentList.add(family.sleepFragment);
			family.currentTab++;
		}
		if (pref.getBoolean("xueya", true)) {
			family.tabKeys[family.currentTab - 1] = "xueya";
			family.bloodPressureFragment = new FragmentBloodPressure();
			family.fragmentList.add(family.bloodPressureFragment);
			family.currentTab++;
		}
		if (pref.getBoolean("xuetang", true)) {
			family.tabKeys[family.currentTab - 1] = "xuetang";
			family.xuetangFragment = new FragmentXuetang();
			family.fragmentList.add(family.xuetangFragment);
			family.currentTab++;
		}
		if (pref.getBoolean("tiwen", true)) {
			family.tabKeys[family.currentTab - 1] = "tiwen";
			family.temperatureFragment = new FragmentTiwen();
			family.fragmentList.add(family.temperatureFragment);
			family.currentTab++;
		}
		if (pref.getBoolean("shuifen", true)) {
			family.tabKeys[family.currentTab - 1] = "shuifen";
			family.waterFragment = new FragmentShuifen();
			family.fragmentList.add(family.waterFragment);
			family.currentTab++;
		}
		if (pref.getBoolean("tizhong", true)) {
			family.tabKeys[family.currentTab - 1] = "tizhong";
			family.weightFragment = new FragmentTizhong();
			family.fragmentList.add(family.weightFragment);
			family.currentTab++;
		}
		family.menuFlag = 0;
		// currentTab is one past the last tab, so initialTab is the tab count; example: own
		// account with every pref true gives 8 tabs, currentTab 9 and initialTab 8.
		family.initialTab = family.currentTab - 1;
		LinearLayout layoutFooter = (LinearLayout) family
				.findViewById(R.id.family_ll_indicator);
		layoutFooter.removeAllViews();
		// With zero tabs the array is empty and no dots are added.
		family.tabIcons = new ImageView[family.initialTab];
		if (family.tabIcons.length > 0) {
			family.tabIcons[0] = new ImageView(family);
			// The first dot is 16x16 px with no margin and is drawn highlighted, to match page 0.
			family.tabIcons[0].setLayoutParams(new LinearLayout.LayoutParams(16, 16));
			family.tabIcons[0].setImageResource(R.drawable.dot_white);
			layoutFooter.addView(family.tabIcons[0]);
		}
		// The other dots share one params object with a 10 px left margin, and they start dimmed.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(16, 16);
		params.setMargins(10, 0, 0, 0);
		for (int i = 1; i < family.tabIcons.length; i++) {
			family.tabIcons[i] = new ImageView(family);
			family.tabIcons[i].setLayoutParams(params);
			family.tabIcons[i].setImageResource(R.drawable.dot_white20);
			layoutFooter.addView(family.tabIcons[i]);
		}
		// menuFlag must match the page shown, page 0, because IndicatorPageListener uses it to dim
		// the previously selected dot.
		family.menuFlag = 0;
		family.pagerAdapter.setFragments(family.fragmentList);
		family.pagerAdapter.notifyDataSetChanged();
		// Jumps to the first page without animation so the title and dots match the reset state.
		family.viewPager.setCurrentItem(0, false);
		// arg2 1 requests data through dataHandler; arg2 0 reloads family and service push data
		// without forcing a refresh; any other value loads nothing.
		if (msg.arg2 == 1) {
			family.requestData("", family.dataHandler, 1, 1);
		}
		if (msg.arg2 == 0) {

			family.loadFamily(false);
			family.loadService(false);
		}
	}
}
