/*
 * Opens a QuanZi screen for the clicked row, passing the adapter's row id, narrowed from long to
 * int, as the "fsid" extra.
 */
package net.tortavia.app.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class QuanziItemClickListener implements AdapterView.OnItemClickListener {

	final QuanziFromTypeActivity activity;

	QuanziItemClickListener(QuanziFromTypeActivity context) {
		super();
		this.activity = context;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		Intent intent = new Intent(activity, QuanZi.class);
		intent.putExtra("fsid", (int) id);
		activity.startActivity(intent);
	}
}
