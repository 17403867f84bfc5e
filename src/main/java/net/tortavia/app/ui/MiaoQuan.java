package net.tortavia.app.ui;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.RadioGroup;

import net.lorlarel.fragment.MySterFragment;
import net.velsaro.app.widget.BaseFragmentActivity;

import yx.nianjia.com.cnn.R;

/**
 * The circles hub: the user's circles above a pager of my circles, hot topics and health
 * subjects, switched by radio tabs kept in step with the pager in both directions.
 */
public class MiaoQuan extends BaseFragmentActivity {
	ViewPager viewPager;
	RadioGroup radioGroup;
	// A missing "pageType" extra gives -1.
	int pageType;
	private BroadcastReceiver receiver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.miaoquan);
		if (savedInstanceState == null)
			getSupportFragmentManager().beginTransaction().add(R.id.miaoquan_fl_myster, new MySterFragment()).commit();
		pageType = getIntent().getIntExtra("pageType", -1);
		viewPager = (ViewPager) findViewById(R.id.miaoquan_viewpager);
		viewPager.setAdapter(new MiaoquanPagerAdapter(this, getSupportFragmentManager()));
		viewPager.setOnPageChangeListener(new MiaoquanPageChangeListener(this));
		radioGroup = (RadioGroup) findViewById(R.id.miaoquan_radiogroup);
		radioGroup.setOnCheckedChangeListener(new MiaoquanTabCheckListener(this));
		IntentFilter filter = new IntentFilter();
		filter.addAction("yx.nianjia.com.cn.STER");
		receiver = new MiaoquanActionReceiver(this);
		registerReceiver(receiver, filter);
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(receiver);
		super.onDestroy();
	}
}
