/*
 * Opens the QuanZi activity for the circle the shown post belongs to, passing the detail's "fs_id"
 * as the "fsid" extra.
 */
package net.tortavia.app.ui;

import android.content.Intent;
import android.view.View;

class OpenCircleListener implements View.OnClickListener {

	final PostDetails details;
	
	OpenCircleListener(PostDetails details) {
		super();
		this.details = details;
	}

	@Override
	public void onClick(View v) {
		final Intent intent = new Intent(details, QuanZi.class);
		// Requires detail to be loaded; optInt gives 0 when fs_id is missing.
		intent.putExtra("fsid", details.detail.optInt("fs_id"));
		details.startActivity(intent);
	}

}
