/*
 * Pages through a fixed list of prebuilt Views in a ViewPager. instantiateItem adds the view for a
 * position to the pager and returns that view as the page key. destroyItem removes it, and
 * isViewFromObject matches pages by identity.
 */
package net.velsaro.app.adapter;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

public class MyViewPagerAdapter extends android.support.v4.view.PagerAdapter
{
	private List views;

	public MyViewPagerAdapter(Context context, List views)
	{
		this.views = views;
	}

	@Override
	public void destroyItem(View view, int position, Object arg)
	{
		((ViewPager) view).removeView((View) arg);
	}

	@Override
	public int getCount()
	{
		return this.views.size();
	}

	@Override
	public Object instantiateItem(View view, int position)
	{
		((ViewPager) view).addView((View) this.views.get(position));
		return this.views.get(position);
	}

	@Override
	public boolean isViewFromObject(View view, Object obj)
	{
		// An identity match is enough because instantiateItem returns the View itself as the key.
		return view == obj;
	}
}
