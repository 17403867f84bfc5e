/*
 * Pages a list of fragments in a ViewPager. setFragments removes every old fragment from the
 * FragmentManager in one transaction and executes it immediately. It then swaps in the new list
 * and notifies; because getItemPosition returns POSITION_NONE, the pager drops and recreates every
 * page from the new list.
 */
package net.velsaro.app.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;

import java.util.ArrayList;

public class FragmentViewPagerAdapter extends FragmentPagerAdapter
{
    private ArrayList fragments;
    private FragmentManager fragmentManager;
    
    public FragmentViewPagerAdapter(FragmentManager fm,ArrayList fragments)
    {
        super(fm);
        fragmentManager=fm;
        this.fragments = fragments;
    }
    public void setFragments(ArrayList fragments)
    {
    	if(this.fragments!=null){
		      // The old fragments must leave the manager first; FragmentPagerAdapter looks
		      // fragments up by a tag built from their position and would reattach an old instance
		      // instead of calling getItem.
		      FragmentTransaction ft=fragmentManager.beginTransaction();
		      for(Fragment f:(ArrayList<Fragment>)this.fragments){
		         ft.remove(f);
		      }
			  // commitAllowingStateLoss lets this run after state is saved, and
			  // executePendingTransactions makes the removal finish before notifyDataSetChanged
			  // rebuilds the pages.
			  ft.commitAllowingStateLoss();
			  fragmentManager.executePendingTransactions();
		} 
        this.fragments = fragments;
        notifyDataSetChanged();
    }
    @Override
    public int getCount() 
    {
    	return fragments.size();
    }
    @Override
    public Fragment getItem(int position) 
    {
    	return (Fragment)fragments.get(position);
    }
    @Override
    public int getItemPosition(Object object) {
    	//返回POSITION_NONE，使notifyDataSetChanged时重建所有页面
	return super.POSITION_NONE;
    }
}
