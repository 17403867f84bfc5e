/*
 * Supplies fragments to a ViewPager from a list of ActivityIntentInfo entries. Each page is
 * created with Fragment.instantiate from the entry's class name and extras. FragmentPagerAdapter
 * decides when getItem is called for a position.
 */
package net.velsaro.app.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class PagerAdapter extends FragmentPagerAdapter {	
	private ArrayList fragmentInfos;
	  private Context context;
	  
	@Override
	public int getCount() {
		return fragmentInfos.size();
	}
	  
	@Override
	public android.support.v4.app.Fragment getItem(int position) {
		ActivityIntentInfo info = (ActivityIntentInfo)fragmentInfos.get(position);
		return Fragment.instantiate(context,
				info.activityClass.getName(), info.extras);
	}

	/**
	 * Every element of fragmentInfos must be an ActivityIntentInfo whose activityClass names a
	 * Fragment subclass, or getItem fails when it casts or instantiates.
	 */
	protected PagerAdapter(Context context, FragmentManager fm, ArrayList fragmentInfos) {
		super(fm);
		this.context = context;
		this.fragmentInfos = fragmentInfos;
	}

}
