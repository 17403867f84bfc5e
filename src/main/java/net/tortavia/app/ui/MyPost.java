/*
 * Hosts a ViewPager of post pages fed by PostPagerAdapter, with a radio group of tabs above it.
 * The tab listener and the page-change listener each receive this activity, which lets them reach
 * the pager and tabGroup fields. The back view gets a PostFinishClickListener built with this
 * activity.
 */
package net.tortavia.app.ui;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.RadioGroup;

import net.velsaro.app.widget.BaseFragmentActivity;

import yx.nianjia.com.cnn.R;

public class MyPost extends BaseFragmentActivity {

    ViewPager pager;
	RadioGroup tabGroup;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.mypost_frame);

		findViewById(R.id.quan_ib_back).setOnClickListener(new PostFinishClickListener(this));
		pager = (ViewPager) findViewById(R.id.quan_viewpager);
		pager.setAdapter(new PostPagerAdapter(this, getSupportFragmentManager()));
		tabGroup = (RadioGroup) findViewById(R.id.quan_radiogroup);
		tabGroup.setOnCheckedChangeListener(new PostTabCheckListener(this));
        pager.setOnPageChangeListener(new PostPageChangeListener(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}
}
