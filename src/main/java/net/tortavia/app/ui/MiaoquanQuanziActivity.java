package net.tortavia.app.ui;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.RadioGroup;

import net.velsaro.app.widget.BaseFragmentActivity;

import yx.nianjia.com.cnn.R;

/**
 * Circles to join: a pager of hot circles, circle categories and the user's circles, switched by
 * radio tabs kept in step with the pager in both directions.
 */
public class MiaoquanQuanziActivity extends BaseFragmentActivity {
	ViewPager viewPager;
	RadioGroup radioGroup;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.miaoquan_quanzi);
		viewPager = (ViewPager) findViewById(R.id.quanzi_viewpager);
		viewPager.setAdapter(new MiaoquanQuanziPagerAdapter(this, getSupportFragmentManager()));
		viewPager.setOnPageChangeListener(new MiaoquanQuanziPageChangeListener(this));
		radioGroup = (RadioGroup) findViewById(R.id.quanzi_radiogroup);
		radioGroup.setOnCheckedChangeListener(new MiaoquanQuanziTabCheckListener(this));
	}
}
