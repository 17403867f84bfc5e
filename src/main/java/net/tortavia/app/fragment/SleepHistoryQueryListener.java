/*
 * Opens the sleep history report activity. With a validated range it sends hand=true plus the
 * start and end text. Otherwise it sends owner.lastDate as data with hand=false, or shows a toast
 * when lastDate is empty.
 */
package net.tortavia.app.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import net.tortavia.app.ui.HistoryShuimianActivity;
import net.velsaro.app.common.StringUtils;

class SleepHistoryQueryListener implements View.OnClickListener {

	private final SleepHistoryFragment owner;

	SleepHistoryQueryListener(SleepHistoryFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View arg0) {
		// The date listeners set hasData to true only when both dates pass validation, and set it
		// to false when either date is picked alone.
		if (owner.hasData) {
			String startDate = owner.startDateView.getText().toString();
			String endDate = owner.endDateView.getText().toString();
			Intent intent = new Intent(owner.activity,
					HistoryShuimianActivity.class);
			intent.putExtra("hand", true);
			intent.putExtra("start", startDate);
			intent.putExtra("end", endDate);
			owner.startActivity(intent);
		} else {
			if (StringUtils.isEmpty(owner.lastDate)) {
				Toast.makeText(owner.appContext, "无数据，无法查看数据报表",
						Toast.LENGTH_SHORT).show();
			} else {
				Intent intent = new Intent(owner.activity,
						HistoryShuimianActivity.class);
				intent.putExtra("hand", false);
				intent.putExtra("data", owner.lastDate);
				owner.startActivity(intent);
			}
		}
	}

}
