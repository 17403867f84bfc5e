/*
 * Opens SubscribeActivity for the tapped subscription and passes its "fs_id" as the "id" extra.
 * The click position indexes the activity's items list directly, so that list must be in the same
 * order as the rows.
 */
package net.tortavia.app.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;

class SubscribeListItemClickListener implements AdapterView.OnItemClickListener {
	
	final SubscribeListActivity activity;

	SubscribeListItemClickListener(SubscribeListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> paramAdapterView, View paramView,
			int paramInt, long paramLong) {
		HashMap<String, Object> item = (HashMap<String, Object>) activity.items.get(paramInt);
		Intent intent = new Intent(activity, SubscribeActivity.class);
		intent.putExtra("id", (String) item.get("fs_id"));
		activity.startActivity(intent);
	}

}
