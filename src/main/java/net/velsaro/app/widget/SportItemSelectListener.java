/*
 * Applies a sport chosen from the list: shows its name, records its index, and resets the kcal
 * estimate and the duration to a 30-minute default.
 */
package net.velsaro.app.widget;

import android.content.DialogInterface;

import net.velsaro.app.api.ApiUtil;

class SportItemSelectListener implements DialogInterface.OnClickListener {
	final SportItemClickListener parent;

	SportItemSelectListener(SportItemClickListener SportItemClickListener) {
		this.parent = SportItemClickListener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// which indexes both sportNames and sportKcalRates, so the two arrays must line up by
		// position.
		parent.fragment.sportsItem.setText(parent.fragment.sportNames[which]);

		parent.fragment.selectedIndex = which;

		// 计算消耗
		double dlt_kcal = 30 * ApiUtil.toDouble(parent.fragment.sportKcalRates[parent.fragment.selectedIndex]);
		parent.fragment.kcalTitle.setText(String.valueOf(dlt_kcal) + "kCal");
		// 复位
		parent.fragment.durationText.setText("0:30");
	}
}
