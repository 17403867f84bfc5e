/*
 * Serves one SleepFragment per date label and stores each in the Sleep activity's fragments array,
 * so that collectData can pull edited data back. Pages run in the opposite order to dataArray:
 * page p shows entry count-p-1, while findPositionById and updateItem work in dataArray order.
 */
package net.tortavia.app.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SleepPagerAdapter extends FragmentPagerAdapter {
	final Sleep sleepActivity;
	
	public SleepPagerAdapter(Sleep sleep, FragmentManager fm) {
		super(fm);
		sleepActivity = sleep;
		// dateLabels must already be set, since the fragment cache gets one slot per label.
		sleep.fragments = new SleepFragment[sleep.dateLabels.length];
	}
	
	public int findPositionById(long id){
		for(int i=0; i<sleepActivity.dateLabels.length; i++){
			JSONObject obj = sleepActivity.dataArray.optJSONObject(i);
			// An entry matches on its integer id; a return of -1 means no entry had that id.
			if(obj.optInt("id") == id){
				return i;
			}
		}
		return -1;
	}
	
	public JSONArray collectData(){
		for(int i=0;i<sleepActivity.fragments.length;i++){
			if(sleepActivity.fragments[i] != null){
				JSONObject data = sleepActivity.fragments[i].getSleepData();
				updateItem(data);
			}
		}
		return sleepActivity.dataArray;
	}
	
	public boolean updateItem(JSONObject json){
		// A missing id reads as 0 through optInt, so such an object matches an entry whose id is 0
		// or missing.
		int pos = findPositionById(json.optInt("id"));
		if(pos != -1){
			try {
				sleepActivity.dataArray.put(pos, json);
				return true;
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return false;
	}

	@Override
	public int getCount() {
		return sleepActivity.dateLabels.length;
	}
	
	@Override
	public Fragment getItem(int position) {
		SleepFragment fragment = sleepActivity.fragments[position];
		if(fragment == null){
			// Pages are reversed: with 7 labels, position 0 takes entry 6, and position 6, the
			// last page, takes entry 0.
			JSONObject data = sleepActivity.dataArray.optJSONObject(getCount()-position-1);
			fragment = SleepFragment.newInstance(data.toString());
			sleepActivity.fragments[position] = fragment;
		}
		return fragment;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// Restored fragments come back from the manager without getItem being called.
		Object fragment = super.instantiateItem(container, position);
		sleepActivity.fragments[position] = (SleepFragment) fragment;
		return fragment;
	}
}
