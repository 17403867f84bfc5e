/*
 * On click, opens HistoryXueyaActivity. If a date range was chosen, it passes hand true with the
 * start and end texts. Otherwise, if history records are loaded, it passes hand false and the raw
 * history array as data. With neither, it shows a no-data toast.
 */
package net.velsaro.app.widget;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import net.tortavia.app.ui.HistoryXueyaActivity;

/**
 * 查看历史记录监听处理
 * 
 */
class ViewHistoryClickListener implements View.OnClickListener {
	final HealthXueyaActivity activity;

	ViewHistoryClickListener(
			final HealthXueyaActivity paramHealthXueyaActivity) {
		this.activity = paramHealthXueyaActivity;
	}

	public void onClick(View view) {
		if (this.activity.hasDateRange) {
			String strStartChosed = this.activity.startDateView.getText()
					.toString();
			String strEndChosed = this.activity.endDateView.getText().toString();
			
			// A placeholder on either side ends the click here, without falling back to the loaded
			// records.
			if ((strStartChosed.equals("----/--/--"))
					|| (strEndChosed.equals("----/--/--")))
				return;
			Intent localIntent2 = new Intent(this.activity.context, HistoryXueyaActivity.class);
			localIntent2.putExtra("hand", true);
			localIntent2.putExtra("start", strStartChosed);
			localIntent2.putExtra("end", strEndChosed);
			
			this.activity.startActivity(localIntent2);
			return;
		}
		
		if ((this.activity.historyRecords != null)
				&& (this.activity.historyRecords.size() > 0)) {
			Intent localIntent1 = new Intent(this.activity.context, HistoryXueyaActivity.class);
			localIntent1.putExtra("hand", false);
			// historyArray is set together with historyRecords by the history load handler, so it
			// is expected to be present here.
			localIntent1.putExtra("data", new StringBuilder(String
					.valueOf(this.activity.historyArray.toString()))
					.toString());
			
			this.activity.startActivity(localIntent1);
			return;
		}
		Toast.makeText(this.activity, "无数据，无法查看数据报表",
				Toast.LENGTH_SHORT).show();
	}
}
