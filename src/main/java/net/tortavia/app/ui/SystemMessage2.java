/*
 * Hosts message pages in a ViewPager fed by SystemMessageFragmentAdapter. A RadioGroup of tabs is
 * kept in step with it through a checked-change listener and a page-change listener. The back
 * button gets a SystemMessage2ClickListener with index 1. onCreate switches off the permanent menu
 * key flag before building the views.
 */
package net.tortavia.app.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageButton;
import android.widget.RadioGroup;

import java.lang.reflect.Field;

import net.velsaro.app.adapter.SystemMessageFragmentAdapter;

import yx.nianjia.com.cnn.R;

public class SystemMessage2 extends FragmentActivity
{
	RadioGroup tabGroup;
	ViewPager pager;
	private SystemMessageFragmentAdapter pagerAdapter;
	
	private ImageButton backButton;

	private View.OnClickListener createTabListener(
			int tabIndex)
	{
		return new SystemMessage2ClickListener(this, tabIndex);
	}

	// 隐藏 Menu 物理按键
	private void disableMenuKey()
	{
		try
		{
			ViewConfiguration mViewConfiguration = ViewConfiguration
					.get(this);
			// Sets ViewConfiguration's private sHasPermanentMenuKey to false by reflection, so
			// hasPermanentMenuKey() reports no menu key. If the field is absent, the exception is
			// printed and the screen carries on.
			Field hasPermanentMenuKey = ViewConfiguration.class
					.getDeclaredField("sHasPermanentMenuKey");
			hasPermanentMenuKey.setAccessible(true);
			hasPermanentMenuKey
					.setBoolean(mViewConfiguration, false);
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}
	
	private void initViews()
	{
		tabGroup = (RadioGroup)findViewById(R.id.message_rg_host);
		backButton = (ImageButton)findViewById(R.id.bt_fanhui);
		backButton.setOnClickListener(createTabListener(1));
		
		pagerAdapter = new SystemMessageFragmentAdapter(this.getSupportFragmentManager(), this);
		pager = (ViewPager) findViewById(R.id.pager);
		pager.setAdapter(pagerAdapter);

		tabGroup.setOnCheckedChangeListener(new SystemMessage2TabChangeListener(this));
		
		pager.setOnPageChangeListener(new SystemMessage2PageChangeListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sysmessage2);

		disableMenuKey();
		
		initViews();
	}
}
