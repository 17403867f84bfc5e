/*
 * Swaps the three sleep fragments on MyFamilySleepActivity as the radio tabs are checked. Each
 * fragment is created and added to the R.id.fragment container the first time its tab is chosen.
 * It is then shown while the other two are hidden through the activity's helpers. Fragments stay
 * in activity fields after creation, so later switches reuse them instead of adding duplicates.
 */
package net.tortavia.app.ui;

import android.widget.RadioGroup;

import net.tortavia.app.fragment.SleepBehaviourFragment;
import net.tortavia.app.fragment.SleepHistoryFragment;
import net.tortavia.app.fragment.SleepRecordFragment;

import yx.nianjia.com.cnn.R;

class SleepTabCheckListener implements RadioGroup.OnCheckedChangeListener {
	final MyFamilySleepActivity activity;

	SleepTabCheckListener(MyFamilySleepActivity myFamilySleepActivity) {
		activity = myFamilySleepActivity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
		case R.id.radio_tab1:
			if (activity.behaviourFragment == null) {
				activity.behaviourFragment = new SleepBehaviourFragment();
				activity.fragmentManager.beginTransaction().add(
						R.id.fragment, activity.behaviourFragment)
						.commit();
			}
		
			activity.showFragment(activity.behaviourFragment);
			// hideFragment receives the other two fields, which stay null until their tabs are
			// first opened.
			activity.hideFragment(activity.recordFragment);
			activity.hideFragment(activity.historyFragment);
			break;

		case R.id.radio_tab3:
			if (activity.recordFragment == null) {
				activity.recordFragment = new SleepRecordFragment();
				activity.fragmentManager.beginTransaction().add(
						R.id.fragment, activity.recordFragment).commit();
			}
			activity.showFragment(activity.recordFragment);
			activity.hideFragment(activity.behaviourFragment);
			activity.hideFragment(activity.historyFragment);
			break;

		case R.id.radio_tab4:
			if (activity.historyFragment == null) {
				activity.historyFragment = new SleepHistoryFragment();
				activity.fragmentManager.beginTransaction().add(
						R.id.fragment, activity.historyFragment)
						.commit();
			}
			activity.showFragment(activity.historyFragment);
			activity.hideFragment(activity.behaviourFragment);
			activity.hideFragment(activity.recordFragment);
			break;

		default:
			break;
		}
	}
}
