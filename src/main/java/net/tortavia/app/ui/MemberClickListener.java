/*
 * Opens MyProfile for a tapped member row, taking mem_userid from the JSON string stored in the
 * row view's tag.
 */
package net.tortavia.app.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import org.json.JSONException;
import org.json.JSONObject;

class MemberClickListener implements AdapterView.OnItemClickListener {
	final FriendSterMember owner;

	MemberClickListener(FriendSterMember owner) {
		this.owner = owner;
	}

	public void onItemClick(AdapterView av, View v, int index, long rowid) {
		try {
			// Rows without a tag are ignored. A tag that does not parse as JSON is only logged. A
			// missing mem_userid is sent as 0.
			if (v.getTag() != null) {
				JSONObject memberJson = new JSONObject((String) v.getTag());
				Intent infoIntent = new Intent(owner, MyProfile.class);
				infoIntent.putExtra("userid", memberJson.optInt("mem_userid"));
				owner.startActivity(infoIntent);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
