/*
 * Shows three activities as tabs in a TabHost and switches between them with three radio buttons
 * instead of the tab indicators. onCreate attaches the listeners, registers each tab under a tag
 * that matches its radio button's name, and opens tab 0. onCheckedChanged maps a checked button to
 * its tag, so every tag used there must match one given to newTabSpec.
 */
package net.tortavia.app.ui;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TabHost;
import android.widget.TabHost.TabSpec;

import yx.nianjia.com.cnn.R;

/**
 * 选项卡页面.
 * @see AttenTweet 关注动态
 * @see CareRemind 关爱提醒
 * @see ShortMessageNew 最新留言
 * 
 */
public class MomentHost extends TabActivity implements CompoundButton.OnCheckedChangeListener {
	private RadioButton tab1Button;
	private RadioButton tab2Button;
	private RadioButton tab3Button;
	private TabHost tabHost;

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Unchecking the previous button also fires this listener, so only the newly checked one
		// switches tabs.
		if (isChecked) {
			switch (buttonView.getId()) {
			case R.id.radio_tab1:
				tabHost.setCurrentTabByTag("radio_tab1");
				break;
			case R.id.radio_tab2:
				tabHost.setCurrentTabByTag("radio_tab2");
				break;
			case R.id.radio_tab3:
				tabHost.setCurrentTabByTag("radio_tab3");
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Every id falls through to the default branch, so clicks have no effect.
	 */
	public void onClick(View v) {
		switch (v.getId()) {
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.moment_host);
		tabHost = getTabHost();
		tab1Button = (RadioButton) findViewById(R.id.radio_tab1);
		tab1Button.setOnCheckedChangeListener(this);
		tab2Button = (RadioButton) findViewById(R.id.radio_tab2);
		tab2Button.setOnCheckedChangeListener(this);
		tab3Button = (RadioButton) findViewById(R.id.radio_tab3);
		tab3Button.setOnCheckedChangeListener(this);
		TabSpec tabSpec1 = tabHost.newTabSpec("radio_tab1")
			.setIndicator("1")
			.setContent(new Intent(this,AttenTweet.class));
		tabHost.addTab(tabSpec1);
		TabSpec tabSpec2 = tabHost.newTabSpec("radio_tab2")
				.setIndicator("2")
				.setContent(new Intent(this,CareRemind.class));
		tabHost.addTab(tabSpec2);
		TabSpec tabSpec3 = tabHost.newTabSpec("radio_tab3")
				.setIndicator("3")
				.setContent(new Intent(this,ShortMessageNew.class));
		tabHost.addTab(tabSpec3);
		// Shows the first tab at start; nothing in this code checks radio_tab1 to match.
		tabHost.setCurrentTab(0);
	}
}
