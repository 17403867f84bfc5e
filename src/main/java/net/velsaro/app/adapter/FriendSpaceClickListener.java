/*
 * Builds a small JSON object from the row's circle id and name and passes it as a string extra to
 * the circle's introduction screen.
 */
package net.velsaro.app.adapter;

import android.content.Intent;
import android.view.View;

import net.tortavia.app.ui.FriendSterjieshao;

import org.json.JSONException;
import org.json.JSONObject;

/** Opens the introduction of the circle that a PlazaListAdapter row was posted in. */
class FriendSpaceClickListener implements View.OnClickListener {
	final PlazaListAdapter adapter;
	private final int position;

	FriendSpaceClickListener(final PlazaListAdapter adapter, final int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		JSONObject item = adapter.getItem(position);
		Intent intent = new Intent(adapter.context, FriendSterjieshao.class);
		try {
			// optInt gives 0 and optString gives "" when the row lacks fs_id or fs_name. If put
			// throws, the activity still starts, without the extra.
			intent.putExtra("friendster", new JSONObject().put("fs_id", item.optInt("fs_id"))
					.put("fs_name", item.optString("fs_name")).toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		adapter.context.startActivity(intent);
	}
}
