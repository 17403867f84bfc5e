/*
 * Pages BloodGlucose by date label, creating one BloodGlucoseFragment per page and writing
 * fragment records back into the activity's glucoseList. It works on the activity's fields
 * directly. dateLabels fixes the page count, glucoseData supplies each page's array, and fragments
 * caches the pages already created.
 */
package net.tortavia.app.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GlucosePagerAdapter extends FragmentPagerAdapter {
	final BloodGlucose activity;

	public GlucosePagerAdapter(BloodGlucose glucose, FragmentManager fm) {
		super(fm);
		activity = glucose;
		// dateLabels must be set before this adapter is built, because the slot array is sized
		// from it.
		activity.fragments = new BloodGlucoseFragment[activity.dateLabels.length];
	}

	public int findPositionById(long bgid) {
		int position = -1;
		for (int i = 0; i < activity.glucoseList.length(); i++) {
			JSONObject data = activity.glucoseList.optJSONObject(i);
			// A linear search where the first match wins; it returns -1 when no bg_id matches.
			if (data.optInt("bg_id") == bgid) {
				position = i;
				break;
			}
		}
		return position;
	}

	public JSONArray collectGlucoseData() {
		for (int i = 0; i < activity.fragments.length; i++) {
			BloodGlucoseFragment fragment = activity.fragments[i];
			if (fragment != null) {
				JSONArray array = fragment.getGlucoseData();
				for (int j = 0; j < array.length(); j++) {
					JSONObject data = array.optJSONObject(j);
					// A record whose bg_id is not found in glucoseList is dropped, not appended.
					updateItem(data);
				}

			}
		}
		return activity.glucoseList;
	}

	public boolean updateItem(JSONObject newData) {
		int position = findPositionById(newData.optInt("bg_id"));
		if (position != -1) {
			try {
				activity.glucoseList.put(position, newData);
				return true;
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return false;
	}

	@Override
	public int getCount() {
		return activity.dateLabels.length;
	}

	@Override
	public Fragment getItem(int position) {
		if (activity.fragments[position] == null) {
			// Pages run in reverse against glucoseData: with 7 labels, page 0 takes element 6 and
			// page 6 takes element 0.
			JSONArray jsonarray = (JSONArray) activity.glucoseData
					.get((activity.dateLabels.length - position) - 1);
			activity.fragments[position] = BloodGlucoseFragment
					.newInstance(jsonarray.toString());
		}
		return activity.fragments[position];
	}
}
