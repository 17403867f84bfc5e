/*
 * Moves the displayed day forward by one and requests sports data for it, disabling the next-day
 * button until SportsHandler re-enables it.
 */
package net.velsaro.app.widget;

import android.view.View;

import net.velsaro.app.api.ApiUtil;
import net.velsaro.app.api.DateHelper;

class SportsQueryClickListener implements View.OnClickListener {
	final FragmentSports fragment;

	SportsQueryClickListener(FragmentSports fragmentSports) {
		fragment = fragmentSports;
	}

	@Override
	public void onClick(View v) {
		fragment.resetData();

		String old_date_str = fragment.nowDate.getText().toString();
		// shiftDate is given a full date-time string, so midnight is appended to the displayed
		// date.
		String new_date_str = old_date_str + " 00:00:00";
		// 运算
		DateHelper dateHelper = new DateHelper();
		new_date_str = dateHelper.shiftDate("d", 1, new_date_str);
		// 设置显示日期
		new_date_str = ApiUtil.formatDate(new_date_str, "YY04-MM-DD");
		fragment.nowDate.setText(new_date_str);
		// 相关设置
		fragment.nextDayButton.setClickable(false);

		// 开始查询
		fragment.requestSports("getsports", fragment.handler, 1);
	}
}
