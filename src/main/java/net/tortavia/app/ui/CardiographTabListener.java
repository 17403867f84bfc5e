/*
 * Switches between the two cardiograph tabs. Each fragment is created on first use and added to
 * R.id.cardio_fragment, then shown while the other is hidden. Fragments are kept after creation,
 * so their state survives tab switches.
 */
package net.tortavia.app.ui;

import android.widget.RadioGroup;

import yx.nianjia.com.cnn.R;

class CardiographTabListener implements RadioGroup.OnCheckedChangeListener {
	final CardiographManageCheck check;

	CardiographTabListener(
			CardiographManageCheck cardiographManageCheck) {
		check = cardiographManageCheck;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
		case R.id.cardio_radio_tab1: {
			// 健康状态
			if (check.healthFragment == null) {
				check.healthFragment = new CardioHealthState();
				check.fragmentManager.beginTransaction()
						.add(R.id.cardio_fragment, check.healthFragment)
						.commit();
			}
			check.showFragment(check.healthFragment);
			// distoryFragment is still null here until the history tab has been opened once.
			check.hideFragment(check.distoryFragment);
		}
			break;
		case R.id.cardio_radio_tab2: {
			// 播放历史
			if (check.distoryFragment == null) {
				check.distoryFragment = new CardioDistory();
				check.fragmentManager.beginTransaction()
						.add(R.id.cardio_fragment, check.distoryFragment)
						.commit();
			}
			check.hideFragment(check.healthFragment);
			check.showFragment(check.distoryFragment);
		}
			break;
		}
	}
}
