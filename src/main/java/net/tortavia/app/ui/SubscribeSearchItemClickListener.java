/*
 * Opens SubscribeJiGouActivity for a tapped search result and passes the row's "jsono" string in
 * an extra of the same name. The position indexes the activity's items list, so that list must be
 * in the same order as the rows.
 */
package net.tortavia.app.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;

class SubscribeSearchItemClickListener implements AdapterView.OnItemClickListener {
	
	final SubscribeSearchActivity activity;

	SubscribeSearchItemClickListener(SubscribeSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> paramAdapterView, View paramView,
			int paramInt, long paramLong) {
		HashMap<String, Object> item = (HashMap<String, Object>) activity.items.get(paramInt);
		Intent intent = new Intent(activity, SubscribeJiGouActivity.class);
		intent.putExtra("jsono", (String) item.get("jsono"));
		activity.startActivity(intent);
	}

}
