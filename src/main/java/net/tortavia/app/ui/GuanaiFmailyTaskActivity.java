/*
 * Hosts a pager of task pages kept in step with a radio group. TaskTabCheckListener reacts to
 * radio checks and TaskPageChangeListener to swipes, and both get this activity and its
 * package-visible viewPager and radioGroup.
 */
package net.tortavia.app.ui;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioGroup;

import net.velsaro.app.widget.BaseFragmentActivity;

import yx.nianjia.com.cnn.R;

public class GuanaiFmailyTaskActivity extends BaseFragmentActivity{
	
	/**
	 * Closes the screen; the View argument is ignored.
	 */
	public void back(View view){
		finish();
	}
	
	ViewPager viewPager;
	RadioGroup radioGroup;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState); 
		setContentView(R.layout.activity_guanai_family_task);
		
		viewPager = (ViewPager) this.findViewById(R.id.viewPager);
		// Keeps up to two pages alive on each side of the current one.
		viewPager.setOffscreenPageLimit(2);
		viewPager.setAdapter(new TaskFragmentPagerAdapter(this,getSupportFragmentManager()));
		
		radioGroup = (RadioGroup) this.findViewById(R.id.radioGroup);
		radioGroup.setOnCheckedChangeListener(new TaskTabCheckListener(this));
		
		viewPager.setOnPageChangeListener(new TaskPageChangeListener(this));
	}

}
