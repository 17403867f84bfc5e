/*
 * Opens PhoneCareService for a tapped report, passing its "http" and "title" values as string
 * extras. The row is looked up directly in reportListActivity.reports by the tapped position.
 * Adapter positions must therefore match list indexes one to one.
 */
package net.tortavia.app.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import java.util.HashMap;

class ReportListItemClickListener implements OnItemClickListener {
	final ReportListActivity reportListActivity;
	ReportListItemClickListener(ReportListActivity reportListActivity){
		this.reportListActivity = reportListActivity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		@SuppressWarnings("unchecked")
		HashMap<String, Object> map = (HashMap<String, Object>)reportListActivity.reports.get(position);
		// Go to web page
		Intent intent = new Intent(reportListActivity, PhoneCareService.class);
		intent.putExtra("http", (String)map.get("http"));
		intent.putExtra("title", (String)map.get("title"));
		reportListActivity.startActivity(intent);
	}
}
