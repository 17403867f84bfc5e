/*
 * A long press on a subscription opens SubscribeJiGouActivity with the row's "fs_id" as "id" and
 * "isload" set to true. Returning true consumes the long press, so Android does not also deliver
 * an ordinary item click for it.
 */
package net.tortavia.app.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;

class SubscribeListItemLongClickListener implements AdapterView.OnItemLongClickListener {

	final SubscribeListActivity activity;

	SubscribeListItemLongClickListener(SubscribeListActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
			int position, long id) {
		HashMap<String, Object> item = (HashMap<String, Object>) activity.items.get(position);
		Intent intent = new Intent(activity, SubscribeJiGouActivity.class);
		intent.putExtra("id", (String) item.get("fs_id"));
		intent.putExtra("isload", true);
		activity.startActivity(intent);
		return true;
	}

}
