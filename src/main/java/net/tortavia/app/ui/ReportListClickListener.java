/*
 * Opens ReportListActivity when the view is clicked, and no extras are added to the intent.
 */
package net.tortavia.app.ui;

import android.content.Intent;
import android.view.View;

class ReportListClickListener implements View.OnClickListener {

	final MyFamilyHealthActivity activity;

	ReportListClickListener(MyFamilyHealthActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.startActivity(new Intent(activity, ReportListActivity.class));
	}

}
